/*
 * Binds BingMobileActivity's title, phone and code inputs and clear icons, and routes clicks on
 * three views to the activity's single onViewClicked handler. The clickable views are also kept in
 * private fields here so that unbind can detach their listeners after it nulls the activity's
 * fields. The img_bank view gets a listener but has no field on the activity. Unbind is one-shot,
 * and a second call throws.
 */
package com.lannevan.soft.lfd.activity.init;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class BingMobileActivity_ViewBinding<T extends BingMobileActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener, and the same holds for the two fields
   * below.
   */
  private View tvSendCodeView;

  private View tvConfirmView;

  private View imgBankView;

  public BingMobileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etMobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    View view;
    // Fetched as a plain View first so one instance can be cast into the field and also receive
    // the listener, and the message names both the field and the method in case the view is
    // missing.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    // The debouncing listener suppresses rapid repeated taps so they reach onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same method, so the activity has to tell the views
        // apart by p0's id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clearPhone = finder.findRequiredViewAsType(source, R.id.clear_phone, "field 'clearPhone'", ImageView.class);
    target.clearCode = finder.findRequiredViewAsType(source, R.id.clear_code, "field 'clearCode'", ImageView.class);
    // Only the click handler is bound here, because the activity keeps no field for this view.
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
    target.etMobile = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.tvConfirm = null;
    target.clearPhone = null;
    target.clearCode = null;

    // Clearing each listener releases the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    imgBankView.setOnClickListener(null);
    imgBankView = null;

    this.target = null;
  }
}
