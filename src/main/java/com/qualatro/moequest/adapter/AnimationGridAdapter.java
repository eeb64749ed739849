/*
 * Feeds a grid of MeiziTu items, where each cell shows the item's title and a rounded image. The
 * group id is turned into an Integer and handed to Glide, which loads an Integer as a resource id,
 * with a corner value of 15. Cells are recycled through a ViewHolder stored in the view's tag.
 */
package com.qualatro.moequest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.model.meizitu.MeiziTu;
import com.qualatro.moequest.widget.GlideRoundImage;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

public class AnimationGridAdapter extends BaseAdapter {
    private List<MeiziTu> meiziList = new ArrayList<>();
    private Context mContext;

    public AnimationGridAdapter(List<MeiziTu> meiziList, Context context) {
        // Replaces the empty default list, so the argument must not be null or getCount throws.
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
        // The position doubles as the id, so ids shift whenever the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflating with a null parent drops the root's layout params from the XML.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_animation_gridview, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.item_tone_cv);
            viewHolder.itemTv = (TextView) convertView.findViewById(R.id.item_tone_tv);
            convertView.setTag(viewHolder);
        } else {
            // A recycled cell reuses its cached views; the image and title are overwritten below
            // for the new position.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Integer.valueOf makes Glide treat the group id as a resource id rather than a path or
        // URL.
        Glide.with(mContext)
                .load(Integer.valueOf(meiziList.get(position).getGroupid()))
                .transform(new GlideRoundImage(mContext, 15))
                .into(viewHolder.imageView);

        viewHolder.itemTv.setText(meiziList.get(position).getTitle());

        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        TextView itemTv;
    }
}
