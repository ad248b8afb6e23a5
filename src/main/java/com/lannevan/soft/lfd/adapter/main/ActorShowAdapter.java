/*
 * Supplies a RecyclerView with a fixed ten rows, each inflated from the actor-show layout. Each
 * bind only asks ImageLoaderUtil for a circular image in the row's image view. The holder looks up
 * its views once when it is created.
 */
package com.lannevan.soft.lfd.adapter.main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.utils.ImageLoaderUtil;

public class ActorShowAdapter extends RecyclerView.Adapter<ActorShowAdapter.ViewHolder> {
    private Context context;

    public ActorShowAdapter(Context context){

        this.context = context;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout's root layout_ attributes are not resolved
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.actorshow_recycler_layout,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        ImageLoaderUtil.getInstance().loadCircleImage(context,"",viewHolder.actor_img);
    }

    @Override
    public int getItemCount() {
        // The count is a constant and does not depend on any data, so the list always shows ten
        // rows.
        return 10;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView actor_img;
        TextView actor_name;
        TextView actor_identity;
        /**
         * The views are found once per holder, so later binds reuse them instead of searching the
         * view tree again.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            actor_img = itemView.findViewById(R.id.actro_head_img);
            actor_name = itemView.findViewById(R.id.actor_name_tv);
            actor_identity = itemView.findViewById(R.id.actor_identity_tv);
        }
    }




}
