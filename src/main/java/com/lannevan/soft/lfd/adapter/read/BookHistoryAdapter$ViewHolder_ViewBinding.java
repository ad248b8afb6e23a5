/*
 * Fills and clears the nine view fields of a BookHistoryAdapter.ViewHolder. The constructor keeps
 * the holder, finds each view by id inside source and casts it to its field type. unbind then
 * nulls those same fields and drops the holder, so a binding is cleared once.
 * BookHistoryAdapter$ViewHolder_ViewBinder creates one each time a holder is bound.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class BookHistoryAdapter$ViewHolder_ViewBinding<T extends BookHistoryAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BookHistoryAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: findRequiredViewAsType fails with an exception naming the quoted
    // field when the id is absent, so each id here must exist in the item layout.
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.recyclerCheckbox = finder.findRequiredViewAsType(source, R.id.recycler_checkbox, "field 'recyclerCheckbox'", CheckBox.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBookAuthor = finder.findRequiredViewAsType(source, R.id.tv_book_author, "field 'tvBookAuthor'", TextView.class);
    target.tvSize = finder.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.itemWatchrecordRel = finder.findRequiredViewAsType(source, R.id.item_watchrecord_rel, "field 'itemWatchrecordRel'", RelativeLayout.class);
    target.watchrecordRel = finder.findRequiredViewAsType(source, R.id.watchrecord_rel, "field 'watchrecordRel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTime = null;
    target.recyclerCheckbox = null;
    target.imgHead = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.tvBookAuthor = null;
    target.tvSize = null;
    target.itemWatchrecordRel = null;
    target.watchrecordRel = null;

    this.target = null;
  }
}
