/*
 * Turns a double tap in the file explorer list into a call to the activity's onFileDoubleTap. It
 * passes the tapped index and that row's view from the list adapter.
 */
package com.allefen.soft.justplay;

import com.allefen.soft.justplay.util.list.DoubleTapListener;
import com.allefen.soft.justplay.util.list.FileListAdapterTp05c02;

class FileDoubleTapListener implements DoubleTapListener {
	
	final HomeActivity activity;
	
	FileDoubleTapListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void onDoubleTap( int tappedItemIndex) {
                
		if ( activity.explorerListView.getAdapter() instanceof FileListAdapterTp05c02 ) {
        	FileListAdapterTp05c02  fileListAdapter =
        					(FileListAdapterTp05c02) activity.explorerListView.getAdapter();
        	// The previous explorerItemView is passed as the convertView, so the adapter may
        	// refill it instead of making a new view. The result is stored back for the next tap.
        	activity.explorerItemView =
        					fileListAdapter.getView(tappedItemIndex, activity.explorerItemView, activity.explorerListView);
        	activity.onFileDoubleTap(tappedItemIndex, activity.explorerItemView);
        }

	}

}
