/*
 * Fills the fragment's three view fields by resource id when it is built and clears them on
 * unbind. The instance is the Unbinder that the fragment keeps.
 */
package com.lannevan.soft.lfd.fragment.user;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;

public class AuthorDetailLikeFragment_ViewBinding<T extends AuthorDetailLikeFragment>
        implements Unbinder {

    protected T target;

    public AuthorDetailLikeFragment_ViewBinding(T target, Finder finder,
                                                Object source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or has another type. The quoted
        // field name appears in that error.
        target.recycler = finder.findRequiredViewAsType(source, R.id.recycler,
                "field 'recycler'", RecyclerView.class);

        target.smartRefresh = finder.findRequiredViewAsType(source,
                R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.noDataLin = finder.findRequiredViewAsType(source, R.id.no_dataLin, "field 'noDataLin'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind can succeed only once. A second call finds target null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");


        target.recycler = null;
        target.smartRefresh = null;
        target.noDataLin = null;
        // Clearing target leaves this binding holding no reference to the fragment.
        this.target = null;
    }
}
