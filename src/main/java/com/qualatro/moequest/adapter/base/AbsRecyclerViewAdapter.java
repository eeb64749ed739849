/*
 * Gives subclass adapters a shared holder type and the click wiring. Each time a row is bound,
 * onBindViewHolder attaches new click and long-click handlers to it. Those handlers look up
 * whichever listeners are set when the click happens, so listeners can be set before or after
 * binding. The constructor does not set the context: getContext returns null until bindContext is
 * called. A subclass that overrides onBindViewHolder must call super, or its rows lose their click
 * handling.
 */
package com.qualatro.moequest.adapter.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's RecyclerView adapters: keeps the list and the context, and hands item clicks and
 * long clicks to the listeners set on it.
 */
public abstract class AbsRecyclerViewAdapter extends RecyclerView.Adapter<AbsRecyclerViewAdapter.ClickableViewHolder> {

    private Context context;

    protected RecyclerView mRecyclerView;

    private OnItemClickListener itemClickListener;

    private OnItemLongClickListener itemLongClickListener;

    public AbsRecyclerViewAdapter(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void bindContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onBindViewHolder(final ClickableViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, holder);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no long-click listener this returns false, so Android does not consume the
                // long press and a normal click can still follow when the finger lifts.
                return itemLongClickListener != null && itemLongClickListener.onItemLongClick(position, holder);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ClickableViewHolder holder);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position, ClickableViewHolder holder);
    }

    public class ClickableViewHolder extends RecyclerView.ViewHolder {

        public ClickableViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * $ is a typed findViewById. Because the cast is unchecked, asking for the wrong view type
         * fails with ClassCastException at the point where the result is used, not inside this
         * method.
         */
        @SuppressWarnings("unchecked")
        public <T extends View> T $(int id) {
            return (T) itemView.findViewById(id);
        }
    }
}
