/*
 * Backs an editable grid of numbered text cards plus a trailing add cell, so the grid always has
 * one more cell than mLabels has strings. Tapping a card opens a ContentDialog to edit or delete
 * it, and tapping the add cell opens a CreatItemDialog that appends a new string. A long press
 * shows a per-card delete icon. Open delete icons act as a mode: each tap handler, a touch scroll
 * and refresh call deleteIconHiden first, so a tap while an icon shows only dismisses it. Edits go
 * straight into the shared mLabels list, and removals and additions call notifyDataSetChanged to
 * rebind the cells.
 */
package com.qualatro.moequest.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qualatro.moequest.dialog.ContentDialog;
import com.qualatro.moequest.dialog.CreatItemDialog;
import com.qualatro.moequest.dialog.DeleteListener;
import com.qualatro.moequest.listener.SaveCardListener;
import com.qualatro.moequest.view.GridViewItemLayout;
import com.zdkj.truthordare.R;

import java.util.List;

public class ContentAdapter extends BaseAdapter implements AbsListView.OnScrollListener {

    Context mContext;
    /**
     * Card texts in display order; a cell's index equals its list index, and the cell after the
     * last string is the add cell.
     */
    List<String> mLabels;
    /**
     * Layout passed through to the dialogs opened from here.
     */
    LinearLayout dialog;
    /**
     * Grid whose attached children are searched for delete icons and which is scrolled after an
     * add.
     */
    GridView mGridView;

    /**
     * Number images indexed by cell position; the 50 entries match the 50-card cap checked before
     * adding.
     */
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


    public ContentAdapter(Context mContext, List<String> mLabels, GridView mGridView, LinearLayout dialog) {
        this.mContext = mContext;
        this.mLabels = mLabels;
        this.dialog = dialog;
        this.mGridView = mGridView;
    }

    @Override
    public int getCount() {
        // One extra cell for the add button: 3 labels give 4 cells, with indices 0 to 2 for cards
        // and 3 for add.
        return mLabels.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Hides each visible delete icon among the container's currently attached children, except
     * exculdeView, and scales its card back up. Returns true if any icon was hidden, so callers
     * can treat the tap as only dismissing delete mode.
     */
    private boolean deleteIconHiden(ViewGroup container, View exculdeView) {
        boolean has = false;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof GridViewItemLayout) {
                View delete = child.findViewById(R.id.item_delete);
                RelativeLayout layout = child.findViewById(R.id.item_layout);
                if (null != delete && delete != exculdeView && delete.getVisibility() == View.VISIBLE) {
                    hide(delete);
                    StartAnim(layout, 0.9f, 1); //使长按的item变成原来的大小
                    has = true;

                }
            }
        }
        return has;
    }

    //调用Animator属性动画
    private void StartAnim(View view, float x, float y) {

        //先定义一个集合
        AnimatorSet set = new AnimatorSet();
        //设置view的缩放动画
        ObjectAnimator objX = ObjectAnimator.ofFloat(view, "scaleX", x, y);
        // Both axes use the same range, so the view scales evenly. Property animators change the
        // real scale, so the view stays at y after finishing.
        ObjectAnimator objY = ObjectAnimator.ofFloat(view, "scaleY", x, y);
        //将两个动画放入到集合中
        set.playTogether(objX, objY);
        //设置时长并播放动画
        set.setDuration(415);
        set.start();
    }

    /**
     * Makes the view visible at once, then fades it in over 415 ms. clearAnimation first cancels a
     * fade still running on the view, and fill-after holds the final alpha.
     */
    private void show(View view) {
        view.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(0, 1);
        animation.setDuration(415);
        set.addAnimation(animation);
        set.setFillEnabled(true);
        set.setFillAfter(true);
        view.clearAnimation();
        view.startAnimation(set);
    }

    private void hide(View view) {
        // Visibility switches to GONE before the fade starts; the same 415 ms alpha animation with
        // fill-after is then applied in reverse.
        view.setVisibility(View.GONE);
        AnimationSet set = new AnimationSet(true);
        Animation animation = new AlphaAnimation(1, 0);
        animation.setDuration(415);
        set.addAnimation(animation);
        set.setFillEnabled(true);
        set.setFillAfter(true);
        view.clearAnimation();
        view.startAnimation(set);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // Open delete icons are closed only when the user starts a touch drag; other scroll states
        // leave them.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
            deleteIconHiden(view, null);
    }

    /**
     * No per-frame work is done; only the state change above matters.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // One holder type serves both card and add cells, so each branch below resets the
        // background, image and listeners of a recycled view.
        if (null == convertView) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.content_grideview_item1, parent, false);
            holder = new Holder();
            holder.layoutItem = convertView.findViewById(R.id.item_layout);
            holder.deleteItem = convertView.findViewById(R.id.item_delete);
            holder.numberItem = convertView.findViewById(R.id.item_number);


            convertView.setTag(holder);

        } else {

            holder = (Holder) convertView.getTag();
        }

        // Every index below mLabels.size() is a card; only the last index is the add cell.
        if (position != mLabels.size()) {

            holder.layoutItem.setBackgroundResource(R.drawable.item_common_backgroud);
            // The position must be below 50 to index icons; the add cell's cap keeps the list
            // within that.
            Bitmap bmpDrawable = BitmapFactory.decodeResource(mContext.getResources(), icons[position]);

            holder.numberItem.setImageBitmap(bmpDrawable);

            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean has = deleteIconHiden(mGridView, null);  //这里也是隐藏真正执行删除操作的"-"，因为如果长按了一个view，应该使"-"显示，如果此时误点了另外一个view，那么所有view的
                    //"-"都会隐藏
                    if (!has) {
                        // The dialog gets the card's text and its one-based number, so index 0
                        // opens as card 1.
                        final ContentDialog contentDialog =
                                new ContentDialog(mContext, mLabels.get(position), position + 1, dialog);
                        contentDialog.setSaveLinstener(new SaveCardListener() {
                            @Override
                            public void save(String content) {

                                // Replaces the string in place by removing it and inserting at the
                                // same index. Cells show only the numbered image, not the text, so
                                // no rebind is needed.
                                mLabels.remove(position);
                                mLabels.add(position, content);
                            }
                        });

                        contentDialog.setDeleteLinstener(new DeleteListener() {
                            @Override
                            public void delete() {
                                // Removing shifts later strings down one index; notifying rebinds
                                // every visible cell so each listener captures its new position.
                                mLabels.remove(position);
                                notifyDataSetChanged();
                            }
                        });
                        contentDialog.show();
                    }
                }
            });


            holder.layoutItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    //长按后，显示当前条目的"-"
                    final View deleteView = ((View) v.getParent()).findViewById(R.id.item_delete);

                    show(deleteView);
                    //隐藏其他条目的"-"
                    deleteIconHiden(mGridView, deleteView);


                    StartAnim(v, 1f, 0.95f); //使长按的item缩小

                    // Returning true consumes the long press, so a normal click does not follow
                    // it.
                    return true;
                }
            });

            // Deletes without a dialog; all open icons are hidden first so no cell keeps its
            // delete state across the rebind.
            holder.deleteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteIconHiden(mGridView, null);
                    mLabels.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {

            holder.numberItem.setImageBitmap(null); //添加条目不显示编号



            holder.layoutItem.setBackgroundResource(R.drawable.item_add_selector); //设置背景

            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean has = deleteIconHiden(mGridView, null);
                    if (!has) {

                        // Enforces the 50-card cap, which matches the size of icons.
                        if(mLabels.size()<50) {
                            // The new card's number is position + 1, which here equals
                            // mLabels.size() + 1; 3 cards give 4.
                            final CreatItemDialog dialog = new CreatItemDialog(mContext, position + 1, ContentAdapter.this.dialog);
                            dialog.setSaveLinstener(new SaveCardListener() {
                                @Override
                                public void save(String content) {
                                    mLabels.add(content);
                                    // Rebinding after the append moves the add cell one index
                                    // further.
                                    notifyDataSetChanged();
                                    // Scrolls after 230 ms, once the grid has taken in the data
                                    // change; mLabels.size() is now the add cell's index, so the
                                    // end of the grid comes into view.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            mGridView.setSelection(mLabels.size());

                                        }
                                    }, 230);
                                }
                            });
                            dialog.show();
                        }else{
                            Toast.makeText(mContext,R.string.card_most_tip, Toast.LENGTH_SHORT).show();
                        }

                    }
                }
            });
            // The add cell must not react to long presses; clearing the listener here also removes
            // a card's handler left on a recycled view.
            holder.layoutItem.setOnLongClickListener(null);
        }
        return convertView;
    }

    /**
     * Closes all delete icons among the given container's attached children.
     */
    public void refresh(ViewGroup parent) {
        deleteIconHiden(parent, null);
    }


    /**
     * Cached child views of one cell: the card layout, the delete icon and the number image.
     */
    class Holder {
        RelativeLayout layoutItem;
        ImageView deleteItem;
        ImageView numberItem;

    }
}
