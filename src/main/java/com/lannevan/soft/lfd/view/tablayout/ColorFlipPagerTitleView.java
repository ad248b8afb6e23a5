/*
 * Makes a centred, single-line tab title with 10 dp side padding whose colour follows the view's
 * selected state. onSelected and onDeselected switch the colour and typeface, while each colour
 * setter repaints only when its own state is the current one.
 */
package com.lannevan.soft.lfd.view.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.lannevan.soft.lfd.utils.ScreenUtils;

/**
 * A tab title that shows the selected colour while its page is selected and the normal colour
 * otherwise; with boldSelected the selected title is also bold.
 */
public class ColorFlipPagerTitleView extends TextView implements IPagerTitleView {

    private final boolean boldSelected;
    private int normalColor;
    private int selectedColor;

    public ColorFlipPagerTitleView(Context context, boolean boldSelected) {
        super(context);
        this.boldSelected = boldSelected;
        setGravity(Gravity.CENTER);
        setSingleLine();
        int padding = ScreenUtils.dpToPx(10);
        setPadding(padding, 0, padding, 0);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        // While selected, the new normal colour is only stored and shows at the next onDeselected.
        if (!isSelected()) {
            setTextColor(normalColor);
        }
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
        if (isSelected()) {
            setTextColor(selectedColor);
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setSelected(true);
        setTextColor(selectedColor);
        if (boldSelected) {
            setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setSelected(false);
        setTextColor(normalColor);
        // The default typeface is set even when boldSelected is false, so a typeface set elsewhere
        // is replaced here.
        setTypeface(Typeface.DEFAULT);
    }
}
