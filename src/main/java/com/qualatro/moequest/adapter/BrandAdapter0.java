/*
 * Backs a grid of face-down cards where every cell starts with the same query image. Tapping a
 * cell plays a rotation on it and opens a BrandDialog for that cell's Label. getView binds cells
 * and installs the click handling, and setRotate runs the animation. The two share the positions
 * list, which records flipped cells so getView can repaint them red whenever views are rebound.
 * The red mark comes from a delayed task during the animation, not at the moment of the tap.
 */
package com.qualatro.moequest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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

import com.qualatro.moequest.dialog.BrandDialog;
import com.qualatro.moequest.utils.Label;
import com.qualatro.moequest.view.RotateAnimation;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

public class BrandAdapter0 extends BaseAdapter {

    private int[] icons = {
            R.drawable.card_item_1,
            R.drawable.card_item_2,
            R.drawable.card_item_3,
            R.drawable.card_item_4,
            R.drawable.card_item_5,
            R.drawable.card_item_6,
            R.drawable.card_item_7,
            R.drawable.card_item_8,
            R.drawable.card_item_9,
            R.drawable.card_item_10,
            R.drawable.card_item_11,
            R.drawable.card_item_12,
            R.drawable.card_item_13,
            R.drawable.card_item_14,
            R.drawable.card_item_15,
            R.drawable.card_item_16,
            R.drawable.card_item_17,
            R.drawable.card_item_18,
            R.drawable.card_item_19,
            R.drawable.card_item_20,
            R.drawable.card_item_21,
            R.drawable.card_item_22,
            R.drawable.card_item_23,
            R.drawable.card_item_24,
            R.drawable.card_item_25,
            R.drawable.card_item_26,
            R.drawable.card_item_27,
            R.drawable.card_item_28,
            R.drawable.card_item_29,
            R.drawable.card_item_30,
            R.drawable.card_item_31,
            R.drawable.card_item_32,
            R.drawable.card_item_33,
            R.drawable.card_item_34,
            R.drawable.card_item_35,
            R.drawable.card_item_36,
            R.drawable.card_item_37,
            R.drawable.card_item_38,
            R.drawable.card_item_39,
            R.drawable.card_item_40,
            R.drawable.card_item_41,
            R.drawable.card_item_42,
            R.drawable.card_item_43,
            R.drawable.card_item_44,
            R.drawable.card_item_45,
            R.drawable.card_item_46,
            R.drawable.card_item_47,
            R.drawable.card_item_48,
            R.drawable.card_item_49,
            R.drawable.card_item_50
    };

    /**
     * One Label per cell; getCount follows its size, and the click handlers read location and
     * value from the entry at the cell's index.
     */
    List<Label> labels;
    /**
     * Indices of flipped cells, filled by setRotate's delayed task and read by getView. Ints are
     * boxed to Integer on add and on contains, so lookup by value works, and an index added twice
     * still matches.
     */
    ArrayList positions = new ArrayList();
    Context context;
    /**
     * Layout passed through unchanged to every BrandDialog created here.
     */
    LinearLayout dialogBackGroud;


    public BrandAdapter0(Context context, List<Label> labels, LinearLayout dialogBackGroud) {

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

        Holder holder;
        // View-holder reuse: a new cell is inflated and its child views are cached in the tag,
        // while a recycled cell reads them back.
        if (null == convertView) {

            convertView = LayoutInflater.from(context).inflate(R.layout.brand_gridview_item, parent, false);
            holder = new Holder();
            holder.item = (ImageView) convertView.findViewById(R.id.brand_gridview_item_iv);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.brand_gridview_item_layout);

            convertView.setTag(holder);

        } else {

            holder = (Holder) convertView.getTag();

        }

        // Reset to the plain background first so a recycled view that showed a red flipped card
        // does not carry that colour to another index; the check at the end reapplies red only
        // where needed.
        holder.layout.setBackgroundResource(R.drawable.item_common_backgroud);

        // Decoded again on each bind; every cell shows this same image whatever its index.
        Bitmap bmpDrawable = BitmapFactory.decodeResource(context.getResources(), R.drawable.brand_item_query);

        holder.item.setImageBitmap(bmpDrawable);

        // Reinstalled on every bind, so a rebound cell gets the rotating first-tap handler again.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v instanceof RelativeLayout) {
                    setRotate(v,position);

                    // The location is shifted by one before it reaches the dialog, so location 0
                    // is passed as 1.
                    final BrandDialog brandDialog = new BrandDialog(context, labels.get(position).getLocation()+1, labels.get(position).getValue(), dialogBackGroud);

                    brandDialog.show();
                    // Replaces this handler after the first tap, so later taps on the same view
                    // reopen the dialog without rotating again.
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final BrandDialog brandDialog2 = new BrandDialog(context, labels.get(position).getLocation()+1, labels.get(position).getValue(), dialogBackGroud);
                            brandDialog2.show();
                        }
                    });

                }

            }
        });



        // Must come after the background reset above, which it overrides for flipped cells.
        if (positions.contains(position)) {

            holder.layout.setBackgroundResource(R.drawable.item_common_red_backgroud);

        }

        return convertView;
    }

    /**
     * Rotates the view about its centre and, part-way through the animation, marks the cell as
     * flipped.
     */
    private void setRotate(final View layout, final int position) {
        // The pivot is half the measured size, so a 200 by 300 pixel cell turns about (100, 150);
        // a view not yet laid out gives (0, 0).
        final float centerX = layout.getWidth() / 2.0f;
        final float centerY = layout.getHeight() / 2.0f;

        //创建旋转动画类
        final RotateAnimation tra = new RotateAnimation(centerX, centerY, true);

        tra.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The no-argument Handler posts to the calling thread's looper, which is the UI
                // thread during animation callbacks, so the background change runs there 405 ms
                // after the animation begins.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout.setBackgroundResource(R.drawable.item_common_red_backgroud);
                        // Recording the index here rather than at tap time means a rebind within
                        // those 405 ms still draws the cell plain.
                        positions.add(position);
                    }
                }, 405);

            }

            @Override
            public void onAnimationEnd(Animation animation) {




            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Keeps the view in its end state after the animation instead of snapping back.
        tra.setFillAfter(true);
        //开始动画
        layout.startAnimation(tra);
    }

    /**
     * Cached child views of one grid cell, stored as the cell's tag.
     */
    class Holder {
        ImageView item;
        RelativeLayout layout;

    }
}
