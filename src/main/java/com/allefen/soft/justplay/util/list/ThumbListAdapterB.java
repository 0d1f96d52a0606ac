/*
 * Adapter for three row kinds, kept in three parallel position-indexed lists of icons, titles and
 * descriptions. Rows are thumbnail rows built from the tp06b layout with a title and an optional
 * description, separators, or subject headers. getView reuses a recycled row only if the
 * ThumbViewHolderB stored in its tag has the current type. Otherwise createHolder inflates a fresh
 * layout into a RowViewHolderB, bindHolder fills it, and the holder becomes the row's tag for
 * later reuse.
 */
package com.allefen.soft.justplay.util.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allefen.soft.justplay.R;

import java.util.ArrayList;
import java.util.TreeSet;

public class ThumbListAdapterB extends BaseAdapter {

    /**
     * Positions drawn as separators (type 1). This set wins over subjectPositions when a position
     * is in both.
     */
    private TreeSet<Integer> separatorPositions = new TreeSet<Integer>();
    /**
     * Positions drawn as subject headers (type 2).
     */
    private TreeSet<Integer> subjectPositions = new TreeSet<Integer>();
    private LayoutInflater inflater;

    /**
     * Entry i in each of the three lists describes row i, and getCount reports the size of titles.
     */
    private ArrayList<Integer> icons = new ArrayList<Integer>();
    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<String> descriptions = new ArrayList<String>();

    public ThumbListAdapterB(Context context) {

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates the layout for itemType into holder.view and fills the view fields of
     * holder.holder, which the caller must set first. Type 0 sets all three views, while types 1
     * and 2 set only titleView. An unknown type leaves holder.view as it was passed in.
     */
    public RowViewHolderB createHolder(RowViewHolderB holder, int itemType, ViewGroup parent) {

        switch (itemType) {
            case 0:

                /*
                 * Creating a view
                 */
                holder.view = inflater.inflate(R.layout.listitem_listadapter_popupwindow_tp06b, parent, false);

                /*
                 * Creating a holder
                 */
                holder.holder.thumbView = (ImageView) holder.view.findViewById(R.id.imgVwThumb__liLayout__listitem_listadapter_popupwindow_tp06b);
                // All three views are looked up because bindHolder writes the image, the title and
                // the description for type 0.
                holder.holder.titleView = (TextView) holder.view.findViewById(R.id.txVwTitle__liLayout__listitem_listadapter_popupwindow_tp06b);
                holder.holder.descView = (TextView) holder.view.findViewById(R.id.txVwDesc__liLayout__listitem_listadapter_popupwindow_tp06b);

                break;

            case 1:
                /*
                 * Creating a view
                 */
                holder.view = inflater.inflate(R.layout.listitem_separator, parent, false);

                /*
                 * Creating a holder
                 */
                holder.holder.titleView = (TextView) holder.view.findViewById(R.id.txVwSeparator__liLayout__listitem_separator);

                // A separator row binds only its title.
                break;

            case 2:
                /*
                 * Creating a view
                 */
                holder.view = inflater.inflate(R.layout.listitem_subject, parent, false);

                /*
                 * Creating a holder
                 */
                holder.holder.titleView = (TextView) holder.view.findViewById(R.id.txVwSubject__liLayout__listitem_subject);

                // A subject row binds only its title.
                break;

            default: break;
        }

        return holder;
    }

    /**
     * Stores itemType in the holder, which getView later compares against to decide whether to
     * reuse the row. It then writes the data at position into the views that createHolder found
     * for that type.
     */
    public ThumbViewHolderB bindHolder(View view, ThumbViewHolderB holder, int position, int itemType) {

        holder.viewType = itemType;

        switch (itemType) {

            case 0:
                holder.thumbView.setImageResource(icons.get(position));
                holder.titleView.setText(titles.get(position));

                String desc = descriptions.get(position);

                // An empty description sets descView to GONE so it leaves no gap. A non-empty one
                // restores VISIBLE, because a recycled row may have been hidden before.
                if(desc.equals("")) {

                    holder.descView.setVisibility(View.GONE);
                }
                else {

                    holder.descView.setVisibility(View.VISIBLE);
                    holder.descView.setText(desc);
                }

                break;

            case 1:
                holder.titleView.setText(titles.get(position));
                break;
            case 2:
                holder.titleView.setText(titles.get(position));
                break;

            default: break;
        }

        return holder;
    }

    /**
     * Appends to the three lists in step, so they stay the same length, then notifies observers.
     * The new row's position is the previous count.
     */
    public void addItem(int icon, String title, String desc) {

        icons.add(icon);
        titles.add(title);
        descriptions.add(desc);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return titles.size();
    }

    @Override
    public Object getItem(int position) {

        // Returns a new ItemDataB on every call, copied from the lists. A position out of range
        // throws from get.
        ItemDataB item = new ItemDataB(this);
        item.viewType = getItemViewType(position);
        item.icon = icons.get(position);
        item.title = titles.get(position);
        item.description = descriptions.get(position);

        return item;
    }

    @Override
    public long getItemId(int position) {

        // The row id is the position, so it follows the index rather than the content.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // For example, with separatorPositions {0} and subjectPositions {0, 3}, position 0 is 1,
        // position 3 is 2 and any other position is 0.
        return  (separatorPositions.contains(position)) ? 1 : (
                    (subjectPositions.contains(position)) ? 2 : 0
                );
    }

    @Override
    public int getViewTypeCount() {
        // Matches the type values 0 to 2, since the list keeps a separate recycle pool for each
        // type.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int itemType = getItemViewType(position);

        if(convertView != null) {

            // Recycled rows from this adapter carry the ThumbViewHolderB set as their tag below,
            // so the cast holds.
            ThumbViewHolderB viewHolder = (ThumbViewHolderB) convertView.getTag();

            // A row is reused only for the same layout. A row of another type lacks the views this
            // type binds, since createHolder leaves them null for separators and subjects.
            if (viewHolder.viewType == itemType) {

                convertView.setTag(bindHolder(convertView, viewHolder, position, itemType));
                return convertView;
            }
        }

        /*
         * Create a new view holder
         */
        ThumbViewHolderB viewHolder = new ThumbViewHolderB(this);
        viewHolder.viewType = itemType;

        /*
         * Create a new row view holder
         */
        RowViewHolderB rowViewHolder = new RowViewHolderB(this);
        // convertView is null or a row of another type here, and createHolder overwrites it with a
        // fresh view for types 0 to 2.
        rowViewHolder.view = convertView;
        rowViewHolder.holder = viewHolder;

        /*
         * Holder creator handles inflation of views and views within views
         */
        rowViewHolder = createHolder(rowViewHolder, itemType, parent);
        convertView = rowViewHolder.view;

        // Keeping the holder as the tag lets a later reuse skip inflation and findViewById.
        convertView.setTag(bindHolder(convertView, rowViewHolder.holder, position, itemType));

        return convertView;
    }
}
