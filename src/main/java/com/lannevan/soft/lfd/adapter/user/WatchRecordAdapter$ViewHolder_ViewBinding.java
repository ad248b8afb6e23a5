/*
 * Fills each view field of a watch record row holder by looking its id up in the source view, and
 * clears those fields again on unbind. The target is held until unbind, which nulls every field
 * and then the target, so a second unbind throws.
 */
package com.lannevan.soft.lfd.adapter.user;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class WatchRecordAdapter$ViewHolder_ViewBinding<T extends WatchRecordAdapter.ViewHolder> implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to reject a second call.
   */
  protected T target;

  /**
   * Each lookup asks the finder for a required view of the given id and type; the quoted field
   * name goes into the error raised when the view is missing.
   */
  public WatchRecordAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.watchrecord_Rel = finder.findRequiredViewAsType(source, R.id.watchrecord_rel, "field 'watchrecord_Rel'", LinearLayout.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSize = finder.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.recycler_checkbox = finder.findRequiredViewAsType(source, R.id.recycler_checkbox, "field 'recycler_checkbox'", CheckBox.class);
    target.seekBar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    target.item_watchrecord_rel = finder.findRequiredViewAsType(source, R.id.item_watchrecord_rel, "field 'item_watchrecord_rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.watchrecord_Rel = null;
    target.tvTime = null;
    target.imgHead = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.tvSize = null;
    target.recycler_checkbox = null;
    target.seekBar = null;
    target.item_watchrecord_rel = null;

    // Clearing the target last marks the binding as spent.
    this.target = null;
  }
}
