/*
 * Checks preview playback through the bytes that Robolectric's ShadowAudioTrack sees written. Each
 * tapped row must play the whole recording little-endian at that row's rate: 20500 Hz for row 0
 * and 5000 Hz for row 9. Tapping another row moves the playing icon to it. A second tap on the
 * playing row stops the tune thread and restores the play icon.
 */
package com.garrilia.studio.apps.crazy.girl.voice.changer.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.media.AudioFormat;
import android.media.AudioTrack;

import com.garrilia.studio.apps.crazy.girl.voice.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.ByteArrayOutputStream;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    /** The recording as an AudioTrack takes it: little-endian samples. */
    private static final byte[] PLAYED = {2, 1, (byte) 0xFE, (byte) 0xFF, (byte) 0xFF, 0x7F};

    /**
     * The listener runs on the tune's worker thread, so the buffer and the rate are touched only
     * under this buffer's lock.
     */
    private final ByteArrayOutputStream played = new ByteArrayOutputStream();
    private int rate;

    @Test
    public void playsTheRowAtItsRateAndStopsOnTheSecondTap() throws Exception {
        ShadowAudioTrack.addAudioDataListener(new ShadowAudioTrack.OnAudioDataWrittenListener() {
            public void onAudioDataWritten(AudioTrack track, byte[] data, AudioFormat format) {
                synchronized (played) {
                    rate = track.getSampleRate();
                    played.write(data, 0, data.length);
                }
            }
        });
        MyAudioListner activity = Screen.open(null);

        tapPlay(activity, 0);
        assertEquals(20500, rate);
        assertEquals(R.drawable.playing, Screen.playImage(activity, 0));

        tapPlay(activity, 9);
        assertEquals(5000, rate);
        assertEquals(R.drawable.play, Screen.playImage(activity, 0));
        assertEquals(R.drawable.playing, Screen.playImage(activity, 9));

        Screen.row(activity, 9).findViewById(R.id.play).performClick();
        assertFalse(activity.tuneThread_obj.isRunning());
        assertEquals(R.drawable.play, Screen.playImage(activity, 9));
    }

    /**
     * Clears the capture before tapping so that one row's bytes are not mixed with the previous
     * row's, then waits until exactly the recording's six bytes have arrived.
     */
    private void tapPlay(MyAudioListner activity, int position) {
        synchronized (played) {
            played.reset();
        }
        Screen.row(activity, position).findViewById(R.id.play).performClick();
        Screen.idleUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                synchronized (played) {
                    return played.size() == PLAYED.length;
                }
            }
        });
        synchronized (played) {
            assertArrayEquals(PLAYED, played.toByteArray());
        }
    }
}
