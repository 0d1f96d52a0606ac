/*
 * Declares the callback that deletes the row at a given index.
 */
package com.allefen.soft.justplay.util.list;

public interface ItemRemover
{
	void removeItem( int position );
}
