/*
 * Backs a list with three parallel lists of icons, titles and descriptions indexed by position.
 * Each row is drawn with one of three layouts: a thumbnail row with a title and an optional
 * description, a separator, or a subject header. getView takes the type from getItemViewType and
 * reuses a recycled row only when the ThumbViewHolder in its tag has that same type. Otherwise it
 * builds a RowViewHolder, lets createHolder inflate the layout and find its views, has bindHolder
 * fill them, and stores the holder as the row's tag.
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

public class ThumbListAdapter extends BaseAdapter {

    /**
     * Positions drawn as separator rows (type 1). This set is checked before subjectPositions, so
     * a position in both is drawn as a separator.
     */
    private TreeSet<Integer> separatorPositions = new TreeSet<Integer>();
    /**
     * Positions drawn as subject header rows (type 2).
     */
    private TreeSet<Integer> subjectPositions = new TreeSet<Integer>();
    private LayoutInflater inflater;

    /**
     * Entry i of icons, titles and descriptions belongs to row i, and addItem keeps the three
     * lists the same length.
     */
    private ArrayList<Integer> icons = new ArrayList<Integer>();
    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<String> descriptions = new ArrayList<String>();

    public ThumbListAdapter(Context context) {

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Inflates the layout for itemType into holder.view and stores its child views in
     * holder.holder, which must already be set. Type 0 fills thumbView, titleView and descView.
     * Types 1 and 2 fill only titleView and leave the other views null. Any other type leaves
     * holder.view as passed in.
     */
    public RowViewHolder createHolder(RowViewHolder holder, int itemType, ViewGroup parent) {

        switch (itemType) {
            case 0:

                /*
                 * Creating a view
                 */
                holder.view = inflater.inflate(R.layout.listitem_listadapter_popupwindow_tp06a, parent, false);

                /*
                 * Creating a holder
                 */
                holder.holder.thumbView = (ImageView) holder.view.findViewById(R.id.imgVwThumb__liLayout__listitem_listadapter_popupwindow_tp06a);
                // Type 0 needs all three views, because bindHolder writes the image, the title and
                // the description for it.
                holder.holder.titleView = (TextView) holder.view.findViewById(R.id.txVwTitle__liLayout__listitem_listadapter_popupwindow_tp06a);
                holder.holder.descView = (TextView) holder.view.findViewById(R.id.txVwDesc__liLayout__listitem_listadapter_popupwindow_tp06a);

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

                // A separator shows only its title text.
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

                // A subject header shows only its title text.
                break;

            default: break;
        }

        return holder;
    }

    /**
     * Records itemType in the holder so that a later getView can decide whether the row can be
     * reused. It then copies the data at position into the views that createHolder found for that
     * type. The position must be below getCount.
     */
    public ThumbViewHolder bindHolder(View view, ThumbViewHolder holder, int position, int itemType) {

        holder.viewType = itemType;

        switch (itemType) {

            case 0:
                holder.thumbView.setImageResource(icons.get(position));
                holder.titleView.setText(titles.get(position));

                String desc = descriptions.get(position);

                // An empty description hides descView with GONE, so it takes no space. A non-empty
                // one sets it VISIBLE again, which matters because a recycled row may have been
                // hidden for an earlier item.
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
     * Appends to all three lists together and notifies observers so the list refreshes. The new
     * row's index equals the count before the call.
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

        // Builds a new ItemData on every call from the parallel lists. A position outside 0 to
        // getCount()-1 throws from the list access.
        ItemData item = new ItemData(this);
        item.viewType = getItemViewType(position);
        item.icon = icons.get(position);
        item.title = titles.get(position);
        item.description = descriptions.get(position);

        return item;
    }

    @Override
    public long getItemId(int position) {

        // The id is the position itself, so ids are not tied to the row content.
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        // For example, if separatorPositions holds 0 and subjectPositions holds 0 and 3, position
        // 0 gives 1, position 3 gives 2 and position 5 gives 0.
        return  (separatorPositions.contains(position)) ? 1 : (
                    (subjectPositions.contains(position)) ? 2 : 0
                );
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the types 0 to 2 that getItemViewType returns, since the list keeps a recycle
        // pool for each type.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int itemType = getItemViewType(position);

        if(convertView != null) {

            // Rows from this adapter carry a ThumbViewHolder as their tag, set below, which makes
            // this cast valid.
            ThumbViewHolder viewHolder = (ThumbViewHolder) convertView.getTag();

            // A row is reused only when it was inflated for the same layout. Otherwise a separator
            // row could be handed thumbnail data while its thumbView and descView are null.
            if (viewHolder.viewType == itemType) {

                convertView.setTag(bindHolder(convertView, viewHolder, position, itemType));
                return convertView;
            }
        }

        /*
         * Create a new view holder
         */
        ThumbViewHolder viewHolder = new ThumbViewHolder(this);
        viewHolder.viewType = itemType;

        /*
         * Create a new row view holder
         */
        RowViewHolder rowViewHolder = new RowViewHolder(this);
        // At this point convertView is null or a row of another type, and createHolder replaces it
        // for types 0 to 2.
        rowViewHolder.view = convertView;
        rowViewHolder.holder = viewHolder;

        /*
         * Holder creator handles inflation of views and views within views
         */
        rowViewHolder = createHolder(rowViewHolder, itemType, parent);
        convertView = rowViewHolder.view;

        // Storing the holder as the tag lets the next getView for this recycled row skip inflation
        // and view lookups.
        convertView.setTag(bindHolder(convertView, rowViewHolder.holder, position, itemType));

        return convertView;
    }
}
