/*
 * A snapshot of one row that ThumbListAdapter.getItem returns: its view type, icon resource, title
 * and description.
 */
package com.allefen.soft.justplay.util.list;

class ItemData {

    public int viewType;
    public int icon;
    public String title;
    public String description;
    final ThumbListAdapter adapter;

    ItemData(ThumbListAdapter adapter) {

        this.adapter = adapter;
    }
}
