/*
 * Declares the callback that moves a row from one index to another.
 */
package com.allefen.soft.justplay.util.list;

public interface ItemMoveListener
{
	void moveItem( int from, int to );
}
