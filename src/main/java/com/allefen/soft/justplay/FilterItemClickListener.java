package com.allefen.soft.justplay;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles a pick in the filter popup list; the row index becomes the explorer filter.
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {
	
	final HomeActivity activity;
	
	FilterItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	/**
	 * The adapter view and the item id are ignored, and only the position matters.
	 */
	@Override
    public void onItemClick( //Spinner
                              final AdapterView<?> dummieObj,
                              final View clickedView,
                              final int clickedItemIndex,
                              final long dummie ) {
		
        // The row index is stored as is, so the order of the popup rows must match the filter
        // indices.
        activity.filterIndex = clickedItemIndex;
		// filterIndex is set before the dismiss, so anything reacting to the close already sees
		// the new value.
		activity.filterPopup.dismiss();
		// The explorer is refreshed after the popup closes so the new filter takes effect.
		activity.refreshFileExplorer();

	}

}
