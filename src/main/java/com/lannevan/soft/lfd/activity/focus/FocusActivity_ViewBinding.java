/*
 * Fills FocusActivity's view fields from their layout ids and clears them again on unbind. The
 * constructor runs every lookup immediately through findRequiredViewAsType, which needs the views
 * to exist already; this is why FocusActivity calls ButterKnife.bind right after setContentView.
 * The string passed to each lookup names the field in the error raised when a view is missing or
 * has the wrong type.
 */
package com.lannevan.soft.lfd.activity.focus;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;

public class FocusActivity_ViewBinding<T extends FocusActivity> implements Unbinder {
  protected T target;

  public FocusActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvStickyHeaderView = finder.findRequiredViewAsType(source, R.id.tv_sticky_header_view, "field 'tvStickyHeaderView'", TextView.class);
    target.historyImage = finder.findRequiredViewAsType(source, R.id.history_image, "field 'historyImage'", ImageView.class);
    target.searchImage = finder.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.searchRel = finder.findRequiredViewAsType(source, R.id.search_rel, "field 'searchRel'", RelativeLayout.class);
    target.rvStickyExample = finder.findRequiredViewAsType(source, R.id.rv_sticky_example, "field 'rvStickyExample'", RecyclerView.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.reload = finder.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
    target.nonetLin = finder.findRequiredViewAsType(source, R.id.nonet_lin, "field 'nonetLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views once unbound.
    target.tvStickyHeaderView = null;
    target.historyImage = null;
    target.searchImage = null;
    target.searchRel = null;
    target.rvStickyExample = null;
    target.smartRefresh = null;
    target.reload = null;
    target.nonetLin = null;

    this.target = null;
  }
}
