/*
 * Wires the views of a UserActivity layout into the activity's fields and sends every clickable
 * one to the single onViewClicked method, which must tell them apart by the clicked view. The
 * constructor looks up each id in source through the Finder, casts it to the field's type, and
 * keeps a private reference to each clickable view so its listener can be removed later. unbind
 * undoes all of this once. It clears the activity's fields, detaches the listeners, and finally
 * drops the target, so a second call fails.
 */
package com.lannevan.soft.lfd.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.MyViewPager;
import com.lannevan.soft.lfd.view.tablayout.MagicIndicator;
import com.ixlevan.utils.library.view.CircleImageView;

/**
 * The type parameter lets a subclass of UserActivity reuse the same bindings.
 */
public class UserActivity_ViewBinding<T extends UserActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the sign that the bindings were
   * already cleared.
   */
  protected T target;

  /**
   * Each private view field holds a view that got a listener, including views with no field on the
   * target, so unbind can detach them.
   */
  private View imgHeadView;

  private View tvFansView;

  private View tvFocusView;

  private View imgBackView;

  private View imgSettingView;

  private View tvEditView;

  private View tvMessageView;

  private View fensiView;

  private View guanzhuView;

  public UserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted description goes
    // into that error so the missing field or method is named.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    // castView fails with the same description when the view is not a CircleImageView, so a wrong
    // type never reaches the activity.
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    imgHeadView = view;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans' and method 'onViewClicked'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'", TextView.class);
    tvFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'tvFocus' and method 'onViewClicked'");
    target.tvFocus = finder.castView(view, R.id.tv_focus, "field 'tvFocus'", TextView.class);
    tvFocusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only as fields get no listener and no private reference, so unbind only has to
    // null them on the target.
    target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.tvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvAge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvXz = finder.findRequiredViewAsType(source, R.id.tv_xz, "field 'tvXz'", TextView.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.pager, "field 'pager'", MyViewPager.class);
    target.reload = finder.findRequiredViewAsType(source, R.id.reload, "field 'reload'", TextView.class);
    target.nonetLin = finder.findRequiredViewAsType(source, R.id.nonet_lin, "field 'nonetLin'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.margicIndicator = finder.findRequiredViewAsType(source, R.id.margic_indicator, "field 'margicIndicator'", MagicIndicator.class);
    // isNewMessage is bound as a plain View with no cast, so any view type under that id is
    // accepted.
    target.isNewMessage = finder.findRequiredView(source, R.id.isNewMessage, "field 'isNewMessage'");
    // From here the views are only click sources. The target has no field for them, so the private
    // reference is the only handle unbind has.
    view = finder.findRequiredView(source, R.id.img_setting, "method 'onViewClicked'");
    imgSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvmessage, "method 'onViewClicked'");
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fensi, "method 'onViewClicked'");
    fensiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guanzhu, "method 'onViewClicked'");
    guanzhuView = view;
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
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops the activity from holding views after unbinding.
    target.imgHead = null;
    target.tvFans = null;
    target.tvFocus = null;
    target.tvId = null;
    target.tvName = null;
    target.tvRemark = null;
    target.tvSex = null;
    target.tvAge = null;
    target.tvXz = null;
    target.pager = null;
    target.reload = null;
    target.nonetLin = null;
    target.imgBack = null;
    target.margicIndicator = null;
    target.isNewMessage = null;

    // Removing listeners needs the saved views. Each listener captures target, so a listener left
    // attached would keep the activity reachable from its view.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvFansView.setOnClickListener(null);
    tvFansView = null;
    tvFocusView.setOnClickListener(null);
    tvFocusView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgSettingView.setOnClickListener(null);
    imgSettingView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    fensiView.setOnClickListener(null);
    fensiView = null;
    guanzhuView.setOnClickListener(null);
    guanzhuView = null;

    // Cleared last, so the null check above only trips after every step of an earlier unbind has
    // run.
    this.target = null;
  }
}
