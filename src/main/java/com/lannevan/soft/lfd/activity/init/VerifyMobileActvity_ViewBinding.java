/*
 * Assigns four views to VerifyMobileActvity's fields: the two edit texts, tvNext and tvSendCode.
 * Each of the three clickable views is kept in a field so unbind can detach its listener. unbind
 * clears the target's fields, removes the three listeners and nulls the target, and a repeat call
 * throws.
 */
package com.lannevan.soft.lfd.activity.init;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

/**
 * Sends the clicks that VerifyMobileActvity's @OnClick names (img_bank, tv_send_code, tv_next) to
 * its onViewClicked.
 */
public class VerifyMobileActvity_ViewBinding<T extends VerifyMobileActvity> implements Unbinder {
  protected T target;

  /**
   * view2131296568 holds img_bank, view2131297262 holds tv_send_code and view2131297235 holds
   * tv_next, as assigned in the constructor.
   */
  private View view2131296568;

  private View view2131297262;

  private View view2131297235;

  public VerifyMobileActvity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or a wrong type throws here, during construction.
    target.etMobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tv_next is both a field and a click source, so it is looked up once and then cast for the
    // field.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131297235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_send_code follows the same pattern as tv_next.
    view = finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_bank has no field on the target; it is only wired for clicks.
    view = finder.findRequiredView(source, R.id.img_bank, "method 'onViewClicked'");
    view2131296568 = view;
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
    // After the first unbind, target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etMobile = null;
    target.etCode = null;
    target.tvNext = null;
    target.tvSendCode = null;

    // Each listener is removed before its stored reference is dropped.
    view2131297235.setOnClickListener(null);
    view2131297235 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131296568.setOnClickListener(null);
    view2131296568 = null;

    this.target = null;
  }
}
