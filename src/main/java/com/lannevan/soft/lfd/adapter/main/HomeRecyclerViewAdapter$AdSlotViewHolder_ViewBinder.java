/*
 * Gives ButterKnife a factory for ad-slot holders: each bind call builds a ViewBinding that fills
 * the holder's views from the source and can later clear them.
 */
package com.lannevan.soft.lfd.adapter.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomeRecyclerViewAdapter$AdSlotViewHolder_ViewBinder implements ViewBinder<HomeRecyclerViewAdapter.AdSlotViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HomeRecyclerViewAdapter.AdSlotViewHolder target, Object source) {
    return new HomeRecyclerViewAdapter$AdSlotViewHolder_ViewBinding<>(target, finder, source);
  }
}
