/*
 * Caches a row's view and its child widgets so binding skips findViewById, and viewType tells
 * getView whether a recycled row fits. Separator and subject rows set only view and titleView.
 */
package com.allefen.soft.justplay.util.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolderTp05b02
{
    public View view;
    public int viewType;
    public ImageView thumbView;
    public RelativeLayout textLayout;
    public TextView titleView;
    public TextView descriptionView;

    final FileListAdapterTp05b02 adapter;

    ViewHolderTp05b02( FileListAdapterTp05b02 adapter )
    {
        this.adapter = adapter;
    }
}
