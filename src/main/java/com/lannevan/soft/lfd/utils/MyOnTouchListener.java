/*
 * Tells single taps from double taps on a view. Each ACTION_UP increments a shared counter and
 * schedules a check after timeout milliseconds. When the check runs, a count of 1 calls oneClick
 * with a copy of the up event and the x of the last ACTION_DOWN. A count of 2 calls doubleClick.
 * Then every pending check is dropped and the counter is reset.
 */
package com.lannevan.soft.lfd.utils;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class MyOnTouchListener implements View.OnTouchListener {
    private static int timeout = 400;  //点击的时间间隔
    private int clickCount = 0;
    private MyClickCallBack myClickCallBack;
    private Handler handler;
    float x =0;

    public MyOnTouchListener(MyClickCallBack myClickCallBack) {
        this.myClickCallBack = myClickCallBack;
        handler = new Handler();
    }

    @Override
    public boolean onTouch(View v, final MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN){
            x = event.getRawX();
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickCount++;
            // A copy: the framework recycles the event once its dispatch ends.
            final MotionEvent up = MotionEvent.obtain(event);

            // With ups at 0 and 250 ms, the check from the first up fires at 400 ms and sees 2, so
            // doubleClick runs. That check also cancels the one queued for 650 ms. Three quick ups
            // call neither method.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //这里进行单击和双击的处理
                    if (clickCount == 1) {
                        myClickCallBack.oneClick(up,x);
                    } else if (clickCount == 2) {
                        myClickCallBack.doubleClick(up);
                    }
                    handler.removeCallbacksAndMessages(null);
                    clickCount = 0;
                }
            }, timeout);
        }
        // Consuming ACTION_DOWN is what lets the later ACTION_UP of the same gesture reach this
        // listener.
        return true;
    }


    public interface MyClickCallBack {
        void oneClick(MotionEvent e,float x);


        void doubleClick(MotionEvent e
        );
    }
}
