package com.garrilia.studio.apps.crazy.girl.voice.changer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.garrilia.studio.apps.crazy.girl.voice.changer.Activity.MyAudioListner;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Plays audioData[0 .. sampleCount) as mono 16-bit PCM at sr Hz. The activity calls run()
 * directly on an AsyncTask worker, so run() returns only when the tune has been written out or
 * stopTune() was called.
 */
public class TuneThread extends Thread {
    public int sr;
    public int sampleCount;
    public short[] audioData;
    private volatile boolean running;

    @Override
    public void run() {
        running = true;
        int minBufferSize = AudioTrack.getMinBufferSize(sr, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sr, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, minBufferSize, AudioTrack.MODE_STREAM);
        // The activity releases the track that plays when the screen is left.
        MyAudioListner activity = MyAudioListner.getMyAudioListner();
        if (activity.audioTrack != null) {
            activity.audioTrack.release();
        }
        activity.audioTrack = audioTrack;

        byte[] bytes = new byte[sampleCount * 2];
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(audioData, 0, sampleCount);
        audioTrack.play();
        int offset = 0;
        while (running && offset < bytes.length) {
            int written = audioTrack.write(bytes, offset, Math.min(minBufferSize, bytes.length - offset));
            if (written <= 0) {
                break;
            }
            offset += written;
        }
        if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.stop();
        }
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public void stopTune() {
        running = false;
    }
}
