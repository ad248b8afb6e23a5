/*
 * Robolectric tests for the user tab and the screens reached from it: profile editing, avatar,
 * follows and fans, likes, messages, feedback, help and about. They run on UserScreens helpers
 * such as open, started, rows, row, pullUp, pullDown and fit, over the shared fake server. A
 * typical step opens a screen, takes the intent that screen started to open the next one, and
 * asserts on both the views and the server tables the action changed. Several tests swap a server
 * route or add rows the server cannot sort, to check that a failed page toasts, leaves the shown
 * rows in place, and can be asked for again.
 */
package com.lannevan.soft.lfd.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.TabActivity;
import com.lannevan.soft.lfd.activity.web.WebViewActivity;
import com.lannevan.soft.lfd.fragment.user.FollowUserFragment;
import com.lannevan.soft.lfd.fragment.user.LookHistoryFragment;
import com.lannevan.soft.lfd.server.ApiServer;
import com.lannevan.soft.lfd.view.CycleWheelView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.function.Supplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MeTabTest extends UserScreens {

    /**
     * Filled tvId text marks the user's profile answer as arrived. The ID is derived from the user
     * id, for example 100002 for user 2.
     */
    private UserActivity me(String userId) {
        SPUtil.getInstance(app).addString("USER_ID", userId);
        UserActivity me = open(UserActivity.class, null);
        waitFor(() -> me.tvId.getText().length() > 0);
        return me;
    }

    private View tab(UserActivity me, int index) {
        // Takes the page's fragment from the pager adapter, so the fragment must already have a
        // view.
        return ((FragmentPagerAdapter) me.pager.getAdapter()).getItem(index).getView();
    }

    private JsonObject user(int id) {
        return server.find("users", "id", id);
    }

    /** Opens the settings sheet and taps the entry. */
    private void setting(UserActivity me, int id) {
        // The settings sheet is the latest dialog, and each entry is found in it by its id.
        click(me.findViewById(R.id.img_setting));
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void meTabShowsTheSignedInUser() {
        SPUtil.getInstance(app).addString("USER_ID", "2");
        TabActivity tabs = open(TabActivity.class, null);
        click(tabs.findViewById(R.id.rb4_mainAcitivity));
        // The me tab runs as a child activity of TabActivity, found in its LocalActivityManager
        // under the radio button's id as a string.
        UserActivity me = (UserActivity) tabs.getLocalActivityManager().getActivity(String.valueOf(R.id.rb4_mainAcitivity));
        waitFor(() -> me.tvName.getText().toString().equals("追剧达人"));
        assertEquals("ID:100002", me.tvId.getText().toString());
        assertEquals("1", me.tvFocus.getText().toString());
        assertEquals("0", me.tvFans.getText().toString());
        assertEquals(View.GONE, me.imgBack.getVisibility());

        // Opened with isComment 1, the screen shows a back button, and tapping it finishes the
        // screen, unlike on the tab.
        UserActivity fromComment = open(UserActivity.class, new Intent().putExtra("isComment", 1));
        assertEquals(View.VISIBLE, fromComment.imgBack.getVisibility());
        click(fromComment.imgBack);
        assertTrue(fromComment.isFinishing());
    }

    @Test
    public void editedProfileIsWhatGetUserReturns() {
        UserActivity me = me("2");
        click(me.findViewById(R.id.tv_edit));
        UserInfoActivity info = open(UserInfoActivity.class, started(me, UserInfoActivity.class));
        waitFor(() -> info.etName.getText().toString().equals("追剧达人"));
        info.etName.setText("夜猫子");
        click(info.tvGender);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("男", info.tvGender.getText().toString());
        click(info.tvBirthday);
        Dialog time = ShadowDialog.getLatestDialog();
        CycleWheelView year = time.findViewById(R.id.wv_year);
        // Wheel rows are 40dp. below works out to height/2 + rowHeight, the middle of the row
        // under the centred one. For example, a 200px wheel at density 2 (80px rows) gives 60 +
        // 120 = 180. After the drag, the date reads 1996-08-08.
        float rowHeight = 40 * app.getResources().getDisplayMetrics().density;
        float below = (year.getHeight() - rowHeight) / 2 + rowHeight * 1.5f;
        drag(year, 10, below, below);
        click(time.findViewById(R.id.tv_confirm));
        assertEquals("1996-08-08", info.tvBirthday.getText().toString());
        info.etIntroduce.setText("夜里追剧");
        // The counter shows the four characters of 夜里追剧 against a limit of 50.
        assertEquals("4/50", info.textNum.getText().toString());
        click(info.tvRight);
        waitFor(info::isFinishing);

        // The save reached the server before the screen finished, and a fresh me screen shows the
        // new name, sex, 狮子座 (from the 08-08 birthday) and remark.
        assertEquals("夜猫子", user(2).get("nickname").getAsString());
        UserActivity again = me("2");
        waitFor(() -> again.tvName.getText().toString().equals("夜猫子"));
        assertEquals("男", again.tvSex.getText().toString());
        assertEquals("狮子座", again.tvXz.getText().toString());
        assertEquals("夜里追剧", again.tvRemark.getText().toString());
    }

    @Test
    public void pickedAvatarIsUploadedAndServedBack() throws Exception {
        SPUtil.getInstance(app).addString("USER_ID", "2");
        UserInfoActivity info = open(UserInfoActivity.class, null);
        Uri picked = Uri.parse("content://gallery/head.png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG is registered as the content of the picked uri, so the screen has real image
        // bytes to read and upload.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        click(info.imgHead);
        // Tapping the avatar asks for content with ACTION_GET_CONTENT for a result. receiveResult
        // hands the picked uri back as if the gallery had answered.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> "头像已更新".equals(ShadowToast.getTextOfLatestToast()));
        String imgurl = user(2).get("imgurl").getAsString();
        // The server stores the same url on the user row and in the avatars table, prefixed with
        // user/2-.
        assertEquals(imgurl, server.table("avatars").get(0).getAsJsonObject().get("imgurl").getAsString());
        assertTrue(imgurl.startsWith("user/2-"));
    }

    @Test
    public void followAndFansListsListAndUnfollow() {
        // User 1, titled 官方剧场, follows one user and has two fans.
        UserActivity me = me("1");
        click(me.tvFocus);
        FollowListActivity lists = open(FollowListActivity.class, started(me, FollowListActivity.class));
        assertEquals("官方剧场", lists.tvTitle.getText().toString());
        FragmentPagerAdapter pages = (FragmentPagerAdapter) lists.pager.getAdapter();
        View follows = pages.getItem(0).getView();
        View fans = pages.getItem(1).getView();
        RecyclerView followList = rows(follows, R.id.recyclerview, 1);
        assertEquals("剪辑师阿明", ((TextView) row(followList, 0, R.id.user_name)).getText().toString());
        RecyclerView fanList = rows(fans, R.id.recyclerview, 2);
        assertEquals("追剧达人", ((TextView) row(fanList, 1, R.id.user_name)).getText().toString());

        // following a fan back puts them at the top of the follow tab
        click(row(fanList, 1, R.id.user_follow));
        followList = rows(follows, R.id.recyclerview, 2);
        assertEquals("追剧达人", ((TextView) row(followList, 0, R.id.user_name)).getText().toString());
        // unfollowing takes the row out
        click(row(followList, 1, R.id.user_follow));
        rows(follows, R.id.recyclerview, 1);
        assertTrue(follows(1, 2) && !follows(1, 3));
    }

    @Test
    public void myLikesListAndUnlike() {
        UserActivity me = me("4");
        View likes = tab(me, 1);
        // The first page holds 10 likes, and one pull-up brings the remaining 2.
        rows(likes, R.id.listView, 10);
        pullUp(likes);
        RecyclerView list = rows(likes, R.id.listView, 12);
        assertEquals("星际黑洞篇", ((TextView) row(list, 0, R.id.video_title)).getText().toString());
        click(row(list, 0, R.id.attention_image));
        rows(likes, R.id.listView, 11);
        assertEquals(11, server.table("thumbs").size());
        // Searches the compact JSON text of the thumbs table to check that no thumb for episode 23
        // is left.
        assertFalse(server.table("thumbs").toString().contains("\"episodeId\":23}"));
    }

    @Test
    public void messagesListAndOpen() {
        UserActivity me = me("2");
        click(me.findViewById(R.id.tvmessage));
        NewsActivity news = open(NewsActivity.class, started(me, NewsActivity.class));
        // The first page holds 10 of 13 messages. fit sizes the list so a pull-up reaches its end
        // and loads the rest.
        waitFor(() -> news.listView.getCount() == 10);
        fit(news.listView);
        pullUp(news.getWindow().getDecorView());
        waitFor(() -> news.listView.getCount() == 13);
        // Builds row 0 with no recycled view, to read its title and tap it.
        View first = news.listView.getAdapter().getView(0, null, news.listView);
        String title = ((TextView) first.findViewById(R.id.tv_news_title)).getText().toString();
        click(first);
        NewsDetailsActivity details = open(NewsDetailsActivity.class, started(news, NewsDetailsActivity.class));
        assertEquals(title, details.tvTitle.getText().toString());
        assertTrue(details.tvContent.getText().length() > 0);
    }

    @Test
    public void feedbackIsStored() {
        UserActivity me = me("2");
        setting(me, R.id.tv_feedback);
        FeedBackActivity feedback = open(FeedBackActivity.class, started(me, FeedBackActivity.class));
        feedback.etContent.setText("希望多更新古装剧");
        click(feedback.tvSubmit);
        waitFor(feedback::isFinishing);
        JsonObject row = server.table("feedbacks").get(0).getAsJsonObject();
        assertEquals("希望多更新古装剧", row.get("content").getAsString());
        assertEquals(2, row.get("userId").getAsInt());
    }

    @Test
    public void helpTopicShowsTheServerText() {
        UserActivity me = me("2");
        setting(me, R.id.tv_help);
        HelpListActivity help = open(HelpListActivity.class, started(me, HelpListActivity.class));
        // Taps the second help topic at position 1 with id 1.
        help.listView.performItemClick(help.listView.getAdapter().getView(1, null, help.listView), 1, 1);
        HelpDetailsActivity topic = open(HelpDetailsActivity.class, started(help, HelpDetailsActivity.class));
        assertEquals("如何关注喜欢的作者？", topic.tvTitle.getText().toString());
        waitFor(() -> topic.tvContent.getText().toString().contains("进入作者主页"));
    }

    @Test
    public void aboutShowsTheVersionAnswer() {
        UserActivity me = me("2");
        setting(me, R.id.tv_about);
        AbountActivity about = open(AbountActivity.class, started(me, AbountActivity.class));
        // The installed version is 2.1.0 and the server's is 2.2.0, so an update is offered, and
        // accepting it opens a web page.
        assertEquals("V2.1.0", about.tvVersion.getText().toString());
        waitFor(() -> about.tvVersion2.getText().toString().equals("发现新版本2.2.0"));
        click(about.findViewById(R.id.rel_version));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        started(about, WebViewActivity.class);

        // versions compare part by part as numbers
        JsonObject newer = new JsonObject();
        newer.addProperty("version", "10.0.0");
        server.table("versions").add(newer);
        AbountActivity again = open(AbountActivity.class, null);
        waitFor(() -> again.tvVersion2.getText().toString().equals("发现新版本10.0.0"));
    }

    @Test
    public void emptyNicknameOrFeedbackIsRefused() {
        me("2");
        UserInfoActivity info = open(UserInfoActivity.class, null);
        waitFor(() -> info.etName.getText().length() > 0);
        // A name of only a space counts as empty. It toasts and keeps the screen open.
        info.etName.setText(" ");
        click(info.tvRight);
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(info.isFinishing());

        FeedBackActivity feedback = open(FeedBackActivity.class, null);
        click(feedback.tvSubmit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Neither refused input reaches the server: no feedback row, and the nickname is
        // unchanged.
        assertEquals(0, server.table("feedbacks").size());
        assertEquals("追剧达人", user(2).get("nickname").getAsString());
    }

    /**
     * The server fails page 2 of the path once with no answer, then once with a code that is not
     * 200; the screen opened shows the first page's rows, and after two pull-ups all of them.
     */
    private void failedPageTwoIsAskedAgain(String path, Supplier<View> open, int listId, int firstPage, int all) {
        // The one-element array holds the route that server.route hands back, so the lambda can
        // delegate to it and the finally block can restore it.
        ApiServer.Route[] route = new ApiServer.Route[1];
        int[] pageTwoAsked = {0};
        route[0] = server.route(path, request -> {
            // The first ask for page 2 throws, so there is no answer. The second gets a 500. Every
            // later request goes to the original route.
            if (request.num("pageindex") == 2 && ++pageTwoAsked[0] == 1) {
                throw new IllegalStateException("store down");
            }
            return request.num("pageindex") == 2 && pageTwoAsked[0] == 2 ? ApiServer.fail(500, "服务器繁忙") : route[0].handle(request);
        });
        try {
            View page = open.get();
            rows(page, listId, firstPage);
            // Each pass settles the pending requests, checks that the first page's rows are still
            // all there, and pulls up again.
            for (int pull = 1; pull <= 2; pull++) {
                finishRequests();
                rows(page, listId, firstPage);
                pullUp(page);
            }
            rows(page, listId, all);
        } finally {
            server.route(path, route[0]);
        }
    }

    @Test
    public void failedLaterFollowPageIsAskedAgain() {
        // user 1 follows 12 users: 3, and 5 to 15
        for (int id = 5; id <= 15; id++) {
            JsonObject user = server.find("users", "id", 3).deepCopy();
            user.addProperty("id", id);
            server.table("users").add(user);
            JsonObject follow = new JsonObject();
            follow.addProperty("userId", 1);
            follow.addProperty("relateId", id);
            follow.addProperty("type", "0");
            server.table("follows").add(follow);
        }
        SPUtil.getInstance(app).addString("USER_ID", "1");
        failedPageTwoIsAskedAgain("focusUser", () -> {
            FollowListActivity lists = open(FollowListActivity.class, new Intent(app, FollowListActivity.class));
            return ((FragmentPagerAdapter) lists.pager.getAdapter()).getItem(0).getView();
        }, R.id.recyclerview, 10, 12);
    }

    @Test
    public void failedLaterWatchHistoryPageIsAskedAgain() {
        // user 2 watched 23 serials: the seed's 4, and 101 to 119
        for (int serialId = 101; serialId <= 119; serialId++) {
            JsonObject watched = server.find("browses", "serialId", 1).deepCopy();
            watched.addProperty("serialId", serialId);
            watched.addProperty("episodeId", 1000 + serialId);
            watched.addProperty("createTime", "2021-01-01 10:00:00");
            server.table("browses").add(watched);
        }
        failedPageTwoIsAskedAgain("getBrowse", () -> tab(me("2"), 0), R.id.watchrecord_Recy, 20, 23);
    }

    @Test
    public void followListsOutliveTheirScreen() {
        SPUtil.getInstance(app).addString("USER_ID", "1");
        Intent intent = new Intent(app, FollowListActivity.class);
        // turned: the system makes the pager's fragments again
        Robolectric.buildActivity(FollowListActivity.class, intent).setup().recreate().destroy();
        // left as the first pages come
        ActivityController<FollowListActivity> left = Robolectric.buildActivity(FollowListActivity.class, intent);
        closeAsAnswerComes(left, left::setup);
        // left before the newly followed user comes
        ActivityController<FollowListActivity> lists = Robolectric.buildActivity(FollowListActivity.class, intent).setup();
        finishRequests();
        // Refreshing the follow list and destroying the screen happen under the server's lock, so
        // the refresh's answer comes after the screen is gone.
        synchronized (server) {
            ((FollowUserFragment) ((FragmentPagerAdapter) lists.get().pager.getAdapter()).getItem(0)).refreshGZItem();
            lists.destroy();
        }
        finishRequests();
    }

    /** A row (of user 2, or of all for news) without a time to sort by: the server fails the list. */
    private JsonObject broken(String table) {
        // A row with no createTime. News rows use userId 0, while other tables use user 2.
        JsonObject broken = new JsonObject();
        broken.addProperty("userId", table.equals("news") ? 0 : 2);
        server.table(table).add(broken);
        return broken;
    }

    private static String title(RecyclerView list, int position) {
        // Returns null when no holder is laid out at that position, which the caller's waitFor
        // retries.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void watchHistoryLoadsForAHintBeforeItsViewAndForAViewMadeAgain() {
        SPUtil.getInstance(app).addString("USER_ID", "2");
        LookHistoryFragment history = new LookHistoryFragment();
        // the pager gives the hint before the page has its view; no answer may come to a page without views
        history.setUserVisibleHint(true);
        finishRequests();
        UserActivity me = me("2");
        me.getSupportFragmentManager().beginTransaction().add(android.R.id.content, history).commitNow();
        rows(history.getView(), R.id.watchrecord_Recy, 4);

        // the page's view made again, then pulled to refresh
        me.getSupportFragmentManager().beginTransaction().detach(history).commitNow();
        me.getSupportFragmentManager().beginTransaction().attach(history).commitNow();
        pullDown(history.getView());
        rows(history.getView(), R.id.watchrecord_Recy, 4);
    }

    @Test
    public void serialWatchedAgainIsListedOnceAndFirst() {
        // an older second record of 九天神女 (serial 2), next to its last one
        JsonObject older = new JsonObject();
        older.addProperty("userId", 2);
        older.addProperty("serialId", 2);
        older.addProperty("episodeId", 6);
        older.addProperty("seconds", 10);
        older.addProperty("totalSeconds", 140);
        older.addProperty("createTime", "2021-02-19 12:00:00");
        server.table("browses").add(older);
        UserActivity me = me("2");
        RecyclerView list = rows(tab(me, 0), R.id.watchrecord_Recy, 5);
        // the player closes: the server holds one newest record of the serial, and 305 is posted
        server.table("browses").remove(older);
        // Leaves serial 2 with one record, now the newest, to match what the server holds after
        // the player closes.
        server.find("browses", "serialId", 2).addProperty("createTime", "2021-03-09 12:00:00");
        ResultBean watched = new ResultBean();
        watched.setSerialId(2);
        EventBus.getDefault().post(new EventBusType(305, watched));
        waitFor(() -> {
            // fit runs inside the wait, so each poll lays the list out before reading its first
            // holder.
            fit(list);
            return list.getAdapter().getItemCount() == 4 && "九天神女  第2集".equals(title(list, 0));
        });
        assertEquals("甜心总裁  第2集", title(list, 1));
    }

    @Test
    public void watchHistoryThatFailedCanBeDeletedFromAndPulledAgain() {
        // Rethrows exceptions from subscribers, so a crash while handling event 325 fails the test
        // instead of only being logged.
        EventBus.builder().throwSubscriberException(true).installDefaultEventBus();
        JsonObject broken = broken("browses");
        UserActivity me = me("2");
        finishRequests();
        assertEquals("服务器错误 500", ShadowToast.getTextOfLatestToast());
        // a delete on the history screen before any page came
        EventBus.getDefault().post(new EventBusType(325, Arrays.asList("5")));
        pullDown(tab(me, 0));
        finishRequests();
        // With the broken row gone, a pull-down brings back the 4 seeded records.
        server.table("browses").remove(broken);
        pullDown(tab(me, 0));
        rows(tab(me, 0), R.id.watchrecord_Recy, 4);
    }

    @Test
    public void messagesThatFailedCanBePulledAgain() {
        SPUtil.getInstance(app).addString("USER_ID", "2");
        NewsActivity news = open(NewsActivity.class, null);
        waitFor(() -> news.listView.getCount() == 10);
        // Added after the first page, so the next refresh and page 2 fail with a 500 toast.
        JsonObject broken = broken("news");
        pullDown(news.getWindow().getDecorView());
        finishRequests();
        assertEquals("服务器错误 500", ShadowToast.getTextOfLatestToast());
        fit(news.listView);
        pullUp(news.getWindow().getDecorView()); // the second page fails too, and is asked for again
        finishRequests();
        server.table("news").remove(broken);
        // While the block runs, every getNews request gets a 500, so this pull-up is refused too.
        whileServerAnswers("getNews", request -> ApiServer.fail(500, "服务器繁忙"), () -> {
            pullUp(news.getWindow().getDecorView()); // and is refused, and is asked for again
            finishRequests();
        });
        // With the normal route back, the next pull-up loads the rest of the 13 messages.
        pullUp(news.getWindow().getDecorView());
        waitFor(() -> news.listView.getCount() == 13);
    }
}
