/*
 * Looks up three required views of a MyLikeFragment by id and stores them on its fields, then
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

public class MyLikeFragment_ViewBinding<T extends MyLikeFragment> implements Unbinder {
  protected T target;

  public MyLikeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is absent or has another type; the quoted string
    // names the field in that error.
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    target.no_dataLin = finder.findRequiredViewAsType(source, R.id.no_dataLin, "field 'no_dataLin'", LinearLayout.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.no_dataLin = null;
    target.smartRefresh = null;

    this.target = null;
  }
}
