/*
 * Fills the fragment's three view fields from the inflated layout by id, and
 * findRequiredViewAsType fails when a view is missing or has the wrong type. unbind sets those
 * fields back to null and drops the target reference. A second unbind therefore finds no target
 * and throws IllegalStateException, so each binding can be cleared only once.
 */
package com.lannevan.soft.lfd.fragment.discover;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FireDramaFragment_ViewBinding<T extends FireDramaFragment> implements Unbinder {
  protected T target;

  public FireDramaFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.idFlowlayout = finder.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.fireDramaRecycler = finder.findRequiredViewAsType(source, R.id.fire_drama_recycler, "field 'fireDramaRecycler'", RecyclerView.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idFlowlayout = null;
    target.fireDramaRecycler = null;
    target.smartRefresh = null;

    this.target = null;
  }
}
