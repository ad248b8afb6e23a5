/*
 * Runs Robolectric tests on the PageLoader that a PageView hands out, built by the loader helper
 * at width 320 with 18sp text. The first test splits CONTENT at three shrinking heights and checks
 * that every page fits, that the body lines rejoin to exactly CONTENT, and that a shorter page
 * gives more pages. The second stores chapter 7's text in SPUtil, opens a two-chapter book, then
 * checks page clamping, the first and last pages, and the step into chapter 8. Requests records
 * each requested chapter id in the shared requested list.
 */
package com.lannevan.soft.lfd.view.page;

import android.app.Application;
import android.text.TextPaint;

import com.google.gson.Gson;
import com.ixlevan.utils.library.bean.BookChapterBean;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.bean.BookRecordBean;
import com.lannevan.soft.lfd.bean.CollBookBean;
import com.lannevan.soft.lfd.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The page engine's own rules, on a loader as ReadBookActivity's PageView makes it. */
@RunWith(RobolectricTestRunner.class)
public class PageLoaderTest {

    /**
     * Paragraphs open with full-width spaces and two of them are split by an empty line, so the
     * rejoin check also covers indents and blank lines.
     */
    private static final String TEXT = "　　天色渐渐暗了下来，远处的山峦被晚霞染成一片金红。\n\n　　“你终于回来了。”\n"
            + "　　他转过身，看见那张多年未见的脸，一时竟说不出话来，夜色里，城中灯火一盏盏亮起。";
    /**
     * Three copies joined by newlines, with no trailing newline, give enough text for several
     * pages at each tested size.
     */
    private static final String CONTENT = TEXT + "\n" + TEXT + "\n" + TEXT;

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit 4 makes a new instance for each test, so this list starts empty in both.
     */
    private final List<Integer> requested = new ArrayList<>();

    /**
     * The text size is set before prepareDisplay, matching the 18sp paint that the first test
     * measures with.
     */
    private PageLoader loader(int width, int height) {
        PageLoader loader = new PageView(app).getPageLoader(new CollBookBean());
        loader.setTextSize(ScreenUtils.spToPx(18));
        loader.prepareDisplay(width, height);
        return loader;
    }

    @Test
    public void pagesSplitAtTheViewSizeWithoutLosingOrRepeatingText() {
        TextPaint paint = new TextPaint();
        paint.setTextSize(ScreenUtils.spToPx(18));
        int lastCount = 0;
        // Heights shrink, so each run must give more pages than the last; lastCount starts at 0,
        // so the first run only needs one page.
        for (int height : new int[]{1200, 500, 250}) {
            List<PageLoader.TxtPage> pages = loader(320, height).loadPages("第1章 开端", CONTENT);
            StringBuilder joined = new StringBuilder();
            for (PageLoader.TxtPage page : pages) {
                assertFalse(page.lines.isEmpty());
                // every line fits the width, and the lines (1.5 text heights each at least) the height
                assertTrue(page.lines.size() * paint.getTextSize() * 1.5f <= height - 2 * ScreenUtils.dpToPx(28));
                // Title lines are skipped, so the joined text holds only body text; trim drops
                // newlines and ASCII spaces but not the full-width U+3000 indents, which still
                // count toward the width.
                for (String line : page.lines.subList(page.titleLines, page.lines.size())) {
                    // The usable width is 320 minus the 15dp margin on each side.
                    assertTrue(paint.measureText(line.trim()) <= 320 - 2 * ScreenUtils.dpToPx(15));
                    joined.append(line);
                }
            }
            // Lines are appended with no separator, so they must keep their own newline characters
            // for this equality to hold.
            assertEquals(CONTENT, joined.toString());
            assertEquals(1, pages.get(0).titleLines);
            assertTrue("a smaller page holds less", pages.size() > lastCount);
            lastCount = pages.size();
        }
    }

    @Test
    public void theFirstAndLastPagesAreTheEdges() {
        // Newlines are escaped as \n so that the JSON string parses back to CONTENT; id 7 matches
        // the first chapter below.
        SPUtil.getInstance(app).addString("BOOK_PAGE_Content", "{\"data\":{\"id\":7,\"content\":\"" + CONTENT.replace("\n", "\\n") + "\"}}");
        PageLoader loader = loader(320, 300);
        List<BookChapterBean.DataBean> chapters = new ArrayList<>();
        for (int id : new int[]{7, 8}) {
            chapters.add(new Gson().fromJson("{\"id\":" + id + ",\"bookId\":1,\"chapterName\":\"c\"}", BookChapterBean.DataBean.class));
        }
        loader.getCollBook().setBookChapters(chapters);
        loader.setOnPageChangeListener(new Requests());
        loader.setBookRecord(new BookRecordBean());
        // STATUS_FINISH right after this, with nothing yet in requested, shows that chapter 7's
        // text was taken from the stored JSON.
        loader.refreshChapterList();
        assertEquals(PageLoader.STATUS_FINISH, loader.getPageStatus());
        assertFalse("nothing before the first page", loader.prev());
        // Page 99 clamps to the last page and -3 clamps to page 0; last > 0 proves the chapter
        // spans several pages.
        loader.skipToPage(99);
        int last = loader.getPagePos();
        assertTrue(last > 0);
        loader.skipToPage(-3);
        assertEquals(0, loader.getPagePos());
        loader.skipToEndPage();
        assertEquals(last, loader.getPagePos());
        assertTrue(requested.isEmpty());
        // past the last page: the next chapter, whose text is asked for
        assertTrue(loader.next());
        // Chapter position 1 is the bean with id 8, which is why 8 is the id expected in
        // requested.
        assertEquals(1, loader.getChapterPos());
        assertEquals(PageLoader.STATUS_LOADING, loader.getPageStatus());
        assertEquals(8, (int) requested.get(0));
        assertFalse("no turning while it loads", loader.next());
    }

    /**
     * An inner class, so it fills this test instance's requested list; only requestChapters
     * records anything, and only the first chapter's id.
     */
    private class Requests implements PageLoader.OnPageChangeListener {
        public void onChapterChange(int pos) {
        }

        public void requestChapters(List<TxtChapter> chapters) {
            requested.add(chapters.get(0).getChapterId());
        }

        public void onCategoryFinish(List<TxtChapter> chapters) {
        }

        public void onPageCountChange(int count) {
        }

        public void onPageChange(int pos) {
        }
    }
}
