/*
 * ItemMarker for the playlist that holds the activity and a fixed markValue; it declares no
 * methods.
 */
package com.allefen.soft.justplay;

import com.allefen.soft.justplay.util.list.ItemMarker;

class PlaylistItemMarker implements ItemMarker {
	
	final HomeActivity activity;
    int markValue = 0xFFFFA0A0;
	
	PlaylistItemMarker(HomeActivity activity) {
		this.activity = activity;
	}

}
