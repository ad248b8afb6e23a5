/*
 * Checks the paged portrait player, where a RecyclerView of a serial's episodes holds one row per
 * episode and its SingleVideoAdapter drives playback. The waits therefore read the adapter's
 * current video and length rather than the activity's fields. currentPosition is the row index: in
 * serial 50, episode 500 is row 0 and episode 511 is row 11, and some of those rows only arrive
 * with a later page. The class also subscribes itself to EventBus in one test so it can keep the
 * last result the screen posts.
 */
package com.lannevan.soft.lfd.activity.video;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.adapter.video.SingleVideoAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EpisodePortraitVideoActivityTest extends PlayerTest {

    /**
     * A singleId of 0 chooses no episode. The screen then starts from user 2's watch record if
     * there is one (511 in serial 50) or from the serial's first episode (500).
     */
    private EpisodePortraitVideoActivity open(int serialId, int singleId) {
        return open(EpisodePortraitVideoActivity.class, new Intent(app, EpisodePortraitVideoActivity.class)
                .putExtra("serialId", serialId).putExtra("singleId", singleId));
    }

    private SingleVideoAdapter adapter(EpisodePortraitVideoActivity activity) {
        // The cast holds only once the list has been given its adapter; before that getAdapter
        // returns null, which the waits check for.
        return (SingleVideoAdapter) activity.recyclerView.getAdapter();
    }

    /** Waits until the episode plays: its length is known, so the server's address was played. */
    private void waitPlaying(EpisodePortraitVideoActivity activity, int episodeId) {
        // Each call re-reads the adapter, since the list may be given its adapter only after the
        // first episodes load.
        waitFor(() -> adapter(activity) != null && adapter(activity).getVideoBean() != null
                && adapter(activity).getVideoBean().getId() == episodeId && adapter(activity).getDuration() > 0);
        assertEquals(seconds(episodeId), adapter(activity).getDuration());
    }

    @Test
    public void playsTheChosenEpisodeThenTheNext() {
        // Serial 1, episode 2: episode n sits in row n - 1, so after moving on to episode 3 the
        // row is 2.
        EpisodePortraitVideoActivity activity = open(1, 2);
        waitPlaying(activity, 2);
        assertEquals("青云志外传", activity.videoTitle.getText().toString());
        playFor(seconds(2) + 1);
        waitPlaying(activity, 3);
        assertEquals(2, activity.currentPosition);
    }

    /**
     * Written only from onEvent, so it stays null unless this instance is registered on EventBus
     * and the screen posts status 305.
     */
    private ResultBean lastResult;

    @Subscribe
    public void onEvent(EventBusType event) {
        // Only status 305 carries the ResultBean, so other statuses are ignored and the cast is
        // applied to that event alone.
        if (event.getStatus() == 305) {
            lastResult = (ResultBean) event.getObject();
        }
    }

    @Test
    public void resumesFromTheWatchRecordOnALaterPageAndRecordsWhereItLeft() {
        signIn();
        // Registered before the screen opens, so no post made while it runs or closes is missed.
        EventBus.getDefault().register(this);
        addBrowse(50, 511, 30);
        // No episode is chosen, so the record added just above decides where playback starts:
        // episode 511, beyond the first page, at second 30.
        EpisodePortraitVideoActivity activity = open(50, 0);
        waitPlaying(activity, 511);
        assertEquals(11, activity.currentPosition);
        assertEquals(30, adapter(activity).getCurrent());
        // From second 30, ten seconds of play bring the position to 40, which close must then
        // store.
        playFor(10);
        close(activity);
        // The record is written as the screen closes, so it is polled rather than read once.
        waitFor(() -> browse(50).get("seconds").getAsInt() == 40);
        assertEquals(511, browse(50).get("episodeId").getAsInt());
        // the last result the closed screen posts tells the same place
        assertEquals(40, lastResult.getCurrent());
    }

    @Test
    public void afterTheLastEpisodeRecommendsASerialAndBackStopsTheCountdown() {
        signIn();
        // Episode 4 is the last of serial 1, so ending it brings up the end panel.
        EpisodePortraitVideoActivity activity = open(1, 4);
        waitPlaying(activity, 4);
        playFor(seconds(4) + 1);
        waitFor(() -> activity.playOverRel.getVisibility() == View.VISIBLE);
        // the most played serial user 2 neither watched nor follows
        assertEquals("问剑青冥", activity.recommendName.getText().toString());
        // The countdown starts at five seconds.
        assertEquals("(5秒)", activity.recommendTime.getText().toString());
        // the panel's subscribe button acts on the serial just finished
        activity.playOverDingyue.performClick();
        waitFor(() -> "订阅".equals(activity.playOverDingyue.getText().toString()));
        // The panel's button clears user 2's follow of serial 1 (type "1"), not a follow of the
        // recommended serial.
        assertFalse(follows(1, "1"));
        activity.playOverBackImage.performClick();
        // Six seconds would have finished the countdown, yet no screen is started, because the
        // back button finished this one first.
        playFor(6);
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void moreOptionsTurnOnLoopPlayAndStoreTheScaleMode() {
        EpisodePortraitVideoActivity activity = open(1, 2);
        waitPlaying(activity, 2);
        activity.setImage.performClick();
        // The options dialog's root is reached through a view inside it, to find the loop and
        // scale controls.
        View more = ShadowDialog.getLatestDialog().findViewById(R.id.alivc_rg_mode).getRootView();
        assertEquals("循环播放已关闭", ((TextView) more.findViewById(R.id.tv_loopPLay)).getText().toString());
        // The loop control's label flips from off to on with one click.
        more.findViewById(R.id.LoopPlayback_image).performClick();
        assertEquals("循环播放已开启", ((TextView) more.findViewById(R.id.tv_loopPLay)).getText().toString());
        more.findViewById(R.id.rb_stretch).performClick();
        // The stretch choice is stored as mode 2 in SPUtil.
        assertEquals(2, SPUtil.getInstance(app).getInteger("mode"));
        // One second past episode 2's end: with looping on, the same episode restarts, so it has
        // played for 1 second at row 1.
        playFor(seconds(2) + 1);
        // the same episode again from its start
        assertEquals(2, adapter(activity).getVideoBean().getId());
        assertEquals(1, activity.currentPosition);
        assertEquals(1, adapter(activity).getCurrent());
    }

    @Test
    public void guestLikeAndSubscribeAskToLogIn() {
        EpisodePortraitVideoActivity activity = open(1, 2);
        waitPlaying(activity, 2);
        // 100 ms of clock lets the list bind its row views before a row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Row 1 holds episode 2; its like button, tapped by a guest, starts the login screen.
        activity.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.like_image).performClick();
        started(activity, LoginActivity.class);
        activity.videoDingyue.performClick();
        started(activity, LoginActivity.class);
        // The thumb count is still 2, so nothing was stored for the guest.
        assertEquals(2, server.find("episodes", "id", 2).get("thumbCount").getAsInt());
    }

    @Test
    public void episodeChooserJumpsToAnEpisodeNotYetLoaded() {
        EpisodePortraitVideoActivity activity = open(50, 0);
        waitPlaying(activity, 500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Row 0 is episode 500; its episode label opens the chooser dialog.
        activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.episode_tv).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The chooser lists all 12 episodes of serial 50.
        assertEquals(12, items.getCount());
        // Choosing item 11 must fetch and play episode 511 even though its row has not been
        // loaded.
        items.performItemClick(null, 11, 11);
        waitPlaying(activity, 511);
        assertEquals(11, activity.currentPosition);
    }

    @Test
    public void commentPostedFromThePageIsCountedOnIt() {
        signIn();
        EpisodePortraitVideoActivity activity = open(1, 1);
        waitPlaying(activity, 1);
        TextView comment = activity.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_tv);
        // Row 0's comment label starts with a count of 7.
        assertEquals("评论 7", comment.getText().toString());
        comment.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The comment sheet is a DialogFragment added under the tag "VideoCommentActivity".
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("VideoCommentActivity");
        // The smile icon opens the input dialog, where the text is typed and sent.
        sheet.getView().findViewById(R.id.icon_smile).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("好看");
        input.findViewById(R.id.tv_send).performClick();
        // Posting raises the row's count to 8 without reopening the page.
        waitFor(() -> comment.getText().toString().equals("评论 8"));
    }

    @Test
    public void swipingToThePageEndAfterAnEpisodeEndedPlaysTheEpisodeSwipedTo() {
        signIn();
        addBrowse(50, 511, 30);
        // Episode 500 is chosen explicitly, so the record at 511 must not take over playback.
        EpisodePortraitVideoActivity activity = open(50, 500);
        waitPlaying(activity, 500);
        // One second past 500's end moves on to 501.
        playFor(seconds(500) + 1);
        waitPlaying(activity, 501);
        // near the first page's end the next page is fetched; neither the episode that ended
        // nor the watch record moves playback away from the one swiped to
        activity.recyclerView.smoothScrollToPosition(8);
        // 12 rows means the second page has been added.
        waitFor(() -> adapter(activity).getItemCount() == 12);
        // Pending server answers are finished before checking that playback stayed on the row
        // swiped to.
        finishRequests();
        waitPlaying(activity, 508);
        assertEquals(8, activity.currentPosition);
    }
}
