/*
 * Supplies file rows to an Android list from five parallel lists (thumbnail resource, title,
 * description, selected flag, type code) that share one index per row. The add, move, remove and
 * select methods keep the lists aligned and call notifyDataSetChanged. getView resets a recycled
 * row's thumbnail and colours and inflates a new row through inflateItemView when none fits the
 * view type. bindViewHolder then fills the row, and in view mode 0 every selected row gets its
 * selected icon and a highlighted text area, so several rows can be marked at once, as
 * setAllSelected does. Moves and removals renumber the prefix before ')' in shifted titles.
 */
package com.allefen.soft.justplay.util.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.soft.justplay.R;

import java.util.ArrayList;
import java.util.TreeSet;

public class FileListAdapterTp05c02 extends BaseAdapter implements DoubleTapListener, ItemRemover, ItemTapListener, ItemMarker, ItemMoveListener
{
    private Context context = null;
    /**
     * Row indices drawn as separator or subject rows; getItemViewType checks separators first, so
     * an index in both sets gets type 1.
     */
    private TreeSet separators = new TreeSet();
    private TreeSet subjects = new TreeSet();

    /**
     * Parallel lists indexed by row position; every mutator changes the same index in all five,
     * and getCount reads the size of titles only.
     */
    private ArrayList thumbs = new ArrayList();
    private ArrayList titles = new ArrayList();
    private ArrayList descriptions = new ArrayList();
    private ArrayList selections = new ArrayList();
    private ArrayList types = new ArrayList();
    private int mode = 0;
    private int viewMode = 0;
    private int selectedPosition = -246;
	private int pendingOffset = -135;
	private LayoutInflater inflater;

	private final int highlightColor = 0xa0ffa0a0;
	private int positionOffset = 0;

    public FileListAdapterTp05c02(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

	/**
	 * Inflates the layout for the view type without attaching it to parent and fills the holder's
	 * widget references. Only type 0 sets thumbView, textLayout and descriptionView; separator and
	 * subject rows get just titleView, and an unknown type leaves item.view unchanged.
	 */
	public ItemHolderTp05c02 inflateItemView( ItemHolderTp05c02 item, int type, ViewGroup parent )
	{
		switch( type )
		{
		case 0:
			item.view = inflater.inflate( R.layout.listitem_listadapter_tp05c02, parent, false );
			item.holder.view = item.view;

			// locating the holder's references to its views
			item.holder.thumbView = (ImageView) item.view.findViewById( R.id.imgVwThumb__liLayout__listitem_listadapter_tp05c02);
			item.holder.textLayout= (RelativeLayout) item.view.findViewById( R.id.reLayoutText__liLayout__listitem_listadapter_tp05c02);
			item.holder.titleView = (TextView) item.view.findViewById( R.id.txVwTitle__liLayout__listitem_listadapter_tp05c02);
			item.holder.descriptionView = (TextView) item.view.findViewById( R.id.txVwDesc__liLayout__listitem_listadapter_tp05c02);
			break;

		case 1:
			item.view = inflater.inflate( R.layout.listitem_separator, parent, false );
			item.holder.view = item.view;

			// locating the holder's references to its views
			item.holder.titleView = (TextView) item.view.findViewById( R.id.txVwSeparator__liLayout__listitem_separator);
			break;

		case 2:
			item.view = inflater.inflate( R.layout.listitem_subject, parent, false );
			item.holder.view = item.view;

			// locating the holder's references to its views
			item.holder.titleView = (TextView) item.view.findViewById( R.id.txVwSubject__liLayout__listitem_subject);
			break;

		default:
			break;
		}

		return item;
	}

	/**
	 * Fills the holder's widgets from the row data and returns the same holder, which getView
	 * stores as the view's tag.
	 */
	public ViewHolderTp05c02 bindViewHolder( View view, ViewHolderTp05c02 holder, int position, int type )
	{
		holder.viewType = type;

		switch( type )
		{
		case 0:  // items
			holder.thumbView.setImageResource( (Integer) thumbs.get( position ) );	// thumb.
			holder.titleView.setText( (String) titles.get( position ) );			// the title
			holder.descriptionView.setText( (String) descriptions.get( position ) );//description
			break;

		case 1: // separator
			holder.titleView.setText( (String) titles.get( position ) );
			break;

		case 2: // subject
			holder.titleView.setText( (String) titles.get( position ) );
			break;

		default:
			break;
		}

		// Selection styling applies only in view mode 0; other modes show every row with the
		// defaults getView set.
		switch( viewMode ) {
			case 0:
				// Each selected row gets the selected icon for its type code (100 folder, 2 wav, 3
				// mp3, 4 ogg); other codes keep the thumbnail bound above.
				if ((Boolean) selections.get(position)) {

					if (getType(position) == 100) {
						holder.thumbView.setImageResource(R.drawable.ic_menu_folder__selected);
					} else if (getType(position) == 2) {
						holder.thumbView.setImageResource(R.drawable.ic_menu_file_wav__selected);
					} else if (getType(position) == 3) {
						holder.thumbView.setImageResource(R.drawable.ic_menu_file_mp3__selected);
					}else if (getType(position) == 4) {
						holder.thumbView.setImageResource(R.drawable.ic_menu_file_ogg__selected);
					}

					// Only the text area is highlighted, not the whole row; getView clears it
					// again when the view is reused.
					holder.textLayout.setBackgroundResource(R.color.listitem_bg__playlist_OnItemClick);
					holder.titleView.setTextColor(this.context.getResources().getColor(R.color.fnt_default));    // title
					holder.descriptionView.setTextColor(this.context.getResources().getColor(R.color.fnt_3rd_default__selected));    // desc

				}
				break;
			case 1:
			case 2:
			default:
				break;
		}

		return holder;
	}

	/**
	 * Sets every flag in one pass and redraws once. It loops over titles.size() while writing
	 * selections, so the lists must be the same length.
	 */
	public void setAllSelected (boolean selected){

		for (int i = 0; i < titles.size(); i++ ){
			selections.set( i, selected );

		}

		notifyDataSetChanged();

	}

    @Override
    public void onDoubleTap( int position )
    {
    }

    @Override
    public void moveItem( int from, int to )
    {
        // Each list removes at from and inserts at to, so to is the final index; from=0, to=2
        // moves the first row to index 2 and pulls rows 1 and 2 up by one.
        int thumb = (Integer) thumbs.get( from );
        thumbs.remove( from );
        thumbs.add( to, thumb );

        String title = (String) titles.get( from );
        titles.remove( from );
        titles.add( to, title );

        String description = (String) descriptions.get( from );
        descriptions.remove( from );
        descriptions.add( to, description );

        boolean selected = (Boolean) selections.get( from );
        selections.remove( from );
        selections.add( to, selected );

        int type = (Integer) types.get( from );
        types.remove( from );
        types.add( to, type );

        // Only the rows between the two positions change index, from lower up to upper.
        int upper = from;
        int lower = to;

        if ( from < to ) {
            upper = to;
            lower = from;
        }

        // Each prefix before ')' becomes i+1; with '1) a', '2) b', '3) c', moving 0 to 2 yields
        // '1) b', '2) c', '3) a'. A title in this range without ')' makes replace throw, since
        // indexOf returns -1.
        for ( int i=lower; i<=upper; i++ )
        {
            StringBuilder string = new StringBuilder( (String)titles.get( i ) );
            string.replace( 0, string.indexOf( ")" ), Integer.toString( i+1 ) );
            titles.set( i, string.toString() );
        }

        notifyDataSetChanged();
    }

    /**
     * Appends one row to all five lists; its title is renumbered later only if it contains ')'.
     */
    public void addItem( int thumb, String title, boolean selected, int type, String description )
    {
        thumbs.add( thumb );
        titles.add( title );
        descriptions.add(description);
        selections.add( selected );
        types.add( type );
        notifyDataSetChanged();
    }


    public void setItemSelected( int position, boolean selection )
    {
        selections.set( position, selection );
        notifyDataSetChanged();
    }

    @Override
    public void removeItem( int position )
    {
        // Positions outside the list are ignored and cause no redraw.
        if ( position >= 0 && position < titles.size() )
        {
            // No rows follow the last one, so removing it skips renumbering; removing index 0 from
            // '1) a', '2) b' rewrites the remaining title to '1) b'.
            boolean change = true;
            if ( position == titles.size()-1 )
                change = false;
            thumbs.remove( position );
            titles.remove( position );
            descriptions.remove(position);
            selections.remove( position );
            types.remove( position );
            if ( titles.size() != 0 && change == true )
            {
                for ( int i=position; i<titles.size(); i++ )
                {
                    StringBuilder string = new StringBuilder( (String)titles.get( i ) );
                    string.replace( 0,  string.indexOf( ")" ), Integer.toString( i+1 ) );
                    titles.set( i, string.toString() );
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onItemTapped( int position )
    {
    }

    @Override
    public void onItemTappedSecondary( int position )
    {
    }

    public void setMode( int mode )
    {
        this.mode = mode;
    }

    public void setViewMode( int viewMode )
    {
        this.viewMode = viewMode;
    }

    public void setSelectedPosition( int position )
    {
    	selectedPosition = position;
    }


    public boolean isSelected( int position )
    {
        return (Boolean) (selections.get( position ));
    }

    public void toggleSelected( int position )
    {
        // Flips one flag and redraws; in view mode 0 that switches the row's icon and text
        // highlight.
        boolean selected = (Boolean) (selections.get( position ));
        selections.set( position, !selected );
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return titles.size();
    }

    @Override
    public Object getItem( int position )
    {
        // Builds a new snapshot each call, so edits to it do not reach the adapter's lists.
        final ItemDataTp05c02 data = new ItemDataTp05c02( this );
        data.viewType = getItemViewType( position );
        data.thumb = (Integer) thumbs.get( position );
        data.title = (String) titles.get( position );
        data.description = (String) descriptions.get(position);

        data.selected = (Boolean) selections.get( position );
        data.type = (Integer) types.get( position );
        return data;
    }

    @Override
    public long getItemId( int position )
    {
        // The id is the position, so it changes for rows shifted by a move or removal.
        return position;
    }

    @Override
    public int getItemViewType( int position )
    {
        // Returns 0, 1 or 2, which must stay below getViewTypeCount.
        int type = 0;
        if ( separators.contains( position ) )
            type = 1;
        else if ( subjects.contains( position ) )
            type = 2;
        return type;
    }

    @Override
    public View getView( int position, View view, ViewGroup parent )
    {
        ViewHolderTp05c02 holder = null;

        int type = getItemViewType( position );
        if ( null != view ) {
            // A recycled view carries its holder as its tag; its colours go back to defaults
            // before binding, so a highlight from its previous row is cleared.
            holder = (ViewHolderTp05c02) view.getTag();
            holder.view.setBackgroundResource( R.color.transparent );
    		// Restoring the stored thumbnail undoes a selected icon left from the row this view
    		// showed before.
    		holder.thumbView.setImageResource( (Integer) thumbs.get( position ) );

            holder.textLayout.setBackgroundResource( R.color.transparent );
            holder.titleView.setBackgroundResource( R.color.transparent );
            holder.titleView.setTextColor( this.context.getResources().getColor( R.color.fnt_playlist ) );
            holder.descriptionView.setBackgroundResource( R.color.transparent );
            holder.descriptionView.setTextColor( this.context.getResources().getColor( R.color.fnt_3rd_default ) );
        }

        // A new row is inflated when none is given or the recycled one has another view type,
        // since that holder lacks this layout's widgets.
        if ( null == view || holder.viewType != type ) {
            holder = new ViewHolderTp05c02( this );
            final ItemHolderTp05c02 item = new ItemHolderTp05c02( this );
            item.view = view;
            item.holder = holder;
            holder.viewType = type;
            holder = inflateItemView( item, type, parent ).holder;
            item.holder = holder;
            view = item.view;
        }

        // Storing the bound holder as the tag lets the next reuse of this view find it.
        view.setTag( bindViewHolder( view, holder, position, type ) );

        return view;
    }


   @Override
    public int getViewTypeCount()
    {
        // Matches the three layouts in inflateItemView.
        return 3;
    }

    public int getType( int position )
    {
        // This is the per-row code given to addItem, not the view type.
        return (Integer) (types.get( position ));
    }

}
