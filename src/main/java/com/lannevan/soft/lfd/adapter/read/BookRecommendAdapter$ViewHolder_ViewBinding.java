/*
 * Looks up the row's three views by id in the source and stores them in the holder's fields.
 * findRequiredViewAsType fails if a view is absent or has another type. unbind later nulls those
 * fields and the stored target.
 */
package com.lannevan.soft.lfd.adapter.read;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class BookRecommendAdapter$ViewHolder_ViewBinding<T extends BookRecommendAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public BookRecommendAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.book_Recommend_relative = finder.findRequiredViewAsType(source, R.id.book_Recommend_relative, "field 'book_Recommend_relative'", RelativeLayout.class);
    target.bookImage = finder.findRequiredViewAsType(source, R.id.book_image, "field 'bookImage'", ImageView.class);
    target.tvRecommendName = finder.findRequiredViewAsType(source, R.id.tv_recommend_name, "field 'tvRecommendName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.book_Recommend_relative = null;
    target.bookImage = null;
    target.tvRecommendName = null;

    this.target = null;
  }
}
