/*
 * On construction, finds each annotated view of VideoMessageDialogFragment in the source by its
 * resource id, checks its type and writes it into the matching public field. unbind sets the same
 * fields to null and drops the target, so an instance can be unbound only once; the fragment calls
 * it from onDestroyView.
 */
package com.lannevan.soft.lfd.fragment.dialogfragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.ixlevan.utils.library.view.ClickTextView;

public class VideoMessageDialogFragment_ViewBinding<T extends VideoMessageDialogFragment> implements Unbinder {
  /**
   * Fragment being bound. It becomes null after unbind, which marks the bindings as cleared.
   */
  protected T target;

  public VideoMessageDialogFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of the wrong type, fails with the quoted
    // field name in the message.
    target.popwindowTitle = finder.findRequiredViewAsType(source, R.id.popwindow_title, "field 'popwindowTitle'", TextView.class);
    target.popwindowContent = finder.findRequiredViewAsType(source, R.id.popwindow_content, "field 'popwindowContent'", TextView.class);
    target.popwindowEpisode = finder.findRequiredViewAsType(source, R.id.popwindow_episode, "field 'popwindowEpisode'", TextView.class);
    target.tvDingyue = finder.findRequiredViewAsType(source, R.id.tv_dingyue, "field 'tvDingyue'", TextView.class);
    target.LinDingyue = finder.findRequiredViewAsType(source, R.id.Lin_dingyue, "field 'LinDingyue'", LinearLayout.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.LinFollow = finder.findRequiredViewAsType(source, R.id.Lin_follow, "field 'LinFollow'", LinearLayout.class);
    target.LinShare = finder.findRequiredViewAsType(source, R.id.Lin_share, "field 'LinShare'", LinearLayout.class);
    target.LinPlay = finder.findRequiredViewAsType(source, R.id.Lin_play, "field 'LinPlay'", LinearLayout.class);
    target.tv_dissmiss = finder.findRequiredViewAsType(source, R.id.dissmiss, "field 'tv_dissmiss'", ClickTextView.class);
    target.moreMessage = finder.findRequiredViewAsType(source, R.id.more_message, "field 'moreMessage'", LinearLayout.class);
    target.lin = finder.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind reaches this check and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popwindowTitle = null;
    target.popwindowContent = null;
    target.popwindowEpisode = null;
    target.tvDingyue = null;
    target.LinDingyue = null;
    target.tvFollow = null;
    target.LinFollow = null;
    target.LinShare = null;
    target.LinPlay = null;
    target.tv_dissmiss = null;
    target.moreMessage = null;
    target.lin = null;

    this.target = null;
  }
}
