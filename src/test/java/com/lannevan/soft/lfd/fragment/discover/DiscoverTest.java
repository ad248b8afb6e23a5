/*
 * Checks the discover tab: DiscoverActivity's pager holds a video page and a reading page, each
 * with a banner, a tab indicator and lists of serials or books served by the server. A test opens
 * the activity through one controller field, finds a page among the activity's fragments and waits
 * for a list to reach a row count. Rows only exist once a list has been laid out, so row reads go
 * through rowView, which scrolls and lays the list out at a fixed size. Clicks idle the main
 * looper, and their effects are checked through started intents, pager positions and the server's
 * tables.
 */
package com.lannevan.soft.lfd.fragment.discover;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.AppTest;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.TabActivity;
import com.lannevan.soft.lfd.activity.discover.DiscoverActivity;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.activity.main.MoreHotterActivity;
import com.lannevan.soft.lfd.activity.main.SearchActivity;
import com.lannevan.soft.lfd.activity.read.BookDetailActivity;
import com.lannevan.soft.lfd.activity.user.HistoryActivity;
import com.lannevan.soft.lfd.activity.video.EpisodeLandscapeVideoActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.activity.video.SinglePortraitVideoActivity;
import com.lannevan.soft.lfd.view.tablayout.ColorFlipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProgressDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscoverTest extends AppTest {

    /**
     * The one screen under test, destroyed after each test; the reading-page test puts the
     * TabActivity's controller here instead.
     */
    private ActivityController<?> controller;

    /** The discover tab on its own; destroyed after the test, so none stays subscribed to EventBus. */
    private DiscoverActivity open() {
        // setup runs the activity up to resume; idling then runs the work posted by its fragments.
        controller = Robolectric.buildActivity(DiscoverActivity.class, new Intent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (DiscoverActivity) controller.get();
    }

    @After
    public void close() {
        // Null when a test failed before opening anything.
        if (controller != null) controller.destroy();
    }

    /** The page fragments of the activity's pager: the video page, then the reading page. */
    private <T extends Fragment> T page(DiscoverActivity activity, Class<T> cls) {
        // Returns the first fragment of the class among the activity's fragments, and fails the
        // test when there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) return cls.cast(fragment);
        }
        throw new AssertionError("no " + cls);
    }

    /** The tab titles shown under the root, in order. */
    private static List<String> titles(View root) {
        // Depth-first in child order, so titles come out left to right; only
        // ColorFlipPagerTitleView adds text, and other views add nothing but their children's
        // titles.
        List<String> texts = new ArrayList<>();
        if (root instanceof ColorFlipPagerTitleView) {
            texts.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(titles(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }

    private RecyclerView list(Fragment fragment, int id, int rows) {
        // Pending requests are finished first, so the awaited row count can be reached without
        // further clock time.
        finishRequests();
        RecyclerView recycler = fragment.getView().findViewById(id);
        // The adapter may be set only once data arrives, so it is checked for null before its
        // count.
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == rows);
        return recycler;
    }

    /** The text of a view in the list's row at the position (the row is laid out first). */
    private String row(RecyclerView recycler, int position, int id) {
        return ((TextView) rowView(recycler, position, id)).getText().toString();
    }

    private View rowView(RecyclerView recycler, int position, int id) {
        // Scrolling alone binds nothing; only the measure and layout at 720 by 1200 create the
        // view holder for the position, which would otherwise be null.
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1200);
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Scrolls the list to its end and pulls up on its refresh layout. */
    private void pullUp(RecyclerView recycler) {
        // Laying the list out at its last row puts it at its end so a pull-up loads more;
        // View.NO_ID is passed because the returned view is not needed.
        rowView(recycler, recycler.getAdapter().getItemCount() - 1, View.NO_ID);
        // The list's parent is taken to be the refresh layout that receives the drag.
        View refresh = (View) recycler.getParent();
        long now = SystemClock.uptimeMillis();
        // The touch goes down at y 800 and lifts at y 200, a 600-pixel upward pull; nothing idles
        // here, since the following list call waits for the rows.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 800, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoPageShowsBannerChannelsAndEachListLoadsMore() {
        DiscoverActivity activity = open();
        DiscoverVideoFragment video = page(activity, DiscoverVideoFragment.class);
        waitFor(() -> video.bannerTitle.getText().length() > 0);
        // recommended serials, most played first
        assertEquals("青云志外传", video.bannerTitle.getText().toString());
        assertEquals("本周热门", video.banerTag.getText().toString());
        // One dot per banner entry, so five serials are recommended.
        assertEquals(5, video.llDotContainer.getChildCount());
        ((ViewPager) video.banner.getChildAt(0)).setCurrentItem(1);
        assertEquals("九天神女", video.bannerTitle.getText().toString());
        assertEquals(Arrays.asList("真人番剧", "火剧快剪", "电影解说"), titles(video.magicindicator));

        // channel 1's first sub-channel (11: 12 serials), channel 2's (21: 11), channel 3's short videos (31: 12)
        RecyclerView immorttal = list(video, R.id.immorttal_recycler, 10);
        assertEquals("长街十二夜", row(immorttal, 0, R.id.video_title));
        pullUp(immorttal);
        list(video, R.id.immorttal_recycler, 12);
        RecyclerView fire = list(video, R.id.fire_drama_recycler, 10);
        pullUp(fire);
        // Channel 21 has 11 serials, so the pull-up adds just 1.
        list(video, R.id.fire_drama_recycler, 11);
        RecyclerView film = list(video, R.id.filmInterpretation_recycler, 10);
        pullUp(film);
        list(video, R.id.filmInterpretation_recycler, 12);
    }

    @Test
    public void readingPageShowsBookBannerAndTagPages() {
        // the bookshelf's "more" (330) switches the tabs to this one, which shows its reading page
        controller = Robolectric.buildActivity(TabActivity.class, new Intent()).setup();
        EventBus.getDefault().post(new EventBusType(330));
        shadowOf(Looper.getMainLooper()).idle();
        // The discover screen runs inside TabActivity as a local activity, found under its radio
        // button's id turned into a string.
        DiscoverActivity activity = (DiscoverActivity) ((TabActivity) controller.get()).getLocalActivityManager()
                .getActivity(String.valueOf(R.id.rb2_mainAcitivity));
        ViewPager pager = activity.findViewById(R.id.recommend_viewpager);
        // Event 330 leaves the inner pager on page 1, the reading page.
        assertEquals(1, pager.getCurrentItem());
        // getTextSize is in pixels; dividing by scaledDensity gives 24 sp, within 0.01, for the
        // selected tab label.
        assertEquals(24f, ((TextView) activity.findViewById(R.id.tv_read)).getTextSize() / app.getResources().getDisplayMetrics().scaledDensity, 0.01f);

        DiscoverReadFragment read = page(activity, DiscoverReadFragment.class);
        waitFor(() -> read.bannerTitle.getText().length() > 0);
        assertEquals("苍穹剑主", read.bannerTitle.getText().toString());
        assertEquals("热门新书", read.banerTag.getText().toString());
        waitFor(() -> titles(read.magicindicator).size() == 2);
        assertEquals(Arrays.asList("男频", "女频"), titles(read.magicindicator));

        // one page per tag; the first shows its first sub-tag (101), most read first
        DiscoverBookListFragment books = (DiscoverBookListFragment) read.getChildFragmentManager().getFragments().get(0);
        assertEquals(Arrays.asList("玄幻", "都市"), texts(books.idFlowlayout));
        RecyclerView recycler = list(books, R.id.recycler, 10);
        assertEquals("苍穹剑主", row(recycler, 0, R.id.book_name));
        pullUp(recycler);
        // As on the video page, ten books first, and one pull-up brings the sub-tag's twelve.
        list(books, R.id.recycler, 12);
        // another sub-tag lists its own books
        click(books.idFlowlayout.getChildAt(1));
        recycler = list(books, R.id.recycler, 1);
        assertEquals("都市至尊医仙", row(recycler, 0, R.id.book_name));
    }

    /** The tag row's tags. */
    private static List<String> texts(ViewGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child is cast to TextView, so this suits only rows made of tag labels.
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    /** The image the banner shows first. */
    private View bannerImage(View banner) {
        // Measuring and laying out at 720 by 400 makes the banner build its first page, so the
        // first image exists to be clicked.
        banner.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 720, 400);
        // The banner's first child holds the pages, and its first child is the image shown first.
        return ((ViewGroup) ((ViewGroup) banner).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void tapsOpenTheRightScreens() {
        DiscoverActivity activity = open();
        DiscoverVideoFragment video = page(activity, DiscoverVideoFragment.class);
        waitFor(() -> video.bannerTitle.getText().length() > 0);
        click(bannerImage(video.banner));
        // A banner image opens the portrait episode screen for the serial it shows, here serial 1.
        assertEquals(1, started(activity, EpisodePortraitVideoActivity.class).getIntExtra("serialId", 0));
        // row 1 of channel 11 is serial 109, a landscape one
        RecyclerView immorttal = list(video, R.id.immorttal_recycler, 10);
        click(rowView(immorttal, 1, R.id.immorttal_image_rel));
        // Landscape serials open the landscape screen from a list row.
        assertEquals(109, started(activity, EpisodeLandscapeVideoActivity.class).getIntExtra("serialId", 0));
        // the newest short video of channel 31: episode 1040 of the portrait serial 119
        RecyclerView film = list(video, R.id.filmInterpretation_recycler, 10);
        click(rowView(film, 0, R.id.immorttal_image));
        Intent single = started(activity, SinglePortraitVideoActivity.class);
        assertEquals(119, single.getIntExtra("serialId", 0));
        // A short video opens the single portrait screen, carrying both its serial and its own id.
        assertEquals(1040, single.getIntExtra("singleId", 0));
        click(video.searchEdit);
        // The search box forwards its own hint text to the search screen.
        assertEquals(video.searchEdit.getHint().toString(), started(activity, SearchActivity.class).getStringExtra("searchHide"));

        ViewPager pager = activity.findViewById(R.id.recommend_viewpager);
        click(activity.findViewById(R.id.tv_read));
        // Tapping the reading label turns the pager to page 1, and the video label turns it back
        // to 0.
        assertEquals(1, pager.getCurrentItem());
        click(activity.findViewById(R.id.tv_video));
        assertEquals(0, pager.getCurrentItem());
        click(activity.findViewById(R.id.recommend_seniority));
        started(activity, MoreHotterActivity.class);
        click(activity.findViewById(R.id.recommend_history));
        // As a guest, history sends the user to login; once a user id is stored, the same tap
        // opens the history screen.
        started(activity, LoginActivity.class);
        SPUtil.getInstance(app).addString("USER_ID", "2");
        click(activity.findViewById(R.id.recommend_history));
        started(activity, HistoryActivity.class);

        DiscoverReadFragment read = page(activity, DiscoverReadFragment.class);
        waitFor(() -> read.bannerTitle.getText().length() > 0);
        click(bannerImage(read.banner));
        // The reading banner's first entry is book 101, passed as a serialized BookResultBean.
        assertEquals(101, ((BookResultBean) started(activity, BookDetailActivity.class).getSerializableExtra("BookResult")).getBookId());
        // Both tag pages must exist before the first one's list is read.
        waitFor(() -> read.getChildFragmentManager().getFragments().size() == 2);
        RecyclerView books = list(read.getChildFragmentManager().getFragments().get(0), R.id.recycler, 10);
        click(rowView(books, 1, R.id.discover_book_lin));
        // Row 1 of the first tag's list is book 102.
        assertEquals(102, ((BookResultBean) started(activity, BookDetailActivity.class).getSerializableExtra("BookResult")).getBookId());
    }

    @Test
    public void offlineShowsNoNetworkPanelAndReloadBringsPagesBack() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved, so the connection can be restored after the offline
        // part.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // Null active network info makes the device look offline before the screen opens.
        shadowOf(manager).setActiveNetworkInfo(null);
        DiscoverActivity activity = open();
        View panel = activity.findViewById(R.id.nonet_lin);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // While offline no loading dialog stays open.
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        click(activity.findViewById(R.id.reload));
        // Reloading while still offline keeps the panel shown.
        assertEquals(View.VISIBLE, panel.getVisibility());

        shadowOf(manager).setActiveNetworkInfo(online);
        click(activity.findViewById(R.id.reload));
        // Once the network is back, reloading hides the panel and the pages load as usual.
        assertEquals(View.GONE, panel.getVisibility());
        DiscoverVideoFragment video = page(activity, DiscoverVideoFragment.class);
        waitFor(() -> video.bannerTitle.getText().length() > 0);
        list(video, R.id.immorttal_recycler, 10);
    }

    @Test
    public void subChannelTagsAndLikes() {
        DiscoverActivity activity = open();
        DiscoverVideoFragment video = page(activity, DiscoverVideoFragment.class);
        RecyclerView immorttal = list(video, R.id.immorttal_recycler, 10);
        // The video page's first child fragment is channel 11's page, which owns the sub-channel
        // tags.
        ImmorttalVideoFragment channel = (ImmorttalVideoFragment) video.getChildFragmentManager().getFragments().get(0);
        assertEquals(Arrays.asList("古装", "玄幻"), texts(channel.idFlowlayout));
        click(channel.idFlowlayout.getChildAt(1));
        // The second tag lists its single serial in the same RecyclerView, so the reference taken
        // above still shows the new row.
        list(video, R.id.immorttal_recycler, 1);
        assertEquals("九天神女", row(immorttal, 0, R.id.video_title));

        // a like needs a user; then it is stored and counted
        RecyclerView film = list(video, R.id.filmInterpretation_recycler, 10);
        click(rowView(film, 0, R.id.attention_image));
        // A guest's tap on the like icon only starts the login screen and stores nothing.
        started(activity, LoginActivity.class);
        SPUtil.getInstance(app).addString("USER_ID", "2");
        click(rowView(film, 0, R.id.attention_image));
        // Liking shows a count of 1 and stores one thumb row for episode 1040.
        waitFor(() -> row(film, 0, R.id.tv_attention).equals("1"));
        assertEquals("[{\"userId\":2,\"episodeId\":1040}]", thumbsOf(2));
        click(rowView(film, 0, R.id.attention_image));
        // A second tap undoes the like: the label becomes empty and user 2 has no thumb rows left.
        waitFor(() -> row(film, 0, R.id.tv_attention).isEmpty());
        assertEquals("[]", thumbsOf(2));
    }

    @Test
    public void pagesBuiltAgainShowTheirTabsTagsAndRowsOnce() {
        DiscoverActivity activity = open();
        DiscoverVideoFragment video = page(activity, DiscoverVideoFragment.class);
        DiscoverReadFragment read = page(activity, DiscoverReadFragment.class);
        list(video, R.id.fire_drama_recycler, 10);
        waitFor(() -> read.getChildFragmentManager().getFragments().size() == 2);
        // both pages' views are destroyed and built again, as when a pager lets a page go and comes back
        for (Fragment fragment : Arrays.asList(video, read)) {
            // Detaching then attaching with commitNow destroys each page's views and builds them
            // again at once.
            activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        }
        list(video, R.id.immorttal_recycler, 10);
        list(video, R.id.fire_drama_recycler, 10);
        list(video, R.id.filmInterpretation_recycler, 10);
        // The rebuilt video page must still hold exactly its three channels in its inner pager,
        // not the same channels added a second time.
        assertEquals(3, ((ViewPager) video.getView().findViewById(R.id.recommend_video_viewpager)).getAdapter().getCount());
        assertEquals(Arrays.asList("男频", "女频"), titles(read.magicindicator));
        DiscoverBookListFragment books = (DiscoverBookListFragment) read.getChildFragmentManager().getFragments().get(0);
        assertEquals(Arrays.asList("玄幻", "都市"), texts(books.idFlowlayout));
        click(books.idFlowlayout.getChildAt(1));
        // The rebuilt reading page still switches sub-tags and lists that tag's one book.
        assertEquals("都市至尊医仙", row(list(books, R.id.recycler, 1), 0, R.id.book_name));
    }

    private String thumbsOf(int userId) {
        // Collects user 2's thumb rows in table order into a JSON array, so an empty result reads
        // "[]".
        JsonArray rows = new JsonArray();
        for (JsonElement row : server.table("thumbs")) {
            if (row.getAsJsonObject().get("userId").getAsInt() == userId) rows.add(row);
        }
        return rows.toString();
    }
}
