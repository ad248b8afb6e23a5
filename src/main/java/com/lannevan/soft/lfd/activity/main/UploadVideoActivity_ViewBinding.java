/*
 * Looks up the upload activity's dialog views in the source and stores them in its fields, then
 * sends clicks on the open text and the close image to one onViewClicked handler. The constructor
 * does all the wiring. unbind must run once afterward to clear the fields and listeners.
 */
package com.lannevan.soft.lfd.activity.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;
import com.ixlevan.utils.library.view.ClickTextView;

public class UploadVideoActivity_ViewBinding<T extends UploadVideoActivity> implements Unbinder {
  protected T target;

  private View view2131231459;

  private View view2131230997;

  public UploadVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or is the wrong view type, so the layout
    // must keep these ids.
    target.linDialog = finder.findRequiredViewAsType(source, R.id.lin_dialog, "field 'linDialog'", LinearLayout.class);
    target.tvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    View view = finder.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = finder.castView(view, R.id.tv_open, "field 'tvOpen'", ClickTextView.class);
    view2131231459 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners call the same handler, so onViewClicked must tell the views apart by id.
    view = finder.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    view2131230997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind nulls target when it finishes, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linDialog = null;
    target.tvProgress = null;
    target.tvContent = null;
    target.tvOpen = null;

    view2131231459.setOnClickListener(null);
    view2131231459 = null;
    view2131230997.setOnClickListener(null);
    view2131230997 = null;

    this.target = null;
  }
}
