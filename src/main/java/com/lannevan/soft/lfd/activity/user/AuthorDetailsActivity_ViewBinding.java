/*
 * Fills the AuthorDetailsActivity view fields from a layout source and later clears them. The
 * constructor looks up each id through the Finder and stores the typed view straight into the
 * target's field, so the activity can use those fields as soon as construction returns. unbind
 * reverses this by nulling every field and then dropping the target, which makes each binding
 * object single-use.
 */
package com.lannevan.soft.lfd.activity.user;

import android.support.design.widget.AppBarLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.MyViewPager;
import com.lannevan.soft.lfd.view.tablayout.MagicIndicator;
import com.ixlevan.utils.library.view.CircleImageView;
import com.ixlevan.utils.library.view.ClickTextView;

public class AuthorDetailsActivity_ViewBinding<T extends AuthorDetailsActivity> implements Unbinder {
  /**
   * Held only between construction and unbind and null afterwards, which is what unbind checks to
   * detect a second call.
   */
  protected T target;

  /**
   * Every lookup is required: if an id is absent from the source or its view is not of the given
   * class, the Finder throws and no binding is returned. The quoted field name in the message
   * shows which lookup failed.
   */
  public AuthorDetailsActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imgBack = finder.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.focusNum = finder.findRequiredViewAsType(source, R.id.focus_num, "field 'focusNum'", TextView.class);
    target.praiseNum = finder.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNum'", TextView.class);
    target.fansNum = finder.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
    // The field tv_follow keeps its underscore, so its description string uses that name rather
    // than the camel-case pattern of the other fields.
    target.tv_follow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", ClickTextView.class);
    target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvXz = finder.findRequiredViewAsType(source, R.id.tv_xz, "field 'tvXz'", TextView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvSearchVideo = finder.findRequiredViewAsType(source, R.id.tv_search_video, "field 'tvSearchVideo'", TextView.class);
    target.showTwoTabRel = finder.findRequiredViewAsType(source, R.id.show_twoTab_rel, "field 'showTwoTabRel'", RelativeLayout.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
    target.praiseLin = finder.findRequiredViewAsType(source, R.id.praise_lin, "field 'praiseLin'", LinearLayout.class);
    target.appBar = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.imageFollow = finder.findRequiredViewAsType(source, R.id.image_follow, "field 'imageFollow'", ImageView.class);
    target.imageFollowRel = finder.findRequiredViewAsType(source, R.id.image_follow_rel, "field 'imageFollowRel'", RelativeLayout.class);
    target.reload = finder.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
    target.nonetLin = finder.findRequiredViewAsType(source, R.id.nonet_lin, "field 'nonetLin'", LinearLayout.class);
    target.magicindicator = finder.findRequiredViewAsType(source, R.id.magicindicator, "field 'magicindicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the activity's view references be released after unbinding; this
    // list has to mirror the assignments made in the constructor.
    target.imgBack = null;
    target.tvName = null;
    target.imgHead = null;
    target.focusNum = null;
    target.praiseNum = null;
    target.fansNum = null;
    target.tv_follow = null;
    target.tvId = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvXz = null;
    target.tvRemark = null;
    target.tvSearchVideo = null;
    target.showTwoTabRel = null;
    target.pager = null;
    target.praiseLin = null;
    target.appBar = null;
    target.imageFollow = null;
    target.imageFollowRel = null;
    target.reload = null;
    target.nonetLin = null;
    target.magicindicator = null;

    // Cleared last, so any later call to unbind fails the check above.
    this.target = null;
  }
}
