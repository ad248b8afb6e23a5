/*
 * Looks up the row's eight child views by resource id in the source and stores each one in the
 * matching field of the holder. The constructor does every lookup at once, so a holder is fully
 * filled before use. unbind nulls those same fields and drops the holder reference, so each
 * binding can be cleared only once.
 */
package com.lannevan.soft.lfd.adapter.focus;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class FocusListAdapter$ViewHolder_ViewBinding<T extends FocusListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FocusListAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or the view has another type, and the
    // quoted field name labels that error.
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSize = finder.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.episode_tv = finder.findRequiredViewAsType(source, R.id.episode_tv, "field 'episode_tv'", TextView.class);
    target.more_message_image = finder.findRequiredViewAsType(source, R.id.more_message_image, "field 'more_message_image'", ImageView.class);
    target.more_image_rel = finder.findRequiredViewAsType(source, R.id.more_image_Rel, "field 'more_image_rel'", RelativeLayout.class);
    target.item_focus_lin = finder.findRequiredViewAsType(source, R.id.item_focus_lin, "field 'item_focus_lin'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.tvTitle = null;
    target.tvSize = null;
    target.tvStatus = null;
    target.episode_tv = null;
    target.more_message_image = null;
    target.more_image_rel = null;
    target.item_focus_lin = null;

    this.target = null;
  }
}
