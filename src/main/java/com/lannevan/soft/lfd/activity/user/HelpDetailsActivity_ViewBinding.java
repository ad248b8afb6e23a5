/*
 * Binds the imgBank, title and content views of HelpDetailsActivity from the source, throwing if
 * any id is absent, and clears them again on unbind.
 */
package com.lannevan.soft.lfd.activity.user;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class HelpDetailsActivity_ViewBinding<T extends HelpDetailsActivity> implements Unbinder {
  protected T target;

  public HelpDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imgBank = finder.findRequiredViewAsType(source, R.id.img_bank, "field 'imgBank'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a repeated unbind, because the target reference is dropped at the end of the first
    // one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBank = null;
    target.tvTitle = null;
    target.tvContent = null;

    this.target = null;
  }
}
