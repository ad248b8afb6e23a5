/*
 * Robolectric tests of the reading screen: opening at saved progress, turning pages by tapping the
 * page view, jumping through the catalogue drawer, saving progress on close, the shelf and share
 * buttons, and closing on errors. loader reaches the screen's PageLoader, and read opens the
 * reader and, through shown, waits until the loader is finished on the wanted chapter index. tap
 * sends a down and up pair at a share of the page's size, and slid moves the clock and the
 * drawer's scroll so the drawer ends its slide. In these tests chapter id 3 of book 1 is laid out
 * at index 2, id 4 at index 3.
 */
package com.lannevan.soft.lfd.activity.read;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.page.PageLoader;
import com.lannevan.soft.lfd.view.page.PageView;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReaderTest extends ReadScreens {

    private static PageLoader loader(ReadBookActivity reader) {
        return reader.readPvPage.getPageLoader(null);
    }

    /** Opens the reader and waits until the wanted chapter (an index) is laid out. */
    private ReadBookActivity read(int chapterId, int page, int chapterPos) {
        ReadBookActivity reader = open(ReadBookActivity.class, book(1, chapterId, page));
        shown(reader, chapterPos);
        return reader;
    }

    private void shown(ReadBookActivity reader, int chapterPos) {
        // Both checks are needed: a finished status alone could still belong to the chapter shown
        // before the wanted one.
        waitFor(() -> loader(reader).getPageStatus() == PageLoader.STATUS_FINISH && loader(reader).getChapterPos() == chapterPos);
    }

    /** A tap on the page at the given share of its width and height. */
    private static void tap(PageView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() * x, view.getHeight() * y, 0));
        // Down and up fall on the same point 50 ms apart, so the page view treats the pair as a
        // tap, not a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() * x, view.getHeight() * y, 0));
        idle();
    }

    /** Lets the drawer's slide run to its end (Robolectric draws no frames, which would drive it). */
    private static void slid(ReadBookActivity reader) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reader.readDlSlide.computeScroll();
        idle();
    }

    @Test
    public void opensAtTheSavedChapterAndPage() {
        ReadBookActivity reader = read(3, 2, 2);
        // book(1, 3, 2) asked for page 2 of chapter id 3, and the loader resumes on that page.
        assertEquals(2, loader(reader).getPagePos());
        assertEquals("第3章 风起云涌", reader.tvCategoryName.getText().toString());
        assertEquals("已更5章", reader.tvUpdateRenewal.getText().toString());
    }

    @Test
    public void turningPastTheLastPageOpensTheNextChapterAndBack() {
        ReadBookActivity reader = read(1, 0, 0);
        int pages = 0;
        // Taps near the bottom right turn forward; each turn inside chapter index 0 must raise the
        // page by one. For example, with four pages the fourth tap leaves the chapter and the loop
        // ends with pages at 4.
        while (loader(reader).getChapterPos() == 0) {
            assertEquals(pages, loader(reader).getPagePos());
            tap(reader.readPvPage, 0.9f, 0.9f);
            pages++;
        }
        assertTrue("a chapter has several pages", pages > 1);
        shown(reader, 1);
        assertEquals(0, loader(reader).getPagePos());
        assertEquals("第2章 故人重逢", reader.tvCategoryName.getText().toString());
        // A tap near the top left turns back across the chapter break and lands on the previous
        // chapter's last page, pages - 1.
        tap(reader.readPvPage, 0.1f, 0.1f);
        shown(reader, 0);
        assertEquals(pages - 1, loader(reader).getPagePos());
    }

    @Test
    public void catalogueDrawerJumpsToAChapter() {
        ReadBookActivity reader = read(1, 0, 0);
        tap(reader.readPvPage, 0.5f, 0.5f); // the centre shows the menu
        assertEquals(View.VISIBLE, reader.mLlBottomMenu.getVisibility());
        click(reader.readCatalogueLinear);
        slid(reader);
        // Opening the drawer hides the bottom menu.
        assertEquals(View.GONE, reader.mLlBottomMenu.getVisibility());
        assertTrue(reader.readDlSlide.isDrawerOpen(Gravity.START));
        assertEquals(5, reader.readIvCategory.getAdapter().getCount());
        // Position 3 in the drawer's list is chapter index 3, shown as chapter 4 from its first
        // page.
        reader.readIvCategory.performItemClick(null, 3, 3);
        shown(reader, 3);
        slid(reader);
        assertFalse(reader.readDlSlide.isDrawerOpen(Gravity.START));
        assertEquals(0, loader(reader).getPagePos());
        assertEquals("第4章 山雨欲来", reader.tvCategoryName.getText().toString());
    }

    @Test
    public void closingSavesTheProgressTheServerReturns() {
        ReadBookActivity reader = read(4, 0, 3);
        // One forward tap moves to page 1, and the centre tap opens the menu whose close button
        // saves that page.
        tap(reader.readPvPage, 0.9f, 0.5f);
        tap(reader.readPvPage, 0.5f, 0.5f);
        click(reader.iconClose);
        assertTrue(reader.isFinishing());
        // The save goes out after the screen finishes, so the test waits for the server's record
        // of chapter 4.
        waitFor(() -> server.find("bookBrowses", "chapterId", 4) != null);
        JsonObject record = server.find("bookBrowses", "chapterId", 4);
        assertEquals(1, record.get("page").getAsInt());
        assertEquals(2, record.get("userId").getAsInt());

        BookDetailActivity detail = open(BookDetailActivity.class, book(1, 0, 0));
        waitFor(() -> detail.tvName.getText().length() > 0);
        click(detail.goReadRelative);
        Intent again = started(detail, ReadBookActivity.class);
        // The detail screen resumes from the saved record: chapter id 4, page 1.
        assertEquals(4, extra(again).getChapter());
        assertEquals(1, extra(again).getChapterPosition());
    }

    @Test
    public void shelfToggleAndShareFromTheMenu() {
        ReadBookActivity reader = read(1, 0, 0);
        click(reader.iconBookRack); // book 1 is on user 2's shelf
        waitFor(() -> "已取消加入书架".equals(ShadowToast.getTextOfLatestToast()));
        // Taking the book off the shelf keeps its follow row and sets its type to "0".
        assertTrue(server.find("follows", "relateId", 1).get("type").getAsString().equals("0"));
        click(reader.iconBookRack);
        waitFor(() -> "已加入书架".equals(ShadowToast.getTextOfLatestToast()));
        click(reader.iconShare);
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_wx));
        List<String> shared = ShareAction.getShared();
        // Only the last link passed to the share is checked.
        assertEquals("http://share.example/api/app/shareBook?id=1", shared.get(shared.size() - 1));
    }

    @Test
    public void emptyCatalogueClosesTheReader() {
        ReadBookActivity reader = open(ReadBookActivity.class, book(999, 0, 0));
        waitFor(reader::isFinishing);
        assertEquals("当前书籍目录为空!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChapterTheServerFailsOnClosesTheReader() {
        server.find("chapters", "id", 1).remove("content"); // the server answers HTTP 500 for it
        ReadBookActivity reader = open(ReadBookActivity.class, book(1, 1, 0));
        waitFor(reader::isFinishing);
        assertEquals("章节内容出错", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingWhileAChapterLoadsDropsItsAnswer() throws Exception {
        ReadBookActivity reader;
        // While the lock is held the catalogue's answer is held back, so the screen comes up
        // before it arrives.
        synchronized (server) { // the catalogue's answer waits until the screen is up
            reader = open(ReadBookActivity.class, book(1, 1, 0));
        }
        // one main-thread task at a time until the catalogue is in and the chapter asked for
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs main-thread tasks one at a time until the catalogue is in, sleeping while the
        // looper is idle because answers come from another thread, and failing after ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (reader.readIvCategory.getAdapter().getCount() < 5) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (looper.isIdle()) Thread.sleep(5); else looper.runOneTask();
        }
        // Closing right after the catalogue arrives leaves the chapter's request open; its answer
        // then comes to a finishing screen.
        reader.iconClose.performClick();
        finishRequests();
        assertTrue(reader.isFinishing());
    }
}
