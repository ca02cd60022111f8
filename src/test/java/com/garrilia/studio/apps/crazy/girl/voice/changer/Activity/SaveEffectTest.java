/*
 * Checks saving one effect as a WAV file. The save control opens a naming dialog prefilled with a
 * date and time pattern. OK writes girl.wav into the recordings folder as a 44-byte header
 * followed by the recording bytes as stored. An empty name only shows a toast and writes no file.
 */
package com.garrilia.studio.apps.crazy.girl.voice.changer.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.garrilia.studio.apps.crazy.girl.voice.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SaveEffectTest {
    @Test
    public void okWritesTheRowsWavAndAnEmptyNameWritesNothing() throws Exception {
        MyAudioListner activity = Screen.open(new Intent().putExtra("file_nameshare", "rec.pcm"));
        // Only the recording that the extra names is left to copy from.
        new File(Screen.folder(), "share.pcm").delete();

        Dialog dialog = tapSave(activity, 3);
        EditText name = dialog.findViewById(R.id.mEditTextFileName);
        assertTrue(name.getText().toString().matches("\\d{8}_\\d{6}"));
        name.setText("girl");
        dialog.findViewById(R.id.mTxtOk).performClick();

        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        DataOutputStream header = new DataOutputStream(wav);
        header.writeBytes("RIFF");
        // The RIFF size is 36 header bytes plus the 6 data bytes.
        header.writeInt(Integer.reverseBytes(36 + 6));
        header.writeBytes("WAVEfmt ");
        header.writeInt(Integer.reverseBytes(16));
        // Written big-endian, this int yields the little-endian fields audio format 1 (PCM) and
        // one channel.
        header.writeInt(0x01000100);
        // Row 3 is expected at 14900 Hz, so the byte rate is 14900 × 2 = 29800 for mono 16-bit
        // samples.
        header.writeInt(Integer.reverseBytes(14900));
        header.writeInt(Integer.reverseBytes(29800));
        // These bytes give a block align of 2 and 16 bits per sample.
        header.writeInt(0x02001000);
        header.writeBytes("data");
        header.writeInt(Integer.reverseBytes(6));
        header.write(Screen.RECORDING);
        assertArrayEquals(wav.toByteArray(), Files.readAllBytes(new File(Screen.folder(), "girl.wav").toPath()));

        dialog = tapSave(activity, 3);
        ((EditText) dialog.findViewById(R.id.mEditTextFileName)).setText("");
        dialog.findViewById(R.id.mTxtOk).performClick();
        assertEquals("Enter recording title", ShadowToast.getTextOfLatestToast());
        // Only rec.pcm and girl.wav remain, because share.pcm was deleted and the empty name wrote
        // nothing.
        assertEquals(2, Screen.folder().list().length);
    }

    private static Dialog tapSave(MyAudioListner activity, int position) {
        Screen.row(activity, position).findViewById(R.id.save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
