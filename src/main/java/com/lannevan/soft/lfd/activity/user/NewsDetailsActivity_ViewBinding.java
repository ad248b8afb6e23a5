/*
 * Binds NewsDetailsActivity's title, HTML content and scroll views, and routes clicks on the back
 * area to onViewClicked. Unbind nulls the fields and removes the click listener.
 */
package com.lannevan.soft.lfd.activity.user;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NewsDetailsActivity_ViewBinding<T extends NewsDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clicked view so unbind can detach its listener, which otherwise keeps a reference to
   * target.
   */
  private View view2131296620;

  /**
   * target is final because the click listener captures it.
   */
  public NewsDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", HtmlTextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = finder.findRequiredView(source, R.id.lin_back, "method 'onViewClicked'");
    view2131296620 = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvContent = null;
    target.scrollView = null;

    view2131296620.setOnClickListener(null);
    view2131296620 = null;

    this.target = null;
  }
}
