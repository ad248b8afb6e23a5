/*
 * Fills and clears the seven view fields of a BookRackAdapter.ViewHolder. The constructor finds
 * each view by id inside source and casts it to its field type; unbind nulls the same fields and
 * drops the holder.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class BookRackAdapter$ViewHolder_ViewBinding<T extends BookRackAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BookRackAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every id is required, including more_book_Rel with its capital R, so the item layout must
    // declare each; a missing one raises an exception naming the quoted field.
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.showBookRel = finder.findRequiredViewAsType(source, R.id.show_book_rel, "field 'showBookRel'", RelativeLayout.class);
    target.moreBookRel = finder.findRequiredViewAsType(source, R.id.more_book_Rel, "field 'moreBookRel'", RelativeLayout.class);
    target.tvBookName = finder.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
    target.tv_more_book = finder.findRequiredViewAsType(source, R.id.tv_more_book, "field 'tv_more_book'", TextView.class);
    target.recycler_checkbox = finder.findRequiredViewAsType(source, R.id.recycler_checkbox, "field 'recycler_checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws once target is null, so each binding unbinds only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.tvStatus = null;
    target.showBookRel = null;
    target.moreBookRel = null;
    target.tvBookName = null;
    target.tv_more_book = null;
    target.recycler_checkbox = null;

    this.target = null;
  }
}
