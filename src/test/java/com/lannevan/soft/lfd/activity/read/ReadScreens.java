package com.lannevan.soft.lfd.activity.read;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixlevan.utils.library.bean.BookResultBean;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.AppTest;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The reading area's screens, opened as the app opens them; user 2 is signed in. */
abstract class ReadScreens extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void signIn() {
        SPUtil.getInstance(app).addString("USER_ID", "2");
    }

    /** Like launch; destroyed after the test, so no screen stays subscribed to EventBus. */
    <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            if (!controller.get().isDestroyed()) controller.destroy();
        }
    }

    static Intent book(int bookId, int chapterId, int page) {
        BookResultBean bean = new BookResultBean();
        bean.setBookId(bookId);
        bean.setChapter(chapterId);
        bean.setChapterPosition(page);
        return new Intent().putExtra("BookResult", bean);
    }

    static BookResultBean extra(Intent intent) {
        return (BookResultBean) intent.getSerializableExtra("BookResult");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The view of a list row, scrolled into sight (an empty view while there is no such row). */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? new View(list.getContext()) : holder.itemView;
    }

    /** The text of a row's view ("" when the row has no such view). */
    static String text(View row, int id) {
        View view = row.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }
}
