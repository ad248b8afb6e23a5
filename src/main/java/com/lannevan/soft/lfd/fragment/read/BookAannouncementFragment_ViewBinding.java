/*
 * Looks up the fragment's RecyclerView and SmartRefreshLayout by id in the source and stores them
 * in its fields, failing if either is missing or has another type. unbind nulls both fields and
 * forgets the target.
 */
package com.lannevan.soft.lfd.fragment.read;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;

public class BookAannouncementFragment_ViewBinding<T extends BookAannouncementFragment> implements Unbinder {
  protected T target;

  public BookAannouncementFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null after a first unbind, so a second call throws. Each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler = null;
    target.smartRefresh = null;

    this.target = null;
  }
}
