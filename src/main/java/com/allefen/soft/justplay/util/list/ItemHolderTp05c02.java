/*
 * Carries a newly inflated row view and its holder back from inflateItemView to getView.
 */
package com.allefen.soft.justplay.util.list;

import android.view.View;

class ItemHolderTp05c02
{
    public View view;
    public ViewHolderTp05c02 holder;
    final FileListAdapterTp05c02 adapter;

    ItemHolderTp05c02( FileListAdapterTp05c02 adapter )
    {
        this.adapter = adapter;
    }
}
