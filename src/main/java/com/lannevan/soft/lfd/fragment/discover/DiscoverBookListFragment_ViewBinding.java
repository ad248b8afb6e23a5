/*
 * Fills the four @BindView fields of DiscoverBookListFragment from the inflated layout and clears
 * them again on unbind. The constructor looks up each view by id and type through the Finder, and
 * findRequiredViewAsType throws if a view is absent or of another type. unbind sets the fields to
 * null and drops the target, so a second unbind throws.
 */
package com.lannevan.soft.lfd.fragment.discover;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;
import com.zhy.view.flowlayout.TagFlowLayout;

// Generated code from Butter Knife. Do not modify!
public class DiscoverBookListFragment_ViewBinding<T extends DiscoverBookListFragment> implements Unbinder {
  protected T target;

  public DiscoverBookListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.idFlowlayout = finder.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.adsoltFramelayout = finder.findRequiredViewAsType(source, R.id.adsolt_framelayout, "field 'adsoltFramelayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.smartRefresh = null;
    target.idFlowlayout = null;
    target.adsoltFramelayout = null;

    // Dropping the target makes the binding single-use, so the check above catches repeated unbind
    // calls.
    this.target = null;
  }
}
