/*
 * Shows a bottom sheet dialog with a non-cycling wheel of labels from SelectTimeUtils.getGender().
 * The wheel's selection listener stores the picked label in a field. A click on confirm posts that
 * label on the default EventBus under code 311, and any handled click then dismisses the dialog.
 * Views are looked up only in onCreate, so the wheel setup and the click wiring run when the
 * dialog is first created.
 */
package com.lannevan.soft.lfd.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.utils.SelectTimeUtils;
import com.ixlevan.utils.library.eventbus.EventBusType;

import org.greenrobot.eventbus.EventBus;

public class GenderDialog extends Dialog implements View.OnClickListener {
    private Activity context;

    /**
     * Assigned only in the wheel's selection listener, which hears the shown label as soon as it is
     * set and every label picked after that.
     */
    private String genter;
    private View mContentView;
    /**
     * The layout is inflated here rather than in the constructor, so findViewById in initView and
     * initListener only works after this point.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = LayoutInflater.from(context).inflate(R.layout.dialog_gender_time, null);
        setContentView(mContentView);

        Window dialogWindow =getWindow();
        dialogWindow.setGravity( Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);//可以设置显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕宽度
        // The width is taken from the screen's display metrics so the sheet can span the full
        // screen width. The gravity set above pins it to the bottom centre.
        lp.width = d.widthPixels; // 宽度
        initView();
        initListener();
    }

    /**
     * The Activity is stored so that onCreate can use it to inflate the layout and read display
     * metrics.
     */
    public GenderDialog(Activity context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.context=context;
    }


    private void initView() {

        int color= Color.parseColor("#00ffffff");
        int selectcolor= Color.parseColor("#06FFF7F3");

        CycleWheelView wv_gender = (CycleWheelView) findViewById(R.id.wv_gender);
        wv_gender.setLabels(SelectTimeUtils.getGender());
        wv_gender.setSelection(0);
        try {
            // setWheelSize can throw CycleWheelView.CycleWheelViewException for a size it rejects.
            // If it does, the trace is printed and setup goes on with the wheel's own size.
            wv_gender.setWheelSize(2);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        wv_gender.setCycleEnable(false);

        wv_gender.setDivider(selectcolor, 1);

        wv_gender.setSolid(color,selectcolor);
        wv_gender.setLabelColor(Color.parseColor("#40ffffff"));
        wv_gender.setLabelSelectColor(Color.WHITE);
        wv_gender.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                genter=label;
            }
        });
    }

    private void initListener(){
        findViewById(R.id.tv_cancle).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    /**
     * Only tv_confirm posts an event, sending genter under code 311. Every click that reaches
     * here, cancel included, falls through to dismiss().
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_confirm:
             EventBus.getDefault().post(new EventBusType(311,genter));
                break;
        }dismiss();

    }
}
