/*
 * Builds a bottom Dialog from a layout and parses the starting date. It fills three CycleWheelView
 * wheels: years from FIRST_YEAR to the current year, months 01..12, and the days of the parsed
 * month. One listener on the year and month wheels rebuilds the day wheel. Confirm joins the three
 * selected labels into the date passed to the listener. getGender only supplies the labels of a
 * separate wheel.
 */
package com.lannevan.soft.lfd.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.CycleWheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The labels of the gender wheel, and a bottom sheet with year / month / day wheels for picking a
 * birthday.
 */
public class SelectTimeUtils {

    /**
     * Year y sits at index y - FIRST_YEAR on the year wheel.
     */
    private static final int FIRST_YEAR = 1950;

    public static List<String> getGender() {
        return Arrays.asList("男", "女");
    }

    public interface OnSelectTimeListener {
        /**
         * @param date the picked day, "yyyy-MM-dd"
         */
        void onSelectTime(String date);
    }

    /**
     * Shows the wheels at date ("yyyy-MM-dd"; 2000-01-01 when empty or unreadable); confirm
     * reports the picked day, cancel only closes.
     */
    public static Dialog selectTime(Activity activity, String date, final OnSelectTimeListener listener) {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        dialog.setContentView(R.layout.dialog_select_time);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full screen width, so the sheet spans the bottom edge.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);

        int year = 2000, month = 1, day = 1;
        // Needs four year digits and two each for month and day. Anything after the day, such as a
        // time, is ignored.
        if (date != null && date.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
            year = Integer.parseInt(date.substring(0, 4));
            month = Integer.parseInt(date.substring(5, 7));
            day = Integer.parseInt(date.substring(8, 10));
        }
        // The year list ends at the current year, so a later stored year selects the last entry.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        List<String> years = new ArrayList<>();
        for (int y = FIRST_YEAR; y <= thisYear; y++) {
            years.add(String.valueOf(y));
        }
        final CycleWheelView wvYear = dialog.findViewById(R.id.wv_year);
        final CycleWheelView wvMonth = dialog.findViewById(R.id.wv_month);
        final CycleWheelView wvDay = dialog.findViewById(R.id.wv_day);
        // Indexes are clamped into range. Year 1940 gives max(0, -10) = 0, which is 1950, and
        // month 00 gives max(0, -1) = 0, which is 01.
        style(wvYear, years, Math.max(0, Math.min(year, thisYear) - FIRST_YEAR), false);
        style(wvMonth, numbers(12), Math.max(0, Math.min(month, 12) - 1), true);
        // Sized by the parsed month. For example, 2001-02-30 gives 28 labels, and day 30 clamps to
        // index 27 ("28").
        style(wvDay, numbers(days(year, month)), Math.max(0, Math.min(day, days(year, month)) - 1), true);
        CycleWheelView.WheelItemSelectedListener dayFitter = new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // the day wheel holds the days of the picked month
                int count = days(Integer.parseInt(wvYear.getSelectLabel()), wvMonth.getSelection() + 1);
                // Keeps the picked day where it still exists: day 31 (index 30) moving to February
                // 2001 becomes index 27, which is the 28th.
                int selected = Math.min(wvDay.getSelection(), count - 1);
                wvDay.setLabels(numbers(count));
                wvDay.setSelection(selected);
            }
        };
        // The year wheel needs the listener too, because February's length depends on leap years.
        wvYear.setOnWheelItemSelectedListener(dayFitter);
        wvMonth.setOnWheelItemSelectedListener(dayFitter);

        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // numbers() already pads to two digits, so the result reads like 2000-02-09.
                listener.onSelectTime(String.format(Locale.US, "%s-%s-%s",
                        wvYear.getSelectLabel(), wvMonth.getSelectLabel(), wvDay.getSelectLabel()));
                dialog.dismiss();
            }
        });
        dialog.show();
        // Returned so the caller can dismiss it.
        return dialog;
    }

    private static void style(CycleWheelView wheel, List<String> labels, int selection, boolean cycle) {
        // Labels are set first because the selection is an index into them.
        wheel.setLabels(labels);
        wheel.setSelection(selection);
        wheel.setCycleEnable(cycle);
        wheel.setDivider(Color.parseColor("#06FFF7F3"), 1);
        wheel.setSolid(Color.parseColor("#00ffffff"), Color.parseColor("#06FFF7F3"));
        wheel.setLabelColor(Color.parseColor("#40ffffff"));
        wheel.setLabelSelectColor(Color.WHITE);
    }

    /** "01" .. count, two digits each. */
    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        // A count of zero gives an empty list.
        for (int i = 1; i <= count; i++) {
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }

    private static int days(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time of day and the other fields, so only the set year, month and day
        // matter. The month is 1-based here and 0-based in Calendar, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Example: days(2000, 2) = 29 and days(2001, 2) = 28.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
