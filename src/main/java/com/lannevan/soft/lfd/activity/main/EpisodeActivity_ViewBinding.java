/*
 * Binds the five views of an EpisodeActivity from the given source into its fields: the title,
 * close button, update text, episode list and refresh layout. It sets them back to null on unbind.
 * The target reference is the only state held, so construction must come first and unbind may run
 * only once.
 */
package com.lannevan.soft.lfd.activity.main;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;

public class EpisodeActivity_ViewBinding<T extends EpisodeActivity> implements Unbinder {
  protected T target;

  public EpisodeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.popwindowTitle = finder.findRequiredViewAsType(source, R.id.popwindow_title, "field 'popwindowTitle'", TextView.class);
    target.dismissPopwindow = finder.findRequiredViewAsType(source, R.id.dismiss_popwindow, "field 'dismissPopwindow'", ImageView.class);
    target.tvUpdateRenewal = finder.findRequiredViewAsType(source, R.id.tv_update_renewal, "field 'tvUpdateRenewal'", TextView.class);
    target.guessyoulikeRecyclerview = finder.findRequiredViewAsType(source, R.id.guessyoulike_recyclerview, "field 'guessyoulikeRecyclerview'", RecyclerView.class);
    target.refresh = finder.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind sees the target already cleared and throws instead of touching the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popwindowTitle = null;
    target.dismissPopwindow = null;
    target.tvUpdateRenewal = null;
    target.guessyoulikeRecyclerview = null;
    target.refresh = null;

    // Dropping the target is what makes any later unbind fail.
    this.target = null;
  }
}
