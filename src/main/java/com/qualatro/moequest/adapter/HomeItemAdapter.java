/*
 * Binds a list of Homeitem entries to RecyclerView rows, showing each item's image with rounded
 * corners through Glide and its title. The row layout is picked once per adapter from the type
 * passed to the constructor. Tapping an image opens a screen chosen only by the row's position,
 * not by the item's data. Positions 0 and 1 open two fixed activities, positions 2 to 4 open
 * EssayDetailActivity with hard-coded id and summary extras, and any later position does nothing.
 * onCreateViewHolder stores the parent's context through bindContext, and that context is what
 * binding and the click handler later read through getContext.
 */
package com.qualatro.moequest.adapter;

import android.content.Intent;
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
import com.qualatro.moequest.module.truthordare.AqActivity;
import com.qualatro.moequest.module.truthordare.ThingsActivity;
import com.qualatro.moequest.widget.GlideRoundImage;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

public class HomeItemAdapter extends AbsRecyclerViewAdapter {
    /**
     * Holds the caller's list by reference, so the initial empty list is replaced and later
     * changes made by the caller show up in getItemCount and binding.
     */
    private List<Homeitem> itemList = new ArrayList<>();
    /**
     * A value of 2 selects item_home_layout2, 3 selects item_home_layout3, and any other value,
     * including the default 0, selects item_home_layout.
     */
    int mtype = 0;

    public HomeItemAdapter(RecyclerView recyclerView, List<Homeitem> itemList,int type) {
        super(recyclerView);
        this.itemList = itemList;
        this.mtype = type;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Must run before getContext is used below, because the inflater, the Glide loads and the
        // click intents all rely on this stored context.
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
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Every bind starts a new load into the holder's image, so a recycled row gets the
            // current item's picture, with a corner radius of 10.
            Glide.with(getContext())
                    .load(itemList.get(position).getImg())
                    .transform(new GlideRoundImage(getContext(),10))
                    .into(itemViewHolder.mImg);
            itemViewHolder.mContent.setText(itemList.get(position).getTitle());

            // The listener is replaced on every bind, so a recycled holder opens the screen for
            // the position it was last bound to, which is captured here as a final value.
            itemViewHolder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The screen depends only on the position, so reordering itemList changes the
                    // image shown but not where a tap leads; for example, a tap on row 3 always
                    // opens the essay screen with the second fixed id.
                    if (position == 0){
                        Intent intent = new Intent(getContext(), AqActivity.class);
                        getContext().startActivity(intent);}
                    else if (position == 1){
                        Intent intent = new Intent(getContext(), ThingsActivity.class);
                        getContext().startActivity(intent);}
                    else if (position == 2){
                        Intent intent = new Intent(getContext(), EssayDetailActivity.class);
                        intent.putExtra("id","151021");
                        intent.putExtra("summary","彩虹屁");
                        getContext().startActivity(intent);}
                    else if (position == 3){
                        Intent intent = new Intent(getContext(), EssayDetailActivity.class);
                        intent.putExtra("id","151023");
                        intent.putExtra("summary","云热评");
                        getContext().startActivity(intent);}
                    else if (position == 4){
                        Intent intent = new Intent(getContext(), EssayDetailActivity.class);
                        intent.putExtra("id","151024");
                        intent.putExtra("summary","最扎心");
                        getContext().startActivity(intent);}
                }
            });
        }
        // The base class binding runs after this row setup, and it also runs for holders that are
        // not ItemViewHolder.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The row count follows the shared list, so callers must notify the adapter after changing
        // that list.
        return itemList.size();
    }

    /**
     * All three layouts must contain item_home_iv and item_home_tv, because this holder looks up
     * both ids whichever layout was inflated.
     */
    public class ItemViewHolder extends ClickableViewHolder {

        public View item;
        public ImageView mImg;
        public TextView mContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            mImg = $(R.id.item_home_iv);
            mContent = $(R.id.item_home_tv);
        }
    }


}
