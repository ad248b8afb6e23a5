/*
 * Looks up the six views of a SerialViewHolder under source and stores them in its fields, then
 * nulls them in unbind. The holder is kept until unbind so that the fields can be cleared. A
 * second unbind throws instead of clearing twice.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.FlowViewGroup;
import com.ixlevan.utils.library.view.OvalImageViews;

public class SearchResultAdapter$SerialViewHolder_ViewBinding<T extends SearchResultAdapter.SerialViewHolder> implements Unbinder {
  protected T target;

  public SearchResultAdapter$SerialViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The lookups cast to custom view classes as well as platform ones. img_head must be an
    // OvalImageViews and flowViewGroup a FlowViewGroup in the inflated layout, or the lookup fails
    // and names the field.
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", OvalImageViews.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.more_rel = finder.findRequiredViewAsType(source, R.id.more_image_Rel, "field 'more_rel'", RelativeLayout.class);
    target.flowViewGroup = finder.findRequiredViewAsType(source, R.id.flowViewGroup, "field 'flowViewGroup'", FlowViewGroup.class);
    target.search_result_rel = finder.findRequiredViewAsType(source, R.id.search_result_rel, "field 'search_result_rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Once cleared, target is null, so calling unbind again is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.more_rel = null;
    target.flowViewGroup = null;
    target.search_result_rel = null;

    this.target = null;
  }
}
