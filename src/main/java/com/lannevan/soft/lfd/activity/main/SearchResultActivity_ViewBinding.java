/*
 * Wires a SearchResultActivity to its layout: each required view is found in source through the
 * Finder and stored in the activity's field. Clicks on tv_cancle and no_edit_image both go to the
 * activity's onViewClicked, which tells them apart by id. Those two views are also kept here so
 * unbind can detach their listeners. unbind clears every field and may run only once.
 */
package com.lannevan.soft.lfd.activity.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.tablayout.MagicIndicator;

public class SearchResultActivity_ViewBinding<T extends SearchResultActivity> implements Unbinder {
  protected T target;

  private View view2131297199;

  private View view2131296673;

  public SearchResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etKey = finder.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    View view;
    // Looked up once and then cast, because the view is needed both as a field and as a click
    // source.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = finder.findRequiredViewAsType(source, R.id.tablayout, "field 'magicIndicator'", MagicIndicator.class);
    target.resultPager = finder.findRequiredViewAsType(source, R.id.result_pager, "field 'resultPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.no_edit_image, "field 'noEditImage' and method 'onViewClicked'");
    target.noEditImage = finder.castView(view, R.id.no_edit_image, "field 'noEditImage'", ImageView.class);
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.reload = finder.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
    target.nonetLin = finder.findRequiredViewAsType(source, R.id.nonet_lin, "field 'nonetLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target shows the bindings were already cleared, so repeated unbinding fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etKey = null;
    target.tvCancle = null;
    target.magicIndicator = null;
    target.resultPager = null;
    target.noEditImage = null;
    target.reload = null;
    target.nonetLin = null;

    // Listeners are removed before the view references are dropped, so no view keeps the activity
    // reachable.
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131296673.setOnClickListener(null);
    view2131296673 = null;

    this.target = null;
  }
}
