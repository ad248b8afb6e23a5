/*
 * Wires the view fields of a ReadBookActivity to views found by resource ID, then releases them.
 * The constructor performs every lookup at once through the given Finder against the source and
 * writes each result into a field of the target. unbind nulls those same sixteen fields and drops
 * the target reference, so it must follow construction and may run only once per binding.
 */
package com.lannevan.soft.lfd.activity.read;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.DrawerLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.page.PageView;

public class ReadBookActivity_ViewBinding<T extends ReadBookActivity> implements Unbinder {
    /**
     * Holds the activity whose fields are filled; null after unbind, which is how a cleared
     * binding is detected.
     */
    protected T target;

    /**
     * If any lookup fails, the constructor stops partway, and the fields already assigned stay set
     * on the target.
     */
    public ReadBookActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup is required: the Finder fails when the ID is absent or the view is not the
        // given class, and the quoted field name labels that failure.
        target.tvUpdateRenewal = finder.findRequiredViewAsType(source, R.id.tv_update_renewal, "field 'tvUpdateRenewal'", TextView.class);
        target.iconClose = finder.findRequiredViewAsType(source, R.id.icon_close, "field 'iconClose'", ImageView.class);
        target.bookImage = finder.findRequiredViewAsType(source, R.id.book_image, "field 'bookImage'", ImageView.class);
        target.tvBookName = finder.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
        target.tvCategoryName = finder.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", TextView.class);
        target.bookDetailRelative = finder.findRequiredViewAsType(source, R.id.book_detail_relative, "field 'bookDetailRelative'", RelativeLayout.class);
        target.iconShare = finder.findRequiredViewAsType(source, R.id.icon_share, "field 'iconShare'", ImageView.class);
        target.iconBookRack = finder.findRequiredViewAsType(source, R.id.icon_bookRack, "field 'iconBookRack'", ImageView.class);
        target.readPvPage = finder.findRequiredViewAsType(source, R.id.read_pv_page, "field 'readPvPage'", PageView.class);
        target.mAblTopMenu = finder.findRequiredViewAsType(source, R.id.read_abl_top_menu, "field 'mAblTopMenu'", AppBarLayout.class);
        target.mLlBottomMenu = finder.findRequiredViewAsType(source, R.id.read_ll_bottom_menu, "field 'mLlBottomMenu'", LinearLayout.class);
        target.readIvCategory = finder.findRequiredViewAsType(source, R.id.read_iv_category, "field 'readIvCategory'", ListView.class);
        target.readDlSlide = finder.findRequiredViewAsType(source, R.id.read_dl_slide, "field 'readDlSlide'", DrawerLayout.class);
        target.readCatalogueLinear = finder.findRequiredViewAsType(source, R.id.read_catalogue_linear, "field 'readCatalogueLinear'", LinearLayout.class);
        target.readSlideLin = finder.findRequiredViewAsType(source, R.id.read_slide_lin, "field 'readSlideLin'", LinearLayout.class);
        target.backImage = finder.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Read once into a local so the null check and all sixteen clears act on the same
        // reference.
        T target = this.target;
        // A second unbind call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvUpdateRenewal = null;
        target.iconClose = null;
        target.bookImage = null;
        target.tvBookName = null;
        target.tvCategoryName = null;
        target.bookDetailRelative = null;
        target.iconShare = null;
        target.iconBookRack = null;
        target.readPvPage = null;
        target.mAblTopMenu = null;
        target.mLlBottomMenu = null;
        target.readIvCategory = null;
        target.readDlSlide = null;
        target.readCatalogueLinear = null;
        target.readSlideLin = null;
        target.backImage = null;

        // Cleared last; this is what makes any later unbind call fail the check above, and it
        // drops this object's hold on the activity.
        this.target = null;
    }
}
