/*
 * Lists the header views, then the wrapped adapter's items, then the footer views, as one list:
 * header i sits at i, item j at headerCount + j, and footers follow. Header and footer view types
 * are offsets above Integer.MIN_VALUE, which onCreateViewHolder maps back to the stored view;
 * every other type goes to the wrapped adapter. Changes the wrapped adapter reports are passed on
 * shifted by the header count, while moves and whole-set changes become a full refresh. Adding a
 * header or footer sends no notification of its own.
 */
package com.qualatro.moequest.widget.loadmore;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter and shows header views before its items and footer views after them. Changes the
 * wrapped adapter reports are passed on at the shifted positions.
 */
public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header types run upward from MIN_VALUE and footer types start 10 above it, so header types
     * stay below the footer range only for up to 10 headers; the wrapped adapter's types must
     * avoid both ranges.
     */
    private static final int HEADERS_START = Integer.MIN_VALUE;
    private static final int FOOTERS_START = Integer.MIN_VALUE + 10;

    private final RecyclerView.Adapter mWrappedAdapter;
    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        mWrappedAdapter = adapter;
        // Registered once, for as long as this wrapper exists.
        mWrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With 2 headers, a change at wrapped position 0 is reported at position 2.
                notifyItemRangeChanged(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + mHeaderViews.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // A move is not shifted and sent on as a move; the whole list is refreshed
                // instead.
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaderViews.add(view);
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
    }

    @Override
    public int getItemCount() {
        // For example, 1 header, 5 items and 2 footers give 8.
        return mHeaderViews.size() + mWrappedAdapter.getItemCount() + mFooterViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        int wrappedCount = mWrappedAdapter.getItemCount();
        if (position < mHeaderViews.size()) {
            return HEADERS_START + position;
        } else if (position < mHeaderViews.size() + wrappedCount) {
            return mWrappedAdapter.getItemViewType(position - mHeaderViews.size());
        } else {
            // With 1 header and 5 items, position 7 gives FOOTERS_START + 7 - 1 - 5 =
            // FOOTERS_START + 1, the second footer.
            return FOOTERS_START + position - mHeaderViews.size() - wrappedCount;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ranges are checked against the current list sizes, so a type only maps to a view
        // that is still in its list.
        if (viewType >= HEADERS_START && viewType < HEADERS_START + mHeaderViews.size()) {
            // The stored View itself goes into the holder, so each header view can be shown at
            // only one position.
            return new StaticViewHolder(mHeaderViews.get(viewType - HEADERS_START));
        } else if (viewType >= FOOTERS_START && viewType < FOOTERS_START + mFooterViews.size()) {
            return new StaticViewHolder(mFooterViews.get(viewType - FOOTERS_START));
        }
        return mWrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and footers fall outside this range and are left unbound, since their views are
        // fixed.
        int wrappedPosition = position - mHeaderViews.size();
        if (wrappedPosition >= 0 && wrappedPosition < mWrappedAdapter.getItemCount()) {
            mWrappedAdapter.onBindViewHolder(holder, wrappedPosition);
        }
    }

    private static class StaticViewHolder extends RecyclerView.ViewHolder {

        StaticViewHolder(View itemView) {
            super(itemView);
        }
    }
}
