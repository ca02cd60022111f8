/*
 * Plays and saves voice effects for one raw 16-bit mono PCM recording, which it reads from the
 * app's folder on external storage. onCreate builds the effect list and starts a background load
 * that fills audioData and sampleCount. playRecord maps a list position to a sample rate and hands
 * the rate and samples to TuneThread through PLaying. saveRecord does the same mapping but writes
 * a WAV file through SavingFile and rawToWave. Leaving the screen goes through back_called, which
 * may show an interstitial ad first, then a rating dialog that deletes the stored recordings and
 * finishes the activity.
 */
package com.garrilia.studio.apps.crazy.girl.voice.changer.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.SoundPool;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garrilia.studio.apps.crazy.girl.voice.changer.MyItems;
import com.garrilia.studio.apps.crazy.girl.voice.changer.R;
import com.garrilia.studio.apps.crazy.girl.voice.changer.TuneThread;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MyAudioListner extends AppCompatActivity {
    /**
     * Set to the newest instance in onCreate and returned by getMyAudioListner, so other classes
     * can reach the live activity statically.
     */
    public static MyAudioListner myAudioListner_obj;
    public static String audio_path = "";
    public AudioTrack audioTrack;
    static Context context;
    static SharedPreferences sp;
    static String file;
    /**
     * Static and overwritten by each playRecord or saveRecord call, so it always holds the last
     * effect rate chosen.
     */
    static int sampleRate;
    static SoundPool soundpool;
    ListView listview;
    AlertDialog alertdialog;
    AdRequest adRequest, adRequest2;
    private RatingBar ratingBar;
    int previous_position = 100;
    SharedPreferences.Editor spEditor;
    VoiceAdapters voiceAdapters_obj;
    ArrayList<MyItems> items;
    File filee = null, fileeshare = null;
    int count = 1;
    String MarketLink = "market://details?id=";
    String browserLink = "https://play.google.com/store/apps/details?id=";
    /**
     * Set by back_called before the ad is shown, so that onAdClosed can tell a back-press close
     * from any other close and show the rating dialog only then.
     */
    boolean back = false;
    Dialog dialog;
    TuneThread tuneThread_obj;
    private InterstitialAd interstitialAd;
    private SoundPool mSoundPool;

    private int mSoundID;
    private int mSoundStreamID;
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_activity);

        myAudioListner_obj = this;

        // The ad is requested at once, so it may already be loaded when the user presses back.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.admobInterstitial));
        requestNewInterstitial();

        listview = findViewById(R.id.listView1);
        sp = getSharedPreferences("GirlVoiceChangerPrime", Context.MODE_PRIVATE);
        file = sp.getString("filename", "");
        items = new ArrayList<MyItems>();
        // names, images and icons are parallel arrays read by the same index, and names.length
        // bounds the loop, so the other two need at least as many entries (each has 17).
        for (int i = 0; i < names.length; i++) {
            MyItems items_obj = new MyItems(images[i], names[i], icons[i], false);
            items.add(items_obj);
        }

        voiceAdapters_obj = new VoiceAdapters(this, items);
        listview.setAdapter(voiceAdapters_obj);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Only a close that follows a back press opens the rating dialog; back is cleared
                // first so a later close does not open it again.
                if (back) {
                    back = false;
                    DialogFunctRate();
                }
                // Every list row's play image is reset to the play drawable, so any row left
                // showing another state is cleared after the ad.
                for (int i = 0; i < names.length; i++) {
                    images[i] = R.drawable.play;
                }
                // An interstitial can be shown once per load, so a new one is requested for the
                // next back press.
                requestNewInterstitial();
            }
        });

        // The load runs off the UI thread; PLaying later reads the audioData and sampleCount that
        // it fills.
        AsyncCaller task = new AsyncCaller();
        task.execute();
        tuneThread_obj = new TuneThread();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Raw samples shared between the loader task and PLaying, which passes this same array to
     * TuneThread.
     */
    short[] audioData;

    int sampleCount;

    /**
     * Reads the recording named by the "file_name" preference into audioData while a progress
     * dialog is showing.
     */
    private class AsyncCaller extends AsyncTask<Void, Void, Void> {
        ProgressDialog pdLoading = new ProgressDialog(MyAudioListner.this);
        boolean loadFailed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pdLoading.setMessage("\tPlease wait...");
            // Not cancelable, so the dialog stays up and blocks the list until onPostExecute
            // dismisses it after the load.
            pdLoading.setCancelable(false);
            pdLoading.show();
        }


        @Override
        protected Void doInBackground(Void... params) {
            sp = getSharedPreferences("GirlVoiceChangerPrime", Context.MODE_PRIVATE);
            spEditor = sp.edit();
            // This key differs from the "filename" key that onCreate reads into file, and from
            // "file_nameshare", which SavingFile uses as the source for saving.
            String filename = sp.getString("file_name", "");
            filee = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/GirlVoiceChangerPrime/" + filename);
            Log.i("iaminf", "path  = " + audio_path + " old patrh   =  filee = " + filee);

            // Half the file length, so 88200 bytes gives 44100 samples. A trailing odd byte is
            // never read.
            sampleCount = (int) (filee.length() / 2);
            // The array has one slot more than the number of samples the loop fills, and that last
            // slot stays zero.
            audioData = new short[sampleCount + 1];
            try {

                FileInputStream fileInputStream = new FileInputStream(filee);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                DataInputStream dataInputStream = new DataInputStream(bufferedInputStream);
                int i = 0;
                while (i < sampleCount) {
                    // Each readShort joins two bytes with the first as the high byte. A file
                    // shorter than expected throws EOFException, an IOException, and sets
                    // loadFailed.
                    audioData[i] = dataInputStream.readShort();
                    Log.i("iaminf", "i  = " + i + " sampleCount patrh   = " + sampleCount);
                    i++;
                }
                Log.i("iaminf", "dataInputStream close before= ");
                dataInputStream.close();
                Log.i("iaminf", "dataInputStream close = ");
            } catch (FileNotFoundException e) {
                Log.i("iaminf", "FileNotFoundException  = " + e);
                e.printStackTrace();
                // On failure the samples not yet read stay zero. A missing file has length 0, so
                // sampleCount is 0 before the open fails.
                loadFailed = true;
            } catch (IOException e) {
                Log.i("iaminf", "IOException  = " + e);
                e.printStackTrace();
                loadFailed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // onPostExecute runs on the UI thread, so the dialog and the Toast are handled safely
            // here and not in doInBackground.
            pdLoading.dismiss();
            if (loadFailed) {
                Toast.makeText(MyAudioListner.this, "Could not load the recording", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Icon for each effect row, indexed the same as names and images.
     */
    static final int[] icons = {R.drawable.ic_change_child,
            R.drawable.ic_change_child,
            R.drawable.ic_change_child,
            R.drawable.ic_change_child,
            R.drawable.ic_change_child,
            R.drawable.ic_change_child,
            R.drawable.ic_change_normal,
            R.drawable.ic_change_duck,
            R.drawable.ic_change_alien,
            R.drawable.ic_change_devil,
            R.drawable.ic_change_valley,
            R.drawable.ic_change_big_robot,
            R.drawable.ic_change_normal,
            R.drawable.ic_change_chipmunk,
            R.drawable.ic_change_hoarse,
            R.drawable.ic_change_bee,
            R.drawable.ic_change_giant,
    };

    static final int[] images = {R.drawable.play,
            R.drawable.play,
            R.drawable.play,
            R.drawable.play,
            R.drawable.play,
            R.drawable.play,
            R.drawable.play,
            R.drawable.play,
            R.drawable.play,
            R.drawable.play,
            R.drawable.play,
            R.drawable.play,
            R.drawable.play,
            R.drawable.play,
            R.drawable.play,
            R.drawable.play,
            R.drawable.play
    };
    /**
     * Row labels. Each index is also the s value that playRecord and saveRecord use, so reordering
     * this array changes which rate each label plays.
     */
    static final String[] names = {"Baby",
            "10 Years girl ",
            "16 Year girl",
            "18 Year girl",
            "25 Year girl",
            "35 Year woman",
            "Original Voice",
            "Prank voice",
            "Scary voice ",
            "Ghost",
            "Slow Motion",
            "Robot",
            "Normal",
            "Chipmunk",
            "Funny",
            "Bee",
            "Giant",
    };

    /**
     * Asks TuneThread to stop only when it reports that it is running; otherwise the call only
     * logs.
     */
    public void stopaudio() {
        if (tuneThread_obj.isRunning()) {
            tuneThread_obj.stopTune();
            Log.d("iaminf", "if stopaudio");
        } else {
            Log.d("iaminf", "else stopaudio");
        }
    }

    /* Each voice effect is the recording played back at its own sample rate */
    public void playRecord(int s) {
        // Positions 0 to 16 each pick one rate, so s = 9 ("Ghost") plays at 5000 Hz. Positions 2
        // and 13 share 16000, and any other s does nothing. The same samples played at a higher
        // rate sound faster and higher, and at a lower rate slower and deeper.
        if (s == 0) {
            sampleRate = 20500;
            PLaying(sampleRate);
            Log.d("TAG", "beep");
        } else if (s == 1) {
            sampleRate = 18300;
            PLaying(sampleRate);
        } else if (s == 2) {
            sampleRate = 16000;
            PLaying(sampleRate);
        } else if (s == 3) {
            sampleRate = 14900;
            PLaying(sampleRate);
        } else if (s == 4) {
            sampleRate = 14000;
            PLaying(sampleRate);
        } else if (s == 5) {
            sampleRate = 13100;
            PLaying(sampleRate);
        } else if (s == 6) {
            sampleRate = 12000;
            PLaying(sampleRate);
        } else if (s == 7) {
            sampleRate = 22000;
            PLaying(sampleRate);
        } else if (s == 8) {
            sampleRate = 8000;
            PLaying(sampleRate);
        } else if (s == 9) {
            sampleRate = 5000;
            PLaying(sampleRate);
        } else if (s == 10) {
            sampleRate = 6050;
            PLaying(sampleRate);
        } else if (s == 11) {
            sampleRate = 8500;
            PLaying(sampleRate);
        } else if (s == 12) {
            sampleRate = 11025;
            PLaying(sampleRate);
        } else if (s == 13) {
            sampleRate = 16000;
            PLaying(sampleRate);
        } else if (s == 14) {
            sampleRate = 22050;
            PLaying(sampleRate);
        } else if (s == 15) {
            sampleRate = 41000;
            PLaying(sampleRate);
        } else if (s == 16) {
            sampleRate = 30000;
            PLaying(sampleRate);
        }
    }

    /**
     * Uses the same position-to-rate table as playRecord, so a saved file matches the effect the
     * user heard. The separate ifs still match at most one value of s.
     */
    public void saveRecord(int s, String fileName) {
        if (s == 0) {
            sampleRate = 20500;
            SavingFile(sampleRate, fileName);
            Log.d("TAG", "beep");
        }
        if (s == 1) {
            sampleRate = 18300;
            SavingFile(sampleRate, fileName);
        }
        if (s == 2) {
            sampleRate = 16000;
            SavingFile(sampleRate, fileName);
        }
        if (s == 3) {
            sampleRate = 14900;
            SavingFile(sampleRate, fileName);
        }
        if (s == 4) {
            sampleRate = 14000;
            SavingFile(sampleRate, fileName);
        }
        if (s == 5) {
            sampleRate = 13100;
            SavingFile(sampleRate, fileName);
        }
        if (s == 6) {
            sampleRate = 12000;
            SavingFile(sampleRate, fileName);
        }
        if (s == 7) {
            sampleRate = 22000;
            SavingFile(sampleRate, fileName);
        }
        if (s == 8) {
            sampleRate = 8000;
            SavingFile(sampleRate, fileName);
        }
        if (s == 9) {
            sampleRate = 5000;
            SavingFile(sampleRate, fileName);
        }
        if (s == 10) {
            sampleRate = 6050;
            SavingFile(sampleRate, fileName);
        }
        if (s == 11) {
            sampleRate = 8500;
            SavingFile(sampleRate, fileName);
        }
        if (s == 12) {
            sampleRate = 11025;
            SavingFile(sampleRate, fileName);
        }
        if (s == 13) {
            sampleRate = 16000;
            SavingFile(sampleRate, fileName);
        }
        if (s == 14) {
            sampleRate = 22050;
            SavingFile(sampleRate, fileName);
        }
        if (s == 15) {
            sampleRate = 41000;
            SavingFile(sampleRate, fileName);
        }
        if (s == 16) {
            sampleRate = 30000;
            SavingFile(sampleRate, fileName);
        }
    }

    public void SavingFile(int sample_rate_in_hertz, String audio_name) {
        sp = getSharedPreferences("GirlVoiceChangerPrime", Context.MODE_PRIVATE);
        spEditor = sp.edit();
        // The source file comes from the intent extras when the activity was started with any
        // extras. Otherwise it comes from the "file_nameshare" preference, and if neither applies,
        // fileeshare keeps the value it had before.
        String filename = sp.getString("file_nameshare", "");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fileeshare=null;
            filename = bundle.getString("file_nameshare");
            Log.d("TAG", "we are in extra and file name:" + filename);
            File fileshare = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/GirlVoiceChangerPrime/");
            fileeshare = new File(fileshare, filename);
        }else if (filename!="") {
            Log.d("TAG", "we are in if");
            File fileshare = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/GirlVoiceChangerPrime/");
            fileeshare = new File(fileshare, filename);
        }
        File file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/GirlVoiceChangerPrime/");
        // The output goes into the same folder as the source, named by the user's title plus
        // ".wav", and an existing file of that name is overwritten.
        File newwave = new File(file, audio_name + ".wav");
        try {
            // The chosen rate is written into the WAV header, which is how the saved file keeps
            // the effect: the samples themselves are copied unchanged.
            rawToWave(fileeshare, newwave, sample_rate_in_hertz);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Could not save " + newwave.getName(), Toast.LENGTH_SHORT).show();
        }
    }

    void saveAudio(final int pos) {
        final Dialog dialog = new Dialog(MyAudioListner.this);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_fonts_dialog);
        final EditText mEdtFileName;
        Button mBtCancle, mBtAceept;
        mEdtFileName = dialog.findViewById(R.id.mEditTextFileName);
        mBtCancle = dialog.findViewById(R.id.mTxtCancel);
        mBtAceept = dialog.findViewById(R.id.mTxtOk);
        // Prefills the title with a local timestamp in yyyyMMdd_HHmmss form, a 15-character name
        // that is unlikely to clash with an earlier save.
        mEdtFileName.setText("" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));
        dialog.show();
        mBtCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mBtAceept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty title only shows a Toast, and the dialog still closes below, so the
                // user must reopen it to try again.
                if (mEdtFileName.getText().toString().length() > 0) {
                    saveRecord(pos, mEdtFileName.getText().toString());
                } else {
                    Toast.makeText(MyAudioListner.this, "Enter recording title", Toast.LENGTH_SHORT).show();
                }

                dialog.dismiss();
            }
        });
    }

    /**
     * TuneThread's fields must be set before the task runs, because run() reads them on the
     * background thread.
     */
    public void PLaying(int sample_rate_in_hertz) {
        tuneThread_obj.sr = sample_rate_in_hertz;
        tuneThread_obj.sampleCount = sampleCount;
        tuneThread_obj.audioData = audioData;
        StartAudioCaller task = new StartAudioCaller();
        // execute uses the platform's default serial executor, so this task waits behind any task
        // still running, including an earlier playback.
        task.execute();
    }

    private class StartAudioCaller extends AsyncTask<Void, Void, Void> {
        ProgressDialog pdLoading = new ProgressDialog(MyAudioListner.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected Void doInBackground(Void... params) {
            // run() is called directly, so playback runs on the AsyncTask's worker thread and not
            // on a new thread of its own.
            tuneThread_obj.run();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    /*activity onBackPressed Method*/
    @Override
    public void onBackPressed() {
        back_called();
    }

    /*BackPress Button Click Function*/
    public void BackPress(View v) {
        back_called();
    }

    public void back_called() {
        // Set before the branch so that, if the ad is shown, onAdClosed sees it and opens the
        // rating dialog after the ad.
        back = true;
        // When an ad is ready the rating dialog waits for the ad to close; otherwise the cleanup
        // and the dialog happen at once.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // audioTrack is only released when it is not null, since the shown code never assigns
            // it.
            if (audioTrack != null) {
                audioTrack.flush();
                audioTrack.release();
                Log.d("TAG", "backpress");
            }
            for (int i = 0; i < names.length; i++) {
                images[i] = R.drawable.play;
            }
            back = false;
            DialogFunctRate();
        }
    }

    /**
     * Returns the instance that was created last, or null before any onCreate has run.
     */
    public static MyAudioListner getMyAudioListner() {
        return myAudioListner_obj;
    }

    /*Rating AlertDialog show Function*/
    public void DialogFunctRate() {
        // builder.show() both builds and shows the dialog, and the result is kept in alertdialog
        // so the rating listener can dismiss it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.rating, null);
        builder.setView(dialogView);
        alertdialog = builder.show();
        ratingBar = dialogView.findViewById(R.id.ratingBar);

        TextView txtcancel = dialogView.findViewById(R.id.txtcancel);
        txtcancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling deletes both recordings named in preferences, the one loaded for
                // playback and the one used as the save source, then closes the activity. WAV
                // files saved under user titles are not touched.
                sp = getSharedPreferences("GirlVoiceChangerPrime", Context.MODE_PRIVATE);
                spEditor = sp.edit();
                String filename1 = sp.getString("file_nameshare", "");
                String filename2 = sp.getString("file_name", "");
                File filee1 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/GirlVoiceChangerPrime/");
                File deletefile1 = new File(filee1, filename2);
                File deletefile2 = new File(filee1, filename1);
                if (deletefile1.exists()) {
                    deletefile1.delete();
                }
                if (deletefile2.exists()) {
                    deletefile2.delete();
                }
                finish();
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // A rating under 3 opens an email draft for feedback, and 3 or more opens the
                // app's store page. For example, 2.5 goes to email and 3.0 goes to the store.
                if (rating < 3) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: Voice Changer ");
                    // Opens the draft only when some app can handle mailto, so a device without an
                    // email app does not crash.
                    if (emailIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(emailIntent);
                    }
                    alertdialog.dismiss();
                } else {
                    // The market: link needs a store app. When none can handle it,
                    // ActivityNotFoundException falls back to the web page for the same package.
                    try {
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse(MarketLink + getPackageName()));
                        startActivity(goToMarket);

                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(browserLink + getPackageName())));
                    }
                    alertdialog.dismiss();
                }
                // Whatever the rating, the same two recordings are deleted and the activity
                // finishes, as with cancel.
                sp = getSharedPreferences("GirlVoiceChangerPrime", Context.MODE_PRIVATE);
                spEditor = sp.edit();
                String filename1 = sp.getString("file_nameshare", "");
                String filename2 = sp.getString("file_name", "");
                File filee1 = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/GirlVoiceChangerPrime/");
                File deletefile1 = new File(filee1, filename2);
                File deletefile2 = new File(filee1, filename1);
                if (deletefile1.exists()) {
                    deletefile1.delete();
                }
                if (deletefile2.exists()) {
                    deletefile2.delete();
                }

                finish();
            }
        });

    }

    /**
     * Builds a 44-byte mono 16-bit PCM WAV header followed by the raw file's bytes unchanged. The
     * rawData length fills both size fields.
     */
    private void rawToWave(final File rawFile, final File waveFile, final int sr) throws IOException {
        byte[] rawData = new byte[(int) rawFile.length()];
        DataInputStream input = null;
        try {
            input = new DataInputStream(new FileInputStream(rawFile));
            input.read(rawData);
        } finally {
            if (input != null) {
                input.close();
            }
        }

        DataOutputStream output = null;
        try {
            output = new DataOutputStream(new FileOutputStream(waveFile));
            // WAVE header
            writeString(output, "RIFF"); // ChunkID
            // The RIFF size counts everything after this field: 36 header bytes plus the data. A
            // raw file of 88200 bytes gives 88236, and a WAV of 88244 bytes in total.
            writeInt(output, 36 + rawData.length); // ChunkSize
            writeString(output, "WAVE"); // Format
            writeString(output, "fmt "); // Subchunk1ID
            writeInt(output, 16); // Subchunk1Size
            writeShort(output, (short) 1); // AudioFormat (1 = PCM)
            writeShort(output, (short) 1); // NumChannels (1 = Mono)
            writeInt(output, sr); // SampleRate
            // Mono at 16 bits is 2 bytes per sample, so the byte rate is twice the sample rate;
            // 8000 Hz gives 16000 bytes per second.
            writeInt(output, sr * 2); // ByteRate
            writeShort(output, (short) 2); // BlockAlign
            writeShort(output, (short) 16); // BitsPerSample
            writeString(output, "data"); // Subchunk2ID
            writeInt(output, rawData.length); // Subchunk2Size
            short[] shorts = new short[rawData.length / 2];
            ByteBuffer.wrap(rawData).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts);
            ByteBuffer bytes = ByteBuffer.allocate(shorts.length * 2);
            for (short s : shorts) {
                bytes.putShort(s);
            }
            // The audio data written is a fresh full read of the same raw file.
            byte[] m_sampledData = fullyReadFileToBytes(rawFile);
            output.write(m_sampledData);
        } finally {
            if (output != null) {
                output.close();
            }
        }
    }

    /**
     * Returns the whole file as a byte array, reading again whenever one read call returns fewer
     * bytes than asked for.
     */
    byte[] fullyReadFileToBytes(File f) throws IOException {
        int size = (int) f.length();
        byte bytes[] = new byte[size];
        byte tmpBuff[] = new byte[size];
        FileInputStream fis = new FileInputStream(f);
        try {

            int read = fis.read(bytes, 0, size);
            // If size is 1000 and the first read returns 600, remain is 400 and the next read is
            // copied in at offset 1000 − 400 = 600.
            if (read < size) {
                int remain = size - read;
                while (remain > 0) {
                    read = fis.read(tmpBuff, 0, remain);
                    System.arraycopy(tmpBuff, 0, bytes, size - remain, read);
                    remain -= read;
                }
            }
        } catch (IOException e) {
            throw e;
        } finally {
            fis.close();
        }

        return bytes;
    }

    private void writeInt(final DataOutputStream output, final int value) throws IOException {
        // Writes the int least significant byte first, as WAV requires, because write(int) keeps
        // only the low 8 bits of its argument. 88236 (0x158AC) is written as AC 58 01 00.
        output.write(value >> 0);
        output.write(value >> 8);
        output.write(value >> 16);
        output.write(value >> 24);
    }

    private void writeShort(final DataOutputStream output, final short value) throws IOException
    {
        // Same little-endian order for two bytes. The short is widened to int, but write keeps
        // only the low 8 bits, so sign extension does no harm.
        output.write(value >> 0);
        output.write(value >> 8);
    }

    private void writeString(final DataOutputStream output, final String value) throws IOException {
        // Each char is written as its low byte, which is exact for the ASCII chunk tags used here.
        for (int i = 0; i < value.length(); i++) {
            output.write(value.charAt(i));
        }
    }
    private void play() {

        AudioManager mgr = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
        float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Scales playback to the media stream's current level; a volume of 5 out of 15 gives 0.333
        // for both channels.
        float volume = streamVolumeCurrent / streamVolumeMax;

        if (isLoaded) {
            // Nothing plays until isLoaded is true. The arguments are priority 1, loop 0 (play
            // once) and rate 1f (normal speed).
            mSoundStreamID = mSoundPool.play(mSoundID, volume, volume, 1, 0, 1f);
            Log.d("asd", "Played sound");
        }
    }
}
