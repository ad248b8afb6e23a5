/*
 * Assigns the five view fields of FollowListActivity from the layout source on construction and
 * nulls them again on unbind. Each lookup is required, so a missing id or a wrong view class
 * throws before the binding is returned.
 */
package com.lannevan.soft.lfd.activity.user;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.MyViewPager;
import com.lannevan.soft.lfd.view.tablayout.MagicIndicator;

public class FollowListActivity_ViewBinding<T extends FollowListActivity> implements Unbinder {
  protected T target;

  public FollowListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imgBank = finder.findRequiredViewAsType(source, R.id.img_bank, "field 'imgBank'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
    target.magicindicator = finder.findRequiredViewAsType(source, R.id.magicindicator, "field 'magicindicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBank = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.pager = null;
    target.magicindicator = null;

    // Cleared after the fields, so this object cannot unbind twice.
    this.target = null;
  }
}
