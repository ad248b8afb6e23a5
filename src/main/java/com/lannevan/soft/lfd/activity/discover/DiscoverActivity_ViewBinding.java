/*
 * Fills each @BindView field of a DiscoverActivity from its layout id when constructed and clears
 * them all in unbind; the target is held only between those two calls.
 */
package com.lannevan.soft.lfd.activity.discover;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class DiscoverActivity_ViewBinding<T extends DiscoverActivity> implements Unbinder {
  protected T target;

  public DiscoverActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks the id up in source and casts the view to the given class; the
    // quoted field name is used in its error when the view is missing.
    target.tvVideo = finder.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvRead = finder.findRequiredViewAsType(source, R.id.tv_read, "field 'tvRead'", TextView.class);
    target.recommendViewpager = finder.findRequiredViewAsType(source, R.id.recommend_viewpager, "field 'recommendViewpager'", ViewPager.class);
    target.recommendHistory = finder.findRequiredViewAsType(source, R.id.recommend_history, "field 'recommendHistory'", ImageView.class);
    target.recommendSeniority = finder.findRequiredViewAsType(source, R.id.recommend_seniority, "field 'recommendSeniority'", ImageView.class);
    target.reload = finder.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
    target.nonetLin = finder.findRequiredViewAsType(source, R.id.nonet_lin, "field 'nonetLin'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvVideo = null;
    target.tvRead = null;
    target.recommendViewpager = null;
    target.recommendHistory = null;
    target.recommendSeniority = null;
    target.reload = null;
    target.nonetLin = null;

    // Dropping the target marks this binding as used up.
    this.target = null;
  }
}
