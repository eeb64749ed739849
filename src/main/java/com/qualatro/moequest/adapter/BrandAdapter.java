/*
 * Grid of face-down cards for a truth-or-dare game. A first click on a card plays a
 * RotateAnimation, shows a BrandDialog for the card's label and, once the animation ends, opens a
 * truth-or-dare chooser. ResultDialog shows a random entry from CardActivity's static truth or
 * dare list, and "go on" draws another. The positions list is shared between a delayed callback
 * and getView, so recycled cells keep the red background of cards already turned.
 */
package com.qualatro.moequest.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.dialog.BrandDialog;
import com.qualatro.moequest.module.truthordare.CardActivity;
import com.qualatro.moequest.utils.Label;
import com.qualatro.moequest.utils.ResultDialog;
import com.qualatro.moequest.utils.ServiceDialog;
import com.qualatro.moequest.view.RotateAnimation;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BrandAdapter extends BaseAdapter {

    // GridView显示的数据
    Context context;
    /**
     * Labels give the card count and each card's location and value for the dialog.
     */
    List<Label> labels;
    /**
     * Only passed through to each BrandDialog.
     */
    LinearLayout dialogBackGroud;

    // 存储被点击item位置
    ArrayList positions = new ArrayList();
    // 图片资源
    private int[] icons = {R.drawable.card_item_1, R.drawable.card_item_2, R.drawable.card_item_3, R.drawable.card_item_4,
            R.drawable.card_item_5, R.drawable.card_item_6, R.drawable.card_item_7, R.drawable.card_item_8,
            R.drawable.card_item_9, R.drawable.card_item_10, R.drawable.card_item_11, R.drawable.card_item_12,
            R.drawable.card_item_13, R.drawable.card_item_14, R.drawable.card_item_15, R.drawable.card_item_16,
            R.drawable.card_item_17, R.drawable.card_item_18, R.drawable.card_item_19, R.drawable.card_item_20,
            R.drawable.card_item_21, R.drawable.card_item_22, R.drawable.card_item_23, R.drawable.card_item_24,
            R.drawable.card_item_25, R.drawable.card_item_26, R.drawable.card_item_27, R.drawable.card_item_28,
            R.drawable.card_item_29, R.drawable.card_item_30, R.drawable.card_item_31, R.drawable.card_item_32,
            R.drawable.card_item_33, R.drawable.card_item_34, R.drawable.card_item_35, R.drawable.card_item_36,
            R.drawable.card_item_37, R.drawable.card_item_38, R.drawable.card_item_39, R.drawable.card_item_40,
            R.drawable.card_item_41, R.drawable.card_item_42, R.drawable.card_item_43, R.drawable.card_item_44,
            R.drawable.card_item_45, R.drawable.card_item_46, R.drawable.card_item_47, R.drawable.card_item_48,
            R.drawable.card_item_49, R.drawable.card_item_50};

    public BrandAdapter(Context context, List<Label> labels, LinearLayout dialogBackGroud) {

        this.context = context;

        this.labels = labels;
        this.dialogBackGroud = dialogBackGroud;
    }

    @Override
    public int getCount() {
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.brand_gridview_item, parent, false);
            holder = new Holder();
            holder.item = (ImageView) convertView.findViewById(R.id.brand_gridview_item_iv);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.brand_gridview_item_layout);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Resets the background and face on every bind, because a recycled view may still show
        // another position's red state.
        holder.layout.setBackgroundResource(R.drawable.item_common_backgroud);
        // 初始化状态，无一张牌被点击
        holder.item.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.brand_item_query));

        // A new listener is set on each bind. The first click flips the card and swaps in a
        // listener that only reopens the dialog, but rebinding the cell restores the flipping
        // listener.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(v instanceof RelativeLayout)) return;
                setRotate(v, position);
                // Passes location + 1, so a label at location 0 gives 1.
                new BrandDialog(context, labels.get(position).getLocation() + 1, labels.get(position).getValue(), dialogBackGroud).show();
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new BrandDialog(context, labels.get(position).getLocation() + 1, labels.get(position).getValue(), dialogBackGroud).show();
                    }
                });
            }
        });
        // The int position is autoboxed for contains. Duplicates added by repeated flips do no
        // harm, since only contains is checked.
        if (positions.contains(position)) {
            holder.layout.setBackgroundResource(R.drawable.item_common_red_backgroud);
        }
        return convertView;
    }

    private void setRotate(final View layout, final int position) {


        // The pivot is the view's centre; for example, a width of 200 gives a cX of 100.
        final float cX = layout.getWidth() / 2.0f;
        final float cY = layout.getHeight() / 2.0f;
        final RotateAnimation animation = new RotateAnimation(cX, cY, true);


        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // 这里是动画开始时的操作
                // 这里是为了作一个延时的效果
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs 405 ms after the animation starts, so the colour changes mid-flip.
                        // The position is recorded only then, so a rebind before that shows the
                        // card unmarked.
                        layout.setBackgroundResource(R.drawable.item_common_red_backgroud);
                        positions.add(position);
                    }
                }, 405);// 动画开始后延时405毫秒
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Mode 6 uses the custom question bank. If either list is empty it shows a toast
                // and skips the chooser, because resultDialog would otherwise call nextInt(0),
                // which throws.
                if (CardActivity.mode == 6) {
                    if (CardActivity.truthlist.size() < 1 || CardActivity.darelist.size() < 1) {
                        Toast.makeText(context, "自定义题库为空，请先在首页设置题库", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        truthordareDialog();
                    }
                } else {
                    truthordareDialog();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        // Keeps the rotated end state instead of snapping back when the animation finishes.
        animation.setFillAfter(true);
        layout.startAnimation(animation);
    }


    public void truthordareDialog() {
        // The three ids are the views whose clicks reach the listener below.
        ServiceDialog dialog = new ServiceDialog(context, R.layout.dialog_truthordare_layout, new int[]{R.id.dialog_truth_tv, R.id.dialog_dare_tv, R.id.close_iv}, false);
        dialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_truth_tv:
                        dialog.dismiss();
                        // Type 1 means truth and 2 means dare; close only dismisses.
                        resultDialog(1);
                        break;
                    case R.id.dialog_dare_tv:
                        dialog.dismiss();
                        resultDialog(2);
                        break;
                    case R.id.close_iv:
                        dialog.dismiss();
                        break;
                }
            }
        });
        dialog.show();
    }

    public void resultDialog(int type) {

        ResultDialog dialog = new ResultDialog(context, R.layout.resutl_dialog_layout, new int[]{R.id.dialog_finish_tv, R.id.dialog_goon_tv}, false);
        dialog.show();

        final TextView result_tv = (TextView) dialog.findViewById(R.id.dialgresult_tv);
        // Any type other than 1 draws from the dare list. nextInt(size) picks an index from 0 to
        // size - 1; a list of 5 gives 0 to 4.
        if (type == 1) {
            result_tv.setText(CardActivity.truthlist.get(new Random().nextInt(CardActivity.truthlist.size())));
        } else {
            result_tv.setText(CardActivity.darelist.get(new Random().nextInt(CardActivity.darelist.size())));
        }
        dialog.setOnCenterItemClickListener(new ResultDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ResultDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_finish_tv:
                        dialog.dismiss();
                        break;
                    // Draws again from the same list without closing the dialog, so the previous
                    // entry can repeat.
                    case R.id.dialog_goon_tv:
                        if (type == 1) {
                            result_tv.setText(CardActivity.truthlist.get(new Random().nextInt(CardActivity.truthlist.size())));
                        } else {
                            result_tv.setText(CardActivity.darelist.get(new Random().nextInt(CardActivity.darelist.size())));
                        }
                        break;
                }
            }
        });

    }

    /**
     * Caches the cell's views in the tag so getView can skip findViewById on recycled cells.
     */
    class Holder {
        RelativeLayout layout;
        ImageView item;
    }

}
