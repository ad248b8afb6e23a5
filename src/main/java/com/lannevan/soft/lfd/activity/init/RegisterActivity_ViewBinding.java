/*
 * Binds RegisterActivity's fields and clicks. Three edit texts and the send-code button are
 * assigned to the target. tv_send_code, tv_register and img_bank each get a debouncing listener
 * that hands the clicked view to target.onViewClicked. unbind nulls the fields, detaches the three
 * listeners and clears the target.
 */
package com.lannevan.soft.lfd.activity.init;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * The three stored views exist only so unbind can remove their listeners.
   */
  private View tvSendCodeView;

  private View tvRegisterView;

  private View imgBankView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw at construction if an id is missing or has another type.
    target.etMobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // tv_send_code is both a field on the target and a click source. The view is looked up once
    // and then cast for the field.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_register is a click source only, with no matching field on the target.
    view = finder.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_bank is also click only; the activity closes on it.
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
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMobile = null;
    target.etCode = null;
    target.etPwd = null;
    target.tvSendCode = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through them.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    imgBankView.setOnClickListener(null);
    imgBankView = null;

    this.target = null;
  }
}
