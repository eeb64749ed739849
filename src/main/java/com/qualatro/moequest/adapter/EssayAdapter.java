/*
 * Shows a list of Essay records in a RecyclerView, one row per essay from the item_essay layout.
 * ItemViewHolder looks up the row's views once, and onBindViewHolder fills them from the essay at
 * that position before calling the base bind.
 */
package com.qualatro.moequest.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.Essay.Essay;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

public class EssayAdapter extends AbsRecyclerViewAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, kept by reference, so the
     * caller's later changes show on the next count or bind.
     */
    private List<Essay> essayList = new ArrayList<>();

    public EssayAdapter(RecyclerView recyclerView, List<Essay> essayList) {
        super(recyclerView);

        this.essayList = essayList;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_essay, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.mTitle.setText(essayList.get(position).essayTitle);
            // Empty content hides the content view. The other branch sets it VISIBLE again,
            // because a recycled row may still be hidden.
            if (essayList.get(position).essayContent.equals("")) {
                itemViewHolder.mContent.setVisibility(View.GONE);
            } else {
                itemViewHolder.mContent.setVisibility(View.VISIBLE);
                // fromHtml parses the markup and toString drops the styling, leaving plain text.
                // trim then removes whitespace and line breaks at the ends.
                String content = Html.fromHtml(essayList.get(position).essayContent).toString();
                itemViewHolder.mContent.setText(content.trim());
            }
            // Keeps only the first 11 characters of essayTime. A shorter value throws
            // StringIndexOutOfBoundsException.
            itemViewHolder.mTime.setText(essayList.get(position).essayTime.substring(0, 11));
        }
        super.onBindViewHolder(holder, position);

    }


    @Override
    public int getItemCount() {
        return essayList.size();
    }


    public class ItemViewHolder extends ClickableViewHolder {

        public View item;
        public TextView mTitle;
        public TextView mContent;
        public TextView mTime;

        public ItemViewHolder(View itemView) {
            super(itemView);

            item = itemView;

            mTitle = $(R.id.item_essay_title);
            mContent = $(R.id.item_essay_content);
            mTime = $(R.id.item_essay_time);
        }
    }

}
