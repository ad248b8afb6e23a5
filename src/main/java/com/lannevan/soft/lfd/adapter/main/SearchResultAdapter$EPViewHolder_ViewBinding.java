/*
 * Fills the eight view fields of an EPViewHolder from the views found under source, keeps a
 * reference to the holder, and clears those fields again in unbind. The constructor does every
 * lookup and unbind undoes it. The pair is meant to run once, because a second unbind throws.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class SearchResultAdapter$EPViewHolder_ViewBinding<T extends SearchResultAdapter.EPViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup finds the view by id and casts it to the given class. The quoted field name
   * appears only in the error raised when the id is absent or the view has another type, so a
   * layout without one of these ids fails here.
   */
  public SearchResultAdapter$EPViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.immorttalImage = finder.findRequiredViewAsType(source, R.id.immorttal_image, "field 'immorttalImage'", ImageView.class);
    target.videonumImg = finder.findRequiredViewAsType(source, R.id.videonum_img, "field 'videonumImg'", ImageView.class);
    target.tvViewsNumber = finder.findRequiredViewAsType(source, R.id.tv_ViewsNumber, "field 'tvViewsNumber'", TextView.class);
    target.tvEpisode = finder.findRequiredViewAsType(source, R.id.tv_episode, "field 'tvEpisode'", TextView.class);
    target.videoTitle = finder.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
    target.UserHeadImg = finder.findRequiredViewAsType(source, R.id.UserHead_img, "field 'UserHeadImg'", ImageView.class);
    target.UserName = finder.findRequiredViewAsType(source, R.id.UserName, "field 'UserName'", TextView.class);
    target.search_ep = finder.findRequiredViewAsType(source, R.id.search_ep, "field 'search_ep'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run and every field is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.immorttalImage = null;
    target.videonumImg = null;
    target.tvViewsNumber = null;
    target.tvEpisode = null;
    target.videoTitle = null;
    target.UserHeadImg = null;
    target.UserName = null;
    target.search_ep = null;

    this.target = null;
  }
}
