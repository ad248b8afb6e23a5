/*
 * Robolectric tests for the user's history screen, run against the shared fake server. Each test
 * seeds or edits the server's tables, stores USER_ID 2 in SPUtil, builds HistoryActivity through
 * an ActivityController, and polls with waitFor until both tab fragments show server rows. The
 * helpers collect the visible text of rows, find a row by a text it contains, and count user 2's
 * server records, so a delete can be checked both on screen and on the server. The controller
 * field is destroyed after each test unless a test has destroyed it itself and set it to null.
 */
package com.lannevan.soft.lfd.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.AppTest;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.read.ReadBookActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.activity.video.SingleLandscapeVideoDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The watch and reading history of the signed-in user (tabs 视频 / 阅读), with edit mode. */
@Config(qualifiers = "w360dp-h2000dp")
public class HistoryTest extends AppTest {

    /**
     * Set by openHistory or by a test. closeScreen destroys it when it is non-null, so a test that
     * closes the screen itself must null it to avoid a second destroy.
     */
    private ActivityController<HistoryActivity> controller;
    private HistoryActivity history;

    /** The screen of user 2, once both lists show the server's records. */
    private void openHistory() {
        // Stored before the activity is built, so the value is already present when setup runs.
        SPUtil.getInstance(app).addString("USER_ID", "2");
        controller = Robolectric.buildActivity(HistoryActivity.class, new Intent()).setup();
        history = controller.get();
        // Waits on one marker per tab, 已看完 in the video list and 已读20.0% in the reading list, so
        // both fragments' first answers are bound before any step acts on them.
        waitFor(() -> texts(list(0)).contains("已看完") && texts(list(1)).contains("已读20.0%"));
    }

    @After
    public void closeScreen() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** The record list of tab 0 (video) or 1 (reading). */
    private ViewGroup list(int tab) {
        // Assumes the fragment manager lists the video fragment at index 0 and the reading
        // fragment at 1, and that both already have views, so it is only usable after setup.
        List<Fragment> tabs = history.getSupportFragmentManager().getFragments();
        return tabs.get(tab).getView().findViewById(R.id.recycler);
    }

    private void click(View view) {
        view.performClick();
        // Drains the main looper after the click, so a posted popup, toast or rebind has happened
        // before the next assertion reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void texts(View view, List<String> out) {
        // An invisible or gone view cuts off its whole subtree, so hidden labels and empty-state
        // views never appear in the collected text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        // Children are visited depth-first in child order, which makes the resulting list follow
        // the on-screen top-to-bottom order that the expected lists are written in.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        texts(view, out);
        return out;
    }

    /**
     * Returns the first child whose visible texts contain the exact string. When two rows share a
     * text, such as two 观看至50% rows, the upper one wins. On a miss, the error shows every text of
     * the list.
     */
    private static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private int records(String table) {
        int count = 0;
        // Reads under the server's lock, as the other direct table edits do. A row without a
        // userId would throw here instead of being skipped.
        synchronized (server) {
            for (JsonElement row : server.table(table)) {
                count += row.getAsJsonObject().get("userId").getAsInt() == 2 ? 1 : 0;
            }
        }
        return count;
    }

    /**
     * Appends a watch record for user 2 directly to the browses table. seconds over totalSeconds
     * drives the progress label: 70 of 140 is shown as 观看至50%.
     */
    private void addBrowse(int serialId, int episodeId, int seconds, int totalSeconds, String createTime) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", 2);
        row.addProperty("serialId", serialId);
        row.addProperty("episodeId", episodeId);
        row.addProperty("seconds", seconds);
        row.addProperty("totalSeconds", totalSeconds);
        row.addProperty("createTime", createTime);
        server.table("browses").add(row);
    }

    @Test
    public void listsTheUsersWatchAndReadingRecordsNewestFirst() {
        // Stamped with the current time, so it is grouped under 今天, ahead of every seeded record
        // under 更早.
        addBrowse(4, 13, 70, 140, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        openHistory();
        // Each record contributes a duration, a title with its episode, and a progress label. Only
        // the first record of each date group adds the group heading.
        assertEquals(Arrays.asList("今天", "02:20", "都市逆袭记  第2集", "观看至50%",
                "更早", "02:20", "甜心总裁  第2集", "观看至50%",
                "02:20", "长安少年行  第2集", "观看不足1%",
                "02:40", "青云志外传  第4集", "已看完",
                "02:20", "九天神女  第2集", "观看至20%"), texts(list(0)));
        assertEquals(Arrays.asList("更早", "剑来江湖", "风中客", "连载", "已读60.0%",
                "星河守望者", "林远", "连载", "已读20.0%"), texts(list(1)));
    }

    @Test
    public void deletesSelectedWatchRecordsAndClearsAllReadingRecords() {
        openHistory();
        // Enters edit mode. Deleting with nothing selected must only toast, not open the confirm
        // popup.
        click(history.tvCompile);
        click(history.tvDelete);
        assertEquals("请选择要删除的数据！", ShadowToast.getTextOfLatestToast());
        // Without an added record, the first 观看至50% row is 甜心总裁 第2集, the row checked as gone
        // below.
        click(row(list(0), "观看至50%").findViewById(R.id.watchrecord_rel));
        assertEquals("删除(1)", history.tvDelete.getText().toString());
        click(history.tvDelete);
        // The confirm dialog is the app's latest PopupWindow. Its tv_sure button sends the delete.
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure));
        waitFor(() -> !texts(list(0)).contains("甜心总裁  第2集"));
        // Four seeded records minus the deleted one leaves 3 on the server, and edit mode has
        // ended, so the label reads 编辑 again.
        assertEquals(3, records("browses"));
        assertEquals("编辑", history.tvCompile.getText().toString());

        click(history.tvReadHistory);
        click(history.tvCompile);
        // Check-all selects both reading records, which is what the 删除(2) count confirms.
        click(history.tvCheckAll);
        assertEquals("删除(2)", history.tvDelete.getText().toString());
        click(history.tvDelete);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_sure));
        // no_dataLin sits two parents above the reading RecyclerView. It is resolved before the
        // wait because the list's contents are about to change.
        View empty = ((View) list(1).getParent().getParent()).findViewById(R.id.no_dataLin);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, records("bookBrowses"));
    }

    @Test
    public void tappingARecordOpensThePlayerOrReaderWhereTheUserStopped() {
        // A film record for serial 7, episode 23, dated before the seeded records. The list shows
        // it as 三分钟看懂星际穿越 星际黑洞篇.
        addBrowse(7, 23, 30, 140, "2021-03-05 10:00:00");
        openHistory();
        click(row(list(0), "甜心总裁  第2集").findViewById(R.id.watchrecord_rel));
        Intent episode = started(history, EpisodePortraitVideoActivity.class);
        assertEquals(5, episode.getIntExtra("serialId", 0));
        assertEquals(16, episode.getIntExtra("singleId", 0));
        // current is the resume point: 70 seconds into the 140-second episode that the row shows
        // as 观看至50%.
        assertEquals(70, episode.getIntExtra("current", 0));
        // a film (isFilm 1, landscape) opens the single-video screen at its episode
        click(row(list(0), "三分钟看懂星际穿越  星际黑洞篇").findViewById(R.id.watchrecord_rel));
        assertEquals(23, started(history, SingleLandscapeVideoDetailActivity.class).getIntExtra("singleId", 0));

        // Reading rows take taps on item_watchrecord_rel, not the watchrecord_rel used by video
        // rows.
        click(row(list(1), "剑来江湖").findViewById(R.id.item_watchrecord_rel));
        // The reader receives a Serializable BookResultBean under the BookResult key. Its chapter
        // and chapterPosition carry the saved reading place.
        BookResultBean book = (BookResultBean) started(history, ReadBookActivity.class).getSerializableExtra("BookResult");
        assertEquals(1, book.getBookId());
        assertEquals(3, book.getChapter());
        assertEquals(2, book.getChapterPosition());
    }

    @Test
    public void answersQueuedWhenTheScreenClosesAreDropped() {
        openHistory();
        // Lets the first load's requests finish, so the only answer in flight while closing is the
        // refresh's.
        finishRequests();
        SmartRefreshLayout refresh = history.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.smart_Refresh);
        // the pulled refresh's answer is read, and its message queued, when the screen goes
        closeAsAnswerComes(controller, () -> {
            refresh.autoRefresh();
            shadowOf(Looper.getMainLooper()).idle();
        });
        // The screen was closed inside closeAsAnswerComes, so closeScreen must not destroy it
        // again.
        controller = null;
    }

    @Test
    public void aReadBooksRowLeavesWhenItsNewRecordIsGone() {
        openHistory();
        // Both reading records are removed under the server's lock, so no request is served from a
        // half-edited table.
        synchronized (server) { // the user's reading records were cleared elsewhere
            server.table("bookBrowses").remove(server.find("bookBrowses", "bookId", 1));
            server.table("bookBrowses").remove(server.find("bookBrowses", "bookId", 3));
        }
        BookResultBean read = new BookResultBean();
        read.setBookId(1);
        EventBus.getDefault().post(new EventBusType(332, read));
        // Runs main-looper tasks delayed by up to one second after the 332 event, before the
        // requests they start are finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        finishRequests();
        assertFalse(texts(list(1)).contains("剑来江湖"));
        assertTrue(texts(list(1)).contains("星河守望者"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void readingTicksStayWithTheirBooksWhenScrolled() {
        // Seeds a record at chapter 0, page 0 for every book that has none yet. The wait below
        // expects this to total 16 rows.
        for (JsonElement book : server.table("books")) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", 2);
            row.addProperty("bookId", book.getAsJsonObject().get("id").getAsInt());
            row.addProperty("chapterId", 0);
            row.addProperty("page", 0);
            row.addProperty("createTime", "2020-01-01 10:00:00");
            if (server.find("bookBrowses", "bookId", row.get("bookId").getAsInt()) == null) server.table("bookBrowses").add(row);
        }
        SPUtil.getInstance(app).addString("USER_ID", "2");
        controller = Robolectric.buildActivity(HistoryActivity.class, new Intent()).setup();
        history = controller.get();
        // Only the adapter count is checked, because the reading list is not on screen until its
        // tab is clicked.
        waitFor(() -> ((RecyclerView) list(1)).getAdapter().getItemCount() == 16);
        RecyclerView books = (RecyclerView) list(1);
        click(history.tvReadHistory);
        click(history.tvCompile);
        click(books.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_watchrecord_rel));
        assertEquals("删除(1)", history.tvDelete.getText().toString());
        // Scrolling to the end and back rebinds position 0 in a recycled holder. The ticks must
        // follow the books, not the holders.
        books.scrollToPosition(15);
        shadowOf(Looper.getMainLooper()).idle();
        books.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(books.findViewHolderForAdapterPosition(0).itemView).contains("剑来江湖"));
        assertTrue(((CheckBox) books.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_checkbox)).isChecked());
        assertFalse(((CheckBox) books.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recycler_checkbox)).isChecked());
    }

    /** Binds the list's rows again, as scrolling does. */
    private static void rebind(ViewGroup list) {
        ((RecyclerView) list).getAdapter().notifyDataSetChanged();
        // An exact measure and layout at the list's current size binds the visible rows again
        // immediately, without waiting for a scroll.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    private boolean checked(String text) {
        // Reads the tick of the first video row that contains the text.
        return ((CheckBox) row(list(0), text).findViewById(R.id.recycler_checkbox)).isChecked();
    }

    @Test
    public void watchRecordsBoundAgainShowWhatIsSelected() {
        openHistory();
        click(history.tvCompile);
        click(row(list(0), "观看至50%").findViewById(R.id.watchrecord_rel));
        rebind(list(0));
        assertTrue(checked("观看至50%"));
        // Check-all selects all four video records. Unticking 已看完 leaves 3, while 观看至50% stays
        // ticked after the rebind.
        click(history.tvCheckAll);
        click(row(list(0), "已看完").findViewById(R.id.watchrecord_rel));
        rebind(list(0));
        assertFalse(checked("已看完"));
        assertTrue(checked("观看至50%"));
        assertEquals("删除(3)", history.tvDelete.getText().toString());

        // Destroyed here so the screen's EventBus registration can be checked afterwards. The
        // field is nulled so closeScreen skips it.
        controller.destroy();
        controller = null;
        assertFalse(EventBus.getDefault().isRegistered(history));
    }
}
