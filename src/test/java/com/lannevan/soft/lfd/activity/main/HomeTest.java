/*
 * Runs MainActivity's home feed against the AppTest server as user 3. The test registers itself
 * with EventBus to collect every event and the cards announced with status 301. It then asserts on
 * views, the video player, server tables and those events. Most tests call loaded first, because
 * card, swipeTo and openSheet read the feed and activity it sets. Time moves by advancing the main
 * looper's clock, so delayed starts and scrolls are reached by explicit durations. close undoes
 * the EventBus registration and, if loaded built a screen, that screen's lifecycle.
 */
package com.lannevan.soft.lfd.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixlevan.utils.library.bean.HomePageBean;
import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.bean.VideoInfo;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.AppTest;
import com.lannevan.soft.lfd.CustomJzvd.JzvdStdTikTok;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.TabActivity;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.adapter.main.HomeRecyclerViewAdapter;
import com.lannevan.soft.lfd.fragment.dialogfragment.VideoMessageDialogFragment;
import com.lannevan.soft.lfd.persenter.main.MainPersenter;
import com.lannevan.soft.lfd.view.danmaku.DanmakuInputTextMsgDialog;
import com.umeng.socialize.ShareAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * Set only by loaded; it stays null in tests that build their own controller, and close then
     * skips it.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView feed;
    /** The cards the server sent (event 301), and every event seen. */
    private final List<HomePageBean.DataBean> cards = new ArrayList<>();
    private final List<EventBusType> events = new ArrayList<>();

    /**
     * Default posting mode, so this runs on the posting thread. Each 301 event carries one card,
     * appended in posting order, so cards.get(i) follows the feed order the tests index by.
     */
    @Subscribe
    public void onEvent(EventBusType event) {
        if (event.getStatus() == 301) {
            cards.add((HomePageBean.DataBean) event.getObject());
        }
        events.add(event);
    }

    @Before
    public void signIn() {
        // a finger is on the screen, as on a phone (no view keeps focus while the feed scrolls)
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // Registered before any screen is built, so events from the first load are caught; USER_ID
        // 3 makes every test start signed in as user 3.
        EventBus.getDefault().register(this);
        SPUtil.getInstance(app).addString("USER_ID", "3");
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
        if (controller != null) {
            // Takes the screen through pause and stop before destroy, the same steps as leaving it
            // on a device.
            controller.pause().stop().destroy();
        }
    }

    /** The home screen with the first four cards. */
    private void loaded() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        feed = main.findViewById(R.id.home_recycler);
        // Four items is the first page the server returns; the extra 100 ms lets work posted after
        // binding run.
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == 4);
        idle(100);
    }

    private void idle(int ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due in that
        // window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private View card(int position) {
        // Returns null for a position that is not currently laid out.
        return feed.getLayoutManager().findViewByPosition(position);
    }

    /** Swipes from the first card to the given one. */
    private void swipeTo(int position) {
        // Assumes every card has card 0's height: swipeTo(2) with 800 px cards scrolls 1600 px.
        // Two seconds lets the smooth scroll settle.
        feed.smoothScrollBy(0, position * card(0).getHeight());
        idle(2000);
    }

    private VideoMessageDialogFragment openSheet(int position) {
        card(position).findViewById(R.id.more_image).performClick();
        idle(100);
        // The sheet is a dialog fragment shown under the tag bottomDialogFragment; the result is
        // null if it was not shown.
        return (VideoMessageDialogFragment) main.getSupportFragmentManager().findFragmentByTag("bottomDialogFragment");
    }

    private boolean seen(int status) {
        for (EventBusType event : events) {
            if (event.getStatus() == status) return true;
        }
        return false;
    }

    private boolean hasRow(String table, String row) {
        // JsonArray.contains uses JsonElement equality. A stored row therefore matches only with
        // exactly the same keys and equal values of the same JSON kind: relateId 1 must be stored
        // as a number, and type "1" as a string.
        return server.table(table).contains(JsonParser.parseString(row));
    }

    private JsonObject episode(int id) {
        return server.find("episodes", "id", id);
    }

    @Test
    public void feedShowsServerCardsAndLoadsMore() {
        loaded();
        // the serials in turn, each by its first episode
        assertEquals(1, cards.get(0).getSerialId());
        assertEquals(1, cards.get(0).getId());
        assertEquals(4, cards.get(3).getSerialId());
        JsonObject serial = server.find("serials", "id", 1);
        // The recommend reason is shown with two trailing spaces appended.
        assertEquals(serial.get("recommendReason").getAsString() + "  ",
                ((TextView) card(0).findViewById(R.id.RecommendReason)).getText().toString());
        assertEquals(serial.get("serialIntroduction").getAsString(),
                ((TextView) card(0).findViewById(R.id.title_comtent)).getText().toString());
        assertEquals("更新至4集", ((TextView) card(0).findViewById(R.id.episode_text)).getText().toString());
        // serial 1 has a novel: a read button instead of tags
        assertEquals(View.VISIBLE, card(0).findViewById(R.id.reading_rb).getVisibility());

        swipeTo(2);
        // Reaching the third card loads the next page of four, so the adapter holds 8 items, and
        // the first card after page one is serial 5.
        waitFor(() -> feed.getAdapter().getItemCount() == 8);
        assertEquals(5, cards.get(4).getSerialId());
        // signIndex tracks the focused card; it is 2 after swiping two cards.
        assertEquals(2, ((HomeRecyclerViewAdapter) feed.getAdapter()).getSignIndex());
    }

    @Test
    public void focusedCardPlaysItsPreviewWhileTheScreenIsShown() {
        String url = "http://127.0.0.1:18080/media/1.mp4";
        // Registers a 130000 ms clip with no preparation delay for the preview URL, so the shadow
        // media player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(130000, 0));
        loaded();
        // Three more seconds lets the focused card's delayed preview start run.
        idle(3000);
        assertEquals(View.VISIBLE, card(0).findViewById(R.id.start_play_rel).getVisibility());
        JzvdStdTikTok player = card(0).findViewById(R.id.videoplayer);
        assertEquals(url, player.jzDataSource.getCurrentUrl());
        // the device gives the player its surface, then shows the first frame
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 100);
        waitFor(() -> player.state == Jzvd.STATE_PREPARED);
        ShadowMediaPlayer media = shadowOf(((JZMediaSystem) player.mediaInterface).mediaPlayer);
        // The player reaches playing only after this rendering-start info arrives, which the next
        // wait checks.
        media.invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        waitFor(() -> player.state == Jzvd.STATE_PLAYING && media.getState() == ShadowMediaPlayer.State.STARTED);
        // muted until the volume button turns the sound on
        assertEquals(0f, media.getLeftVolume(), 0f);
        card(0).findViewById(R.id.volume_rb).performClick();
        waitFor(() -> media.getLeftVolume() == 1f);
        // The volume choice is persisted as the string true under CardViewIsPlayerVolume.
        assertEquals("true", SPUtil.getInstance(app).getString("CardViewIsPlayerVolume"));

        // Pausing the activity must pause both player and media, and resuming must start both
        // again.
        controller.pause();
        waitFor(() -> player.state == Jzvd.STATE_PAUSE && media.getState() == ShadowMediaPlayer.State.PAUSED);
        controller.resume();
        waitFor(() -> player.state == Jzvd.STATE_PLAYING && media.getState() == ShadowMediaPlayer.State.STARTED);
    }

    @Test
    public void likeCountsOnServer() {
        loaded();
        int id = cards.get(0).getId();
        // Read before the like, because the server keeps a running thumbCount on the episode row.
        int before = episode(id).get("thumbCount").getAsInt();
        new MainPersenter(main).thump(id);
        waitFor(() -> seen(200));
        assertEquals(before + 1, episode(id).get("thumbCount").getAsInt());
        assertTrue(hasRow("thumbs", "{\"userId\":3,\"episodeId\":" + id + "}"));
        // a second like takes it back
        events.clear();
        new MainPersenter(main).thump(id);
        waitFor(() -> seen(200));
        assertEquals(before, episode(id).get("thumbCount").getAsInt());
    }

    @Test
    public void followSerialAndAuthorFlipsAndShows() {
        loaded();
        VideoMessageDialogFragment sheet = openSheet(0);
        assertEquals("订阅本剧", sheet.tvDingyue.getText().toString());
        sheet.LinDingyue.performClick();
        waitFor(() -> sheet.tvDingyue.getText().toString().equals("已订阅本剧"));
        // Type 1 is the serial subscription and type 0 the follow of the publisher; both rows have
        // relateId 1 here.
        assertTrue(hasRow("follows", "{\"userId\":3,\"relateId\":1,\"type\":\"1\"}"));
        sheet.LinFollow.performClick();
        waitFor(() -> sheet.tvFollow.getText().toString().equals("已关注发布者"));
        assertTrue(hasRow("follows", "{\"userId\":3,\"relateId\":1,\"type\":\"0\"}"));
        sheet.LinDingyue.performClick();
        waitFor(() -> sheet.tvDingyue.getText().toString().equals("订阅本剧"));
        // A second tap on subscribe removes the row again.
        assertFalse(hasRow("follows", "{\"userId\":3,\"relateId\":1,\"type\":\"1\"}"));

        // the next card is another serial of the same author: followed, not subscribed
        sheet.tv_dissmiss.performClick();
        // Card 1 shows the follow as already set, because following is per publisher, while
        // subscribing is per serial.
        swipeTo(1);
        VideoMessageDialogFragment next = openSheet(1);
        assertEquals("已关注发布者", next.tvFollow.getText().toString());
        assertEquals("订阅本剧", next.tvDingyue.getText().toString());
    }

    @Test
    public void signedOutFollowAsksToLogIn() {
        loaded();
        // USER_ID is removed after loading, so the feed is present but the follow tap finds no
        // user.
        SPUtil.getInstance(app).removeMessage("USER_ID");
        int follows = server.table("follows").size();
        openSheet(0).LinFollow.performClick();
        started(main, LoginActivity.class);
        // Idling after the login screen starts gives any request time to arrive, so the unchanged
        // count means nothing was written.
        idle(100);
        assertEquals(follows, server.table("follows").size());
    }

    @Test
    public void danmakuSentIsListedBack() {
        loaded();
        int id = cards.get(0).getId();
        MainPersenter persenter = new MainPersenter(main);
        // A minimal video bean with only id and seconds 12, enough for sendScreen to attach the
        // danmaku to this episode at 12 s.
        VideoInfo.VideoBean video = new Gson().fromJson("{\"id\":" + id + ",\"seconds\":12}", VideoInfo.VideoBean.class);
        DanmakuInputTextMsgDialog input = new DanmakuInputTextMsgDialog(main, R.style.dialog_center);
        input.setmOnTextSendListener(new DanmakuInputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                persenter.sendScreen(msg, video);
            }

            @Override
            public void saveText(String msg) {
            }
        });
        input.show();
        EditText text = input.findViewById(R.id.et_content);
        // Padded with spaces; the listing later shows the content trimmed to the bare text.
        text.setText("  好看  ");
        // The IME send action passes the text to onTextSend and closes the dialog.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertFalse(input.isShowing());
        // 201 answers the send and 202 carries the listing, whose payload is the last event
        // collected.
        waitFor(() -> seen(201));
        persenter.getScreen(id);
        waitFor(() -> seen(202));
        String listed = new Gson().toJson(events.get(events.size() - 1).getObject());
        assertTrue(listed, listed.contains("\"content\":\"好看\",\"seconds\":12"));
    }

    @Test
    public void shareReportsThroughStandInAndCounts() {
        loaded();
        int id = cards.get(0).getId();
        openSheet(0).LinShare.performClick();
        // The share sheet opens as a popup window, and the latest popup is the sheet just opened.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_qq).performClick();
        idle(1000);
        assertFalse(popup.isShowing());
        List<String> shared = ShareAction.getShared();
        // The shared URL embeds the episode id.
        assertEquals("http://share.example/api/app/share?id=" + id, shared.get(shared.size() - 1));
        assertEquals(main.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        // shareCount is absent from the episode row until the first share, hence the has check.
        waitFor(() -> episode(id).has("shareCount") && episode(id).get("shareCount").getAsInt() == 1);

        // the home screen's own share sheet shares the focused card too, and undims on closing
        new MainPersenter(main).showShareDialog();
        // The home screen's own sheet shares the focused card, card 0, which raises the count to
        // 2.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_wx).performClick();
        idle(1000);
        waitFor(() -> episode(id).get("shareCount").getAsInt() == 2);
        // The window alpha is back to 1 after the sheet closes, whether by sharing or by
        // cancelling.
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);
        // and on cancel
        new MainPersenter(main).showShareDialog();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_cancle).performClick();
        idle(1000);
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0f);
    }

    @Test
    public void detailsSheetOpensForFocusedCard() {
        loaded();
        swipeTo(1);
        // After one swipe, the focused card is the second one announced.
        HomePageBean.DataBean focused = cards.get(1);
        VideoMessageDialogFragment sheet = openSheet(1);
        assertEquals(focused.getSerialName(), sheet.popwindowTitle.getText().toString());
        assertEquals(focused.getIntroduction(), sheet.popwindowContent.getText().toString());
        assertEquals("第1集", sheet.popwindowEpisode.getText().toString());
        sheet.moreMessage.performClick();
        Intent detail = started(main, VideoDetailActivity.class);
        // The detail screen receives a ResultBean whose serial and single ids come from the
        // focused card.
        ResultBean result = (ResultBean) detail.getSerializableExtra("resultBean");
        assertEquals(focused.getSerialId(), result.getSerialId());
        assertEquals(focused.getId(), result.getSingleId());
    }

    @Test
    public void homeIsTheFirstTab() {
        ActivityController<TabActivity> tabs = Robolectric.buildActivity(TabActivity.class).setup();
        // TabActivity hosts its tabs through LocalActivityManager; the current one at start must
        // be MainActivity, and its string serves as the failure message.
        Activity home = tabs.get().getLocalActivityManager().getCurrentActivity();
        assertTrue(String.valueOf(home), home instanceof MainActivity);
        RecyclerView homeFeed = home.findViewById(R.id.home_recycler);
        waitFor(() -> homeFeed.getAdapter() != null && homeFeed.getAdapter().getItemCount() == 4);
        // This controller is not the controller field, so it is torn down here rather than in
        // close.
        tabs.pause().stop().destroy();
    }

    @Test
    public void drawAdWithoutFillSaysSo() {
        // The draw-ad screen must report the missing fill in a toast within 100 ms.
        ActivityController<DrawActivity> draw = Robolectric.buildActivity(DrawActivity.class).setup();
        idle(100);
        assertEquals("no ad fill", ShadowToast.getTextOfLatestToast());
        draw.destroy();
    }

    @Test
    public void posterOpensItsOwnCardAfterAnInsertBeforeIt() {
        loaded();
        // The poster view is taken before the insert, so after addData it belongs to the card that
        // is now at position 1.
        View poster = card(0).findViewById(R.id.poster_image);
        ((HomeRecyclerViewAdapter) feed.getAdapter()).addData(0, cards.get(1));
        // Its click must open the card it shows, cards.get(0), and not whatever now sits at the
        // position it was first bound to.
        poster.performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(cards.get(0).getSerialId(), opened.getIntExtra("serialId", 0));
        assertEquals(cards.get(0).getId(), opened.getIntExtra("singleId", 0));
    }

    @Test
    public void reboundFocusedCardStartsItsPreviewOnlyFromTheLastBind() {
        loaded();
        // One second after loading, the first bind's pending preview start has not fired yet.
        idle(1000);
        JzvdStdTikTok first = card(0).findViewById(R.id.videoplayer);
        // set up again (as on resume): the start pending from the first bind is dropped
        ((HomeRecyclerViewAdapter) feed.getAdapter()).setSignIndex(0);
        idle(2500);
        assertNotSame(first, Jzvd.CURRENT_JZVD);
        idle(1000);
        assertSame(card(0).findViewById(R.id.videoplayer), Jzvd.CURRENT_JZVD);
        assertEquals(View.VISIBLE, card(0).findViewById(R.id.start_play_rel).getVisibility());
    }
}
