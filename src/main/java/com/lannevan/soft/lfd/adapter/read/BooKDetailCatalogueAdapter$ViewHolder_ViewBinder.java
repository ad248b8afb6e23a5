/*
 * Lets ButterKnife bind a catalogue ViewHolder by returning a new ViewBinding for it, which looks
 * up the holder's views from the given source.
 */
package com.lannevan.soft.lfd.adapter.read;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BooKDetailCatalogueAdapter$ViewHolder_ViewBinder implements ViewBinder<BooKDetailCatalogueAdapter.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BooKDetailCatalogueAdapter.ViewHolder target, Object source) {
    return new BooKDetailCatalogueAdapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
