package com.lannevan.soft.lfd.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lannevan.soft.lfd.AppTest;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.server.ApiServer;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the me-tab and author-page tests share: screens closed after each test, clicks, list pulls. */
public abstract class UserScreens extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Like launch; the screens are destroyed after the test, so none stays subscribed to EventBus. */
    protected <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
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

    protected void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Touches the view at (x, y) and lets go at (x, toY). */
    protected void drag(View view, float x, float y, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, toY, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the list's refresh layout up (load more). */
    protected void pullUp(View page) {
        drag(page.findViewById(R.id.smart_Refresh), 10, 400, 100);
    }

    /** Pulls the list's refresh layout down (refresh). */
    protected void pullDown(View page) {
        drag(page.findViewById(R.id.smart_Refresh), 10, 100, 400);
    }

    /** Runs the steps while the server answers the path by the route given, then puts its own back. */
    protected void whileServerAnswers(String path, ApiServer.Route route, Runnable steps) {
        ApiServer.Route own = server.route(path, route);
        try {
            steps.run();
        } finally {
            server.route(path, own);
        }
    }

    /** Waits until the list under root (its id given) shows count rows, and answers it. */
    protected RecyclerView rows(View root, int id, int count) {
        RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        fit(list);
        return list;
    }

    /** Lays the list out tall enough for all its rows (it is scrolled to its end). */
    protected void fit(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    /** Whether the server has the user following the user id. */
    protected boolean follows(int userId, int id) {
        return server.table("follows").toString().contains("{\"userId\":" + userId + ",\"relateId\":" + id + ",\"type\":\"0\"}");
    }

    /** The view of the given id in the list's row at position. */
    protected View row(RecyclerView list, int position, int id) {
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
