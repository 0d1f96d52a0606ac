/*
 * A snapshot of one row that ThumbListAdapterB.getItem builds: its view type, icon resource, title
 * and description.
 */
package com.allefen.soft.justplay.util.list;

class ItemDataB {

    public int viewType;
    public int icon;
    public String title;
    public String description;
    final ThumbListAdapterB adapter;

    ItemDataB(ThumbListAdapterB adapter) {

        this.adapter = adapter;
    }
}
