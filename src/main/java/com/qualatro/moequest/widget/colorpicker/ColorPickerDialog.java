/*
 * Shows the 18 fixed colours as a grid in the dialog_color_picker layout. Each swatch is a plain
 * View, 40 dp square, with an oval background filled with its colour and a stroke a tenth of its
 * size, dark grey where the colour equals initialColor and light grey otherwise. A tap dismisses
 * the dialog first and then hands COLORS[position] to the listener, so the grid position must
 * match the array index.
 */
package com.qualatro.moequest.widget.colorpicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.zdkj.truthordare.R;

/**
 * Picks a colour from a grid of swatches; the current colour is ringed. A tap on a swatch hands
 * its colour to the listener and closes the dialog.
 */
public class ColorPickerDialog extends Dialog {

    /**
     * Full-alpha ARGB values; the order is also the grid order and the click lookup.
     */
    private static final int[] COLORS = {
            0xfff7e953, 0xfffde0e5, 0xffffb3a7, 0xffff8a80, 0xffffcc80, 0xfffff59d,
            0xffc5e1a5, 0xff80cbc4, 0xff81d4fa, 0xff9fa8da, 0xffce93d8, 0xffbcaaa4,
            0xffffffff, 0xffeeeeee, 0xff9e9e9e, 0xff616161, 0xff37474f, 0xff000000};

    /**
     * Compared exactly, alpha included, so a colour that is not in the list rings no swatch.
     */
    private final int initialColor;
    /**
     * Called with no null check, so it must not be null.
     */
    private final OnColorSelectedListener listener;

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        super(context);
        this.initialColor = initialColor;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_color_picker);
        GridView grid = (GridView) findViewById(R.id.color_picker_grid);
        grid.setAdapter(new SwatchAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes before reporting, so the listener runs after the dialog is already
                // dismissed.
                dismiss();
                listener.onColorSelected(COLORS[position]);
            }
        });
    }

    private class SwatchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return COLORS.length;
        }

        @Override
        public Object getItem(int position) {
            return COLORS[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused; every property is set again below, so it never shows the
            // colour of an earlier position.
            View swatch = convertView != null ? convertView : new View(getContext());
            // At density 3.0 this gives 120 px, and the stroke below becomes 12 px.
            int size = (int) (40 * getContext().getResources().getDisplayMetrics().density);
            swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(COLORS[position]);
            shape.setStroke(size / 10, COLORS[position] == initialColor ? Color.DKGRAY : Color.LTGRAY);
            swatch.setBackground(shape);
            return swatch;
        }
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
