/*
 * RecyclerView adapter that lists Group records as one inflated row per entry, showing the group's
 * id and name. Rows are built through AbsRecyclerViewAdapter's context binding and
 * ClickableViewHolder, and binding hands over to the base class after filling the text.
 */
package com.qualatro.moequest.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.adapter.base.AbsRecyclerViewAdapter;
import com.qualatro.moequest.model.Group;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

public class CardRecordsAdapter extends AbsRecyclerViewAdapter
{
    
    /**
     * Replaced by the constructor argument; the adapter keeps the caller's list object itself, so
     * changes to it appear once the RecyclerView is notified.
     */
    private List<Group> groupList = new ArrayList<>();
    
    
    public CardRecordsAdapter(RecyclerView recyclerView, List<Group> groupList)
    {
        super(recyclerView);
        this.groupList = groupList;
    }
    
    
    @Override
    public ClickableViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Must run before inflation, because getContext below reads the context bound here.
        bindContext(parent.getContext());
        
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_cardrecords, parent, false);
        return new ItemViewHolder(view);
    }
    
    
    @Override
    public void onBindViewHolder(ClickableViewHolder holder, int position)
    {
        if (holder instanceof ItemViewHolder)
        {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.mId.setText(groupList.get(position).getGroupid());
            itemViewHolder.mName.setText(groupList.get(position).getGroupname());
        }
        
        // Called after the texts are set, for every holder type.
        super.onBindViewHolder(holder, position);
    }
    
    
    @Override
    public int getItemCount()
    {
        return groupList.size();
    }
    
    
    public class ItemViewHolder extends ClickableViewHolder
    {
        
        public TextView mId;
        public TextView mName;
        public View item;
        
        
        public ItemViewHolder(View itemView)
        {
            super(itemView);
            
            item = itemView;
            // Child views are looked up once here through the base class helper and reused on
            // every bind.
            mId = $(R.id.groupid);
            mName = $(R.id.groupname);
        }
    }
}
