package com.lannevan.soft.lfd;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lannevan.soft.lfd.activity.init.WellcomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in Robolectric (see README): launches WellcomActivity as a phone's launcher
 * does, with the API stand-in running and the asked-for permissions granted, follows the screens
 * it opens until nothing new happens, prints the screen now showing and saves it as a PNG under
 * target/screens/, with the popup window showing (if any) drawn over it where it shows (the
 * activity window's dimming is left out). Not a test: run it with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, WellcomActivity.class);
        Activity current = Robolectric.buildActivity(WellcomActivity.class, launch).setup().get();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 5000) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
            Thread.sleep(50);
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next != null) {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                current = Robolectric.buildActivity(cls, next).setup().get();
                quietSince = System.currentTimeMillis();
            }
        }
        System.out.println("Showing: " + current.getClass().getName());
        View root = current.getWindow().getDecorView();
        int width = 1080, height = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            View popupRoot = popup.getContentView().getRootView();
            popupRoot.measure(popupSpec(popup.getWidth(), width), popupSpec(popup.getHeight(), height));
            int w = popupRoot.getMeasuredWidth(), h = popupRoot.getMeasuredHeight();
            popupRoot.layout(0, 0, w, h);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) popupRoot.getLayoutParams();
            Rect place = new Rect();
            Gravity.apply(params.gravity, w, h, new Rect(0, 0, width, height), params.x, params.y, place);
            canvas.save();
            canvas.translate(place.left, place.top);
            popupRoot.draw(canvas);
            canvas.restore();
            System.out.println("Popup drawn at: " + place.toShortString());
        }
        File file = new File("target/screens/" + current.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved: " + file.getAbsolutePath());
    }

    /** A popup window's width or height as a measure spec within the screen's size. */
    private static int popupSpec(int size, int screen) {
        if (size >= 0) {
            return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
        }
        return View.MeasureSpec.makeMeasureSpec(screen, size == ViewGroup.LayoutParams.MATCH_PARENT
                ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
    }
}
