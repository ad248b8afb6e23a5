/*
 * Looks up the banner image, title and HtmlTextView description of an AbvertActivity in the given
 * source and stores them in its fields, then sets them back to null on unbind. The target
 * reference is the only state, so unbind must follow construction.
 */
package com.lannevan.soft.lfd.activity.main;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AbvertActivity_ViewBinding<T extends AbvertActivity> implements Unbinder {
  protected T target;

  public AbvertActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imgBank = finder.findRequiredViewAsType(source, R.id.img_bank, "field 'imgBank'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = finder.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", HtmlTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBank = null;
    target.tvTitle = null;
    target.tvDes = null;

    this.target = null;
  }
}
