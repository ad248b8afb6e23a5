/*
 * Fills and clears the fragment's three @BindView fields: the constructor looks up each view by id
 * in source through the Finder, and unbind sets them back to null.
 */
package com.lannevan.soft.lfd.fragment.user;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;

public class LookHistoryFragment_ViewBinding<T extends LookHistoryFragment> implements Unbinder {
  protected T target;

  public LookHistoryFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the layout lacks the id or the view
    // has another type.
    target.watchrecordRecy = finder.findRequiredViewAsType(source, R.id.watchrecord_Recy, "field 'watchrecordRecy'", RecyclerView.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.noDataLin = finder.findRequiredViewAsType(source, R.id.no_dataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.watchrecordRecy = null;
    target.smartRefresh = null;
    target.noDataLin = null;

    this.target = null;
  }
}
