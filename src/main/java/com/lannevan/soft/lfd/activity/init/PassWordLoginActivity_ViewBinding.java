/*
 * Looks up the login screen's views in the given source and stores them in the target activity's
 * fields, then nulls them all in unbind. The constructor must run before unbind, and unbind may
 * run only once.
 */
package com.lannevan.soft.lfd.activity.init;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class PassWordLoginActivity_ViewBinding<T extends PassWordLoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: Butter Knife's finder fails at bind time if the id is missing or the
   * view is not of the requested class. The quoted field name only labels that error.
   */
  public PassWordLoginActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imgBank = finder.findRequiredViewAsType(source, R.id.img_bank, "field 'imgBank'", ImageView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etMobile = finder.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.tvLogin = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvQq = finder.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    target.tvWx = finder.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    target.tvRegister = finder.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvResetPwd = finder.findRequiredViewAsType(source, R.id.tv_resetPwd, "field 'tvResetPwd'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call, or one after clearing, fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBank = null;
    target.tvRight = null;
    target.etMobile = null;
    target.etPwd = null;
    target.tvLogin = null;
    target.tvQq = null;
    target.tvWx = null;
    target.tvRegister = null;
    target.tvResetPwd = null;

    // Dropping the reference lets the activity be collected and marks the binding as cleared for
    // the check above.
    this.target = null;
  }
}
