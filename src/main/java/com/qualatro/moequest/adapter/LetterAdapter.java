/*
 * Binds a list of Essay entries to item_letter rows, showing each entry's title, a plain-text form
 * of its HTML content and the start of its time string. The content is coloured with the accent
 * colour only when it contains both fixed markers, and it is hidden when it is exactly empty.
 * Every visual property is set in both branches, so recycled rows never keep styling from an
 * earlier item. bindContext in onCreateViewHolder stores the context used for inflation.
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

public class LetterAdapter extends AbsRecyclerViewAdapter {
    /**
     * The caller's list is held by reference, and each entry's essayContent and essayTime must be
     * non-null for binding to succeed.
     */
    private List<Essay> essayList = new ArrayList<>();
    public LetterAdapter(RecyclerView recyclerView, List<Essay> essayList) {
        super(recyclerView);
        this.essayList = essayList;
    }

    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        bindContext(parent.getContext());
       return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_letter, parent, false));

    }


    @Override
    public void onBindViewHolder(ClickableViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.mTitle.setText(essayList.get(position).essayTitle);

            // Highlight good-night letters
            if (essayList.get(position).essayContent.contains("晚安") && essayList.get(position).essayContent.contains("goodnight.")){
                // Both markers must be present for the accent colour; a text with only one of them
                // gets the normal colour.
                itemViewHolder.mContent.setTextColor(mRecyclerView.getResources().getColor(R.color.colorAccent));
            }else {
                // The colour is reset here because holders are reused, and without this a recycled
                // row could keep the accent colour.
                itemViewHolder.mContent.setTextColor(mRecyclerView.getResources().getColor(R.color.font_normal));

            }
            // Only an exactly empty string hides the view, so content made only of whitespace
            // stays visible and shows blank text after the trim.
            if (essayList.get(position).essayContent.equals("")){
                itemViewHolder.mContent.setVisibility(View.GONE);
            }else {
                itemViewHolder.mContent.setVisibility(View.VISIBLE);
                // fromHtml turns the markup into styled text, toString drops the styling, and trim
                // removes surrounding whitespace such as the line breaks left by block tags.
                itemViewHolder.mContent.setText(Html.fromHtml(essayList.get(position).essayContent).toString().trim());

            }
            // This keeps characters 0 to 10, so a 16-character time shows its first 11, while a
            // value shorter than 11 characters throws StringIndexOutOfBoundsException.
            itemViewHolder.mTime.setText(essayList.get(position).essayTime.substring(0, 11));

        }
        // The base class binding runs after the row has been filled in.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, which is held by reference.
        return essayList.size();
    }

    public class ItemViewHolder extends ClickableViewHolder {

        public View item;
        public TextView mTitle, mContent, mTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            mTitle = $(R.id.item_essay_title);
            mContent = $(R.id.item_essay_content);
            mTime = $(R.id.item_essay_time);
        }
    }


}
