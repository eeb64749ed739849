/*
 * The grid gets one cell per ItemDataBean, but the beans' contents are never read here; only the
 * list's size and each position count. The image for each position comes from the static
 * positionList in SwipeChoiceGridview, which is shared by every instance. Cells handed back by the
 * grid are reused rather than inflated again.
 */
package com.qualatro.moequest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.qualatro.moequest.model.ItemDataBean;
import com.qualatro.moequest.view.SwipeChoiceGridview;
import com.zdkj.truthordare.R;

import java.util.List;

/**
 * Cells of the bubble grid: a whole bubble, or a popped one once its position is in
 * SwipeChoiceGridview.positionList.
 */
public class SwipeChoiceListAdapter extends BaseAdapter {

    private Context mContext;
    private List<ItemDataBean> datas;

    public SwipeChoiceListAdapter(Context context, List<ItemDataBean> datas) {
        mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_swipe_choice, parent, false);
        }
        ImageView bubble = (ImageView) convertView.findViewById(R.id.item_swipe_iv);
        // The image is set in both branches because a reused cell may still show another
        // position's bubble. A change to positionList shows only when getView runs again for that
        // position.
        bubble.setImageResource(SwipeChoiceGridview.positionList.contains(position)
                ? R.drawable.nie_bubble_popped : R.drawable.nie_bubble);
        return convertView;
    }
}
