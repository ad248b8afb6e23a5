/*
 * Binds DrawActivity's itemFramelyout field to the FrameLayout with id item_framelyout when
 * constructed. unbind clears that field and its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.lannevan.soft.lfd.activity.main;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class DrawActivity_ViewBinding<T extends DrawActivity> implements Unbinder {
  protected T target;

  public DrawActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.itemFramelyout = finder.findRequiredViewAsType(source, R.id.item_framelyout, "field 'itemFramelyout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemFramelyout = null;

    this.target = null;
  }
}
