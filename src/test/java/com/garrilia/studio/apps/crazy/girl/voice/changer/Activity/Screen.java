/*
 * Shared setup and queries for the effects-screen tests. open writes the same recording to rec.pcm
 * and share.pcm and stores both names in the app's preferences. It then builds and starts
 * MyAudioListner and waits until the loading dialog closes. The other helpers build a row afresh
 * from the list adapter and read which drawable its play control shows.
 */
package com.garrilia.studio.apps.crazy.girl.voice.changer.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.garrilia.studio.apps.crazy.girl.voice.changer.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Puts the recordings in place as the recorder leaves them and starts the effects screen. */
final class Screen {
    /** The recording, high byte first as the screen reads it: 258, -2, 32767. */
    static final byte[] RECORDING = {1, 2, (byte) 0xFF, (byte) 0xFE, 0x7F, (byte) 0xFF};

    static File folder() {
        return new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), "GirlVoiceChangerPrime");
    }

    static MyAudioListner open(Intent intent) throws IOException {
        folder().mkdirs();
        for (String name : new String[]{"rec.pcm", "share.pcm"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder(), name))) {
                out.write(RECORDING);
            }
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("GirlVoiceChangerPrime", Context.MODE_PRIVATE)
                .edit().putString("file_name", "rec.pcm").putString("file_nameshare", "share.pcm").commit();
        MyAudioListner activity = Robolectric.buildActivity(MyAudioListner.class, intent).setup().get();
        // Right after setup the latest dialog is the loading one; waiting for it to close means
        // the recording has been read.
        final Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                return !loading.isShowing();
            }
        });
        return activity;
    }

    /** Runs the main looper, without moving its clock, until the background work is done. */
    static void idleUntil(BooleanSupplier done) {
        // Ten seconds of wall-clock time, not looper time, bounds the wait, because the work runs
        // on another thread.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Posted tasks that are already due run here; delayed ones, such as the ad's load,
            // wait until a test moves the clock.
            shadowOf(Looper.getMainLooper()).idle();
            // Lets the worker thread make progress between checks.
            Thread.yield();
        }
    }

    static View row(MyAudioListner activity, int position) {
        // A null convertView makes getView inflate a new row, so its icons reflect the current
        // state rather than that of a view already on screen.
        return activity.listview.getAdapter().getView(position, null, activity.listview);
    }

    static int playImage(MyAudioListner activity, int position) {
        return shadowOf(((ImageView) row(activity, position).findViewById(R.id.play)).getDrawable())
                .getCreatedFromResId();
    }

    private Screen() {
    }
}
