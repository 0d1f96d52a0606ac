/*
 * Carries a newly inflated row view and its holder back from inflateItemView to getView.
 */
package com.allefen.soft.justplay.util.list;

import android.view.View;

class ItemHolderTp05b02
{
    public View view;
    public ViewHolderTp05b02 holder;
    final FileListAdapterTp05b02 adapter;

    ItemHolderTp05b02( FileListAdapterTp05b02 adapter )
    {
        this.adapter = adapter;
    }
}
