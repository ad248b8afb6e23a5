/*
 * Fills an ad-slot holder's three view fields by id from the given source and sets them back to
 * null on unbind. Each lookup is a required one, so a layout without one of the three ids fails
 * while the binding is being built, not later.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.support.v7.widget.CardView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class HomeRecyclerViewAdapter$AdSlotViewHolder_ViewBinding<T extends HomeRecyclerViewAdapter.AdSlotViewHolder> implements Unbinder {
  protected T target;

  public HomeRecyclerViewAdapter$AdSlotViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.item_adsolt_linear = finder.findRequiredViewAsType(source, R.id.item_adsolt_linear, "field 'item_adsolt_linear'", LinearLayout.class);
    target.itemHomeFramelayout = finder.findRequiredViewAsType(source, R.id.item_home_framelayout, "field 'itemHomeFramelayout'", FrameLayout.class);
    target.cardView = finder.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.item_adsolt_linear = null;
    target.itemHomeFramelayout = null;
    target.cardView = null;

    // Dropping the target is what makes a second unbind call throw above.
    this.target = null;
  }
}
