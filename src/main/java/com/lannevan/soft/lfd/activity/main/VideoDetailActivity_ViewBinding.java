/*
 * Connects a VideoDetailActivity instance to the views of its inflated layout and later lets those
 * references go. The constructor looks up each view by resource ID through the Butter Knife Finder
 * and stores it, cast to the expected widget type, into the matching field of the target. unbind
 * then nulls the same fields and forgets the target. The constructor must run once the layout
 * exists in source, and unbind may be called only once per binding.
 */
package com.lannevan.soft.lfd.activity.main;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.view.FlowViewGroup;

/**
 * The type parameter lets subclasses of VideoDetailActivity use this binding; fields are written
 * through target, so they must be visible from this package.
 */
public class VideoDetailActivity_ViewBinding<T extends VideoDetailActivity> implements Unbinder {
    /**
     * Set only between construction and unbind; null means this binding has already been cleared.
     */
    protected T target;

    public VideoDetailActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup requires the view: findRequiredViewAsType raises an IllegalStateException
        // naming the quoted field when the ID is absent from source or the view is not of the
        // given class. A layout change must therefore keep every ID below, each with a matching
        // widget type.
        target.moreVideoBackimage = finder.findRequiredViewAsType(source, R.id.more_video_backimage, "field 'moreVideoBackimage'", ImageView.class);
        target.promulgatorImage = finder.findRequiredViewAsType(source, R.id.promulgator_image, "field 'promulgatorImage'", ImageView.class);
        target.userfollow = finder.findRequiredViewAsType(source, R.id.video_dingyue, "field 'userfollow'", TextView.class);
        target.username = finder.findRequiredViewAsType(source, R.id.video_title, "field 'username'", TextView.class);
        target.userContent = finder.findRequiredViewAsType(source, R.id.video_content, "field 'userContent'", TextView.class);
        target.videoTitleLin = finder.findRequiredViewAsType(source, R.id.video_title_lin, "field 'videoTitleLin'", LinearLayout.class);
        target.dingyueRel = finder.findRequiredViewAsType(source, R.id.dingyue_Rel, "field 'dingyueRel'", RelativeLayout.class);
        target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.titleLin = finder.findRequiredViewAsType(source, R.id.title_lin, "field 'titleLin'", LinearLayout.class);
        target.playLin = finder.findRequiredViewAsType(source, R.id.play_lin, "field 'playLin'", LinearLayout.class);
        target.episode_title = finder.findRequiredViewAsType(source, R.id.episode_title, "field 'episode_title'", TextView.class);
        target.episode_more = finder.findRequiredViewAsType(source, R.id.episode_more, "field 'episode_more'", ImageView.class);
        target.tvUpdateRenewal = finder.findRequiredViewAsType(source, R.id.tv_update_renewal, "field 'tvUpdateRenewal'", TextView.class);
        target.episode_Recyclerview = finder.findRequiredViewAsType(source, R.id.episode_Recyclerview, "field 'episode_Recyclerview'", RecyclerView.class);
        target.tvActor = finder.findRequiredViewAsType(source, R.id.tv_actor, "field 'tvActor'", TextView.class);
        target.actorRel = finder.findRequiredViewAsType(source, R.id.actor_Rel, "field 'actorRel'", RelativeLayout.class);
        target.actor_recyclerview = finder.findRequiredViewAsType(source, R.id.actor_recyclerview, "field 'actor_recyclerview'", RecyclerView.class);
        target.back = finder.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
        target.moreStatuebar = finder.findRequiredViewAsType(source, R.id.more_statuebar, "field 'moreStatuebar'", RelativeLayout.class);
        // FlowViewGroup is one of the app's own view classes, and the cast is checked against it
        // just as for the platform widgets.
        target.flowViewGroup = finder.findRequiredViewAsType(source, R.id.flowViewGroup, "field 'flowViewGroup'", FlowViewGroup.class);
        target.go_video_relative = finder.findRequiredViewAsType(source, R.id.go_video_relative, "field 'go_video_relative'", RelativeLayout.class);
        target.go_read_relative = finder.findRequiredViewAsType(source, R.id.go_read_relative, "field 'go_read_relative'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field bound in the constructor lets the views be released while the
        // activity object lives on; any field added above needs a matching null here.
        target.moreVideoBackimage = null;
        target.promulgatorImage = null;
        target.userfollow = null;
        target.username = null;
        target.userContent = null;
        target.videoTitleLin = null;
        target.dingyueRel = null;
        target.tv_name = null;
        target.tv_content = null;
        target.titleLin = null;
        target.playLin = null;
        target.episode_title = null;
        target.episode_more = null;
        target.tvUpdateRenewal = null;
        target.episode_Recyclerview = null;
        target.tvActor = null;
        target.actorRel = null;
        target.actor_recyclerview = null;
        target.back = null;
        target.more = null;
        target.moreStatuebar = null;
        target.flowViewGroup = null;
        target.go_video_relative = null;
        target.go_read_relative = null;

        // Dropping the target last releases the activity and arms the guard above for any repeat
        // call.
        this.target = null;
    }
}
