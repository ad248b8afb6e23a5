/*
 * On construction, finds the fragment's flow layout, grid and refresh layout by id, failing if any
 * is missing or of another type. unbind sets them back to null so the fragment no longer
 * references the destroyed view tree.
 */
package com.lannevan.soft.lfd.fragment.discover;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ImmorttalVideoFragment_ViewBinding<T extends ImmorttalVideoFragment> implements Unbinder {
  protected T target;

  public ImmorttalVideoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.idFlowlayout = finder.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.immorttalRecycler = finder.findRequiredViewAsType(source, R.id.immorttal_recycler, "field 'immorttalRecycler'", RecyclerView.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idFlowlayout = null;
    target.immorttalRecycler = null;
    target.smartRefresh = null;

    this.target = null;
  }
}
