/*
 * Checks the focus screen against the seeded API: signed in as user 2 it shows the three newest
 * shelf books with reading progress, the subscribed serials with how far each was watched, and
 * recommendations that grow on a pull-up. Clicks are checked through the intents they start, and
 * EventBus events 305, 326 and 330 through their effect on the lists or the tabs. Rows are found
 * among a RecyclerView's laid-out children, and the very tall screen qualifier lets more rows be
 * laid out at once.
 */
package com.lannevan.soft.lfd.activity.focus;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.bean.ResultBean;
import com.ixlevan.utils.library.bean.ResultFocusSerialBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.AppTest;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.TabActivity;
import com.lannevan.soft.lfd.activity.init.LoginActivity;
import com.lannevan.soft.lfd.activity.main.SearchActivity;
import com.lannevan.soft.lfd.activity.main.VideoDetailActivity;
import com.lannevan.soft.lfd.activity.read.ReadBookActivity;
import com.lannevan.soft.lfd.activity.user.HistoryActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The focus tab: bookshelf strip, subscribed serials with watch progress, recommendations. */
@Config(qualifiers = "w360dp-h3000dp")
public class FocusTest extends AppTest {

    /**
     * JUnit makes a new test object for each test, so this list starts empty every time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Like launch; the screens are destroyed after the test, so none stays subscribed to EventBus. */
    private <T extends Activity> T open(Class<T> cls) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, new Intent()).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void texts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped with its whole subtree, since its children cannot
        // show either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Texts are collected parents first, in child order, so index 0 is the first shown
            // text; playerAndSubscribeEventsUpdateTheList relies on that.
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    /** The shown row of the list (an item view) that has the text. */
    private static View row(FocusActivity focus, int listId, String text) {
        // The list is looked up inside the sticky RecyclerView and only its current children are
        // searched, so a row that is not laid out is reported as missing, together with the texts
        // that are shown.
        ViewGroup rows = focus.rvStickyExample.findViewById(listId);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(rows));
    }

    private FocusActivity signedInFocus() {
        // The user id is stored before the screen opens, since the screen's loading starts when it
        // is created.
        SPUtil.getInstance(app).addString("USER_ID", "2");
        FocusActivity focus = open(FocusActivity.class);
        // The wait ends only when both a subscription's watch text and a shelf percentage are
        // shown, so both lists have been filled.
        waitFor(() -> texts(focus.rvStickyExample).contains("已看完") && texts(focus.rvStickyExample).contains("60.0%"));
        return focus;
    }

    private static JsonObject follow(int relateId, String type) {
        // A row for the server's follows table: user 2 follows relateId, with the type kept as a
        // string.
        JsonObject row = new JsonObject();
        row.addProperty("userId", 2);
        row.addProperty("relateId", relateId);
        row.addProperty("type", type);
        return row;
    }

    @Test
    public void shelfAndSubscriptionsShowTheUsersProgress() {
        // Added before the screen opens, so the extra follow is part of the first load.
        server.table("follows").add(follow(2, "2"));
        FocusActivity focus = signedInFocus();
        // the shelf: the three newest books, with the chapter reached out of all chapters
        assertTrue(texts(row(focus, R.id.read_book_recy, "都市至尊医仙")).contains("未阅读"));
        assertTrue(texts(row(focus, R.id.read_book_recy, "剑来江湖")).contains("60.0%"));
        assertTrue(texts(row(focus, R.id.read_book_recy, "星河守望者")).contains("20.0%"));
        // the subscriptions, with how far each was watched (from the user's browse records)
        assertTrue(texts(row(focus, R.id.subscribe_recy, "青云志外传")).contains("已看完"));
        assertTrue(texts(row(focus, R.id.subscribe_recy, "长安少年行")).contains("观看不足1%"));
        assertTrue(texts(row(focus, R.id.subscribe_recy, "甜心总裁")).containsAll(Arrays.asList("第2集", "观看至50%")));
        assertTrue(texts(row(focus, R.id.subscribe_recy, "三分钟看懂星际穿越")).contains("暂时还未观看"));
    }

    @Test
    public void shelfBookAndSubscribedSerialOpenWhereTheUserStopped() {
        FocusActivity focus = signedInFocus();
        // The shelf book opens the reader at the stored place: book 1, chapter 3, position 2
        // within it.
        click(row(focus, R.id.read_book_recy, "剑来江湖").findViewById(R.id.show_book_rel));
        BookResultBean book = (BookResultBean) started(focus, ReadBookActivity.class).getSerializableExtra("BookResult");
        assertEquals(1, book.getBookId());
        assertEquals(3, book.getChapter());
        assertEquals(2, book.getChapterPosition());

        // The serial's row opens the portrait player at serial 5, episode 16, current 70; its more
        // image opens the detail page instead.
        click(row(focus, R.id.subscribe_recy, "甜心总裁").findViewById(R.id.item_focus_lin));
        Intent play = started(focus, EpisodePortraitVideoActivity.class);
        assertEquals(5, play.getIntExtra("serialId", 0));
        assertEquals(16, play.getIntExtra("singleId", 0));
        assertEquals(70, play.getIntExtra("current", 0));

        click(row(focus, R.id.subscribe_recy, "甜心总裁").findViewById(R.id.more_image_Rel));
        ResultBean detail = (ResultBean) started(focus, VideoDetailActivity.class).getSerializableExtra("resultBean");
        assertEquals(5, detail.getSerialId());
    }

    @Test
    public void recommendationsLoadMoreOnPullUp() {
        FocusActivity focus = signedInFocus();
        RecyclerView recommend = focus.rvStickyExample.findViewById(R.id.recommend_recy);
        waitFor(() -> recommend.getAdapter() != null && recommend.getAdapter().getItemCount() == 6);
        assertFalse(texts(recommend).contains("御剑少年"));
        // Scrolling the sticky list far past its end puts it at the bottom, where an upward drag
        // can load more.
        focus.rvStickyExample.scrollBy(0, 100000);
        long now = SystemClock.uptimeMillis();
        // A down at y 800 and an up at y 200, with no move events between them, make a 600 px
        // upward drag on the refresh layout.
        focus.smartRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 800, 0));
        focus.smartRefresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, 200, 0));
        // Twelve items means one more page of six was appended.
        waitFor(() -> recommend.getAdapter().getItemCount() == 12);
        // the next most played serials the user does not subscribe to
        waitFor(() -> texts(recommend).contains("御剑少年"));
    }

    @Test
    public void searchAndHistoryEntries() {
        FocusActivity focus = open(FocusActivity.class);
        // The first child of the sticky list is the search row, with its own search box and
        // history image besides the screen's searchImage and historyImage.
        View searchRow = focus.rvStickyExample.getChildAt(0);
        click(searchRow.findViewById(R.id.search_edit));
        // started consumes each start, so every check here sees only the start caused by the click
        // just before it.
        assertEquals("", started(focus, SearchActivity.class).getStringExtra("searchHide"));
        click(focus.searchImage);
        started(focus, SearchActivity.class);
        // signed out, both history entries ask to log in first
        click(searchRow.findViewById(R.id.history_image));
        started(focus, LoginActivity.class);
        click(focus.historyImage);
        started(focus, LoginActivity.class);

        // Storing a user id while the screen is open is enough, as the following clicks now open
        // the history.
        SPUtil.getInstance(app).addString("USER_ID", "2");
        click(searchRow.findViewById(R.id.history_image));
        started(focus, HistoryActivity.class);
        click(focus.historyImage);
        started(focus, HistoryActivity.class);
    }

    @Test
    public void playerAndSubscribeEventsUpdateTheList() {
        FocusActivity focus = signedInFocus();
        ResultBean watched = new ResultBean();
        watched.setSerialId(7);
        watched.setSingleName("三分钟看懂星际穿越 第2集");
        watched.setSingleId(23);
        // 35 of a duration of 140 is 25 percent, the progress the row is expected to show.
        watched.setCurrent(35);
        watched.setDuration(140);
        EventBus.getDefault().post(new EventBusType(305, watched));
        waitFor(() -> texts(row(focus, R.id.subscribe_recy, "三分钟看懂星际穿越")).contains("观看至25%"));

        ResultFocusSerialBean unfollowed = new ResultFocusSerialBean();
        unfollowed.setSerialId(1);
        unfollowed.setFocus(false);
        // Event 326 with focus false removes that serial's row from the subscriptions.
        EventBus.getDefault().post(new EventBusType(326, unfollowed));
        waitFor(() -> !texts(focus.rvStickyExample.findViewById(R.id.subscribe_recy)).contains("青云志外传"));

        // The follow row is added to the server before event 326 with focus true, and the newly
        // followed serial 2 is then expected as the first text of the subscriptions.
        server.table("follows").add(follow(2, "1"));
        ResultFocusSerialBean followed = new ResultFocusSerialBean();
        followed.setSerialId(2);
        followed.setFocus(true);
        EventBus.getDefault().post(new EventBusType(326, followed));
        waitFor(() -> texts(focus.rvStickyExample.findViewById(R.id.subscribe_recy)).indexOf("九天神女") == 0);
    }

    @Test
    public void shelfMoreCellSwitchesTheTabsToDiscover() {
        // the focus screen is opened on its own beside the tabs; its shelf's more cell switches the tab bar (event 330)
        TabActivity tabs = open(TabActivity.class);
        FocusActivity focus = signedInFocus();
        ViewGroup shelf = focus.rvStickyExample.findViewById(R.id.read_book_recy);
        click(shelf.getChildAt(shelf.getChildCount() - 1).findViewById(R.id.more_book_Rel));
        // The check runs right after the click's idle, so event 330 has reached the tab bar by
        // then.
        assertTrue(((RadioButton) tabs.findViewById(R.id.rb2_mainAcitivity)).isChecked());
    }

    @Test
    public void shelfBookWithNoChaptersLeftShowsItsProgressAsInfinite() {
        // book 3's chapters moved to another book: the chapter read (sort 1) is out of 0
        for (JsonElement chapter : server.table("chapters")) {
            // Book 3's chapters get book id 0 in the server data only; AppTest resets the server
            // before every test, so later tests see the seed again.
            if (chapter.getAsJsonObject().get("bookId").getAsInt() == 3) {
                chapter.getAsJsonObject().addProperty("bookId", 0);
            }
        }
        SPUtil.getInstance(app).addString("USER_ID", "2");
        FocusActivity focus = open(FocusActivity.class);
        waitFor(() -> texts(focus.rvStickyExample).contains("60.0%"));
        assertTrue(texts(row(focus, R.id.read_book_recy, "星河守望者")).contains("∞%"));
    }
}
