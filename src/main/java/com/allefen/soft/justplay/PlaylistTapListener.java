/*
 * Forwards a tap on a playlist row to the activity's onPlaylistItemTap, along with that row's view
 * from the playlist adapter. A secondary tap does nothing.
 */
package com.allefen.soft.justplay;

import com.allefen.soft.justplay.util.list.FileListAdapterTp05b02;
import com.allefen.soft.justplay.util.list.ItemTapListener;

class PlaylistTapListener implements ItemTapListener {
	
	final HomeActivity activity;
	
	PlaylistTapListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemTapped( int tappedItemIndex ) {
                
		if ( activity.playlistView.getAdapter() instanceof FileListAdapterTp05b02 ) {
                	FileListAdapterTp05b02  playListAdapter =
                					(FileListAdapterTp05b02) activity.playlistView.getAdapter();
                	// The previous playlistItemView is passed as the convertView and the result is
                	// stored back, so one view object may be refilled across taps.
                	activity.playlistItemView  =
                					playListAdapter.getView(tappedItemIndex, activity.playlistItemView, activity.playlistView);
                	activity.onPlaylistItemTap(tappedItemIndex, activity.playlistItemView);
        }

	}
	
	
	@Override
	public void onItemTappedSecondary( int tappedItemIndex ) {
	
	}

}
