/*
 * Fills BookCatalogueActivity's three bound view fields from source by resource ID, and clears
 * them again on unbind. Each lookup requires its view and type, and otherwise fails with the
 * quoted field name. Calling unbind a second time throws, because the first call nulls the target.
 */
package com.lannevan.soft.lfd.activity.read;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class BookCatalogueActivity_ViewBinding<T extends BookCatalogueActivity> implements Unbinder {
  protected T target;

  public BookCatalogueActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The activity writes to tvUpdateRenewal right after binding, so these lookups must finish
    // before its getIntentData runs.
    target.backImage = finder.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.tvUpdateRenewal = finder.findRequiredViewAsType(source, R.id.tv_update_renewal, "field 'tvUpdateRenewal'", TextView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImage = null;
    target.tvUpdateRenewal = null;
    target.recyclerview = null;

    this.target = null;
  }
}
