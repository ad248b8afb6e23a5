/*
 * Looks up the five bound views of VideoCommentActivity by id when it is built, and sets those
 * fields back to null on unbind.
 */
package com.lannevan.soft.lfd.activity.main;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class VideoCommentActivity_ViewBinding<T extends VideoCommentActivity> implements Unbinder {
  protected T target;

  public VideoCommentActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes the Finder throw, with
    // the quoted field name in the message.
    target.tvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.iconSmile = finder.findRequiredViewAsType(source, R.id.icon_smile, "field 'iconSmile'", ImageView.class);
    target.recyclerview = finder.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.linBank = finder.findRequiredViewAsType(source, R.id.lin_bank, "field 'linBank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views after its view is destroyed.
    target.tvTotal = null;
    target.etContent = null;
    target.iconSmile = null;
    target.recyclerview = null;
    target.linBank = null;

    this.target = null;
  }
}
