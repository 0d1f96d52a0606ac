/*
 * Keeps one row's title, description and thumbnail views and the type they were inflated for.
 * ThumbListAdapterB.getView compares that type before it reuses a recycled row.
 */
package com.allefen.soft.justplay.util.list;

import android.widget.ImageView;
import android.widget.TextView;

class ThumbViewHolderB {

    public TextView titleView;
    public TextView descView;
    public ImageView thumbView;
    public int viewType;
    final ThumbListAdapterB adapter;

    ThumbViewHolderB(ThumbListAdapterB adapter) {

        this.adapter = adapter;
    }
}
