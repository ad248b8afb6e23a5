/*
 * Assigns the five view fields of a SearchBookViewHolder by id lookup under source, and nulls them
 * all in unbind. The stored target both marks the binding as live and is what unbind clears.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class SearchResultAdapter$SearchBookViewHolder_ViewBinding<T extends SearchResultAdapter.SearchBookViewHolder> implements Unbinder {
  protected T target;

  /**
   * A missing id or a view of another class fails right here, with the quoted field name in the
   * error.
   */
  public SearchResultAdapter$SearchBookViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.search_book_rel = finder.findRequiredViewAsType(source, R.id.search_book_rel, "field 'search_book_rel'", RelativeLayout.class);
    target.img_head = finder.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_bookAuthor = finder.findRequiredViewAsType(source, R.id.tv_bookAuthor, "field 'tv_bookAuthor'", TextView.class);
    target.tv_status = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_book_rel = null;
    target.img_head = null;
    target.tv_title = null;
    target.tv_bookAuthor = null;
    target.tv_status = null;

    this.target = null;
  }
}
