/*
 * Binds the three catalogue-row views of a ViewHolder by id on construction, and nulls them again
 * on unbind.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class BooKDetailCatalogueAdapter$ViewHolder_ViewBinding<T extends BooKDetailCatalogueAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BooKDetailCatalogueAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or is not of the given class, and names
    // the field in the message.
    target.tvSection = finder.findRequiredViewAsType(source, R.id.tv_section, "field 'tvSection'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.bookdetailCatalogueRel = finder.findRequiredViewAsType(source, R.id.bookdetail_catalogue_rel, "field 'bookdetailCatalogueRel'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSection = null;
    target.tvName = null;
    target.bookdetailCatalogueRel = null;

    this.target = null;
  }
}
