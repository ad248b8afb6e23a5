/*
 * Looks up the five views of a row by id (cover, status, book tile, more tile and name) and stores
 * them in the holder. findRequiredViewAsType fails if any of them is missing or has another type.
 * unbind nulls the same fields and then the target.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class FocusBookRackAdapter$ViewHolder_ViewBinding<T extends FocusBookRackAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FocusBookRackAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.showBookRel = finder.findRequiredViewAsType(source, R.id.show_book_rel, "field 'showBookRel'", RelativeLayout.class);
    target.moreBookRel = finder.findRequiredViewAsType(source, R.id.more_book_Rel, "field 'moreBookRel'", RelativeLayout.class);
    target.tvBookName = finder.findRequiredViewAsType(source, R.id.tv_book_name, "field 'tvBookName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHead = null;
    target.tvStatus = null;
    target.showBookRel = null;
    target.moreBookRel = null;
    target.tvBookName = null;

    this.target = null;
  }
}
