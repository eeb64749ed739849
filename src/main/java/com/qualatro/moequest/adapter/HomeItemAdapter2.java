/*
 * Binds a list of Homeitem entries to RecyclerView rows, choosing the row layout from the
 * constructor's type in the same way as the other home adapters. Each row's title is set at once,
 * while its rounded image, with radius 20, is loaded through Glide only after a 500 ms delay
 * posted on a Handler. Tapping the image opens EssayDetailActivity for whichever item the row was
 * bound to, passing that item's content and url as extras. The context stored by bindContext in
 * onCreateViewHolder is the one later used by the delayed load and by the click.
 */
package com.qualatro.moequest.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.qingxu.Homeitem;
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.qualatro.moequest.widget.GlideRoundImage;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

public class HomeItemAdapter2 extends AbsRecyclerViewAdapter {
    private List<Homeitem> itemList = new ArrayList<>();
    /**
     * A value of 2 or 3 picks the matching numbered layout, and any other value picks the base
     * layout.
     */
    int mtype = 0;

    public HomeItemAdapter2(RecyclerView recyclerView, List<Homeitem> itemList, int type) {
        super(recyclerView);
        this.itemList = itemList;
        this.mtype = type;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The delayed runnable and the click handler both read getContext later, so it has to be
        // stored here first.
        bindContext(parent.getContext());
        if (mtype == 2)
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_layout2, parent, false));
       else if (mtype == 3)
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_layout3, parent, false));
        else
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_home_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(ClickableViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // The holder is final so the delayed runnable can still reach it 500 ms after this
            // bind returns.
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Load the image after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Glide refuses a load for a screen that was closed within the delay, and a
                    // holder rebound to another item within it takes that item's own load.
                    if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()
                            || itemViewHolder.getBindingAdapterPosition() != position) {
                        // For example, if a holder is bound at position 3 and rebound to 7 before
                        // the delay ends, it reports 7, which is not 3, so this stale runnable
                        // returns and the runnable posted for 7 loads its image.
                        return;
                    }
                    // This uses the position captured at bind time, which the check above has just
                    // confirmed still matches the holder.
                    Glide.with(getContext())
                            .load(itemList.get(position).getImg())
                            .transform(new GlideRoundImage(getContext(),20))
                            .into(itemViewHolder.mImg3);
                }
            },500);
            // The title is set right away and not delayed, so text appears up to 500 ms before the
            // image.
            itemViewHolder.mContent.setText(itemList.get(position).getTitle());

            itemViewHolder.mImg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras are read when the tap happens: the item's content goes in as
                    // summary and its url goes in as id.
                    Intent intent = new Intent(getContext(), EssayDetailActivity.class);
                    intent.putExtra("summary",itemList.get(position).getContent());
                    intent.putExtra("id",itemList.get(position).getUrl());
                    getContext().startActivity(intent);
                }
            });
        }
        // The base class binding runs after this setup for every holder type.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, which is held by reference.
        return itemList.size();
    }

    /**
     * Whichever layout was inflated must provide item_home_iv and item_home_tv.
     */
    public class ItemViewHolder extends ClickableViewHolder {

        public View item;
        public ImageView mImg3;
        public TextView mContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            mImg3 = $(R.id.item_home_iv);
            mContent = $(R.id.item_home_tv);
        }
    }


}
