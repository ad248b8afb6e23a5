/*
 * Binds TagManagerActivity's four view fields from the layout and sends clicks on img_bank to its
 * onViewClicked through a debouncing listener. The clicked view is kept in viewImgBank so unbind
 * can detach that listener. unbind then nulls every bound field and the target, so a second call
 * throws IllegalStateException.
 */
package com.lannevan.soft.lfd.activity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class TagManagerActivity_ViewBinding<T extends TagManagerActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener it set.
   */
  private View viewImgBank;

  public TagManagerActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from source; the description names the field
    // and method for that error.
    view = finder.findRequiredView(source, R.id.img_bank, "field 'imgBank' and method 'onViewClicked'");
    target.imgBank = finder.castView(view, R.id.img_bank, "field 'imgBank'", ImageView.class);
    viewImgBank = view;
    // DebouncingOnClickListener drops clicks that follow too closely on one already handled, so
    // finish is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.myChannelRecycler = finder.findRequiredViewAsType(source, R.id.my_channel_recycler, "field 'myChannelRecycler'", RecyclerView.class);
    target.moreChannelRecycler = finder.findRequiredViewAsType(source, R.id.more_channel_recycler, "field 'moreChannelRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBank = null;
    target.tvTitle = null;
    target.myChannelRecycler = null;
    target.moreChannelRecycler = null;

    // The listener is detached before the reference is dropped; otherwise the view would keep the
    // target reachable.
    viewImgBank.setOnClickListener(null);
    viewImgBank = null;

    this.target = null;
  }
}
