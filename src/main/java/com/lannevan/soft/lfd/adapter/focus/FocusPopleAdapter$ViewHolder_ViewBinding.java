/*
 * Looks up the seven views of a user row by resource id in the source and stores each one in the
 * holder. The constructor assigns every field at once, and unbind nulls them and drops the holder
 * reference. A binding therefore serves exactly one bind and one unbind.
 */
package com.lannevan.soft.lfd.adapter.focus;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class FocusPopleAdapter$ViewHolder_ViewBinding<T extends FocusPopleAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public FocusPopleAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A required lookup fails when the id is missing or the view has another type, and the quoted
    // name labels that failure.
    target.userHeadImg = finder.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHeadImg'", ImageView.class);
    target.userFollow = finder.findRequiredViewAsType(source, R.id.user_follow, "field 'userFollow'", TextView.class);
    target.userName = finder.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userIntorduce = finder.findRequiredViewAsType(source, R.id.user_intorduce, "field 'userIntorduce'", TextView.class);
    target.userBeanVermicellNum = finder.findRequiredViewAsType(source, R.id.user_beanVermicell_num, "field 'userBeanVermicellNum'", TextView.class);
    target.userVideoNum = finder.findRequiredViewAsType(source, R.id.user_video_num, "field 'userVideoNum'", TextView.class);
    target.item_search_rel = finder.findRequiredViewAsType(source, R.id.item_search_rel, "field 'item_search_rel'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling this again after a clear throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userHeadImg = null;
    target.userFollow = null;
    target.userName = null;
    target.userIntorduce = null;
    target.userBeanVermicellNum = null;
    target.userVideoNum = null;
    target.item_search_rel = null;

    this.target = null;
  }
}
