package com.allefen.soft.justplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Handles a pick in the filter popup list; the row index becomes the explorer filter.
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {
	
	final HomeActivity activity;
	
	FilterItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public void onItemClick( //Spinner
                              final AdapterView<?> dummieObj,
                              final View clickedView,
                              final int clickedItemIndex,
                              final long dummie ) {
		
		final LinearLayout selectedEffectListItemLayout       =
                    (LinearLayout) clickedView.findViewById(
                                    R.id.liLayout__listitem_listadapter_popupwindow_tp06b__dummy);
                
        final ImageView      selectedEffectListItemThumb   =
                    (ImageView) clickedView.findViewById(
                                    R.id.imgVwThumb__liLayout__listitem_listadapter_popupwindow_tp06b);
        final TextView     selectedEffectListItemTitle    =
                    (TextView) clickedView.findViewById(
                                    R.id.txVwTitle__liLayout__listitem_listadapter_popupwindow_tp06b);
        final TextView     selectedEffectListItemPath   =
                    (TextView) clickedView.findViewById(
                                    R.id.txVwDesc__liLayout__listitem_listadapter_popupwindow_tp06b);
                
        // The row index is stored as is, so the order of the popup rows must match the filter
        // indices.
        activity.filterIndex = clickedItemIndex;
		activity.filterPopup.dismiss();
		// The explorer is refreshed after the popup closes so the new filter takes effect.
		activity.refreshFileExplorer();

	}

}
