/*
 * Pairs the row view that ThumbListAdapterB.createHolder inflates with the ThumbViewHolderB whose
 * fields it fills.
 */
package com.allefen.soft.justplay.util.list;

import android.view.View;

class RowViewHolderB {

    public View view;
    public ThumbViewHolderB holder;
    final ThumbListAdapterB adapter;

    RowViewHolderB(ThumbListAdapterB adapter) {

        this.adapter = adapter;
    }
}
