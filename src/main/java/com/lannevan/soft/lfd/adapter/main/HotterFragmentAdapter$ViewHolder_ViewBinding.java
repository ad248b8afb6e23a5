/*
 * Fills and clears the view fields of a HotterFragmentAdapter.ViewHolder. The constructor looks up
 * the holder's six views by resource id through the Finder and keeps the holder in target. A
 * lookup fails if a view is missing or has the wrong type. unbind nulls the same fields and then
 * target, so a second unbind call throws.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.FlowViewGroup;

public class HotterFragmentAdapter$ViewHolder_ViewBinding<T extends HotterFragmentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public HotterFragmentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field name is only used in the error message the Finder raises when a lookup
    // fails.
    target.hotter_rel = finder.findRequiredViewAsType(source, R.id.hotter_rel, "field 'hotter_rel'", RelativeLayout.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tv_num = finder.findRequiredViewAsType(source, R.id.text_num, "field 'tv_num'", TextView.class);
    target.flowViewGroup = finder.findRequiredViewAsType(source, R.id.flowViewGroup, "field 'flowViewGroup'", FlowViewGroup.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hotter_rel = null;
    target.imgHead = null;
    target.tvTitle = null;
    target.tvStatus = null;
    target.tv_num = null;
    target.flowViewGroup = null;

    this.target = null;
  }
}
