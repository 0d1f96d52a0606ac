/*
 * Caches one row's title, description and thumbnail views together with the type they were
 * inflated for. ThumbListAdapter.getView reuses a recycled row only when that type matches.
 */
package com.allefen.soft.justplay.util.list;

import android.widget.ImageView;
import android.widget.TextView;

class ThumbViewHolder {

    public TextView titleView;
    public TextView descView;
    public ImageView thumbView;
    public int viewType;
    final ThumbListAdapter adapter;

    ThumbViewHolder(ThumbListAdapter adapter) {

        this.adapter = adapter;
    }
}
