/*
 * Looks up the seven views of the author search screen by id, stores them in the activity's
 * fields, and clears them again on unbind. No listeners are set here; the activity attaches its
 * own in code after binding. Calling unbind twice throws, because the target is nulled at the end
 * of the first call.
 */
package com.lannevan.soft.lfd.activity.user;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lannevan.soft.lfd.R;

public class AuthorDetailSearchActivity_ViewBinding<T extends AuthorDetailSearchActivity> implements Unbinder {
  protected T target;

  public AuthorDetailSearchActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvCancle = finder.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.etKey = finder.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.cancelImage = finder.findRequiredViewAsType(source, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    // The plain view field is fetched as a bare View with no type check. The other fields are cast
    // to their declared classes and fail if the layout's view is of a different type.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.recycler = finder.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.smartRefresh = finder.findRequiredViewAsType(source, R.id.smart_Refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.noDataLin = finder.findRequiredViewAsType(source, R.id.no_dataLin, "field 'noDataLin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCancle = null;
    target.etKey = null;
    target.cancelImage = null;
    target.view = null;
    target.recycler = null;
    target.smartRefresh = null;
    target.noDataLin = null;

    this.target = null;
  }
}
