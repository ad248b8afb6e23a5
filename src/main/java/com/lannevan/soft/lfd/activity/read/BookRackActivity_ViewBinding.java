/*
 * Fills the six view fields of a BookRackActivity from source by resource id, and clears them on
 * unbind. Each lookup is required and typed, so a missing id or a wrong view class makes the
 * Finder throw while binding. unbind throws if it is called a second time, because target is set
 * to null at the end of the first call.
 */
package com.lannevan.soft.lfd.activity.read;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lannevan.soft.lfd.R;

public class BookRackActivity_ViewBinding<T extends BookRackActivity> implements Unbinder {
    protected T target;
    
    public BookRackActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        
        target.backImage = finder.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.tvCompile = finder.findRequiredViewAsType(source, R.id.tv_compile, "field 'tvCompile'", TextView.class);
        target.bookRackRecy = finder.findRequiredViewAsType(source, R.id.book_rack_recy, "field 'bookRackRecy'", RecyclerView.class);
        target.tvCheckAll = finder.findRequiredViewAsType(source, R.id.tv_checkAll, "field 'tvCheckAll'", TextView.class);
        target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.checkAllLin = finder.findRequiredViewAsType(source, R.id.checkAll_lin, "field 'checkAllLin'", LinearLayout.class);
    }
    
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        
        // After this, any read of these fields in the activity yields null.
        target.backImage = null;
        target.tvCompile = null;
        target.bookRackRecy = null;
        target.tvCheckAll = null;
        target.tvDelete = null;
        target.checkAllLin = null;
        
        this.target = null;
    }
}
