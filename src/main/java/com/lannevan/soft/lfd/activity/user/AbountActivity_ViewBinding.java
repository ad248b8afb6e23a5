/*
 * Wires AbountActivity's views and click handlers, and undoes both. The constructor stores five
 * views into the activity's fields and attaches click listeners to the back image and the version
 * row. Both listeners route to onViewClicked, which tells them apart by view id. unbind clears the
 * fields, detaches the listeners and drops the target.
 */
package com.lannevan.soft.lfd.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class AbountActivity_ViewBinding<T extends AbountActivity> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can later detach the listener set on this view in the constructor.
   */
  private View view2131296837;

  private View view2131296568;

  public AbountActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvVersion2 = finder.findRequiredViewAsType(source, R.id.tv_version2, "field 'tvVersion2'", TextView.class);
    target.xhj_logo = finder.findRequiredViewAsType(source, R.id.xhj_logo, "field 'xhj_logo'", ImageView.class);
    View view = finder.findRequiredView(source, R.id.img_bank, "method 'onViewClicked'");
    view2131296568 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_version, "method 'onViewClicked'");
    view2131296837 = view;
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
    // A second unbind throws, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvVersion = null;
    target.tvContent = null;
    target.tvVersion2 = null;
    target.xhj_logo = null;

    view2131296568.setOnClickListener(null);
    view2131296568 = null;
    view2131296837.setOnClickListener(null);
    view2131296837 = null;

    this.target = null;
  }
}
