/*
 * Fills HistoryActivity's eight view fields by looking each one up by id in the source and casting
 * it to the field's type, then nulls them all on unbind. Every lookup is required, so a missing or
 * mismatched view fails while the constructor runs, before the activity's own setup.
 */
package com.lannevan.soft.lfd.activity.user;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class HistoryActivity_ViewBinding<T extends HistoryActivity> implements Unbinder {
  protected T target;

  public HistoryActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.backImage = finder.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.tvCompile = finder.findRequiredViewAsType(source, R.id.tv_compile, "field 'tvCompile'", TextView.class);
    target.tvVideoHistory = finder.findRequiredViewAsType(source, R.id.tv_video_history, "field 'tvVideoHistory'", TextView.class);
    target.tvReadHistory = finder.findRequiredViewAsType(source, R.id.tv_read_history, "field 'tvReadHistory'", TextView.class);
    target.tvCheckAll = finder.findRequiredViewAsType(source, R.id.tv_checkAll, "field 'tvCheckAll'", TextView.class);
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.checkAllLin = finder.findRequiredViewAsType(source, R.id.checkAll_lin, "field 'checkAllLin'", LinearLayout.class);
    target.hisroryViewpager = finder.findRequiredViewAsType(source, R.id.hisrory_viewpager, "field 'hisroryViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was cleared at the end of the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImage = null;
    target.tvCompile = null;
    target.tvVideoHistory = null;
    target.tvReadHistory = null;
    target.tvCheckAll = null;
    target.tvDelete = null;
    target.checkAllLin = null;
    target.hisroryViewpager = null;

    // Clearing target last means the binding no longer holds the activity, and marks the binding
    // as already used.
    this.target = null;
  }
}
