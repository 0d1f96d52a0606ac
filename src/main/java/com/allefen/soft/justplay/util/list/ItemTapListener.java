/*
 * Declares primary and secondary single-tap callbacks, each given the tapped row index.
 */
package com.allefen.soft.justplay.util.list;

public interface ItemTapListener
{
	void onItemTapped( int positionTapped );
	void onItemTappedSecondary( int positionTapped );
}
