/*
 * Binds the history fragment's RecyclerView, SmartRefreshLayout and empty-state LinearLayout by id
 * from the source. Each must exist with that type. unbind clears all three fields again and drops
 * the target.
 */
package com.lannevan.soft.lfd.fragment.read;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;

public class BookHistoryFragment_ViewBinding<T extends BookHistoryFragment> implements Unbinder {
  protected T target;

  public BookHistoryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.noDataLin = finder.findRequiredViewAsType(source, R.id.no_dataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws. The fragment calls unbind once, in
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.smartRefresh = null;
    target.noDataLin = null;

    this.target = null;
  }
}
