/*
 * Looks up five views by resource id in the given source and stores them in the
 * AgreementActivity's fields, then clears those fields again in unbind. All lookups happen at once
 * in the constructor, and each binding can be unbound only once.
 */
package com.lannevan.soft.lfd.activity.init;

import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class AgreementActivity_ViewBinding<T extends AgreementActivity> implements Unbinder {
  protected T target;

  public AgreementActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the source or the view is not of the
    // requested class, and the quoted text names the field in that error.
    target.imgBank = finder.findRequiredViewAsType(source, R.id.img_bank, "field 'imgBank'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", HtmlTextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.imageView = finder.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBank = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.scrollView = null;
    target.imageView = null;

    // Dropping the reference marks this binding as cleared and stops it from holding the activity.
    this.target = null;
  }
}
