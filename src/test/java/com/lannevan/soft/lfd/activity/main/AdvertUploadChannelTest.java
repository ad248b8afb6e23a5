/*
 * Exercises the advert page, the video upload screen and the channel manager against the AppTest
 * server. Each test checks both what the screen shows and the rows the server stores. Clicks and
 * touches go straight to views and then run the main looper. names reads state back from the
 * RecyclerView's attached children, and userChannel reads it from the server tables.
 */
package com.lannevan.soft.lfd.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.AppTest;
import com.lannevan.soft.lfd.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AdvertUploadChannelTest extends AppTest {

    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the label of each attached child in layout order, so it lists only items currently
     * laid out, not the adapter's full data.
     */
    private static List<String> names(RecyclerView recycler) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            names.add(((TextView) recycler.getChildAt(i).findViewById(R.id.text_item)).getText().toString());
        }
        return names;
    }

    /**
     * Linear scan of userChannels for the row matching both user and channel id; it returns null
     * when none matches, so a caller chaining get(...) then throws a NullPointerException.
     */
    private JsonObject userChannel(int userId, String channelId) {
        for (JsonElement row : server.table("userChannels")) {
            JsonObject channel = row.getAsJsonObject();
            if (channel.get("userId").getAsInt() == userId && channel.get("channelId").getAsString().equals(channelId)) {
                return channel;
            }
        }
        return null;
    }

    private void touch(View view, int action, float x, float y) {
        // Down time and event time are the same instant. The one-second idle afterwards outlasts
        // the platform's long-press timeout, so a DOWN followed by this idle counts as a long
        // press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void advertShowsTitleAndHtmlText() {
        AbvertActivity advert = launch(AbvertActivity.class, new Intent(app, AbvertActivity.class).putExtra("id", 1));
        // The title is filled in asynchronously, so the test waits for it before comparing.
        waitFor(() -> advert.tvTitle.getText().length() > 0);
        assertEquals("新剧上线", advert.tvTitle.getText().toString());
        assertTrue(advert.tvDes.getText().toString().contains("本周起每日更新两集，追剧不停。"));
        click(advert.imgBank);
        assertTrue(advert.isFinishing());
        // Id 9 is not among the server's adverts, so the page shows a toast instead of content.
        launch(AbvertActivity.class, new Intent(app, AbvertActivity.class).putExtra("id", 9));
        waitFor(() -> "没有该广告".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void uploadSendsPickedVideoAndShowsProgress() {
        // The upload is made as user 2, stored before the screen launches.
        SPUtil.getInstance(app).addString("USER_ID", "2");
        UploadVideoActivity upload = launch(UploadVideoActivity.class, null);
        click(upload.tvOpen);
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("video/*", pick.getType());
        Uri video = Uri.parse("content://media/video/clip.mp4");
        // The shadow content resolver serves 3000 zero bytes for the picked URI; that length is
        // what the server records as the size.
        shadowOf(app.getContentResolver()).registerInputStream(video, new ByteArrayInputStream(new byte[3000]));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(video));
        // Right after the result arrives, progress reads 0% and the pick button is disabled,
        // before any progress is reported.
        assertEquals("0%", upload.tvProgress.getText().toString());
        assertFalse(upload.tvOpen.isEnabled());
        waitFor(() -> "100%".equals(upload.tvProgress.getText().toString()));
        assertEquals("上传成功", upload.tvContent.getText().toString());
        JsonObject row = server.table("uploads").get(0).getAsJsonObject();
        // The stored name is the last path segment of the content URI.
        assertEquals("clip.mp4", row.get("name").getAsString());
        assertEquals(3000, row.get("size").getAsInt());
        click(upload.findViewById(R.id.img_close));
        assertTrue(upload.isFinishing());
    }

    @Test
    public void channelManagerRemovesAddsAndSorts() {
        SPUtil.getInstance(app).addString("USER_ID", "2");
        TagManagerActivity manager = launch(TagManagerActivity.class, null);
        RecyclerView mine = manager.myChannelRecycler;
        RecyclerView more = manager.moreChannelRecycler;
        waitFor(() -> mine.getChildCount() == 3);
        // User 2's channels in their saved order; the wait for three children covers the
        // asynchronous load.
        assertEquals(Arrays.asList("真人番剧", "火剧快剪", "电影解说"), names(mine));
        // a tap on one of mine moves it to the others, a tap there brings it back at the end
        click(mine.getChildAt(1).findViewById(R.id.rel_tag));
        waitFor(() -> more.getChildCount() == 1);
        assertEquals(Arrays.asList("真人番剧", "电影解说"), names(mine));
        // The tapped channel, 火剧快剪, has channelId 2, and moving it out clears select on its row.
        assertFalse(userChannel(2, "2").get("select").getAsBoolean());
        click(more.getChildAt(0).findViewById(R.id.rel_tag));
        waitFor(() -> more.getChildCount() == 0 && mine.getChildCount() == 3);
        assertEquals(Arrays.asList("真人番剧", "电影解说", "火剧快剪"), names(mine));
        // long press the last and drag it past the left of the first (the first move starts the drag): the order is saved
        View last = mine.getChildAt(2);
        // Touches go at the vertical middle of the last item, starting 10 px inside its left edge.
        float y = last.getTop() + last.getHeight() / 2f;
        touch(mine, MotionEvent.ACTION_DOWN, last.getLeft() + 10, y);
        // The move to x = 1 starts the drag, and the move to x = 0 carries the item past the first
        // item's left edge.
        touch(mine, MotionEvent.ACTION_MOVE, 1, y);
        touch(mine, MotionEvent.ACTION_MOVE, 0, y);
        touch(mine, MotionEvent.ACTION_UP, 0, y);
        // The saved order by channelId is 2, 1, 3: the dragged channel gets sort 0, and the others
        // shift to 1 and 2.
        waitFor(() -> userChannel(2, "2").get("sort").getAsInt() == 0);
        assertEquals(Arrays.asList("火剧快剪", "真人番剧", "电影解说"), names(mine));
        assertEquals(1, userChannel(2, "1").get("sort").getAsInt());
        assertEquals(2, userChannel(2, "3").get("sort").getAsInt());
    }
}
