/*
 * Drives the two ways off the effects screen and the rating dialog that follows them. Leaving by
 * the first child of the list's parent view, after the ad has had time to load, keeps the
 * previewed track initialized. Leaving by the back key with no ad ready releases it. Both ways
 * must reset every play icon and show the rating dialog. Each way out of that dialog must finish
 * the activity and delete both recordings, and it may open an address only when some activity can
 * handle it.
 */
package com.garrilia.studio.apps.crazy.girl.voice.changer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioTrack;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.garrilia.studio.apps.crazy.girl.voice.changer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LeaveAndRateTest {
    private MyAudioListner activity;

    @Test
    public void leavingShowsTheLoadedAdOrReleasesTheTrackThenRates() throws Exception {
        playRow(4);
        // Screen.open idles without moving the clock, so the ad's one-second load delay only
        // passes here, and two seconds leaves it loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((ViewGroup) activity.listview.getParent()).getChildAt(0).performClick();
        assertRatingShown();
        // An initialized track shows that leaving went through the loaded ad; the back-key case
        // below, with no time for the ad to load, expects the track released.
        assertEquals("the ad was shown instead", AudioTrack.STATE_INITIALIZED, activity.audioTrack.getState());

        playRow(4);
        // A full down and up pair is dispatched so that the back press goes through the activity's
        // key handling as a real press would.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertRatingShown();
        assertEquals(AudioTrack.STATE_UNINITIALIZED, activity.audioTrack.getState());
    }

    @Test
    public void everyWayOutOfTheRatingDeletesTheRecordingsAndFinishes() throws Exception {
        // Cancel starts nothing, but it must still finish the activity and delete the recordings.
        openRating().findViewById(R.id.txtcancel).performClick();
        assertLeftFor(null);

        // With no app registered for mailto, two stars start nothing; once canHandle registers
        // one, the same rating starts the mail intent.
        rate(2);
        assertLeftFor(null);
        canHandle(Intent.ACTION_SENDTO, "mailto");
        rate(2);
        assertLeftFor("mailto:");

        // With checkActivities on, starting an intent that no registered activity handles fails,
        // so each case below shows which address is started given the schemes registered so far.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        canHandle(Intent.ACTION_VIEW, "https");
        rate(3);
        assertLeftFor("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        canHandle(Intent.ACTION_VIEW, "market");
        rate(5);
        assertLeftFor("market://details?id=" + activity.getPackageName());
    }

    /**
     * Opens a fresh screen, taps the row's play control and waits until the tune has been written
     * out, so a finished track exists before leaving is tested.
     */
    private void playRow(int position) throws Exception {
        activity = Screen.open(null);
        Screen.row(activity, position).findViewById(R.id.play).performClick();
        Screen.idleUntil(new BooleanSupplier() {
            public boolean getAsBoolean() {
                // isRunning is also false before run() starts, so a non-null audioTrack, which
                // run() assigns after setting running, shows that the thread has begun.
                return activity.audioTrack != null && !activity.tuneThread_obj.isRunning();
            }
        });
    }

    /**
     * Besides the dialog itself, leaving must have put the play icon back on every row, including
     * the one tapped.
     */
    private void assertRatingShown() {
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertTrue(rating.findViewById(R.id.ratingBar) instanceof RatingBar);
        for (int i = 0; i < MyAudioListner.names.length; i++) {
            assertEquals(R.drawable.play, Screen.playImage(activity, i));
        }
    }

    private Dialog openRating() throws Exception {
        activity = Screen.open(null);
        activity.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    private void rate(int stars) throws Exception {
        ((RatingBar) openRating().findViewById(R.id.ratingBar)).setRating(stars);
    }

    /**
     * Registers an activity with a default-category filter for the action and scheme so that
     * intent resolution finds a handler; addActivityIfNotPresent keeps repeated calls from adding
     * the component twice.
     */
    private static void canHandle(String action, String scheme) {
        ComponentName app = new ComponentName("some.app", "some.app." + scheme);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(app);
        packageManager.addIntentFilterForActivity(app, filter);
    }

    /**
     * A null argument means no activity may have been started; in every case the activity must be
     * finishing and both recordings must be gone.
     */
    private void assertLeftFor(String started) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            assertNull(intent);
        } else {
            assertEquals(started, intent.getDataString());
        }
        assertTrue(activity.isFinishing());
        assertFalse(new File(Screen.folder(), "rec.pcm").exists());
        assertFalse(new File(Screen.folder(), "share.pcm").exists());
    }
}
