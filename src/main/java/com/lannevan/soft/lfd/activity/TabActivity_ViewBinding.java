/*
 * Fills a TabActivity's tab host, layout, radio group and four radio buttons with views looked up
 * from the source, and sets those fields back to null on unbind. The constructor binds all the
 * views at once. Unbind can succeed only once, because it drops the target reference when it
 * finishes.
 */
package com.lannevan.soft.lfd.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class TabActivity_ViewBinding<T extends TabActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a view that is missing or of another type makes the whole bind
   * fail.
   */
  public TabActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabhost = finder.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", TabHost.class);
    target.rel = finder.findRequiredViewAsType(source, R.id.rel, "field 'rel'", RelativeLayout.class);
    target.rb1MainAcitivity = finder.findRequiredViewAsType(source, R.id.rb1_mainAcitivity, "field 'rb1MainAcitivity'", RadioButton.class);
    target.rgMainAcitivity = finder.findRequiredViewAsType(source, R.id.rg_mainAcitivity, "field 'rgMainAcitivity'", RadioGroup.class);
    target.rb2MainAcitivity = finder.findRequiredViewAsType(source, R.id.rb2_mainAcitivity, "field 'rb2MainAcitivity'", RadioButton.class);
    target.rb3MainAcitivity = finder.findRequiredViewAsType(source, R.id.rb3_mainAcitivity, "field 'rb3MainAcitivity'", RadioButton.class);
    target.rb4MainAcitivity = finder.findRequiredViewAsType(source, R.id.rb4_mainAcitivity, "field 'rb4MainAcitivity'", RadioButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabhost = null;
    target.rel = null;
    target.rb1MainAcitivity = null;
    target.rgMainAcitivity = null;
    target.rb2MainAcitivity = null;
    target.rb3MainAcitivity = null;
    target.rb4MainAcitivity = null;

    // Dropping the reference marks the bindings as cleared.
    this.target = null;
  }
}
