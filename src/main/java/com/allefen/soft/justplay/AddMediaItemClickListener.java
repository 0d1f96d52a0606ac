/*
 * Handles a pick in the add-media popup menu by comparing the clicked row's title text with menu
 * strings from the activity's resources. Every branch first dismisses the add-media popup. The
 * chosen branch then closes the explorer, moves up a folder and reopens it, starts the add task on
 * a new thread, or changes row selections in the explorer list adapter. A title that matches none
 * of the strings only leaves the popup open.
 */
package com.allefen.soft.justplay;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.allefen.soft.justplay.util.FileListUtil;
import com.allefen.soft.justplay.util.list.FileListAdapterTp05c02;

import java.util.ArrayList;
import java.util.List;

class AddMediaItemClickListener implements AdapterView.OnItemClickListener {
	
	final HomeActivity activity;
	
	AddMediaItemClickListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
    public void onItemClick(//Menu
                                     final AdapterView<?> dummiView,
                                     final View clickedView,
                                     final int clickedItemIndex,
                                     final long dummie ) {
                
        final TextView     menuListItemTitle
                    = (TextView) clickedView.findViewById(
                                    R.id.txVwTitle__liLayout__listitem_listadapter_popupwindow_tp06a);
        
        // The row title must be a plain String for this cast; each branch below matches it exactly
        // against a resource string.
        final String      selectedMenuItemTitle
                    =  (String) menuListItemTitle.getText();
        
        if (selectedMenuItemTitle.equals( activity.getResources().getString( R.string.menuitem_back_home_screen ) )) {
        	activity.addMediaPopup.dismiss();
        	activity.fileExplorerPopup.dismiss();
        }
        else if (selectedMenuItemTitle.equals( activity.getResources().getString( R.string.menuitem__go_back_path ) )) {
        	activity.addMediaPopup.dismiss();
        	// The folder change comes before openFileExplorer, so the reopen follows the new
        	// parent path.
        	activity.goToParentFolder();
        	activity.openFileExplorer();
        }
        else if (selectedMenuItemTitle.equals( activity.getResources().getString( R.string.menuitem_add_selected_media_to_playlist ) )) {
        	activity.addMediaPopup.dismiss();
        	// addTask runs on its own thread instead of the UI thread that delivers this click.
        	new Thread(activity.addTask).start();
        }
        else if (selectedMenuItemTitle.equals( activity.getResources().getString( R.string.menuitem_select_all ) )) {
        	activity.addMediaPopup.dismiss();
        	if (activity.explorerListView.getAdapter() instanceof FileListAdapterTp05c02) {
        		FileListAdapterTp05c02  fileListAdapter = (FileListAdapterTp05c02) activity.explorerListView.getAdapter();
        		// Walks filteredFullPaths by index, so its rows must line up with the adapter rows
        		// and with filteredNames. Folders are always selected; files are selected only for
        		// a supported extension, and other files are deselected; a path that is neither
        		// keeps its old state.
        		for (int i = 0; i < activity.filteredFullPaths.size(); i++) {
        			if ( FileListUtil.isDirectory( activity.filteredFullPaths.get(i) ) ) {
        				fileListAdapter.setItemSelected(i, true);
        			}
        			else if ( FileListUtil.isFile( activity.filteredFullPaths.get(i) ) ) {
        				List<String> supportedAudioFormats = new ArrayList<String>();
	    				supportedAudioFormats.add("WAV");
	    				supportedAudioFormats.add("MP3");
	    				supportedAudioFormats.add("OGG");
	    				
	    				boolean     fileAccepted = false;
	    				String  fileExtension =
	    	                            activity.getFileExtension(activity.filteredNames.get(i));
	    				
	    				for(String  supportedAudioFormat:  supportedAudioFormats) {
	    					// The match is exact and case-sensitive, so the extension must come
	    					// back upper-case, as in "MP3", to count.
	    					if ( fileExtension.equals(supportedAudioFormat) ) {
	    						fileAccepted = true;
	    					}
	    				}
	    				
	    				if (fileAccepted) {
	    					fileListAdapter.setItemSelected(i, true);
	    				}
	    				else {
	    					fileListAdapter.setItemSelected(i, false);
	    				}
        			}
        		}
        	}
        }
        else if (selectedMenuItemTitle.equals( activity.getResources().getString( R.string.menuitem_deselect_all ) )) {
        	activity.addMediaPopup.dismiss();
        	if (activity.explorerListView.getAdapter() instanceof FileListAdapterTp05c02) {
    			FileListAdapterTp05c02  fileListAdapter = (FileListAdapterTp05c02) activity.explorerListView.getAdapter();
    			// Clears every row's selection, folders included.
    			fileListAdapter.setAllSelected(false);
    		}
        }

	}

}
