/*
 * Builds the "more" panel of a player control bar by inflating alivc_dialog_more into this
 * LinearLayout. The panel has five SeekBars (brightness, volume, barrage alpha, barrage display
 * area and barrage speed). Each SeekBar forwards progress, start and stop events to its own
 * optional listener. The speed RadioGroup and two image buttons forward their events to further
 * listeners. The host pushes state back in through setters, some of which also rewrite the
 * matching text label. Each forward checks its listener for null when the event fires, so
 * listeners can be attached at any time after construction.
 */
package com.lannevan.soft.lfd.view.aliyun;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lannevan.soft.lfd.R;
import com.ixlevan.utils.library.bean.AliyunShowMoreValue;

/*
 * 控制栏点击更多的时候显示的界面
 */
public class ShowMoreView extends LinearLayout implements View.OnClickListener , RadioGroup.OnCheckedChangeListener {
    /**
     * Used only to get the LayoutInflater in init.
     */
    private Context context;
    /**
     * Checked only in configViews. It may be null.
     */
    private AliyunShowMoreValue moreValue;
    public ImageView loopPlayback_image;
    private ImageView dismiss;

    public ImageView lightImage, voiceImage;
    public SeekBar seekLight, seekVoice;
    private SeekBar danmuka_show,danmuka_sudu;
    private RadioGroup alivc_rg_mode;
    private SeekBar alphaSeekbar;
    public TextView danmuka_sudu_tv,danmuka_show_tv, tv_loopPLay,tv_alphaSeek;//弹幕速度

    private OnSpeedCheckedChangedListener mOnSpeedCheckedChangedListener;
    private OnLightSeekChangeListener mOnLightSeekChangeListener;
    private OnVoiceSeekChangeListener mOnVoiceSeekChangeListener;
    private OnPlayModeChangeListener monPlayModeChangeListener;
    private OnBarrageButtonClickListener mOnBarrageButtonClickListener;
    private OnCirculationClickListener onCirculationClickListener;
    private OnDanmukaClickListener onDanmukaClickListener;
    private OnDanmukaShowClickListener onDanmukaShowClickListener;
    private OnDanmukaSuduClickListener onDanmukaSuduClickListener;


    /**
     * init() runs inside the constructor, so every view and internal listener exists before
     * setters such as setMode or setSeekAlpha are called.
     */
    public ShowMoreView(Context context, AliyunShowMoreValue moreValue) {
        super(context);
        this.context = context;
        this.moreValue = moreValue;
        init();
    }

    private void init() {
        // With a root and attachToRoot set to true, inflate returns this view itself. That is why
        // the lookups below find the same children whether they use view.findViewById or
        // findViewById.
        View view = LayoutInflater.from(context).inflate(R.layout.alivc_dialog_more, this, true);

        findAllViews(view);
    }

    //查找控件并设置监听
    private void findAllViews(View view) {
        lightImage = (ImageView) view.findViewById(R.id.seek_light_image);
        voiceImage = (ImageView) view.findViewById(R.id.seek_volume_image);
        seekLight = (SeekBar) view.findViewById(R.id.seek_light);
        seekVoice = (SeekBar) view.findViewById(R.id.seek_voice);

        alivc_rg_mode = (RadioGroup) findViewById(R.id.alivc_rg_mode);
        dismiss = (ImageView) findViewById(R.id.dismiss_image);
        tv_loopPLay = (TextView) findViewById(R.id.tv_loopPLay);
        loopPlayback_image = (ImageView) findViewById(R.id.LoopPlayback_image);
        alphaSeekbar = (SeekBar) findViewById(R.id.seek_alpha);//透明度
        tv_alphaSeek = (TextView) findViewById(R.id.tv_alpha_value);//透明度文本
        danmuka_show = (SeekBar) findViewById(R.id.seek_show);//弹幕显示
        danmuka_show_tv = (TextView) findViewById(R.id.tv_show);//弹幕显示文本
        danmuka_sudu = (SeekBar) findViewById(R.id.seek_sudu);//弹速
        danmuka_sudu_tv = (TextView) findViewById(R.id.tv_sudu);//弹速文本

        configViews();
        addListener();

        // The brightness bar runs from 0 to 250, so setBrightness expects values in that range.
        // The volume bar keeps whatever maximum the layout gives it.
        seekLight.setMax(250);
    }


    private void configViews() {
        if (moreValue == null) {
            return;
        }
    }


    /**
     * Each anonymous listener reads its target field at event time, not at registration time. A
     * setter called later therefore takes effect from the next event on.
     */
    private void addListener() {
        //倍速的点击
        alivc_rg_mode.setOnCheckedChangeListener(this);
        dismiss.setOnClickListener(this);
        loopPlayback_image.setOnClickListener(this);

        //亮度条的监听
        seekLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mOnLightSeekChangeListener != null) {
                    mOnLightSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mOnLightSeekChangeListener != null) {
                    mOnLightSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mOnLightSeekChangeListener != null) {
                    mOnLightSeekChangeListener.onStop(seekBar);
                }
            }
        });

        //声音的监听
        seekVoice.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (mOnVoiceSeekChangeListener != null) {
                    mOnVoiceSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mOnVoiceSeekChangeListener != null) {
                    mOnVoiceSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mOnVoiceSeekChangeListener != null) {
                    mOnVoiceSeekChangeListener.onStop(seekBar);
                }
            }
        });


        //弹幕透明度
        alphaSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onDanmukaClickListener != null) {
                    onDanmukaClickListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onDanmukaClickListener != null) {
                    onDanmukaClickListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onDanmukaClickListener != null) {
                    onDanmukaClickListener.onStop(seekBar);
                }
            }
        });

        //弹幕显示
        danmuka_show.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Display-area events go to onDanmukaShowClickListener.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onDanmukaShowClickListener != null) {
                    onDanmukaShowClickListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onDanmukaShowClickListener != null) {
                    onDanmukaShowClickListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onDanmukaShowClickListener != null) {
                    onDanmukaShowClickListener.onStop(seekBar);
                }
            }
        });

        //弹幕速度
        danmuka_sudu.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onDanmukaSuduClickListener != null) {
                    onDanmukaSuduClickListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onDanmukaSuduClickListener != null) {
                    onDanmukaSuduClickListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onDanmukaSuduClickListener != null) {
                    onDanmukaSuduClickListener.onStop(seekBar);
                }
            }
        });

    }





    @Override
    public void onClick(View v) {
        // dismiss_image goes to the barrage listener and LoopPlayback_image to the circulation
        // listener. Any other id is ignored. Neither listener is required.
        switch (v.getId()) {
            case R.id.dismiss_image:
                if (mOnBarrageButtonClickListener != null)
                    mOnBarrageButtonClickListener.onBarrageClick();
                break;
            case R.id.LoopPlayback_image:
                if (onCirculationClickListener != null)
                    onCirculationClickListener.onClick();
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (mOnSpeedCheckedChangedListener != null) {
            mOnSpeedCheckedChangedListener.onSpeedChanged(group, checkedId);
        }
    }


    public interface OnCirculationClickListener {
        void onClick();
    }
   //设置监听的方法
    public void OnCirculationClickListener(OnCirculationClickListener onCirculationClickListener) {
        this.onCirculationClickListener = onCirculationClickListener;
    }

    public interface OnBarrageButtonClickListener {
        void onBarrageClick();
    }
    //设置监听的方法
    public void setOnBarrageButtonClickListener(OnBarrageButtonClickListener onBarrageButtonClickListener) {
        this.mOnBarrageButtonClickListener = onBarrageButtonClickListener;
    }

    public interface OnDanmukaClickListener {
        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStart(SeekBar seekBar);

        void onStop(SeekBar seekBar);
    }

    public void setOnDanmukaClickListener(OnDanmukaClickListener onDanmukaClickListener) {
        this.onDanmukaClickListener = onDanmukaClickListener;
    }

    public interface OnDanmukaShowClickListener {
        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStart(SeekBar seekBar);

        void onStop(SeekBar seekBar);
    }

    public void setOnDanmukaShowClickListener(OnDanmukaShowClickListener onDanmukaShowClickListener) {
        this.onDanmukaShowClickListener = onDanmukaShowClickListener;
    }

    public interface OnDanmukaSuduClickListener {
        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStart(SeekBar seekBar);

        void onStop(SeekBar seekBar);
    }

    public void setOnDanmukaSuduClickListener(OnDanmukaSuduClickListener onDanmukaSuduClickListener) {
        this.onDanmukaSuduClickListener = onDanmukaSuduClickListener;
    }

    public interface OnPlayModeChangeListener {
        void onModeChange(int mode);
    }

    public interface OnVoiceSeekChangeListener {
        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStart(SeekBar seekBar);

        void onStop(SeekBar seekBar);
    }

    public interface OnLightSeekChangeListener {
        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStart(SeekBar seekBar);

        void onStop(SeekBar seekBar);
    }

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener listener) {
        this.mOnSpeedCheckedChangedListener = listener;
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
        this.mOnLightSeekChangeListener = listener;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        this.mOnVoiceSeekChangeListener = listener;
    }

    public void setOnPlayModeChangeListener(OnPlayModeChangeListener listener) {
        this.monPlayModeChangeListener = listener;
    }

    /**
     * The float is cut to an int, so 37.9 becomes 37. When the value changes, SeekBar reports it
     * to the volume listener with fromUser set to false.
     */
    public void setVoiceVolume(float percent) {
        if (seekVoice != null) {
            seekVoice.setProgress((int) percent);
        }
    }


    /**
     * The value should fall within 0–250, the maximum set in findAllViews. A changed value reaches
     * mOnLightSeekChangeListener with fromUser set to false.
     */
    public void setBrightness(int brightness) {
        if (seekLight != null) {
            seekLight.setProgress(brightness);
        }
    }

    /**
     * mode is a child index in the group, not a view id. For example, setMode(1) checks the second
     * child. An index with no child makes getChildAt return null, and getId then throws.
     */
    public void setMode(int mode) {
        int id = alivc_rg_mode.getChildAt(mode).getId();
        alivc_rg_mode.check(id);
    }

    /**
     * The label shows the opposite of the progress. For example, progress 30 gives 0.1·70·10 = 70,
     * shown as "70%". The progress is set before the label, so the alpha listener fires before the
     * text changes.
     */
    public void setSeekAlpha(int progress) {
        alphaSeekbar.setProgress(progress);
        tv_alphaSeek.setText( (int)(0.1 * (100 - progress)*10)+"%");
    }

    /**
     * Progress 0, 1 and 2 show as "1/4屏", "2/4屏" and "3/4屏". Any value of 3 or more shows "无限制".
     * For example, progress 1 gives "2/4屏".
     */
    public void setSeekShow(int progress) {
        danmuka_show.setProgress(progress);
        if (progress+1>3){
            danmuka_show_tv.setText( "无限制");
        }else {
            danmuka_show_tv.setText( (progress+1) + "/4屏");
        }


    }

    /**
     * The label is the raw progress followed by "%", with no scaling. For example, 40 shows "40%".
     */
    public void setSeekSudu(int progress) {
        danmuka_sudu.setProgress(progress);
        danmuka_sudu_tv.setText( (progress) + "%");
    }
}
