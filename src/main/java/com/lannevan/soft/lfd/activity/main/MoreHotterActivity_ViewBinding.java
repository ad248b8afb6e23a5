/*
 * Connects a MoreHotterActivity to its layout: the constructor looks up six required views, stores
 * them in the activity's fields, and then attaches a click listener to img_bank that forwards to
 * onViewClicked. unbind undoes this by clearing the fields and the listener, and it may be called
 * only once.
 */
package com.lannevan.soft.lfd.activity.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.tablayout.MagicIndicator;
import com.ixlevan.utils.library.view.OvalImageViews;

public class MoreHotterActivity_ViewBinding<T extends MoreHotterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View imgBankView;

  public MoreHotterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if that id is missing from the
    // layout or belongs to a view of another type.
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", OvalImageViews.class);
    target.tvSeniorityName = finder.findRequiredViewAsType(source, R.id.tv_seniority_name, "field 'tvSeniorityName'", TextView.class);
    target.tvSeniorityContent = finder.findRequiredViewAsType(source, R.id.tv_seniority_content, "field 'tvSeniorityContent'", TextView.class);
    target.backImage = finder.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.magicindicator = finder.findRequiredViewAsType(source, R.id.magicindicator, "field 'magicindicator'", MagicIndicator.class);
    View view;
    view = finder.findRequiredView(source, R.id.img_bank, "method 'onViewClicked'");
    imgBankView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a double
    // tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind sets target to null at its end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pager = null;
    target.imgHead = null;
    target.tvSeniorityName = null;
    target.tvSeniorityContent = null;
    target.backImage = null;
    target.magicindicator = null;

    imgBankView.setOnClickListener(null);
    imgBankView = null;

    this.target = null;
  }
}
