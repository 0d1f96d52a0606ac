package com.allefen.soft.justplay.util.list;

import android.view.View;

/**
 * Row view holder pairs a row's {@link RowViewHolder#view} with its {@link RowViewHolder#holder}.
 * <p>
 * The {@link RowViewHolder#view} object is the requested row's {@code android.view.View}.
 * The {@link RowViewHolder#holder} object is stored as that row view's tag.
 */
class RowViewHolder {

    /**
     * Inflated row view, replaced by createHolder.
     */
    public View view;
    public ThumbViewHolder holder;
    final ThumbListAdapter adapter;

    RowViewHolder(ThumbListAdapter adapter) {

        this.adapter = adapter;
    }
}
