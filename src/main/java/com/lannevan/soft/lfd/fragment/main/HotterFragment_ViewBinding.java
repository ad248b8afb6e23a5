/*
 * Looks up the recycler and refresh-layout views in a source and stores them on a HotterFragment,
 * then nulls them again on unbind; unbind works only once, since it also drops the target.
 */
package com.lannevan.soft.lfd.fragment.main;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;

public class HotterFragment_ViewBinding<T extends HotterFragment> implements Unbinder {
    protected T target;

    public HotterFragment_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Required lookup: a missing or wrongly typed view fails here, and the quoted text names
        // the field in the error.
        target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.smartRefreshLayout = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recycler = null;
        target.smartRefreshLayout = null;
        this.target = null;
    }
}
