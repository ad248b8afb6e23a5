/*
 * Wires a SearchActivity to its layout: the constructor looks up each required view in source
 * through the Finder, stores it in the activity's field, and routes clicks on three views to the
 * activity's single onViewClicked. The activity's handler tells them apart by view id. The
 * clickable views are also kept here so that unbind can detach their listeners. unbind clears the
 * fields and listeners and may run only once per binding.
 */
package com.lannevan.soft.lfd.activity.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.TagsLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the cancel_image view only so unbind can remove its click listener.
   */
  private View view2131296402;

  private View view2131297199;

  private View view2131296574;

  public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etKey = finder.findRequiredViewAsType(source, R.id.et_key, "field 'etKey'", EditText.class);
    target.tagHoistory = finder.findRequiredViewAsType(source, R.id.tag_hoistory, "field 'tagHoistory'", TagsLayout.class);
    target.relSearch = finder.findRequiredViewAsType(source, R.id.rel_search, "field 'relSearch'", RelativeLayout.class);
    View view;
    // cancel_image is both stored in a field and made clickable, so it is found once and then
    // cast, rather than looked up twice.
    view = finder.findRequiredView(source, R.id.cancel_image, "field 'cancelImage' and method 'onViewClicked'");
    target.cancelImage = finder.castView(view, R.id.cancel_image, "field 'cancelImage'", ImageView.class);
    view2131296402 = view;
    // A debouncing listener drops a repeat click that arrives while an earlier debounced click is
    // still being handled, so one tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topSearchRecy = finder.findRequiredViewAsType(source, R.id.top_search_recy, "field 'topSearchRecy'", RecyclerView.class);
    target.searchImage = finder.findRequiredViewAsType(source, R.id.search_image, "field 'searchImage'", ImageView.class);
    target.atPresentRecy = finder.findRequiredViewAsType(source, R.id.AtPresent_recy, "field 'atPresentRecy'", RecyclerView.class);
    target.topSearchRel = finder.findRequiredViewAsType(source, R.id.top_search_rel, "field 'topSearchRel'", RelativeLayout.class);
    // tv_cancle and img_remove have no field on the activity; they are looked up only to attach
    // the shared click handler.
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onViewClicked'");
    view2131297199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_remove, "method 'onViewClicked'");
    view2131296574 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of dereferencing
    // the cleared views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etKey = null;
    target.tagHoistory = null;
    target.relSearch = null;
    target.cancelImage = null;
    target.topSearchRecy = null;
    target.searchImage = null;
    target.atPresentRecy = null;
    target.topSearchRel = null;

    // Listeners are detached before the references drop, so no listener still holds the activity
    // through target.
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131297199.setOnClickListener(null);
    view2131297199 = null;
    view2131296574.setOnClickListener(null);
    view2131296574 = null;

    this.target = null;
  }
}
