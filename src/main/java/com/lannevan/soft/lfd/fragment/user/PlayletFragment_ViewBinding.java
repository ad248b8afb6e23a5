/*
 * Looks up three required views of a PlayletFragment by id and stores them on its fields, then
 * nulls those fields on unbind. The target reference also marks whether bindings are live: unbind
 * nulls it, so a second unbind call throws.
 */
package com.lannevan.soft.lfd.fragment.user;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;

public class PlayletFragment_ViewBinding<T extends PlayletFragment> implements Unbinder {
  protected T target;

  public PlayletFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is absent or has another type; the quoted string
    // names the field in that error.
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.noDataLin = finder.findRequiredViewAsType(source, R.id.no_dataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.smartRefresh = null;
    target.noDataLin = null;

    this.target = null;
  }
}
