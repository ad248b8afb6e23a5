/*
 * Holds a row's tag container, name text and tag image. They are looked up once by id when the
 * holder is built, so binding code can reach them directly without further findViewById calls.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevan.soft.lfd.R;

class MyViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout relTag;
    public TextView tvName;
    public ImageView imgTag;

    public MyViewHolder(View itemView) {
        super(itemView);
        relTag = (RelativeLayout) itemView.findViewById(R.id.rel_tag);
        tvName = (TextView) itemView.findViewById(R.id.text_item);
        imgTag = (ImageView) itemView.findViewById(R.id.img_tag);
    }
}
