/*
 * Holds a copy of one row's fields, as returned by getItem, together with the adapter that built
 * it.
 */
package com.allefen.soft.justplay.util.list;

public class ItemDataTp05c02
{
    public int viewType, thumb, type;
    public String title;
    public String description;
    public boolean selected;

	final FileListAdapterTp05c02 adapter;

	public ItemDataTp05c02( FileListAdapterTp05c02 adapter )
	{
		this.adapter = adapter;
	}
}
