/*
 * Binds the six views of an announcement ViewHolder by id on construction. On unbind it nulls them
 * all, so the holder stops referring to those views.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.FlowViewGroup;

public class BookAannouncementAdapter$ViewHolder_ViewBinding<T extends BookAannouncementAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BookAannouncementAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the view is missing or is of another class, and puts the field name in
    // the message.
    target.hotter_rel = finder.findRequiredViewAsType(source, R.id.hotter_rel, "field 'hotter_rel'", RelativeLayout.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The tv_num field is looked up by the text_num id, not by a tv_num id.
    target.tv_num = finder.findRequiredViewAsType(source, R.id.text_num, "field 'tv_num'", TextView.class);
    target.flowViewGroup = finder.findRequiredViewAsType(source, R.id.flowViewGroup, "field 'flowViewGroup'", FlowViewGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target.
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
