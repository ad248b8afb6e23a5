/*
 * Checks the landscape episode player and the two single-video players against the server's
 * tables. Each test opens a screen with one id extra, then waits until the expected episode
 * reports a length, which only happens once a registered media address was played. It then
 * advances the main looper's clock with playFor and checks what followed: the next episode, the
 * watch record written on close, follows, share and like counts, stored options and danmaku rows.
 * Signed-in tests call signIn before opening the screen, so the screen acts as user 2.
 */
package com.lannevan.soft.lfd.activity.video;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The landscape episode player and the two single-video players. */
public class BaseVideoActivityTest extends PlayerTest {

    /**
     * Puts the one int extra the screen reads under key, for example "serialId" 3 for a whole
     * serial or "singleId" 11 for one video.
     */
    private <T extends BaseVideoActivity> T open(Class<T> cls, String key, int id) {
        return open(cls, new Intent(app, cls).putExtra(key, id));
    }

    /** Waits until the episode plays: its length is known, so the server's address was played. */
    private void waitPlaying(BaseVideoActivity activity, int episodeId) {
        // All three must hold at once: the id switching alone is not enough, because the episode's
        // data and the player's length arrive later than the id.
        waitFor(() -> activity.episodeId == episodeId && activity.episodeData != null && activity.player.getDuration() > 0);
        // The length must equal the episode's seconds column, so a screen that played some other
        // episode's address would fail here even though its id matched.
        assertEquals(seconds(episodeId), activity.player.getDuration());
    }

    @Test
    public void landscapeResumesTheWatchRecordPlaysOnAndRecords() {
        // Signing in before the screen opens lets it load user 2's watch record and follow state
        // for serial 3.
        signIn();
        EpisodeLandscapeVideoActivity activity = open(EpisodeLandscapeVideoActivity.class, "serialId", 3);
        waitPlaying(activity, 9);
        // Playback resumes at second 1 of episode 9 rather than at its start.
        assertEquals(1, activity.player.getCurrent());
        assertEquals("第2集", activity.backTitle.getText().toString());
        assertEquals("已订阅", activity.videoDingyue.getText().toString());
        // The subscribe button is a toggle: user 2 starts out subscribed, and one click must clear
        // the serial follow (type "1") on the server.
        activity.videoDingyue.performClick();
        waitFor(() -> "订阅".equals(activity.videoDingyue.getText().toString()));
        assertFalse(follows(3, "1"));
        // Starting at second 1, running seconds(9) seconds of clock passes the end by one second,
        // so playback moves on to episode 10.
        playFor(seconds(9));
        waitPlaying(activity, 10);
        // Leaving the screen is what writes the watch record, so the record is polled only after
        // close.
        close(activity);
        waitFor(() -> browse(3).get("episodeId").getAsInt() == 10);
    }

    @Test
    public void landscapeAfterTheLastEpisodeCountsDownToTheRecommendedSerial() {
        // No signIn here: the end-of-serial panel and its countdown also work for a guest.
        EpisodeLandscapeVideoActivity activity = open(EpisodeLandscapeVideoActivity.class, "singleId", 11);
        waitPlaying(activity, 11);
        // One second more than the video's length makes sure the end is reached.
        playFor(seconds(11) + 1);
        waitFor(() -> activity.playOverRel.getVisibility() == View.VISIBLE);
        assertEquals("青云志外传", activity.recommendName.getText().toString());
        // Six seconds outlast the countdown, after which the recommended serial's landscape screen
        // is started and this one finishes.
        playFor(6);
        assertEquals(1, started(activity, EpisodeLandscapeVideoActivity.class).getIntExtra("serialId", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void singlePortraitResumesItsVideoPlaysOnAndRecords() {
        signIn();
        // User 2's record for serial 7 points at video 22 at second 50, so the screen resumes
        // there.
        addBrowse(7, 22, 50);
        SinglePortraitVideoActivity activity = open(SinglePortraitVideoActivity.class, "singleId", 22);
        waitPlaying(activity, 22);
        assertEquals(50, activity.player.getCurrent());
        assertEquals("三分钟看懂星际穿越", activity.videoTitle.getText().toString());
        // Playing seconds(22) - 50 seconds reaches exactly the end from second 50; video 23 must
        // then start at 0, not at the old resume point.
        playFor(seconds(22) - 50);
        waitPlaying(activity, 23);
        assertEquals(0, activity.player.getCurrent());
        close(activity);
        waitFor(() -> browse(7).get("episodeId").getAsInt() == 23);
    }

    @Test
    public void sharesOfBothSingleScreensAreCounted() {
        SinglePortraitVideoActivity portrait = open(SinglePortraitVideoActivity.class, "singleId", 22);
        waitPlaying(portrait, 22);
        // The share button opens a popup sheet, whose platform rows report the share to the
        // server.
        portrait.findViewById(R.id.rg_share).performClick();
        PopupWindow sheet = shadowOf(app).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.tv_wx).performClick();
        // shareCount only appears on the row once a share was counted.
        waitFor(() -> server.find("episodes", "id", 22).has("shareCount"));
        // The portrait screen is destroyed before the landscape one shares, so only one screen can
        // react to the sheet.
        close(portrait);

        // the landscape screen takes the sheet's choice as event 208
        SingleLandscapeVideoDetailActivity landscape = open(SingleLandscapeVideoDetailActivity.class, "singleId", 26);
        waitPlaying(landscape, 26);
        landscape.findViewById(R.id.rg_share).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_qq).performClick();
        waitFor(() -> server.find("episodes", "id", 26).has("shareCount"));
        // Episode 22 still has 1 after the second share, so the landscape share was counted on 26
        // alone.
        assertEquals(1, server.find("episodes", "id", 22).get("shareCount").getAsInt());
    }

    @Test
    public void singleLandscapePlaysOnAndAsksGuestsToLogInToLikeOrFollow() {
        SingleLandscapeVideoDetailActivity activity = open(SingleLandscapeVideoDetailActivity.class, "singleId", 26);
        waitPlaying(activity, 26);
        // The introduction text is the episode row's own, read straight from the server.
        assertEquals(server.find("episodes", "id", 26).get("introduction").getAsString(), activity.tvSingleVideoIntroduce.getText().toString());
        activity.rgGood.performClick();
        // As a guest, the like button starts the login screen instead of liking.
        started(activity, LoginActivity.class);
        activity.videoFollow.performClick();
        started(activity, LoginActivity.class);
        // One second past the end moves on to video 27 even though the guest never logged in.
        playFor(seconds(26) + 1);
        waitPlaying(activity, 27);
    }

    @Test
    public void moreOptionsOpenOnTheRightAndLimitTheDanmakuArea() {
        SingleLandscapeVideoDetailActivity activity = open(SingleLandscapeVideoDetailActivity.class, "singleId", 26);
        waitPlaying(activity, 26);
        // The options button opens a dialog docked to the right edge.
        activity.setImage.performClick();
        assertEquals(Gravity.RIGHT, ShadowDialog.getLatestDialog().getWindow().getAttributes().gravity);
        // The dialog's root view is reached through a view known to be in it, so the other
        // controls can be found.
        View more = ShadowDialog.getLatestDialog().findViewById(R.id.seek_show).getRootView();
        assertEquals("1/4屏", ((TextView) more.findViewById(R.id.tv_show)).getText().toString());
        ((SeekBar) more.findViewById(R.id.seek_show)).setProgress(1);
        assertEquals("2/4屏", ((TextView) more.findViewById(R.id.tv_show)).getText().toString());
        // The progress value itself is stored under "danmuka_show", so the choice outlives the
        // screen.
        assertEquals(1, SPUtil.getInstance(app).getInteger("danmuka_show"));
        // With 2/4 chosen, the danmaku view's height becomes half its container's height.
        assertEquals(activity.DanmakuViewRel.getHeight() / 2, activity.danmakuView.getLayoutParams().height);
    }

    @Test
    public void signedInLikeAndDanmakuReachTheServer() {
        signIn();
        SinglePortraitVideoActivity activity = open(SinglePortraitVideoActivity.class, "singleId", 22);
        waitPlaying(activity, 22);
        activity.rgGood.performClick();
        // The like count goes from 1 to 2 once the server has answered.
        waitFor(() -> "2".equals(activity.tv_good.getText().toString()));
        assertTrue(activity.rgGood.isSelected());
        // The server row must agree with the label, so the count was not only raised locally.
        assertEquals(2, server.find("episodes", "id", 22).get("thumbCount").getAsInt());
        activity.danmakuTv.performClick();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.et_content);
        input.setText("好看");
        // The send action on the keyboard submits the danmaku; no button is pressed.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The newest danmaku row is the table's last element, which is where the server appends
        // it.
        JsonObject screen = server.table("screens").get(server.table("screens").size() - 1).getAsJsonObject();
        assertEquals("好看", screen.get("content").getAsString());
        assertEquals(22, screen.get("episodeId").getAsInt());
    }
}
