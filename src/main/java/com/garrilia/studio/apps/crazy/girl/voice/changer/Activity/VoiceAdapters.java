/*
 * Builds each row of the effects list and turns taps on it into calls on the MyAudioListner
 * activity: the play control starts or stops a preview, and the save control asks to save that
 * effect. Which row is playing is kept in the activity's previous_position and in the static
 * MyAudioListner.images array. getView reads that array to pick each play icon, and a tap updates
 * both values and then redraws every row from them.
 */
package com.garrilia.studio.apps.crazy.girl.voice.changer.Activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrilia.studio.apps.crazy.girl.voice.changer.MyItems;
import com.garrilia.studio.apps.crazy.girl.voice.changer.R;

import java.util.ArrayList;

/**
 * One row per effect: its icon, its name, a play control showing MyAudioListner.images[position]
 * and a save control.
 */
public class VoiceAdapters extends ArrayAdapter<MyItems> {
    /**
     * The adapter's context and also the owner of the playback state that the click handlers read
     * and change.
     */
    private final MyAudioListner activity;

    public VoiceAdapters(MyAudioListner activity, ArrayList<MyItems> items) {
        super(activity, R.layout.voice_row, items);
        this.activity = activity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.voice_row, parent, false);
        }
        MyItems item = getItem(position);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(item.getImageId2());
        ((TextView) row.findViewById(R.id.title)).setText(item.getTitle());
        ImageView play = row.findViewById(R.id.play);
        // The icon comes from the shared array rather than from the view, so a recycled
        // convertView shows the state of its new position.
        play.setImageResource(MyAudioListner.images[position]);

        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whatever preview is running is stopped before either branch runs.
                activity.stopaudio();
                // A second tap on the playing row only stops it, and previous_position is set to
                // 100, which the bounds check in the other branch skips.
                if (activity.previous_position == position) {
                    MyAudioListner.images[position] = R.drawable.play;
                    activity.previous_position = 100;
                } else {
                    // Example: row 0 is playing and row 9 is tapped, so images[0] goes back to
                    // play, images[9] becomes playing, playRecord(9) runs and previous_position
                    // becomes 9.
                    if (activity.previous_position < MyAudioListner.images.length) {
                        MyAudioListner.images[activity.previous_position] = R.drawable.play;
                    }
                    MyAudioListner.images[position] = R.drawable.playing;
                    activity.playRecord(position);
                    activity.previous_position = position;
                }
                // Every visible row is redrawn so that the old row's icon is reset along with the
                // new one.
                notifyDataSetChanged();
            }
        });
        row.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.saveAudio(position);
            }
        });
        return row;
    }
}
