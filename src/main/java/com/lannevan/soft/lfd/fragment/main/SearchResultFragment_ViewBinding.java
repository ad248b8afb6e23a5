/*
 * Fills SearchResultFragment's three view fields by id from the source and clears them again on
 * unbind. The constructor looks each view up through the finder as a required view of the given
 * class. unbind sets the fields and the stored target to null, so a second call throws
 * IllegalStateException.
 */
package com.lannevan.soft.lfd.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;

public class SearchResultFragment_ViewBinding<T extends SearchResultFragment> implements Unbinder {
  protected T target;

  public SearchResultFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another class. The
    // quoted field name is used in that error message.
    target.resultRecycler = finder.findRequiredViewAsType(source, R.id.result_recycler, "field 'resultRecycler'", RecyclerView.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.noSearchDataRel = finder.findRequiredViewAsType(source, R.id.no_searchData_Rel, "field 'noSearchDataRel'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.resultRecycler = null;
    target.smartRefresh = null;
    target.noSearchDataRel = null;

    this.target = null;
  }
}
