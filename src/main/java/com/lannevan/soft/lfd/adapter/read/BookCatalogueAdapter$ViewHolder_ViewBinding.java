/*
 * Looks up the catalogue row's name text and row layout in source and stores them on the holder;
 * unbind sets both fields back to null and then drops the holder.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class BookCatalogueAdapter$ViewHolder_ViewBinding<T extends BookCatalogueAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BookCatalogueAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if an id is absent from the row layout or its view has another
    // type, and the quoted field name goes into that error.
    target.bookCatalogueName = finder.findRequiredViewAsType(source, R.id.book_catalogue_name, "field 'bookCatalogueName'", TextView.class);
    target.bookCatalogueLinear = finder.findRequiredViewAsType(source, R.id.book_catalogue_linear, "field 'bookCatalogueLinear'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of the first unbind, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bookCatalogueName = null;
    target.bookCatalogueLinear = null;

    this.target = null;
  }
}
