/*
 * Binds the reset-password screen: it stores the title, two password inputs and confirm button in
 * the activity and routes clicks on confirm and the back image to the activity's onViewClicked.
 * The clicked views are kept here so unbind can detach their listeners.
 */
package com.lannevan.soft.lfd.activity.init;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class ResetPassWordActivity_ViewBinding<T extends ResetPassWordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the activity holds the view as tvConfirm.
   */
  private View tvConfirmView;

  private View imgBankView;

  public ResetPassWordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.etPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwd2 = finder.findRequiredViewAsType(source, R.id.et_pwd2, "field 'etPwd2'", EditText.class);
    View view;
    // One lookup serves both the field and the click handler, so the same view instance is cast
    // and listened to.
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked is not invoked twice
    // for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound only for clicks; no activity field receives it.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.etPwd = null;
    target.etPwd2 = null;
    target.tvConfirm = null;

    // Listeners are removed before the references are dropped so the views no longer call back
    // into a cleared target.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    imgBankView.setOnClickListener(null);
    imgBankView = null;

    this.target = null;
  }
}
