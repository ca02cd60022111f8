/*
 * Checks what the effects screen shows once Screen.open has let its loading work finish. It
 * expects a progress dialog with the wait message and one row for each entry of
 * MyAudioListner.names, with matching titles. Row 7 must carry the duck icon, and a fresh screen
 * must show the play icon rather than playing. The recording must be decoded into audioData.
 */
package com.garrilia.studio.apps.crazy.girl.voice.changer.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilia.studio.apps.crazy.girl.voice.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EffectsScreenTest {
    @Test
    public void opensTheEffectsAndLoadsTheRecording() throws Exception {
        MyAudioListner activity = Screen.open(null);

        assertTrue(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString()
                .contains("Please wait..."));
        assertEquals(17, activity.listview.getAdapter().getCount());
        for (int i = 0; i < 17; i++) {
            assertEquals(MyAudioListner.names[i],
                    ((TextView) Screen.row(activity, i).findViewById(R.id.title)).getText().toString());
        }
        ImageView icon = Screen.row(activity, 7).findViewById(R.id.icon);
        assertEquals(R.drawable.ic_change_duck, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.play, Screen.playImage(activity, 7));
        // The six recording bytes yield three samples; audioData is one slot longer, and its last
        // slot stays zero.
        assertEquals(3, activity.sampleCount);
        assertArrayEquals(new short[]{258, -2, 32767, 0}, activity.audioData);
    }
}
