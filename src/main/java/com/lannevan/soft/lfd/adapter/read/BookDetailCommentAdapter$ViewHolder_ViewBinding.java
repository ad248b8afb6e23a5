/*
 * Finds the seven views of a comment row in source and assigns them to the holder's fields; unbind
 * sets each back to null and then drops the holder.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class BookDetailCommentAdapter$ViewHolder_ViewBinding<T extends BookDetailCommentAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BookDetailCommentAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The field comment_relative is bound to the comment_lin id; each lookup fails if its id is
    // missing from the row layout or the view has another type.
    target.comment_relative = finder.findRequiredViewAsType(source, R.id.comment_lin, "field 'comment_relative'", RelativeLayout.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgPraise = finder.findRequiredViewAsType(source, R.id.img_praise, "field 'imgPraise'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvNum = finder.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMore = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.comment_relative = null;
    target.imgHead = null;
    target.tvName = null;
    target.imgPraise = null;
    target.tvContent = null;
    target.tvNum = null;
    target.tvMore = null;

    // Clearing the holder reference last is what lets the null check above catch a repeated call.
    this.target = null;
  }
}
