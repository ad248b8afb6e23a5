/*
 * Wraps one platform MediaPlayer at a time and keeps the page's controls, spinner and danmaku in
 * step with it. play releases the previous player and prepares the new one asynchronously.
 * onPrepared then seeks to the start point, sizes the surface and starts playback unless a pause
 * came first. onCompletion either loops or reports the end to the PlayListener. The surface
 * callbacks attach and detach the display as surfaces come and go, so play may run before any
 * surface exists. Danmaku rows arrive from getScreen through the Handler and are kept only while
 * their episode is the one last requested.
 */
package com.lannevan.soft.lfd.activity.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixlevan.utils.library.bean.AliyunShowMoreValue;
import com.ixlevan.utils.library.bean.BaseBean;
import com.ixlevan.utils.library.bean.Screen;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.SPUtil;
import com.ixlevan.utils.library.util.ToastUtil;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.fragment.dialogfragment.VideoShowMoreDialog;
import com.lannevan.soft.lfd.utils.MyOnTouchListener;
import com.lannevan.soft.lfd.utils.TimeUtils;
import com.lannevan.soft.lfd.utils.aliyun.SeekProgressUtil;
import com.lannevan.soft.lfd.view.aliyun.ShowMoreView;

import java.util.List;
import java.util.Map;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * Plays one video at a time with the platform MediaPlayer into a SurfaceView, for the players of
 * this package and the pages of SingleVideoAdapter. It keeps the player's views in step (play
 * button, position and length, seek bars, loading spinner, danmaku), loads and sends the video's
 * danmaku, and applies the settings stored in SPUtil: "mode" (0 fit, 1 fill, 2 stretch), "idLoop"
 * (replay at the end), "danmaka_Alpha", "danmuka_show" (0..2 = 1/4..3/4 of the height, 3 = all)
 * and "danmuka_sudu". Its views can be swapped at any time (the page adapter points it at the page
 * now shown); a null view is skipped.
 */
public class VideoPlayer implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener {

    /**
     * The owner's hooks, called straight from the player and touch callbacks set up in this class.
     */
    public interface PlayListener {
        /** The video reached its end with looping off. */
        void onVideoEnd();

        /** A single tap on the touch view (a double tap pauses or resumes). */
        void onTap();
    }

    private final Activity activity;
    private final PlayListener listener;
    private MediaPlayer mediaPlayer;
    /**
     * True from onPrepared until release or an error; every call that needs a prepared MediaPlayer
     * (position, duration, seek, start) is guarded by it.
     */
    private boolean prepared;
    /** Set by the user or by the end of the video; play() clears it. */
    private boolean paused;
    /**
     * Start point in milliseconds asked for by play, reported as the position until the video is
     * ready and applied in onPrepared.
     */
    private int startMs;
    /**
     * Both stay 0 until onVideoSizeChanged, and setMode keeps the surface at the parent's full
     * size while either is 0.
     */
    private int videoWidth;
    private int videoHeight;
    private SurfaceView surfaceView;
    /** The surface to draw on while it exists. */
    private SurfaceHolder surfaceHolder;
    private ImageView playBtn;
    private TextView currTime;
    private TextView countTime;
    private SeekBar seekBar;
    private SeekBar seekBarBottom;
    private View loading;
    /**
     * True while the user drags seekBar, so tick leaves the thumb and the time text where the
     * finger put them.
     */
    private boolean tracking;
    private DanmakuView danmakuView;
    /**
     * The episode last passed to loadDanmaku; it filters stale getScreen answers and is the target
     * of sendDanmaku.
     */
    private int danmakuEpisodeId;
    /**
     * Raw rows read as maps with "content", "seconds" and "episodeId"; null while a load is
     * pending.
     */
    private List<?> danmakus;
    /**
     * Text of the latest sendDanmaku, drawn locally once the server reports success.
     */
    private String sentText;
    /**
     * Held so showMore can refuse to open a second dialog while one is showing.
     */
    private VideoShowMoreDialog moreDialog;

    public VideoPlayer(Activity activity, PlayListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Moves the progress views every half second while playing.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Dropping any queued run first keeps at most one tick pending when tick is also
            // called directly by seekTo and showState.
            handler.removeCallbacks(this);
            if (mediaPlayer == null || !prepared) {
                return;
            }
            // Position in milliseconds, matching the seek bars, whose max showState sets to the
            // duration in milliseconds.
            int position = mediaPlayer.getCurrentPosition();
            if (seekBar != null && !tracking) {
                seekBar.setProgress(position);
            }
            if (seekBarBottom != null) {
                seekBarBottom.setProgress(position);
            }
            if (currTime != null && !tracking) {
                // Whole seconds are passed, so 61500 ms shows as 61.
                currTime.setText(TimeUtils.formatMs(position / 1000));
            }
            if (danmakuView != null) {
                danmakuView.seekTo(position);
            }
            // The loop reschedules itself only while playing; after a pause or the end it stops
            // until showState or seekTo runs it again.
            if (mediaPlayer.isPlaying()) {
                handler.postDelayed(this, 500);
            }
        }
    };

    /**
     * No Looper is passed, so the Handler binds to the looper of the thread that builds the
     * player, and the HttpMethod answers are handled there.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    ToastUtil.showLong(msg.obj.toString());
                    break;
                case HandlerConstant.GET_SCREEN_SUCCESS: {
                    // The rows name their episode, so an answer for a video already left is dropped.
                    Screen screen = (Screen) msg.obj;
                    if (screen != null && screen.isSussess() && screen.getData() instanceof List) {
                        List<?> rows = (List<?>) screen.getData();
                        // For example, with episode 12 requested, rows whose first episodeId is 11
                        // are dropped. An empty list is taken and clears the view, and rows
                        // without episodeId count as 0.
                        if (rows.isEmpty() || danmakuEpisodeId == number(rows.get(0), "episodeId")) {
                            danmakus = rows;
                            fillDanmaku();
                        }
                    }
                    break;
                }
                case HandlerConstant.SEND_SCREEN_SUCCESS: {
                    BaseBean baseBean = (BaseBean) msg.obj;
                    if (baseBean == null) {
                        break;
                    }
                    if (baseBean.isSussess() && danmakuView != null) {
                        // The accepted text is placed at the current playing position in
                        // milliseconds.
                        danmakuView.addDanmaku(sentText, getCurrentMs());
                    }
                    ToastUtil.showLong(baseBean.getDesc());
                    break;
                }
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing
            // here.
            return false;
        }
    });

    public void setSurfaceView(SurfaceView view) {
        // Setting the same view again does nothing, so the display is not detached and reattached.
        if (surfaceView == view) {
            return;
        }
        if (surfaceView != null) {
            // The old view stops reporting to this player, so its later surface callbacks cannot
            // touch the new holder.
            surfaceView.getHolder().removeCallback(this);
        }
        surfaceView = view;
        // The display stays cleared until the new view's surface is reported; the player goes on
        // decoding meanwhile.
        surfaceHolder = null;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
        if (view != null) {
            view.getHolder().addCallback(this);
            // A surface that already exists will not fire surfaceCreated again for this callback,
            // so it is attached directly.
            if (view.getHolder().getSurface() != null && view.getHolder().getSurface().isValid()) {
                surfaceCreated(view.getHolder());
            }
            // Sizes the new view for the current video and stored mode.
            setMode();
        }
    }

    /**
     * The play button toggles pause; seekBar seeks when let go; seekBarBottom only shows the
     * position; loading shows until the video is ready.
     */
    public void setControls(ImageView playBtn, TextView currTime, TextView countTime, SeekBar seekBar, SeekBar seekBarBottom, View loading) {
        this.playBtn = playBtn;
        this.currTime = currTime;
        this.countTime = countTime;
        this.seekBar = seekBar;
        this.seekBarBottom = seekBarBottom;
        this.loading = loading;
        // Each call sets fresh listeners, so only the latest controls are wired to this player.
        if (playBtn != null) {
            playBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    // Only drags by the user move the time text here; tick's own setProgress calls
                    // come with fromUser false.
                    if (fromUser && VideoPlayer.this.currTime != null) {
                        VideoPlayer.this.currTime.setText(TimeUtils.formatMs(progress / 1000));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                    tracking = true;
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                    tracking = false;
                    // The seek happens once the finger lifts, using the thumb's value in
                    // milliseconds.
                    seekTo(bar.getProgress());
                }
            });
        }
        // Brings the newly set views up to the current length, button image and spinner state.
        showState();
    }

    /**
     * A single tap goes to the listener, a double tap pauses or resumes, and a sideways swipe
     * seeks: a swipe across the whole view moves by a tenth to a fifteenth of the video
     * (SeekProgressUtil slows it down for shorter videos).
     */
    public void setTouchView(View view) {
        final MyOnTouchListener taps = new MyOnTouchListener(new MyOnTouchListener.MyClickCallBack() {
            @Override
            public void oneClick(MotionEvent e, float x) {
                listener.onTap();
            }

            @Override
            public void doubleClick(MotionEvent e) {
                toggle();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The swipe distance is measured from where the finger landed.
                    downX = event.getX();
                }
                float dx = event.getX() - downX;
                // A swipe must be wider than a tenth of the view, which is more than 108 px on a
                // 1080 px view, and the video must be ready. Otherwise every event, the DOWN and
                // MOVE ones included, goes to the tap detector.
                if (event.getAction() == MotionEvent.ACTION_UP && prepared && v.getWidth() > 0 && Math.abs(dx) > v.getWidth() / 10f) {
                    long duration = mediaPlayer.getDuration();
                    // The raw offset is the swiped share of the length: 540 px on a 1080 px view
                    // over a 600000 ms video gives 300000 ms. SeekProgressUtil turns that into the
                    // target. Returning true keeps this UP from the tap detector.
                    seekTo(SeekProgressUtil.getTargetPosition(duration, mediaPlayer.getCurrentPosition(), (long) (dx * duration / v.getWidth())));
                    return true;
                }
                return taps.onTouch(v, event);
            }
        });
    }

    public void setDanmakuView(final DanmakuView view) {
        danmakuView = view;
        if (view == null) {
            return;
        }
        // Redraws the rows already loaded and applies the stored settings to the new view at once.
        fillDanmaku();
        applyDanmaku();
        // The shown share of the height needs the parent's laid-out height.
        view.post(new Runnable() {
            @Override
            public void run() {
                // The posted run waits for layout, and it is skipped if another danmaku view
                // replaced this one in the meantime.
                if (danmakuView == view) {
                    applyDanmaku();
                }
            }
        });
    }

    /**
     * Starts url from startSeconds (0 or less = the start), dropping what played before.
     */
    public void play(String url, int startSeconds) {
        // Frees the previous player, stops the tick and resets the video size before building the
        // new one.
        release();
        // Seconds become milliseconds, and negatives clamp to 0: -1 gives 0, 30 gives 30000.
        startMs = Math.max(startSeconds, 0) * 1000;
        // Cleared here so onPrepared starts playback unless pause is called before the video is
        // ready.
        paused = false;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnVideoSizeChangedListener(this);
        // Shows the spinner and a zero length, since the player now exists but is not prepared.
        showState();
        try {
            mediaPlayer.setDataSource(url);
            // With no surface yet, surfaceCreated attaches the display later.
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A synchronous failure, for instance a bad source, is handled like an asynchronous
            // one: the spinner hides and a toast shows, and the player stays unprepared.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        // A start at or past the length is ignored: starting at 90 s on a 60 s video plays from 0.
        if (startMs > 0 && startMs < mp.getDuration()) {
            mp.seekTo(startMs);
        }
        // The size is often known by now, so the surface can leave the full-parent fallback.
        setMode();
        // A pause that came while loading leaves the video ready but stopped at its start point.
        if (!paused) {
            mp.start();
        }
        // Sets the bars' max to the length in milliseconds and starts the tick loop.
        showState();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (SPUtil.getInstance(activity).getBoolean("idLoop")) {
            mp.seekTo(0);
            mp.start();
            // Playback had stopped at completion, ending the tick loop, so it is restarted here.
            tick.run();
            return;
        }
        // Marked paused so the play button shows play and resume plays it again; the views update
        // before the listener hears of the end.
        paused = true;
        showState();
        listener.onVideoEnd();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Unprepared, every getter falls back and every seek is ignored; returning true marks the
        // error handled, so MediaPlayer does not go on to call onCompletion.
        prepared = false;
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }
        ToastUtil.showLong("视频加载失败");
        return true;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        setMode();
    }

    public void pause() {
        paused = true;
        // The prepared check keeps isPlaying and pause off a player that is not ready; the flag is
        // set anyway, so onPrepared will not start it.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        showState();
    }

    /** After the end of a video this plays it again from the start. */
    public void resume() {
        paused = false;
        // Before the video is ready only the flag changes, and onPrepared starts playback.
        if (prepared) {
            mediaPlayer.start();
        }
        showState();
    }

    public void toggle() {
        if (paused) {
            resume();
        } else {
            pause();
        }
    }

    public boolean isPaused() {
        return paused;
    }

    public void seekTo(int ms) {
        // Seeks before the video is ready are dropped; tick then moves the views at once.
        if (prepared) {
            mediaPlayer.seekTo(ms);
            tick.run();
        }
    }

    /** Seconds played (the start point until the video is ready). */
    public int getCurrent() {
        return getCurrentMs() / 1000;
    }

    private int getCurrentMs() {
        // Until prepared this reports the requested start, so play(url, 30) reads 30 s while
        // loading.
        return prepared ? mediaPlayer.getCurrentPosition() : startMs;
    }

    /** Length in seconds, 0 until the video is ready. */
    public int getDuration() {
        // Integer division truncates: 59999 ms reads as 59.
        return prepared ? mediaPlayer.getDuration() / 1000 : 0;
    }

    public void release() {
        // The tick is stopped before the player it reads from is released.
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        // Reset so the next video fills the parent until its own size is reported.
        videoWidth = 0;
        videoHeight = 0;
        showState();
    }

    /**
     * Puts the views in step with the player: length, position, play button and spinner.
     */
    private void showState() {
        int duration = prepared ? mediaPlayer.getDuration() : 0;
        if (seekBar != null) {
            seekBar.setMax(duration);
            // Progress starts at 0 here, and the tick.run below moves it to the real position once
            // the video is ready.
            seekBar.setProgress(0);
        }
        if (seekBarBottom != null) {
            seekBarBottom.setMax(duration);
            seekBarBottom.setProgress(0);
        }
        if (countTime != null) {
            countTime.setText(TimeUtils.formatMs(duration / 1000));
        }
        if (currTime != null) {
            currTime.setText(TimeUtils.formatMs(0));
        }
        if (playBtn != null) {
            playBtn.setImageResource(paused ? R.mipmap.icon_video_play : R.mipmap.icon_video_pause);
        }
        if (loading != null) {
            // The spinner shows only between play and onPrepared; an error or release hides it.
            loading.setVisibility(mediaPlayer != null && !prepared ? View.VISIBLE : View.GONE);
        }
        tick.run();
    }

    /**
     * Sizes the SurfaceView inside its parent by SP "mode": 0 the whole video fits, 1 the video
     * fills the parent (cut at two sides), 2 stretched to the parent. Until the video's size is
     * known it fills the parent.
     */
    public void setMode() {
        if (surfaceView == null) {
            return;
        }
        int mode = SPUtil.getInstance(activity).getInteger("mode");
        View parent = (View) surfaceView.getParent();
        ViewGroup.LayoutParams params = surfaceView.getLayoutParams();
        // Stretching, an unknown video size or a parent not laid out yet (width 0) all fall back
        // to full-parent size.
        if (mode == 2 || videoWidth == 0 || videoHeight == 0 || parent == null || parent.getWidth() == 0) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            float widthScale = parent.getWidth() / (float) videoWidth;
            float heightScale = parent.getHeight() / (float) videoHeight;
            // A 1080x1920 parent and a 1920x1080 video give a widthScale of 0.5625 and a
            // heightScale of 1.78. Mode 0 takes the smaller scale for 1080x607, and mode 1 the
            // larger one for 3413x1920, which is cut at the left and right.
            float scale = mode == 0 ? Math.min(widthScale, heightScale) : Math.max(widthScale, heightScale);
            params.width = (int) (videoWidth * scale);
            params.height = (int) (videoHeight * scale);
        }
        surfaceView.setLayoutParams(params);
    }

    /** Stores and applies the danmaku transparency (0 opaque .. 100 invisible). */
    public void setDanmakuAlpha(int progress) {
        SPUtil.getInstance(activity).addInt("danmaka_Alpha", progress);
        applyDanmaku();
    }

    /** Applies the stored share of the height that danmaku may use. */
    public void setShowDanmaku() {
        applyDanmaku();
    }

    /** Stores and applies the danmaku speed (0 slow .. 100 fast). */
    public void setDanmakuSpeed(int progress) {
        SPUtil.getInstance(activity).addInt("danmuka_sudu", progress);
        applyDanmaku();
    }

    private void applyDanmaku() {
        if (danmakuView == null) {
            return;
        }
        SPUtil sp = SPUtil.getInstance(activity);
        // A stored transparency of 30 gives an alpha of 0.7.
        danmakuView.setAlpha((100 - sp.getInteger("danmaka_Alpha")) / 100f);
        // 8 s on screen at speed 0, 2 s at speed 100.
        danmakuView.setDuration(8000 - sp.getInteger("danmuka_sudu") * 60);
        int show = sp.getInteger("danmuka_show");
        View parent = (View) danmakuView.getParent();
        ViewGroup.LayoutParams params = danmakuView.getLayoutParams();
        // Shares of the parent's height: 0 is a quarter, 1 a half, 2 three quarters, and 3 or more
        // the full height. On an 800 px parent, 1 gives 400 px; an unmeasured parent falls back to
        // the full height.
        params.height = show >= 3 || parent == null || parent.getHeight() == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : parent.getHeight() * (show + 1) / 4;
        danmakuView.setLayoutParams(params);
    }

    /** Loads the danmaku of the episode now playing (getScreen). */
    public void loadDanmaku(int episodeId) {
        // The episode is recorded before the request so that later answers for other episodes are
        // dropped, and the old rows are cleared right away.
        danmakuEpisodeId = episodeId;
        danmakus = null;
        fillDanmaku();
        HttpMethod.getScreen(episodeId, handler);
    }

    /** Sends a danmaku at the current position; it shows once the server took it. */
    public void sendDanmaku(String text) {
        sentText = text;
        // Sends the position in seconds, for the episode last passed to loadDanmaku.
        HttpMethod.sendScreen(text, danmakuEpisodeId, getCurrent(), handler);
    }

    private void fillDanmaku() {
        if (danmakuView == null) {
            return;
        }
        // The view is cleared first so repeated calls redraw the rows rather than doubling them.
        danmakuView.clear();
        if (danmakus != null) {
            for (Object row : danmakus) {
                // Row seconds become milliseconds, so a row without seconds shows at the start.
                danmakuView.addDanmaku(String.valueOf(((Map<?, ?>) row).get("content")), number(row, "seconds") * 1000L);
            }
        }
    }

    private static int number(Object row, String key) {
        Object value = ((Map<?, ?>) row).get(key);
        // A missing or non-numeric value reads as 0, and a fraction is truncated, so 12.7 becomes
        // 12.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /**
     * The more-options dialog (mode 0 at the bottom, 1 on the right): scale mode, loop, danmaku
     * transparency, area and speed, screen brightness and music volume. Each change applies at
     * once.
     */
    public void showMore(int mode) {
        // Only one dialog at a time; a second call while it shows is ignored.
        if (moreDialog != null && moreDialog.isShowing()) {
            return;
        }
        final SPUtil sp = SPUtil.getInstance(activity);
        final AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        moreDialog = new VideoShowMoreDialog(activity, mode);
        final ShowMoreView showMoreView = new ShowMoreView(activity, new AliyunShowMoreValue());
        moreDialog.setContentView(showMoreView);
        moreDialog.show();
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // The bar's range is the music stream's own maximum, so its progress is used directly as
        // the volume index.
        showMoreView.seekVoice.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        showMoreView.setVoiceVolume(volume);
        showMoreView.voiceImage.setBackgroundResource(volume > 0 ? R.mipmap.icon_vol2 : R.mipmap.icon_vol1);
        // The window's own brightness (0..1) once set here, else the system's (0..255).
        float windowBrightness = activity.getWindow().getAttributes().screenBrightness;
        // A negative window value means the window does not override brightness. A set value of
        // 0.4 reads as 100, and an unreadable system setting falls back to 125.
        int brightness = windowBrightness >= 0 ? (int) (windowBrightness * 250)
                : Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
        showMoreView.setBrightness(brightness);
        showMoreView.lightImage.setBackgroundResource(brightness > 0 ? R.mipmap.icon_brightness2 : R.mipmap.icon_brightness1);
        showMoreView.setSeekAlpha(sp.getInteger("danmaka_Alpha"));
        showMoreView.setSeekShow(sp.getInteger("danmuka_show"));
        showMoreView.setSeekSudu(sp.getInteger("danmuka_sudu"));
        showMoreView.setMode(sp.getInteger("mode"));
        showLoop(showMoreView, sp.getBoolean("idLoop"));
        showMoreView.setOnSpeedCheckedChangedListener(new ShowMoreView.OnSpeedCheckedChangedListener() {
            @Override
            public void onSpeedChanged(RadioGroup group, int checkedId) {
                // The mode stored is the checked button's position in its group, so the buttons'
                // order must be fit, fill, stretch to match setMode.
                sp.addInt("mode", group.indexOfChild(group.findViewById(checkedId)));
                setMode();
            }
        });
        showMoreView.OnCirculationClickListener(new ShowMoreView.OnCirculationClickListener() {
            @Override
            public void onClick() {
                boolean loop = !sp.getBoolean("idLoop");
                sp.addBoolean("idLoop", loop);
                showLoop(showMoreView, loop);
            }
        });
        showMoreView.setOnBarrageButtonClickListener(new ShowMoreView.OnBarrageButtonClickListener() {
            @Override
            public void onBarrageClick() {
                // The barrage button only closes the dialog.
                moreDialog.dismiss();
            }
        });
        showMoreView.setOnDanmukaClickListener(new ShowMoreView.OnDanmukaClickListener() {
            @Override
            public void onProgress(SeekBar bar, int progress, boolean fromUser) {
                setDanmakuAlpha(progress);
                showMoreView.setSeekAlpha(progress);
            }

            @Override
            public void onStart(SeekBar bar) {
            }

            @Override
            public void onStop(SeekBar bar) {
            }
        });
        showMoreView.setOnDanmukaShowClickListener(new ShowMoreView.OnDanmukaShowClickListener() {
            @Override
            public void onProgress(SeekBar bar, int progress, boolean fromUser) {
                // Area is stored here, unlike transparency and speed, whose setters store it
                // themselves, because setShowDanmaku only applies it.
                sp.addInt("danmuka_show", progress);
                showMoreView.setSeekShow(progress);
                setShowDanmaku();
            }

            @Override
            public void onStart(SeekBar bar) {
            }

            @Override
            public void onStop(SeekBar bar) {
            }
        });
        showMoreView.setOnDanmukaSuduClickListener(new ShowMoreView.OnDanmukaSuduClickListener() {
            @Override
            public void onProgress(SeekBar bar, int progress, boolean fromUser) {
                setDanmakuSpeed(progress);
                showMoreView.setSeekSudu(progress);
            }

            @Override
            public void onStart(SeekBar bar) {
            }

            @Override
            public void onStop(SeekBar bar) {
            }
        });
        showMoreView.setOnLightSeekChangeListener(new ShowMoreView.OnLightSeekChangeListener() {
            @Override
            public void onProgress(SeekBar bar, int progress, boolean fromUser) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                // Bar value 125 sets the window brightness to 0.5; only this window changes, not
                // the system setting.
                params.screenBrightness = progress / 250f;
                activity.getWindow().setAttributes(params);
                showMoreView.lightImage.setBackgroundResource(progress > 0 ? R.mipmap.icon_brightness2 : R.mipmap.icon_brightness1);
            }

            @Override
            public void onStart(SeekBar bar) {
            }

            @Override
            public void onStop(SeekBar bar) {
            }
        });
        showMoreView.setOnVoiceSeekChangeListener(new ShowMoreView.OnVoiceSeekChangeListener() {
            @Override
            public void onProgress(SeekBar bar, int progress, boolean fromUser) {
                // Flags 0 changes the volume without showing the system volume UI.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                showMoreView.voiceImage.setBackgroundResource(progress > 0 ? R.mipmap.icon_vol2 : R.mipmap.icon_vol1);
            }

            @Override
            public void onStart(SeekBar bar) {
            }

            @Override
            public void onStop(SeekBar bar) {
            }
        });
    }

    private static void showLoop(ShowMoreView showMoreView, boolean loop) {
        showMoreView.loopPlayback_image.setBackgroundResource(loop ? R.mipmap.icon_xunhuan2 : R.mipmap.icon_xunhuan1);
        showMoreView.tv_loopPLay.setText(loop ? "循环播放已开启" : "循环播放已关闭");
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Kept so that a play call made later can attach the display right away.
        surfaceHolder = holder;
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the current surface going away detaches the display, so an old surface destroyed
        // after a swap leaves the new one attached.
        if (holder == surfaceHolder) {
            surfaceHolder = null;
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
        }
    }
}
