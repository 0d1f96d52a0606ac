/*
 * Moves one playlist entry from dragIndex to dropIndex in all three parallel lists. It then lets
 * the activity adjust its indices through onPlaylistMoved, hands the resulting effectiveIndex to
 * the playlist view and saves the playlist.
 */
package com.allefen.soft.justplay;

import com.allefen.soft.justplay.util.FileListUtil;
import com.allefen.soft.justplay.util.Logger;
import com.allefen.soft.justplay.util.list.ItemMoveListener;

class PlaylistMoveListener implements ItemMoveListener {
	
	final HomeActivity activity;
	
	PlaylistMoveListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void moveItem(int dragIndex, int dropIndex) {


        //Remove the element first and then insert it in the new position.
        
                
                String  movedMediaPath = activity.playlistPaths.get(dragIndex);
                // dropIndex counts positions after the removal. For A B C D, moving 0 to 2 removes
                // A to leave B C D, then inserts it at 2 to give B C A D.
                activity.playlistPaths.remove(dragIndex);
                activity.playlistPaths.add(dropIndex, movedMediaPath);
                
                String  movedMediaName_w_ext =
                                activity.playlistFileNames.get(dragIndex);
                // Each list gets the same remove-and-insert, so an entry's path, file name and
                // title stay at one index.
                activity.playlistFileNames.remove(dragIndex);
                activity.playlistFileNames.add(dropIndex, movedMediaName_w_ext);
                
                String  movedMediaName =
                                activity.playlistTitles.get(dragIndex);
                activity.playlistTitles.remove(dragIndex);
                activity.playlistTitles.add(dropIndex, movedMediaName);
                
                
                activity.playlistSize = activity.playlistPaths.size();
                
                activity.onPlaylistMoved( dragIndex, dropIndex );
                
                Logger.log("TAG_JUST_PLAY","onDrop>>>>currentEffectiveMediaIndex: "+ activity.effectiveIndex);
                activity.playlistView.setCurrentEffectiveMediaIndex__dummie( activity.effectiveIndex );
                FileListUtil.savePlaylist(activity.getBaseContext(), activity.playlistPaths, "playlist_default.jpp", true);
        
	}

}
