/*
 * Wires a FeedBackActivity's views and taps. The constructor looks up the title, content box,
 * counter and submit views by id and stores them in the activity's fields. It routes taps on the
 * submit view and the back image to the activity's onViewClicked. unbind undoes all of this, and
 * it works only once per constructor call.
 */
package com.lannevan.soft.lfd.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View imgBankView;

  private View tvSubmitView;

  public FeedBackActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The submit view needs both a field and a click handler, so it is fetched once and then cast,
    // instead of being looked up twice.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image has a click handler but no field, so only this binding keeps it, for unbind
    // to detach.
    view = finder.findRequiredView(source, R.id.img_bank, "method 'onViewClicked'");
    imgBankView = view;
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
    // target doubles as the bound flag: it is null after the first unbind, so a second call throws
    // instead of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etContent = null;
    target.tvNum = null;
    target.tvSubmit = null;

    // Removing the listeners drops the anonymous handlers, which hold the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgBankView.setOnClickListener(null);
    imgBankView = null;

    this.target = null;
  }
}
