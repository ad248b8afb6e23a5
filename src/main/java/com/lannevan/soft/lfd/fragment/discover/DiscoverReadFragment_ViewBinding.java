/*
 * Links one DiscoverReadFragment to the views of its layout. The constructor looks up each of the
 * eleven views by id in the source and stores it in the matching field of the target, and unbind
 * sets those same fields back to null. A binding can be cleared only once, because it keeps the
 * target only until unbind runs.
 */
package com.lannevan.soft.lfd.fragment.discover;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.MyViewPager;
import com.lannevan.soft.lfd.view.tablayout.MagicIndicator;
import com.youth.banner.Banner;

public class DiscoverReadFragment_ViewBinding<T extends DiscoverReadFragment> implements
    Unbinder {
  /**
   * Non-null from construction until the first unbind, which is how a second unbind is detected.
   */
  protected T target;

  public DiscoverReadFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // description string names the field in that error.
    target.magicindicator = finder.findRequiredViewAsType(source, R.id.magicindicator, "field 'magicindicator'", MagicIndicator.class);
    target.recommendVideoViewpager = finder.findRequiredViewAsType(source, R.id.recommend_video_viewpager, "field 'recommendVideoViewpager'", MyViewPager.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.banerTag = finder.findRequiredViewAsType(source, R.id.baner_tag, "field 'banerTag'", TextView.class);
    target.llDotContainer = finder.findRequiredViewAsType(source, R.id.ll_dot_container, "field 'llDotContainer'", LinearLayout.class);
    target.bannerTitle = finder.findRequiredViewAsType(source, R.id.banner_title, "field 'bannerTitle'", TextView.class);
    target.bannerContent = finder.findRequiredViewAsType(source, R.id.banner_content, "field 'bannerContent'", TextView.class);
    target.searchEdit = finder.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.titleRel = finder.findRequiredViewAsType(source, R.id.title_Rel, "field 'titleRel'", RelativeLayout.class);
    target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because the first one clears target at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the fragment's references to the old views, so any later use of
    // them fails fast.
    target.magicindicator = null;
    target.recommendVideoViewpager = null;
    target.banner = null;
    target.banerTag = null;
    target.llDotContainer = null;
    target.bannerTitle = null;
    target.bannerContent = null;
    target.searchEdit = null;
    target.titleRel = null;
    target.toolbarLayout = null;
    target.appBar = null;

    // Clearing the target marks this binding as spent.
    this.target = null;
  }
}
