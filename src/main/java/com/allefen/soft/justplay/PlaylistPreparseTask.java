/*
 * Rebuilds the playlist view's adapter from the activity's playlist lists. onPreExecute runs on
 * the UI thread: it clears playlistUpdated and shows or hides the footer message depending on
 * whether the list is empty. buildAdapter runs in the background: it opens each track with a
 * temporary MediaPlayer to read its length and fills a fresh adapter. applyAdapter runs back on
 * the UI thread: it copies those rows into the list's adapter and then sets playlistUpdated. The
 * adapter field carries the rows from the background step to the UI step.
 */
package com.allefen.soft.justplay;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;

import com.allefen.soft.justplay.util.TimeFormatter;
import com.allefen.soft.justplay.util.list.FileListAdapterTp05b02;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class PlaylistPreparseTask extends AsyncTask<Void, Void, Void> {
	
	final HomeActivity activity;
	
    PlaylistPreparseTask(HomeActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Filled by buildAdapter and read by applyAdapter; it is null until the background step runs.
	 */
	FileListAdapterTp05b02    adapter = null;
	
	@Override
	protected Void doInBackground(Void... dummie) {
		buildAdapter(dummie);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void dummie) {
		applyAdapter(dummie);
	}
	
	@Override
	protected void onProgressUpdate(Void... dummie) {
		updateProgress(dummie);
	}
	
	@Override
    protected void onPreExecute() {
                
		// playlistUpdated stays false until applyAdapter ends, and the watch runnables poll it.
		activity.playlistUpdated = false;
		
        // Both branches cancel any queued marquee post first, so none remains from an earlier run.
        // Only the empty case queues a new one.
        if ( activity.playlistSize > 0 ) {
                activity.footerMarqueeHandler.removeCallbacks(activity.footerMarqueeTask);
                activity.footerText.stop();
                activity.footerLayout.setVisibility(View.GONE);
        }
        else {
            activity.footerLayout.setVisibility(View.VISIBLE);
            activity.footerMarqueeHandler.removeCallbacks(activity.footerMarqueeTask);
            activity.footerText.stop();
            activity.footerText.setText(
                            activity.getResources().getString(R.string.status_emptyplaylist__mainwindow) );
            // The footer marquee restarts after 100 ms, showing the empty-playlist message.
            activity.footerMarqueeHandler.postDelayed(activity.footerMarqueeTask, activity.footerMarqueeDelayMs);                        
        }
    }
	
	
    protected void buildAdapter( Void... dummie ) {
                
        if ( activity.playlistSize > 0 ) {
                // Rows start at skippedCount, so earlier entries get no row. Each row shows its
                // 1-based playlist position: with skippedCount 2, the first row reads "3) "
                // followed by the third title.
                List<String>    playlistTitles_indexed_temp = new ArrayList<String>();
                
                for ( int i = activity.skippedCount; i < activity.playlistPaths.size(); i++ ) {
                	playlistTitles_indexed_temp.add(
                                   ( (i+1) + ") " + activity.playlistTitles.get(i) ) );
                }

                adapter = new FileListAdapterTp05b02(activity);
                for ( int i = activity.skippedCount; i < activity.playlistPaths.size(); i++ ) {
                    String      mediaName_w_ext = activity.playlistFileNames.get(i);
                    String      fileExtension =  activity.getFileExtension(mediaName_w_ext);
                    
                    int		typeIndex = activity.iconForExtension(fileExtension);
	    			
	    			// A new player is made for each track only to read its length. It is released
	    			// further down before the next track is opened.
	    			MediaPlayer tempMediaPlayer = new MediaPlayer();
	    			
                                        
	    			tempMediaPlayer.reset();
	    		    try {
						// Failures are only printed; a file that fails to open still gets a row,
						// with the length 00:00.
						tempMediaPlayer.setDataSource( activity.playlistPaths.get(i) );
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
	    		    // The stream type is set before prepare, as MediaPlayer requires.
	    		    tempMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
	    		    // Only a prepared player knows the duration.
	    		    int mediaDuration = 0;
	    		    try {
						tempMediaPlayer.prepare();
						// getDuration gives milliseconds, and mediaDuration stays 0 when prepare
						// fails. For example, a 125000 ms track passes 125000 to formatTime for
						// its row.
						mediaDuration = tempMediaPlayer.getDuration();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
	    		    
	    		    //We need total time to construct the list item description containing duration.
	    		    //List item title will be used for name.
	    		    String  mediaLength =
	    		                    TimeFormatter.formatTime( mediaDuration );
	    		    
                                        
	    		    if (tempMediaPlayer != null) {
                                        
	    		        if ( tempMediaPlayer.isPlaying() ) {
                                    tempMediaPlayer.stop();
	    		        }
                                        
	    		        // Release frees the player's native resources. Without it, every track in
	    		        // the list would keep its own player alive.
	    		        tempMediaPlayer.release();
	    		    }
                                                
	    		    
	    		    
	    		    // The adapter type is 2 for WAV, 3 for MP3 and 4 for OGG. A track with any
	    		    // other extension gets no row.
	    		    if ( fileExtension.equals("WAV" ) ) {
                                    adapter.addItem(
                                                typeIndex,
                                                playlistTitles_indexed_temp.get( i - activity.skippedCount ),
                                                false,                                                
                                                2,                                             
                                                mediaLength);
                    }
	                
                    else if ( fileExtension.equals("MP3" ) ) {                                        
                            adapter.addItem(
                                            typeIndex,
                                            playlistTitles_indexed_temp.get( i - activity.skippedCount ),
                                            false,                                                
                                            3,                                             
                                            mediaLength);
                    }
	                
                    else if ( fileExtension.equals("OGG" ) ) {                                        
                            adapter.addItem(
                                            typeIndex,
                                            playlistTitles_indexed_temp.get( i - activity.skippedCount ),
                                            false,                                                
                                            4,                                             
                                            mediaLength);
                    }
                }
                                

        }
        else {
        	// An empty playlist still gets a fresh, empty adapter, so applyAdapter always has one
        	// to set.
        	adapter = new FileListAdapterTp05b02(activity);
        }
        
        
    }
    
    
    protected void updateProgress( Void... dummie ) {
    	
    }
    
    
    protected void applyAdapter( Void... dummie ) {
         
         if ( activity.playlistSize > 0 ) {
                
		    FileListAdapterTp05b02  resizedAdapter;
		    // The list's current adapter is reused when it has one. The cast requires it to be a
		    // FileListAdapterTp05b02.
		    if (activity.playlistView.getAdapter() == null) {
		    	resizedAdapter = new FileListAdapterTp05b02(activity);
		    }
		    else {
		    	resizedAdapter = (FileListAdapterTp05b02)activity.playlistView.getAdapter();
		    }
          
                //Copy the items built in the background into the list's adapter.
                for (int i = 0; i < adapter.getCount(); i++) {
                	// Rows are appended to whatever the reused adapter already holds; nothing here
                	// clears it first.
                	resizedAdapter.addItem(
                                adapter.getThumb(i),
                                adapter.getTitle(i),
                                adapter.isSelected(i),
                                adapter.getType(i),
                                adapter.getDescription(i) );
                }
                                
                activity.playlistView.setAdapter( resizedAdapter );
                activity.playlistView.setSelectiveMode(0);
                // The view gets effectiveIndex only after the new rows are in place.
                activity.playlistView.setCurrentEffectiveMediaIndex__dummie( activity.effectiveIndex );
        }
        else {
                // With no tracks, the empty adapter from buildAdapter replaces the list's adapter.
                activity.playlistView.setAdapter(adapter);
                activity.playlistView.setSelectiveMode(0);
                
                // The now-playing texts are cleared only when no track is playing.
                if ( !activity.trackPlaying ) {
                	activity.stopMediaNameMarquee();
                	activity.separatorText.setText("");
                	activity.mediaNameText.setText("");
                }
        }
         
        // Set last, on the UI thread, so the polling runnables see true only after the view holds
        // the new rows.
        activity.playlistUpdated = true;

        
    }
                
}
