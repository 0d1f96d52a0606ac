/*
 * Moves the entries queued in pendingPaths into the activity's three parallel playlist lists on a
 * background thread. It then saves the playlist and, if shuffle is on, refreshes the shuffle order
 * and index. Last, it posts startLoadingTask back through startLoadingHandler. The pre-execute,
 * progress and post-execute hooks do nothing.
 */
package com.allefen.soft.justplay;

import android.os.AsyncTask;

import com.allefen.soft.justplay.util.FileListUtil;

import java.util.HashMap;

class PlaylistLoadTask extends AsyncTask<Void, Void, Void> {
	
	final HomeActivity activity;
	
    PlaylistLoadTask(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	protected Void doInBackground(Void... dummie) {
		return loadPlaylist(dummie);
	}
	
	@Override
	protected void onPostExecute(Void dummie) {
		onLoaded(dummie);
	}
	
	@Override
	protected void onProgressUpdate(Void... dummie) {
		updateProgress(dummie);
	}
	
	@Override
    protected void onPreExecute() {
	}
	
	
    protected Void loadPlaylist( Void... dummie ) {
                
        
        // Each pending entry is a map whose full path, file name with extension and bare title are
        // appended at the same index in the three lists, which must stay the same length. Entries
        // already in the lists stay, so new ones go after them.
        for ( int i = 0; i < activity.pendingPaths.size(); i++ ) {
                activity.playlistPaths.add(
                                (String) ((HashMap) activity.pendingPaths.get(i)).get("KEY_currentMediaFullPath") );
                activity.playlistFileNames.add(
                                (String) ((HashMap) activity.pendingPaths.get(i)).get("KEY_currentMediaNameWithExtension") );
                activity.playlistTitles.add(
                                (String) ((HashMap) activity.pendingPaths.get(i)).get("KEY_currentMediaName") );
        }
                
        activity.playlistSize = activity.playlistPaths.size();
        
        if ( activity.playlistSize > 0 ) {
        	// A non-empty list clears playlistEmpty; an empty one leaves it unchanged.
        	activity.playlistEmpty = false;
        }

        FileListUtil.savePlaylist(activity.getBaseContext(), activity.playlistPaths, "playlist_default.jpp", true);
        
        if ( activity.shuffleEnabled ) {
        	activity.shuffleMediaIndices();
        	activity.updateShuffleIndex();
        }
        
        
        // Runs on the worker thread, so UI work is posted through startLoadingHandler.
        activity.startLoadingHandler.post(activity.startLoadingTask);
        
        return null;
    }
    
    
    protected void updateProgress( Void... dummie ) {
    	
    }
    
    
    protected void onLoaded( Void dummie ) {
    	
    }
}
