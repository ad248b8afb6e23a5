/*
 * Binds the six views of the read-comment screen into a ReadCommentActivity's fields and clears
 * them again. The constructor looks up each view by id in source through the Finder and stores it
 * directly into the target's fields. unbind nulls those same fields and the target reference, so
 * binding must come first and unbind may run only once.
 */
package com.lannevan.soft.lfd.activity.read;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class ReadCommentActivity_ViewBinding<T extends ReadCommentActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required: ButterKnife's Finder throws if the id is absent or the view is not of
   * the given class, and the error message names the field.
   */
  public ReadCommentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.readCommentBack = finder.findRequiredViewAsType(source, R.id.read_comment_back, "field 'readCommentBack'", ImageView.class);
    target.readCommentNum = finder.findRequiredViewAsType(source, R.id.read_comment_num, "field 'readCommentNum'", TextView.class);
    target.readHeadRel = finder.findRequiredViewAsType(source, R.id.read_head_rel, "field 'readHeadRel'", RelativeLayout.class);
    target.readCommentRecy = finder.findRequiredViewAsType(source, R.id.read_comment_Recy, "field 'readCommentRecy'", RecyclerView.class);
    target.readCommentInput = finder.findRequiredViewAsType(source, R.id.read_comment_input, "field 'readCommentInput'", TextView.class);
    target.iconSmile = finder.findRequiredViewAsType(source, R.id.icon_smile, "field 'iconSmile'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.readCommentBack = null;
    target.readCommentNum = null;
    target.readHeadRel = null;
    target.readCommentRecy = null;
    target.readCommentInput = null;
    target.iconSmile = null;

    this.target = null;
  }
}
