/*
 * Connects LoginActivity to its layout. Five views are assigned to the target's fields. Seven
 * clickable views are passed through click(), which attaches a debouncing listener forwarding the
 * clicked view to target.onViewClicked. The stored views exist so unbind can remove those
 * listeners. unbind also nulls the target's fields and the target itself.
 */
package com.lannevan.soft.lfd.activity.init;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * This and the six fields after it are never given to the target. They only keep the clickable
   * views reachable for unbind.
   */
  private View tvLoginView;

  private View tvWxView;

  private View tvQqView;

  private View tvRegisterView;

  private View otherMobileLoginView;

  private View phoneLoginView;

  private View imageBackView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong type. A layout without any one of
    // these views fails here.
    target.loginLin = finder.findRequiredViewAsType(source, R.id.login_lin, "field 'loginLin'", LinearLayout.class);
    target.loginLayoutRel = finder.findRequiredViewAsType(source, R.id.login_layout_rel, "field 'loginLayoutRel'", RelativeLayout.class);
    target.tvAgreement = finder.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.phoneLoginLin = finder.findRequiredViewAsType(source, R.id.phone_login_lin, "field 'phoneLoginLin'", LinearLayout.class);
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // click returns the same view it wired, so looking up, wiring and storing happen in one
    // expression per id.
    tvLoginView = click(target, finder.findRequiredView(source, R.id.TV_login, "method 'onViewClicked'"));
    tvWxView = click(target, finder.findRequiredView(source, R.id.tv_wx, "method 'onViewClicked'"));
    tvQqView = click(target, finder.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'"));
    tvRegisterView = click(target, finder.findRequiredView(source, R.id.TV_register, "method 'onViewClicked'"));
    otherMobileLoginView = click(target, finder.findRequiredView(source, R.id.other_mobile_login, "method 'onViewClicked'"));
    phoneLoginView = click(target, finder.findRequiredView(source, R.id.phone_login, "method 'onViewClicked'"));
    imageBackView = click(target, finder.findRequiredView(source, R.id.image_back, "method 'onViewClicked'"));
  }

  /**
   * It is static and gets the target as a parameter, so each listener keeps only the activity, not
   * the binding object.
   */
  private static View click(final LoginActivity target, View view) {
    // ButterKnife's debouncing listener ignores a click that comes too soon after one it has just
    // handled, so a double tap starts the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which lets the activity's single onViewClicked tell the seven
        // ids apart by getId.
        target.onViewClicked(p0);
      }
    });
    return view;
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was set to null at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginLin = null;
    target.loginLayoutRel = null;
    target.tvAgreement = null;
    target.phoneLoginLin = null;
    target.tvPhone = null;

    // None of the seven can be null here, since findRequiredView would have thrown in the
    // constructor.
    for (View view : new View[]{tvLoginView, tvWxView, tvQqView, tvRegisterView, otherMobileLoginView, phoneLoginView, imageBackView}) {
      view.setOnClickListener(null);
    }
    tvLoginView = null;
    tvWxView = null;
    tvQqView = null;
    tvRegisterView = null;
    otherMobileLoginView = null;
    phoneLoginView = null;
    imageBackView = null;

    this.target = null;
  }
}
