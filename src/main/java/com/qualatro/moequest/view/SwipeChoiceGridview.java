/*
 * Records each grid cell that a finger goes down on or moves over, at most once per cell, in a
 * static list, then has the adapter redraw so it can show those cells popped. Because the list is
 * static, it is shared by every instance and keeps its entries until other code clears it. The
 * adapter must be a BaseAdapter for the cast below.
 */
package com.qualatro.moequest.view;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The bubble grid: a finger pressed or swiped over a cell pops it. The popped positions are kept
 * in positionList, which the adapter reads; each pop plays the pop sound while "sp_nie_voice" is 0.
 */
public class SwipeChoiceGridview extends GridView {

    public static List<Integer> positionList = new ArrayList<>();

    private SoundPool sp;
    private int music;

    public SwipeChoiceGridview(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Up to 16 sounds can play at once, so pops from a quick swipe overlap.
        sp = new SoundPool.Builder()
                .setMaxStreams(16)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .build();
        // The returned sound id is what play uses.
        music = sp.load(context, R.raw.test, 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                // INVALID_POSITION means the point lies outside any cell.
                if (position != INVALID_POSITION && !positionList.contains(position)) {
                    positionList.add(position);
                    ((BaseAdapter) getAdapter()).notifyDataSetChanged();
                    // The setting is read with an Integer default, so it must have been stored as
                    // an int.
                    if ((Integer) SPUtil.get(getContext(), "sp_nie_voice", 0) == 0) {
                        sp.play(music, 1, 1, 0, 0, 1);
                    }
                }
                // Consuming DOWN and MOVE keeps the rest of the gesture's moves coming to this
                // view.
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
