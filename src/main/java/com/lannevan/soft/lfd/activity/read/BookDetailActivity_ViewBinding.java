/*
 * Binds the 23 views of the book detail screen into fields of a BookDetailActivity, and clears
 * them again later. The constructor looks up each view by its resource id in source through the
 * ButterKnife Finder and stores it in the matching field of target. unbind sets every one of those
 * fields back to null and then drops target, so an instance can be unbound only once.
 */
package com.lannevan.soft.lfd.activity.read;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.FlowViewGroup;
import com.ixlevan.utils.library.view.ClickTextView;

public class BookDetailActivity_ViewBinding<T extends BookDetailActivity> implements Unbinder {
    /**
     * Held from construction until unbind and null afterwards, which is how unbind detects a
     * second call.
     */
    protected T target;
    
    /**
     * Each lookup is required and typed. If an id is absent from source, or the view there is not
     * of the given class, the Finder throws with the quoted field description in its message. So a
     * layout change that drops or retypes one of these ids fails here, when the activity binds,
     * rather than later. source is whatever the Finder searches, such as the activity or its root
     * view.
     */
    public BookDetailActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        
        target.moreStatuebar = finder.findRequiredViewAsType(source, R.id.more_statuebar, "field 'moreStatuebar'", RelativeLayout.class);
        target.moreVideoBackimage = finder.findRequiredViewAsType(source, R.id.more_video_backimage, "field 'moreVideoBackimage'", ImageView.class);
        target.promulgatorImage = finder.findRequiredViewAsType(source, R.id.promulgator_image, "field 'promulgatorImage'", ImageView.class);
        target.episodeRecyclerview = finder.findRequiredViewAsType(source, R.id.episode_Recyclerview, "field 'episodeRecyclerview'", RecyclerView.class);
        target.backImage = finder.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.moreImage = finder.findRequiredViewAsType(source, R.id.more_image, "field 'moreImage'", ImageView.class);
        target.recommendRecyclerview = finder.findRequiredViewAsType(source, R.id.recommend_recyclerview, "field 'recommendRecyclerview'", RecyclerView.class);
        target.commentRecyclerview = finder.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'commentRecyclerview'", RecyclerView.class);
        target.backRel = finder.findRequiredViewAsType(source, R.id.back_rel, "field 'backRel'", RelativeLayout.class);
        // videoDingyue is bound as the library's ClickTextView rather than a plain TextView, so
        // the layout must declare that class or a subclass of it for this id.
        target.videoDingyue = finder.findRequiredViewAsType(source, R.id.video_dingyue, "field 'videoDingyue'", ClickTextView.class);
        target.videoTitle = finder.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitle'", TextView.class);
        target.videoContent = finder.findRequiredViewAsType(source, R.id.video_content, "field 'videoContent'", TextView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The project's own FlowViewGroup must likewise be the layout's type for this id, or
        // binding fails.
        target.flowViewGroup = finder.findRequiredViewAsType(source, R.id.flowViewGroup, "field 'flowViewGroup'", FlowViewGroup.class);
        target.titleLin = finder.findRequiredViewAsType(source, R.id.title_lin, "field 'titleLin'", LinearLayout.class);
        target.tvUpdateRenewal = finder.findRequiredViewAsType(source, R.id.tv_update_renewal, "field 'tvUpdateRenewal'", TextView.class);
        target.tvCommentNum = finder.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
        target.goReadRelative = finder.findRequiredViewAsType(source, R.id.go_read_relative, "field 'goReadRelative'", RelativeLayout.class);
        target.goVideoRelative = finder.findRequiredViewAsType(source, R.id.go_video_relative, "field 'goVideoRelative'", RelativeLayout.class);
        target.episodeRel = finder.findRequiredViewAsType(source, R.id.episode_rel, "field 'episodeRel'", RelativeLayout.class);
        target.commentRel = finder.findRequiredViewAsType(source, R.id.comment_Rel, "field 'commentRel'", RelativeLayout.class);
        target.bookDetailScroll = finder.findRequiredViewAsType(source, R.id.book_detail_scroll, "field 'bookDetailScroll'", ScrollView.class);
    }
    
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, because target is cleared at the end
        // of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        // Nulling each field lets the activity's views be released once the screen goes away. Any
        // code in the activity that reads these fields after unbind will see null.
        target.moreStatuebar = null;
        target.moreVideoBackimage = null;
        target.promulgatorImage = null;
        target.episodeRecyclerview = null;
        target.backImage = null;
        target.moreImage = null;
        target.recommendRecyclerview = null;
        target.commentRecyclerview = null;
        target.backRel = null;
        target.videoDingyue = null;
        target.videoTitle = null;
        target.videoContent = null;
        target.tvName = null;
        target.tvContent = null;
        target.flowViewGroup = null;
        target.titleLin = null;
        target.tvUpdateRenewal = null;
        target.tvCommentNum = null;
        target.goReadRelative = null;
        target.goVideoRelative = null;
        target.episodeRel = null;
        target.commentRel = null;
        target.bookDetailScroll = null;
        
        // Cleared last, so that the guard above trips on any later call.
        this.target = null;
    }
}
