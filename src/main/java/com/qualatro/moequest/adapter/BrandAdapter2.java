/*
 * Backs a once-a-day card draw in which all cells show a query image until one is picked. The pick
 * is stored through SPUtil together with today's date, so the choice survives restarts. The first
 * tap of a day records that cell as the draw and, if this adapter has not yet shown a dialog,
 * marks it red and opens a BrandDialog2. For the rest of that day only the same cell reopens its
 * dialog, and the others show a toast. The static LuckActivity.cardopen holds the last draw date
 * and is compared with getNowDate on both click and bind, while opennum and positions are
 * per-instance state.
 */
package com.qualatro.moequest.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qualatro.moequest.dialog.BrandDialog2;
import com.qualatro.moequest.module.truthordare.LuckActivity;
import com.qualatro.moequest.utils.Label;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BrandAdapter2 extends BaseAdapter {

    /**
     * Card images indexed by zero-based label location; there are 50 entries, so a stored location
     * must lie in 0 to 49 to be looked up.
     */
    private int[] icons = {
            R.drawable.luckcard_item_1,
            R.drawable.luckcard_item_2,
            R.drawable.luckcard_item_3,
            R.drawable.luckcard_item_4,
            R.drawable.luckcard_item_5,
            R.drawable.luckcard_item_6,
            R.drawable.luckcard_item_7,
            R.drawable.luckcard_item_8,
            R.drawable.luckcard_item_9,
            R.drawable.luckcard_item_10,
            R.drawable.luckcard_item_11,
            R.drawable.luckcard_item_12,
            R.drawable.luckcard_item_13,
            R.drawable.luckcard_item_14,
            R.drawable.luckcard_item_15,
            R.drawable.luckcard_item_16,
            R.drawable.luckcard_item_17,
            R.drawable.luckcard_item_18,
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

    List<Label> labels;
    /**
     * Indices marked by setRotate; getView paints these red and gives them the stored card image.
     */
    ArrayList positions = new ArrayList();
    Context context;
    LinearLayout dialogBackGroud;
    /**
     * Set to 1 once this adapter has shown a dialog, from either the first tap or the automatic
     * reopen during binding, so neither path opens another.
     */
    int opennum =0;


    public BrandAdapter2(Context context, List<Label> labels, LinearLayout dialogBackGroud) {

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
        if (null == convertView) {

            convertView = LayoutInflater.from(context).inflate(R.layout.brand_gridview_item, parent, false);
            holder = new Holder();
            holder.item = (ImageView) convertView.findViewById(R.id.brand_gridview_item_iv);
            holder.layout = (RelativeLayout) convertView.findViewById(R.id.brand_gridview_item_layout);

            convertView.setTag(holder);

        } else {

            holder = (Holder) convertView.getTag();

        }

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (v instanceof RelativeLayout) {

                    // cardopen must be non-null here; a match with today's date means a card has
                    // already been drawn today.
                    if(LuckActivity.cardopen.equals(getNowDate())){

                        //弹开过
                        int cardPosition = (int)SPUtil.get(context,"sp_card_position",-1);
                        int cardlocation = (int)SPUtil.get(context,"sp_card_location",-1);
                        // Only the cell drawn today can be reopened; it is marked again and its
                        // dialog gets the stored location plus one.
                        if(cardPosition==position) {

                            setRotate(v, position);

                            final BrandDialog2 brandDialog = new BrandDialog2(context, cardlocation + 1, labels.get(position).getValue(), dialogBackGroud);

                            brandDialog.show();

                        }else{

                            // Any other cell gets only a toast saying today's card is fixed and to
                            // come back tomorrow.
                            Toast.makeText(context,"今日已定，积极面对，明天再来吧！",Toast.LENGTH_SHORT).show();

                        }



                    }else{

                        //没弹开过

                        if(opennum==0){

                            // First draw of the day in this instance: mark the cell, show its
                            // dialog with the label's location plus one, then block further
                            // dialogs through opennum.
                            setRotate(v,position);

                            final BrandDialog2 brandDialog = new BrandDialog2(context, labels.get(position).getLocation()+1, labels.get(position).getValue(), dialogBackGroud);

                            brandDialog.show();

                            opennum=1;

                        }

                        // These writes run even when opennum was already 1; afterwards cardopen
                        // equals today, so later taps that day take the branch above.
                        SPUtil.put(context, "sp_card_open", getNowDate());
                        // Reread from storage so the static copy matches what was saved, with "0"
                        // as the fallback.
                        LuckActivity.cardopen = (String)SPUtil.get(context,"sp_card_open","0");
                        SPUtil.put(context, "sp_card_position", position);
                        // The raw location is saved rather than the plus-one value, so it can
                        // index icons later; location 4 shows luckcard_item_5, while the dialog
                        // gets 5.
                        SPUtil.put(context, "sp_card_location", labels.get(position).getLocation());

                    }

                }

            }
        });


        // Binding repeats the date check, so reopening the screen on the day of a draw shows the
        // result again.
        if(LuckActivity.cardopen.equals(getNowDate())){
            //弹开过
            int cardPosition = (int)SPUtil.get(context,"sp_card_position",-1);
            int cardlocation = (int)SPUtil.get(context,"sp_card_location",-1);
            if(cardPosition==position){

                // On the first bind of the drawn cell in this instance, mark it and open its
                // dialog automatically, passing an empty value string instead of the label's
                // value.
                if(opennum==0) {

                    setRotate(holder.layout, position);

                    final BrandDialog2 brandDialog = new BrandDialog2(context, cardlocation + 1, "", dialogBackGroud);

                    brandDialog.show();

                    opennum=1;
                }

            }else{

                // Cells other than today's draw get the plain background and query image, which
                // also clears a recycled view that showed the card.
                holder.layout.setBackgroundResource(R.drawable.item_common_backgroud);

                Bitmap bmpdefault = BitmapFactory.decodeResource(context.getResources(), R.drawable.brand_item_query);

                holder.item.setImageBitmap(bmpdefault);

            }

        }else{

            //没弹开过
            holder.layout.setBackgroundResource(R.drawable.item_common_backgroud);

            // No draw today, so every cell shows the face-down query image.
            Bitmap bmpdefault = BitmapFactory.decodeResource(context.getResources(), R.drawable.brand_item_query);

            holder.item.setImageBitmap(bmpdefault);



        }





        // Runs last so it overrides the plain image set above. The image comes from the single
        // stored location, so any marked cell shows today's drawn card.
        if (positions.contains(position)) {

            holder.layout.setBackgroundResource(R.drawable.item_common_red_backgroud);

            int cardlocation = (int)SPUtil.get(context,"sp_card_location",-1);

            ImageView iv = (ImageView)holder.layout.findViewById(R.id.brand_gridview_item_iv);
            Bitmap bmpcard = BitmapFactory.decodeResource(context.getResources(), icons[cardlocation]);

            iv.setImageBitmap(bmpcard);

        }

        return convertView;
    }


    /**
     * Runs no animation: it paints the cell red at once and records its index for the check at the
     * end of getView.
     */
    public void setRotate(View layout, int position) {

        layout.setBackgroundResource(R.drawable.item_common_red_backgroud);
        positions.add(position);

    }

    /**
     * Today's local date as year-month-day text, so equality with the stored string changes
     * exactly when the calendar day changes. A new formatter is made on each call, so no instance
     * is shared.
     */
    public String getNowDate(){

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * Cached child views of one grid cell.
     */
    class Holder {
        ImageView item;
        RelativeLayout layout;

    }
}
