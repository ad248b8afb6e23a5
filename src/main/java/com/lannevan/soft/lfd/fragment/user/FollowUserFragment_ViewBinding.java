/*
 * Fills the four view fields of a FollowUserFragment from its inflated layout and clears them
 * again on unbind; the fragment keeps the result as its Unbinder.
 */
package com.lannevan.soft.lfd.fragment.user;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;

public class FollowUserFragment_ViewBinding<T extends FollowUserFragment> implements Unbinder {
  protected T target;

  public FollowUserFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given type; the quoted field name
    // labels the error raised when the view is missing.
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.gzNoDataLin = finder.findRequiredViewAsType(source, R.id.gz_no_dataLin, "field 'gzNoDataLin'", LinearLayout.class);
    target.fsNoDataLin = finder.findRequiredViewAsType(source, R.id.fs_no_dataLin, "field 'fsNoDataLin'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerview = null;
    target.smartRefresh = null;
    target.gzNoDataLin = null;
    target.fsNoDataLin = null;

    this.target = null;
  }
}
