/*
 * Finds the activity's views by resource id, stores them in the target's fields and sends clicks
 * on six of them to the single onViewClicked handler through debounced listeners. The constructor
 * does all the binding at once. unbind reverses it by clearing the fields and listeners, and it
 * may run only once. The View fields are kept so unbind can remove the listeners without looking
 * the views up again.
 */
package com.lannevan.soft.lfd.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.ixlevan.utils.library.view.CircleImageView;

public class UserInfoActivity_ViewBinding<T extends UserInfoActivity> implements Unbinder {
  /**
   * Owner of the bound fields; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  private View imgHeadView;

  private View tvBirthdayView;

  private View tvRightView;

  private View relRemarkView;

  private View tvGenderView;

  private View imgBankView;

  public UserInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups fail when the id is missing or the view has the wrong type; the quoted
    // description names the field in that error.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Clickable views are first fetched as a plain View so one reference can be cast into the
    // field, saved for unbind and given a listener.
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClicked'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    imgHeadView = view;
    // All six listeners call the same onViewClicked, so the activity tells the clicks apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'etName'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMobile = finder.findRequiredViewAsType(source, R.id.tv_mobile, "field 'etMobile'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rel_remark, "field 'relRemark' and method 'onViewClicked'");
    target.relRemark = finder.castView(view, R.id.rel_remark, "field 'relRemark'", LinearLayout.class);
    relRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvId = finder.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.etIntroduce = finder.findRequiredViewAsType(source, R.id.et_introduce, "field 'etIntroduce'", EditText.class);
    target.textNum = finder.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_bank has no field on the target and is bound only for clicks, so unbind nulls no field
    // for it but still clears its listener.
    view = finder.findRequiredView(source, R.id.img_bank, "method 'onViewClicked'");
    imgBankView = view;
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
    // A second unbind finds target already null and fails here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgHead = null;
    target.etName = null;
    target.tvBirthday = null;
    target.etMobile = null;
    target.tvRight = null;
    target.relRemark = null;
    target.tvId = null;
    target.etIntroduce = null;
    target.textNum = null;
    target.tvGender = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    relRemarkView.setOnClickListener(null);
    relRemarkView = null;
    tvGenderView.setOnClickListener(null);
    tvGenderView = null;
    imgBankView.setOnClickListener(null);
    imgBankView = null;

    // Cleared last, so the null check above trips only after every field and listener has been
    // released.
    this.target = null;
  }
}
