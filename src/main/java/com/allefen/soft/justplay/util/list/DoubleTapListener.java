package com.allefen.soft.justplay.util.list;

/**
 * Callback invoked with the position of the list item that was double-tapped.
 */
public interface DoubleTapListener {
	
	/**
	 * Called on a double tap.
	 * 
	 * @param position
	 *            This is item after where the motion event occurred.
	 */
	public void onDoubleTap(int position);
}
