/*
 * Robolectric tests of the serial detail screen, its episode list screen and the comment sheet,
 * built on PlayerTest's open and signIn. serial wraps ids in a ResultBean extra, openDetail waits
 * until the serial's name shows, and row lays a list out at 1080x1920 so view holders exist.
 * Comment tests show VideoCommentActivity, a sheet, over a host screen and read its entries
 * through the adapter's flat data list. send types into the latest dialog and taps its send
 * button. Outcomes are checked through started intents, toasts, view texts and the records held by
 * server.
 */
package com.lannevan.soft.lfd.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixlevan.utils.library.bean.Comment;
import com.ixlevan.utils.library.bean.CommentMoreBean;
import com.ixlevan.utils.library.bean.EpisodeInfoBean;
import com.ixlevan.utils.library.bean.Reply;
import com.ixlevan.utils.library.bean.ResultBean;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.activity.video.PlayerTest;
import com.lannevan.soft.lfd.adapter.main.VideoCommentAdapter;
import com.lannevan.soft.lfd.fragment.dialogfragment.VideoMessageDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens are destroyed after each test (PlayerTest), so none stays subscribed to EventBus. */
public class VideoDetailTest extends PlayerTest {

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only the serial and single ids are set on the bean; the screens read it as a serialized
     * extra named "resultBean".
     */
    private static Intent serial(int serialId, int singleId) {
        ResultBean bean = new ResultBean();
        bean.setSerialId(serialId);
        bean.setSingleId(singleId);
        return new Intent().putExtra("resultBean", bean);
    }

    private VideoDetailActivity openDetail(int serialId, int singleId) {
        VideoDetailActivity detail = open(VideoDetailActivity.class, serial(serialId, singleId));
        // The name is filled in only after the serial's data has loaded, so waiting on it means
        // the screen is populated.
        waitFor(() -> detail.tv_name.getText().length() > 0);
        return detail;
    }

    /** The list's row at the position, laid out. */
    private View row(RecyclerView list, int position) {
        // Without a fixed-size measure and layout no view holders are bound, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void detailShowsSerialPublisherAndEpisodesAndFollowsPublisher() {
        signIn();
        VideoDetailActivity detail = openDetail(50, 0);
        assertEquals("长街十二夜", detail.tv_name.getText().toString());
        assertEquals("剪辑师阿明", detail.username.getText().toString());
        assertEquals("全12集", detail.tvUpdateRenewal.getText().toString());
        // Three tag views are shown for this serial.
        assertEquals(3, detail.flowViewGroup.getChildCount());
        // The detail list shows 6 episodes, although the serial has 12.
        assertEquals(6, detail.episode_Recyclerview.getAdapter().getItemCount());
        assertEquals(View.GONE, detail.go_read_relative.getVisibility());
        assertEquals("关注", detail.userfollow.getText().toString());

        // Signed in as user 2, following stores the user-2-follows-3 record and flips the button.
        click(detail.userfollow);
        waitFor(() -> detail.userfollow.getText().toString().equals("已关注"));
        assertTrue(server.table("follows").toString().contains("{\"userId\":2,\"relateId\":3,\"type\":\"0\"}"));

        // The details sheet opened and closed leaves its views unbound; the button still follows.
        click(detail.more);
        VideoMessageDialogFragment sheet = (VideoMessageDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("bottomDialogFragment");
        sheet.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        click(detail.userfollow);
        waitFor(() -> detail.userfollow.getText().toString().equals("关注"));
        assertFalse(server.table("follows").toString().contains("{\"userId\":2,\"relateId\":3,\"type\":\"0\"}"));
    }

    @Test
    public void playCardsAndEpisodeListOpenTheirScreens() {
        VideoDetailActivity detail = openDetail(50, 0);
        // The play card opens the portrait player at the first episode, single id 500.
        click(detail.go_video_relative);
        Intent play = started(detail, EpisodePortraitVideoActivity.class);
        assertEquals(50, play.getIntExtra("serialId", 0));
        assertEquals(500, play.getIntExtra("singleId", 0));
        // The third episode row opens episode 502 without a "current" extra, so no playback
        // position is carried.
        click(row(detail.episode_Recyclerview, 2).findViewById(R.id.more_episode_rel));
        Intent card = started(detail, EpisodePortraitVideoActivity.class);
        assertEquals(502, card.getIntExtra("singleId", 0));
        assertFalse(card.hasExtra("current"));

        // An episode row's more button opens the details sheet for that episode, here "第1集".
        click(row(detail.episode_Recyclerview, 0).findViewById(R.id.episode_more));
        VideoMessageDialogFragment more = (VideoMessageDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("bottomDialogFragment");
        assertEquals("第1集", more.popwindowEpisode.getText().toString());

        // The list screen receives the serial id, the first single id, the total of 12 episodes
        // and mode set to true.
        click(detail.episode_more);
        ResultBean list = (ResultBean) started(detail, EpisodeActivity.class).getSerializableExtra("resultBean");
        assertEquals(50, list.getSerialId());
        assertEquals(500, list.getSingleId());
        assertEquals(12, list.getEpisodeCount());
        assertTrue(list.isMode());
    }

    @Test
    public void followWhenSignedOutAsksToLogIn() {
        VideoDetailActivity detail = openDetail(50, 0);
        // Signed out, the follow tap opens login and the button text stays unchanged.
        click(detail.userfollow);
        started(detail, LoginActivity.class);
        assertEquals("关注", detail.userfollow.getText().toString());
    }

    @Test
    public void episodeListPagesAndOpensTheChosenEpisode() {
        ResultBean bean = new ResultBean();
        bean.setSerialId(50);
        bean.setSingleId(501);
        // Episode 501 is given a playback position of 40000, which should travel only with that
        // episode.
        bean.setCurrent(40000);
        bean.setEpisodeCount(12);
        bean.setUpdateStatus(2);
        bean.setMode(true);
        EpisodeActivity list = open(EpisodeActivity.class, new Intent().putExtra("resultBean", bean));
        RecyclerView rows = list.guessyoulikeRecyclerview;
        waitFor(() -> rows.getAdapter() != null);
        assertEquals("全12集", list.tvUpdateRenewal.getText().toString());
        // The first page holds 10 of the 12 episodes, and row 1, episode 501, shows the playing
        // marker.
        assertEquals(10, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(rows, 1).findViewById(R.id.player_tv).getVisibility());

        rows.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // An upward drag with the last row in view loads the remaining 2 episodes.
        list.refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        waitFor(() -> rows.getAdapter().getItemCount() == 12);

        // Opening the episode being played passes its position, 40000. Row 11, episode 511, gets
        // no position.
        click(row(rows, 1).findViewById(R.id.episode_rel));
        Intent playing = started(list, EpisodePortraitVideoActivity.class);
        assertEquals(50, playing.getIntExtra("serialId", 0));
        assertEquals(501, playing.getIntExtra("singleId", 0));
        assertEquals(40000, playing.getIntExtra("current", 0));
        click(row(rows, 11).findViewById(R.id.episode_rel));
        Intent other = started(list, EpisodePortraitVideoActivity.class);
        assertEquals(511, other.getIntExtra("singleId", 0));
        assertFalse(other.hasExtra("current"));
    }

    /** The comment sheet of episode 1 (7 comments and replies), over the serial's detail screen. */
    private VideoCommentActivity openComments() {
        // The host is serial 1's detail screen. The episode's comment count is preset to 7 so
        // totals start from there.
        VideoDetailActivity host = openDetail(1, 1);
        EpisodeInfoBean.DataBean episode = new EpisodeInfoBean.DataBean();
        episode.setId(1);
        episode.setCommentCount(7);
        VideoCommentActivity comments = VideoCommentActivity.newInstance();
        comments.setData(host, episode, 0);
        comments.show(host.getSupportFragmentManager(), "comments");
        // Three top-level entries mean the first page of comments and its more entry have arrived.
        waitFor(() -> data(comments).size() == 3);
        return comments;
    }

    private static List<MultiItemEntity> data(VideoCommentActivity comments) {
        // The adapter's data is flat: comments, replies and more entries share one list, so
        // indices count all of them.
        return ((VideoCommentAdapter) comments.recyclerview.getAdapter()).getData();
    }

    /** Opens the input from the view, types the text and sends it. */
    private void send(View opener, String text) {
        click(opener);
        // The input dialog opened by the tap is taken to be the latest dialog shown.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText(text);
        click(input.findViewById(R.id.tv_send));
    }

    @Test
    public void postedCommentAndReplyAreListedBackAndCountedOnThePlayer() {
        signIn();
        EpisodeLandscapeVideoActivity player = open(EpisodeLandscapeVideoActivity.class,
                new Intent(app, EpisodeLandscapeVideoActivity.class).putExtra("serialId", 1).putExtra("singleId", 1));
        TextView count = player.findViewById(R.id.rg_comment);
        // The player's comment tab shows the episode's count of 7 once loaded.
        waitFor(() -> count.getText().toString().equals("评论 7"));
        click(count);
        // The player's tap shows the sheet under the tag "VideoCommentActivity".
        VideoCommentActivity comments = (VideoCommentActivity) player.getSupportFragmentManager().findFragmentByTag("VideoCommentActivity");
        waitFor(() -> data(comments).size() == 3);
        send(comments.iconSmile, "第一次来");
        // A new comment is inserted at the top. The sheet total and the player's tab both go from
        // 7 to 8, and the server stores it under user 2.
        waitFor(() -> data(comments).get(0) instanceof Comment && ((Comment) data(comments).get(0)).getContent().equals("第一次来"));
        assertEquals("8", comments.tvTotal.getText().toString());
        assertEquals("评论 8", count.getText().toString());
        int id = ((Comment) data(comments).get(0)).getId();
        assertEquals(2, server.find("episodeComments", "id", id).get("userId").getAsInt());

        // Replying from the first row inserts the reply right after its comment, at index 1, links
        // it to that comment's id and raises the player's count to 9.
        send(row(comments.recyclerview, 0).findViewById(R.id.comment_rel), "谢谢");
        waitFor(() -> data(comments).get(1) instanceof Reply);
        Reply reply = (Reply) data(comments).get(1);
        assertEquals("谢谢", reply.getContent());
        assertEquals(id, server.find("episodeComments", "id", reply.getId()).get("commentId").getAsInt());
        assertEquals("评论 9", count.getText().toString());
    }

    @Test
    public void moreRepliesAppendToThoseShown() {
        VideoCommentActivity comments = openComments();
        View more = row(comments.recyclerview, 2);
        // Row 2 is the more entry for 5 hidden replies.
        assertEquals("展开5条回复", ((TextView) more.findViewById(R.id.tv_more)).getText().toString());
        click(more.findViewById(R.id.ll_group));
        // The first expansion grows the list from 3 to 6 entries and ends with a new more entry.
        // The second expansion adds one reply, after which the comment at index 1 holds all 5.
        waitFor(() -> data(comments).size() == 6);
        assertEquals("展开更多回复", ((CommentMoreBean) data(comments).get(5)).getMoreString());
        click(row(comments.recyclerview, 5).findViewById(R.id.ll_group));
        waitFor(() -> data(comments).size() == 7);
        assertEquals(5, ((Comment) data(comments).get(1)).getReplyList().size());
        assertTrue(data(comments).get(6) instanceof Reply);
    }

    @Test
    public void commentLikeCountsAndUnlikes() {
        signIn();
        VideoCommentActivity comments = openComments();
        Comment newest = (Comment) data(comments).get(0);
        click(row(comments.recyclerview, 0).findViewById(R.id.img_praise));
        // The like flag is set on the same Comment object that the adapter holds.
        waitFor(newest::isThumbComment);
        // The clock is advanced 300 ms so work posted with a delay runs before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("1", ((TextView) row(comments.recyclerview, 0).findViewById(R.id.tv_num)).getText().toString());
        assertEquals(1, server.find("episodeComments", "id", 2).get("thumbCount").getAsInt());

        // A second tap unlikes: both the local count and the server's thumbCount return to 0.
        click(row(comments.recyclerview, 0).findViewById(R.id.img_praise));
        waitFor(() -> !newest.isThumbComment());
        assertEquals(0, newest.getThumbCount());
        assertEquals(0, server.find("episodeComments", "id", 2).get("thumbCount").getAsInt());
    }

    @Test
    public void emptyCommentIsRefusedAndSignedOutGoesToLogin() {
        VideoCommentActivity comments = openComments();
        int rows = server.table("episodeComments").size();
        // Whitespace-only text is refused with a toast. Real text while signed out opens login. In
        // neither case does the server gain a row.
        send(comments.iconSmile, "   ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        send(comments.iconSmile, "你好");
        started(comments.getActivity(), LoginActivity.class);
        assertEquals(rows, server.table("episodeComments").size());
    }

    @Test
    public void playAndPublisherTapsWaitForTheEpisodeInfo() {
        // no episodes, so the episode info is never asked for
        VideoDetailActivity detail = open(VideoDetailActivity.class, serial(99, 0));
        waitFor(() -> detail.episode_Recyclerview.getAdapter() != null);
        click(detail.go_video_relative);
        click(detail.promulgatorImage);
        click(detail.videoTitleLin);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void sheetsShowingSurviveTheScreensRecreation() {
        // Built directly rather than through open, so this screen is paused, stopped and destroyed
        // at the end here.
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class, serial(50, 0)).setup();
        VideoDetailActivity detail = controller.get();
        waitFor(() -> detail.tv_name.getText().length() > 0);
        click(detail.more);
        VideoCommentActivity comments = VideoCommentActivity.newInstance();
        // The comment sheet is given an empty episode bean and shown under the tag "comments".
        comments.setData(detail, new EpisodeInfoBean.DataBean(), 0);
        comments.show(detail.getSupportFragmentManager(), "comments");
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // the details sheet, its data gone, closes; the comment sheet shows again
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("bottomDialogFragment"));
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("comments").isAdded());
        finishRequests();
        controller.pause().stop().destroy();
    }

    @Test
    public void replyGoesToTheCommentChosenThoughAnotherWasLikedMeanwhile() {
        signIn();
        VideoCommentActivity comments = openComments();
        // Installs a listener that ignores the counts it receives.
        comments.setVideoCommentListnear(num -> { });
        Comment first = (Comment) data(comments).get(0);
        // Starts a reply to the first comment, types text, then dismisses the input without
        // sending.
        click(row(comments.recyclerview, 0).findViewById(R.id.comment_rel));
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("说得对");
        input.dismiss();
        Comment second = (Comment) data(comments).get(1);
        // Liking the second comment in between must not change which comment the pending reply
        // targets.
        click(row(comments.recyclerview, 1).findViewById(R.id.img_praise));
        waitFor(second::isThumbComment);
        // Reopening the input from the smile icon keeps the typed text. The reply is sent to the
        // first comment with that text.
        click(comments.iconSmile);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_send));
        waitFor(() -> data(comments).get(1) instanceof Reply);
        Reply reply = (Reply) data(comments).get(1);
        assertEquals("说得对", reply.getContent());
        assertEquals(first.getId(), server.find("episodeComments", "id", reply.getId()).get("commentId").getAsInt());
    }

    @Test
    public void episodeListAsksForOnePageAtATime() {
        ResultBean bean = new ResultBean();
        bean.setSerialId(50);
        bean.setEpisodeCount(12);
        EpisodeActivity list = open(EpisodeActivity.class, new Intent().putExtra("resultBean", bean));
        RecyclerView rows = list.guessyoulikeRecyclerview;
        waitFor(() -> rows.getAdapter() != null);
        rows.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();
        // pulled up twice before the next page arrives
        for (int i = 0; i < 2; i++) {
            list.refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 400, 0));
            list.refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        waitFor(() -> rows.getAdapter().getItemCount() == 12);
        assertEquals(2, list.pageindex);
    }
}
