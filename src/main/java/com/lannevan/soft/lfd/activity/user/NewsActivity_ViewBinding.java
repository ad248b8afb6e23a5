/*
 * Looks up NewsActivity's title, list, refresh layout and no-data panel by id in the source and
 * assigns them to its fields. It fails at once if any view is absent or of another type, and
 * unbind nulls the fields again.
 */
package com.lannevan.soft.lfd.activity.user;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;

public class NewsActivity_ViewBinding<T extends NewsActivity> implements Unbinder {
  protected T target;

  public NewsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.nodataLin = finder.findRequiredViewAsType(source, R.id.nodata_lin, "field 'nodataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws, since target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.listView = null;
    target.smartRefresh = null;
    target.nodataLin = null;

    this.target = null;
  }
}
