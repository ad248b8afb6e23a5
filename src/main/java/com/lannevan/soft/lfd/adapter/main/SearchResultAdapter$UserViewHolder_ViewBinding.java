/*
 * Binds the seven views of a UserViewHolder from source in the constructor and drops them in
 * unbind. The stored target is the only state: it is set before the lookups and set to null as the
 * last step of unbind, so a repeated unbind is caught by the null check.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class SearchResultAdapter$UserViewHolder_ViewBinding<T extends SearchResultAdapter.UserViewHolder> implements Unbinder {
  protected T target;

  public SearchResultAdapter$UserViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks each id up under source and casts the view to the stated class.
    // If the id is missing or has another type, it throws, and the quoted field name identifies
    // the culprit.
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
    // Throws when the bindings were already released by an earlier unbind.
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
