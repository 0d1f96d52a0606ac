/*
 * Removes one entry from the three parallel playlist lists and keeps the playing position in step.
 * The effective index moves down when the removed entry is at or before it, the shuffle order is
 * rebuilt when shuffle is on, and the playlist is saved. Emptying the list also sets playlistEmpty
 * and runs a new PlaylistPreparseTask to rebuild the view.
 */
package com.allefen.soft.justplay;

import com.allefen.soft.justplay.util.FileListUtil;
import com.allefen.soft.justplay.util.Logger;
import com.allefen.soft.justplay.util.list.ItemRemover;

class PlaylistRemoveListener implements ItemRemover {
	
	final HomeActivity activity;
	
	PlaylistRemoveListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public void removeItem( int removedItemIndex ) {
                
		// An out-of-range index, which includes every index on an empty list, is ignored and
		// nothing changes.
		if ( removedItemIndex < 0 || removedItemIndex >= activity.playlistPaths.size() ) {
			return;
		}
                
                activity.playlistPaths.remove( removedItemIndex );
                activity.playlistFileNames.remove( removedItemIndex );
                activity.playlistTitles.remove( removedItemIndex );
                activity.playlistSize = activity.playlistPaths.size();
                
                if ( activity.playlistSize > 0 ) {
                    if( activity.effectiveIndex < removedItemIndex ) {
                        if ( activity.shuffleEnabled ) {
                            activity.shuffleMediaIndices();
                            activity.updateShuffleIndex();
                        }
                    }
                    else if ( activity.effectiveIndex >= removedItemIndex ) {                       
                        // Example: while at index 3, removing index 1 gives 2, so the same track
                        // stays current. Removing index 3 itself moves the position to 2, the
                        // track before it. Removing index 0 while at 0 gives -1, which is clamped
                        // back to 0.
                        activity.effectiveIndex = activity.effectiveIndex - 1;
                        if ( activity.effectiveIndex < 0 ) {
                        	activity.effectiveIndex = 0;
                        }
                        
                        if ( activity.shuffleEnabled ) {
                            activity.shuffleMediaIndices();
                            activity.updateShuffleIndex();
                        }
                        else {
                        	// Without shuffle, mediaIndex follows the adjusted effectiveIndex.
                        	activity.mediaIndex = activity.effectiveIndex;
                        }
                        
                    }
                    
                    Logger.log("TAG_JUST_PLAY","onRemove>>>>currentEffectiveMediaIndex: "+ activity.effectiveIndex);
                    activity.playlistView.setCurrentEffectiveMediaIndex__dummie( activity.effectiveIndex );
                    FileListUtil.savePlaylist(activity.getBaseContext(), activity.playlistPaths, "playlist_default.jpp", true);
                }
                else {
                	// Once the list is empty, playlistEmpty is set again and the index goes back to
                	// 0.
                	activity.playlistEmpty = true;
                	activity.effectiveIndex = 0;
                	
                    if ( activity.shuffleEnabled ) {
                        activity.shuffleMediaIndices();
                        activity.updateShuffleIndex();
                    }
                    else {
                    	activity.mediaIndex = activity.effectiveIndex;
                    }
                    
                    FileListUtil.savePlaylist(activity.getBaseContext(), activity.playlistPaths, "playlist_default.jpp", true);
                    
            	    new PlaylistPreparseTask(activity).execute();
                }

	}

}
