/*
 * Finds the three annotated views of FilmInterPretationFragment by id inside the given source and
 * stores them in its fields, then clears them on unbind. All lookups happen eagerly in the
 * constructor, and findRequiredViewAsType fails if a view is missing or has another type.
 */
package com.lannevan.soft.lfd.fragment.discover;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FilmInterPretationFragment_ViewBinding<T extends com.lannevan.soft.lfd.fragment.discover.FilmInterPretationFragment> implements Unbinder {
  protected T target;

  public FilmInterPretationFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is used in the error message when this lookup fails.
    target.idFlowlayout = finder.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.filmInterpretationRecycler = finder.findRequiredViewAsType(source, R.id.filmInterpretation_recycler, "field 'filmInterpretationRecycler'", RecyclerView.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The binding can only be cleared once, because the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idFlowlayout = null;
    target.filmInterpretationRecycler = null;
    target.smartRefresh = null;

    this.target = null;
  }
}
