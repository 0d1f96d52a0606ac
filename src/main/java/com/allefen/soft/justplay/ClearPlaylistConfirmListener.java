/*
 * Handles the Yes button of the clear-playlist confirmation built by ClearPlaylistTask, and
 * reaches the activity through task.listener.activity. It empties the in-memory playlist and
 * rewinds the index. It then sets mediaIndex again from the shuffle state, writes the empty path
 * list to the default playlist file and starts a PlaylistPreparseTask.
 */
package com.allefen.soft.justplay;

import android.content.DialogInterface;

import com.allefen.soft.justplay.util.FileListUtil;

import java.util.ArrayList;

class ClearPlaylistConfirmListener implements DialogInterface.OnClickListener 
{
	// Member(s)
	//
	final ClearPlaylistTask task;


	// Constructor(s)
	//
	ClearPlaylistConfirmListener(final ClearPlaylistTask task)
	{	this.task = task;	}


	// Method(s)
	//
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{

		task.listener.activity.playlistEmpty = true;

		/**
		 * Clear playlist...
		 */
		task.listener.activity.playlistPaths = new ArrayList<String>();
		task.listener.activity.playlistFileNames = new ArrayList<String>();
		task.listener.activity.playlistTitles = new ArrayList<String>();
		// Read from the freshly replaced list, so playlistSize becomes 0.
		task.listener.activity.playlistSize = task.listener.activity.playlistPaths.size();

		/**
		 * Reset the current index...
		 */
		task.listener.activity.effectiveIndex = 0;
		//
		// Reset media index according to shuffle state...
		//
		if (task.listener.activity.shuffleEnabled)
		{
			/**
			 * Set up the shuffle mechanism...
			 */
			task.listener.activity.shuffleMediaIndices();
			task.listener.activity.updateShuffleIndex();
		}
		else
		{	task.listener.activity.mediaIndex = task.listener.activity.effectiveIndex;	}

		// Saves the now-empty path list, so the default playlist file is emptied along with
		// memory.
		FileListUtil.savePlaylist(task.listener.activity.getBaseContext(), task.listener.activity.playlistPaths, "playlist_default.jpp", true);

		new PlaylistPreparseTask(task.listener.activity).execute();	// Start & forget about it...
	}

}
