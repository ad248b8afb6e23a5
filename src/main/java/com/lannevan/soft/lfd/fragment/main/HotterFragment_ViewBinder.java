/*
 * Lets ButterKnife bind a HotterFragment by building its view binding from the given source.
 */
package com.lannevan.soft.lfd.fragment.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotterFragment_ViewBinder implements ViewBinder<HotterFragment> {
    @Override
    public Unbinder bind(Finder finder, HotterFragment target, Object source) {
        // The returned binding's unbind clears these fields later.
        return new HotterFragment_ViewBinding<>(target, finder, source);
    }
}
