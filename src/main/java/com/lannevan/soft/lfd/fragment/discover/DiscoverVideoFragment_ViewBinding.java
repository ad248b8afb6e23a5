/*
 * Fills DiscoverVideoFragment's annotated view fields from the inflated layout and clears them
 * again on unbind.
 */
package com.lannevan.soft.lfd.fragment.discover;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.MyViewPager;
import com.lannevan.soft.lfd.view.tablayout.MagicIndicator;
import com.youth.banner.Banner;

public class DiscoverVideoFragment_ViewBinding<T extends DiscoverVideoFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is by resource id and cast to the field's type; the quoted text names the field in
   * the error raised when the view is absent.
   */
  public DiscoverVideoFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.searchEdit = finder.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.recommendVideoViewpager = finder.findRequiredViewAsType(source, R.id.recommend_video_viewpager, "field 'recommendVideoViewpager'", MyViewPager.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.banerTag = finder.findRequiredViewAsType(source, R.id.baner_tag, "field 'banerTag'", TextView.class);
    target.bannerContent = finder.findRequiredViewAsType(source, R.id.banner_content, "field 'bannerContent'", TextView.class);
    target.bannerTitle = finder.findRequiredViewAsType(source, R.id.banner_title, "field 'bannerTitle'", TextView.class);
    target.llDotContainer = finder.findRequiredViewAsType(source, R.id.ll_dot_container, "field 'llDotContainer'", LinearLayout.class);
    target.magicindicator = finder.findRequiredViewAsType(source, R.id.magicindicator, "field 'magicindicator'", MagicIndicator.class);
  }

  /**
   * Nulls every bound field so the fragment holds no views after onDestroyView.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end, so a second call always lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.searchEdit = null;
    target.recommendVideoViewpager = null;
    target.banner = null;
    target.banerTag = null;
    target.bannerContent = null;
    target.bannerTitle = null;
    target.llDotContainer = null;
    target.magicindicator = null;

    this.target = null;
  }
}
