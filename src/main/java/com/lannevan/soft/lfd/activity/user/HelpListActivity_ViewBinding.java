/*
 * Binds HelpListActivity's image, title and list views from a source into its fields, and clears
 * them on unbind. Each lookup is required by id and type, so a layout lacking one fails in the
 * constructor.
 */
package com.lannevan.soft.lfd.activity.user;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class HelpListActivity_ViewBinding<T extends HelpListActivity> implements Unbinder {
  protected T target;

  public HelpListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imgBank = finder.findRequiredViewAsType(source, R.id.img_bank, "field 'imgBank'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBank = null;
    target.tvTitle = null;
    target.listView = null;

    this.target = null;
  }
}
