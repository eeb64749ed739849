/*
 * Binds a list of Homeitem entries to RecyclerView rows, using a layout picked from the
 * constructor's type, just like the sibling home adapters. The title is set at once, and the
 * rounded image, with radius 25, is loaded through Glide after a 500 ms Handler delay. The load is
 * skipped if the activity has been destroyed or the holder was rebound in the meantime. Tapping
 * the image opens AudioActivity and passes five fields of the tapped item as string-keyed extras.
 * The context stored by bindContext in onCreateViewHolder serves the inflater, the delayed load
 * and the click intent.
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
import com.qualatro.moequest.module.qingxu.AudioActivity;
import com.qualatro.moequest.widget.GlideRoundImage;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

public class HomeItemAdapter3 extends AbsRecyclerViewAdapter {
    private List<Homeitem> itemList = new ArrayList<>();
    /**
     * A value of 2 picks item_home_layout2, 3 picks item_home_layout3, and every other value picks
     * item_home_layout.
     */
    int mtype = 0;

    public HomeItemAdapter3(RecyclerView recyclerView, List<Homeitem> itemList, int type) {
        super(recyclerView);
        this.itemList = itemList;
        this.mtype = type;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context is stored here because the runnable and listener created during binding read
        // it later through getContext.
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
            // The holder is captured as final so the runnable posted below can check its current
            // binding once the delay ends.
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Load the image after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Glide refuses a load for a screen that was closed within the delay, and a
                    // holder rebound to another item within it takes that item's own load.
                    if (getContext() instanceof Activity && ((Activity) getContext()).isDestroyed()
                            || itemViewHolder.getBindingAdapterPosition() != position) {
                        // For example, a holder bound at 2 and then rebound to 5 within 500 ms
                        // reports 5, so this runnable stops and leaves the load to the runnable
                        // posted for 5.
                        return;
                    }

                    // The position here was captured at bind time and has just been confirmed
                    // against the holder's current binding.
                    Glide.with(getContext())
                            .load(itemList.get(position).getImg())
                            .transform(new GlideRoundImage(getContext(),25))
                            .into(itemViewHolder.mImg3);
                }
            },500);
            // The title is not delayed, so a row shows its text before its image arrives.
            itemViewHolder.mContent.setText(itemList.get(position).getTitle());

            itemViewHolder.mImg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Content, background image, url, title and type all come from the item at the
                    // captured position, and they are read when the tap happens, not when the row
                    // is bound.
                    Intent intent = new Intent(getContext(), AudioActivity.class);
                    intent.putExtra("content", itemList.get(position).getContent());
                    intent.putExtra("imgbg", itemList.get(position).getImgbg());
                    intent.putExtra("url", itemList.get(position).getUrl());
                    intent.putExtra("title", itemList.get(position).getTitle());
                    intent.putExtra("type", itemList.get(position).getType());
                    getContext().startActivity(intent);
                }
            });
        }
        // The base class binding runs after this row setup, including for holders that are not
        // ItemViewHolder.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, so the caller must notify the adapter after
        // changing it.
        return itemList.size();
    }

    /**
     * The ids item_home_iv and item_home_tv must exist in all three selectable layouts.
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
