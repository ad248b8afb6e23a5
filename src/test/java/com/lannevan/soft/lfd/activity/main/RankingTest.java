/*
 * Robolectric tests for the ranking screen. They launch MoreHotterActivity, wait for each tab's
 * RecyclerView to hold a given number of items, and lay the list out at a fixed 720x1200 size so
 * view holders exist. Rows are read back as "rank title" strings and the header's name and images
 * are checked against the top entry. Loading more is driven by scrolling to the last row and
 * sending an upward drag to the list's parent. Row taps and the back button are checked through
 * the intents the activity starts and through finishing.
 */
package com.lannevan.soft.lfd.activity.main;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevan.utils.library.bean.BookResultBean;
import com.lannevan.soft.lfd.AppTest;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.activity.read.BookDetailActivity;
import com.lannevan.soft.lfd.activity.video.EpisodePortraitVideoActivity;
import com.lannevan.soft.lfd.fragment.read.BookAannouncementFragment;
import com.lannevan.soft.lfd.view.tablayout.ColorFlipPagerTitleView;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RankingTest extends AppTest {

    /**
     * Takes the tab's fragment by its index in the fragment manager's list, so fragment order must
     * match tab order. It then waits until the adapter holds exactly rows items, which lets
     * callers use it to wait for a page to arrive: for example 10 after launch and 20 after one
     * pull-up.
     */
    private RecyclerView list(MoreHotterActivity activity, int tab, int rows) {
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(tab);
        RecyclerView recycler = fragment.getView().findViewById(R.id.recycler);
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == rows);
        return recycler;
    }

    /** The list's rows from the first, laid out: each as "rank title". */
    private static List<String> rows(RecyclerView recycler, int count) {
        // Only rows that fit in the 1200-pixel-high layout get view holders, so count must stay
        // within what one screen shows, or findViewHolderForAdapterPosition returns null.
        layout(recycler, 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            rows.add(((TextView) row.findViewById(R.id.text_num)).getText() + " " + ((TextView) row.findViewById(R.id.tv_title)).getText());
        }
        return rows;
    }

    /**
     * The scroll only takes effect on a layout pass, and without a measure and layout Robolectric
     * binds no view holders, so every row lookup depends on this.
     */
    private static void layout(RecyclerView recycler, int position) {
        recycler.scrollToPosition(position);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1200);
    }

    /** Scrolls the list to its end and pulls up on its refresh layout. */
    private static void pullUp(RecyclerView recycler) {
        // The last row must be on screen for an upward drag to count as a pull-up at the list's
        // end.
        layout(recycler, recycler.getAdapter().getItemCount() - 1);
        // The list's direct parent is taken to be the refresh layout that receives the drag.
        View refresh = (View) recycler.getParent();
        long now = SystemClock.uptimeMillis();
        // A down at y=800 and an up at y=200 50 ms later is a 600-pixel upward drag. The tests
        // rely on this to start loading the next page.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 800, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    /** The address Glide was last asked to show in the view. */
    private static Object image(ImageView view) throws ReflectiveOperationException {
        // The tag is cast to nothing specific; the private field named model is read by
        // reflection, so this depends on the request class declaring that field.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    private void assertHeader(MoreHotterActivity activity, String name, String image) throws ReflectiveOperationException {
        // endsWith leaves room for text in front of the ranking name.
        assertTrue(activity.tvSeniorityName.getText().toString().endsWith(name));
        // The head image and the background must both come from the top entry's picture under the
        // test media host.
        assertEquals("http://media.example/" + image, image(activity.imgHead));
        assertEquals("http://media.example/" + image, image(activity.backImage));
    }

    /** The tab strip's title with the text. */
    private static View tab(View root, String text) {
        // A depth-first search that returns the first matching title view, or null if no view in
        // the tree has that text.
        if (root instanceof ColorFlipPagerTitleView && ((TextView) root).getText().toString().equals(text)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = tab(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted, so assertions see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachTabListsItsRankingShowsItsTopInTheHeaderAndLoadsMore() throws ReflectiveOperationException {
        MoreHotterActivity activity = launch(MoreHotterActivity.class, new Intent());
        // 视频热播榜: serials by play count
        RecyclerView hot = list(activity, 0, 10);
        assertEquals(Arrays.asList("01 青云志外传", "02 九天神女", "03 长安少年行", "04 问剑青冥"), rows(hot, 4));
        assertHeader(activity, "热播榜", "serial/1.png");
        // Each pull-up adds a page. The count goes 10, then 20, then 29, so the last page holds
        // only 9 rows.
        pullUp(hot);
        list(activity, 0, 20);
        pullUp(hot);
        list(activity, 0, 29);

        // 视频飙升榜: by the plays of the last week's episodes
        click(tab(activity.magicindicator, "视频飙升榜"));
        // A tap on the tab title switches the pager, here to index 1.
        assertEquals(1, activity.pager.getCurrentItem());
        RecyclerView rising = list(activity, 1, 10);
        assertEquals(Arrays.asList("01 蓬莱月下", "02 合伙人", "03 昆仑旧梦"), rows(rising, 3));
        assertHeader(activity, "飙升榜", "serial/106.png");

        // 小说榜 (a swipe): books by reads
        activity.pager.setCurrentItem(2);
        // Idling after setCurrentItem lets the pager create and attach the third page before its
        // fragment is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(2) instanceof BookAannouncementFragment);
        RecyclerView books = list(activity, 2, 10);
        assertEquals(Arrays.asList("01 苍穹剑主", "02 万古神帝", "03 逆天邪神"), rows(books, 3));
        assertHeader(activity, "小说排行榜", "book/101.png");
        pullUp(books);
        list(activity, 2, 16);

        // No idle follows this call, so the header is expected to change back to the first ranking
        // at once, from that tab's own data.
        activity.pager.setCurrentItem(0);
        assertHeader(activity, "热播榜", "serial/1.png");
    }

    @Test
    public void rowsOpenTheirSerialOrBookAndBackCloses() {
        MoreHotterActivity activity = launch(MoreHotterActivity.class, new Intent());
        RecyclerView hot = list(activity, 0, 10);
        layout(hot, 0);
        // Tapping the first hot row opens the portrait player for serial 1.
        click(hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.hotter_rel));
        assertEquals(1, started(activity, EpisodePortraitVideoActivity.class).getIntExtra("serialId", 0));
        // The book tab's list is fetched by index without selecting its tab first.
        RecyclerView books = list(activity, 2, 10);
        // Positions the list at its second row, which is the book with id 102.
        layout(books, 1);
        click(books.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.hotter_rel));
        BookResultBean book = (BookResultBean) started(activity, BookDetailActivity.class).getSerializableExtra("BookResult");
        assertEquals(102, book.getBookId());
        // The back image finishes the activity.
        click(activity.findViewById(R.id.img_bank));
        assertTrue(activity.isFinishing());
    }
}
