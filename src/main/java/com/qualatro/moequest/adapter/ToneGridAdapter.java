/*
 * Binds a list of MeiziTu to grid cells and reads only two values from each item: the groupid,
 * used as a drawable resource id, and the title. Each cell is inflated once. A ViewHolder stored
 * in the cell's tag keeps its two child views, so findViewById runs only when a cell is first
 * created.
 */
package com.qualatro.moequest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.zdkj.truthordare.R;

import java.util.List;

/**
 * Grid adapter of the home tiles: each tile shows its icon (the resource id kept in groupid) and
 * its title.
 */
public class ToneGridAdapter extends BaseAdapter {
    private List<MeiziTu> meiziList;
    private Context mContext;

    public ToneGridAdapter(List<MeiziTu> meiziList, Context context) {
        this.meiziList = meiziList;
        mContext = context;
    }

    @Override
    public int getCount() {
        return meiziList.size();
    }

    @Override
    public Object getItem(int i) {
        return meiziList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_animation_gridview, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_tone_cv);
            viewHolder.itemTv = (TextView) convertView.findViewById(R.id.item_tone_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // groupid must be a valid drawable resource id at this point, because setImageResource
        // treats the int as one; the field's default of 0 is not a usable resource.
        viewHolder.imageView.setImageResource(meiziList.get(position).getGroupid());
        // Both the image and the title are set on every bind, because a reused cell still shows
        // the previous item's values.
        viewHolder.itemTv.setText(meiziList.get(position).getTitle());
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        TextView itemTv;
    }
}
