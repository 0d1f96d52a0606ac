package com.allefen.soft.justplay.util.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.soft.justplay.R;
import com.allefen.soft.justplay.util.Logger;
import com.allefen.soft.justplay.util.dialog.AlertDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * List view for playlist entries that turns touches on the thumbnail column into drag (move) and
 * fling (remove), and touches elsewhere into text taps. A snapshot of the pressed row floats in a
 * window overlay while dragging.
 */
public class ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap extends ListView {
	
	/**Enable/disable all classes*/	
	private boolean dragEnabled = false;
	/**
	 * The enable flags are read together in onTouchEvent; while all are false, no gesture handling
	 * runs.
	 */
	boolean flingEnabled = false;
	boolean singleTapEnabled = false;
	boolean singleTapThumbEnabled = false;
	boolean singleTapTextEnabled = false;
	
	/**Flag of current Gesture like what to do*/	
	private boolean dragActive = false;
	boolean flingActive = false;
	/**
	 * Set on down on the text part when single taps on text are enabled; FlingTapGestureListener
	 * delivers it as onItemTapped and clears it.
	 */
	boolean singleTapTextHit = false;
	/**
	 * Set by FlingTapGestureListener when a fling on the thumbnail qualifies; the remove dialog is
	 * shown on the following up.
	 */
	boolean deletePending = false;
	/**
	 * Set by finishDrag only for a real move and consumed by completeDrop on the same up.
	 */
	private boolean dropPending = false;
	
	/**Some Listeners*/
	private ItemMarker dragListener = null;
	private ItemMoveListener dropListener = null;
	ItemRemover removeListener = null;
	ItemTapListener singleTapListener = null;
	/**
	 * Built during field initialization, so getContext() is read before the constructor body runs.
	 */
	private GestureDetector gestureDetector = createGestureDetector();

	private int childIndex = 0;
	int thumbWidth = 0;
	/**
	 * Horizontal distance from the overlay's left edge to the finger at down. Example: startRawX
	 * 150, dragLeft 20 -> 130.
	 */
	private int dragOffsetX = 0;
	/**
	 * Position under the last down, or INVALID_POSITION (-1). finishDrag, completeDrop and the
	 * remove dialog all read it.
	 */
	int touchedPosition = 0;
	private int dropPosition = 0;
	private int firstVisible = 0;
	private int lastVisible = 0;
	private View pressedView = null;
	private ImageView dragImage = null;
	private int action = 0;
	private int rawX = 0;
	private int rawY = 0;
	private int touchX = 0;
	private int touchY = 0;
	private int startRawX = 0;
	int dragX = 0;
	private int lastY = 0;
	private int previousY = 0;
	private boolean movingUp = false;
	private boolean movingDown = false;
	private int listTop = 0;
	private int listBottom = 0;
	private int listLeft = 0;
	private int childLeft = 0;
	private int dragLeft = 0;
	private int touchOffsetY = 0;
	private int dragTop = 0;
	private int scrollAnchorY = 0;
	private int listHeight = 0;
	private int halfListHeight = 0;
	int childHeight = 0;
	private int itemHalfHeight = 0;
	private int itemHalfWidth = 0;
	private boolean measured = false;
	private int cachedItemHeight = 0;
	/**
	 * Window Y of the first row at first measure; also the top pin for the overlay.
	 */
	int firstChildTop = 0;
	private int listBottomInWindow = 0;
	/**
	 * Lowest Y the overlay may take; set in onLayout.
	 */
	int lastItemTop = 0;
	private int lastIndex = 0;
	/**
	 * Chooses between move branch I (no autoscroll) and branch II (autoscroll).
	 */
	private boolean lastItemShown = false;
	boolean scrollingToTop = false;
	boolean atListTop = false;
	boolean scrollingToBottom = false;
	boolean atListBottom = false;
	private boolean autoScrolling = false;	
	private int upMoveCount = 0;
	private int downMoveCount = 0;	
	
	/**
	 * -135 means no item has been clicked yet; every check against it must use this same value.
	 */
	private int lastClickedItem = -135;
	private int selectiveMode = 0;
	
	/**
	 * -246 marks "no media index" for both fields; refreshThumbIcons skips an index holding it.
	 */
	private int previousMediaIndex = -246;
	private int currentMediaIndex = -246;
	
	/**Scroller*/
	final long scrollTickMs = 100;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs this view.
	 */
	Handler scrollHandler = new Handler();
	/**
	 * Posted on each move while dragging in the autoscroll branch and removed on up, at the edges
	 * and in the last-item-shown branch.
	 */
	Runnable scrollRunnable = new EdgeScrollRunnable(this);

	/**For Set Thumbnail Images manually*/
	List<Integer> folderItems = new ArrayList<Integer>();	
	List<Integer> wavItems = new ArrayList<Integer>();
	List<Integer> mp3Items = new ArrayList<Integer>();
	List<Integer> oggItems = new ArrayList<Integer>();

	/**
	 * Only the attribute-set constructor is provided, the one used when the view is inflated from
	 * XML.
	 */
	public ListViewTP05b02Playlist_Thumb_Title_Desc_MulCh_SinglDoubTap(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Works out the drop position from the edge flags set during move, then clears those flags and
	 * the floating view. Expects dragImage to be non-null, so it may only run after startDrag has
	 * added the overlay.
	 */
	private void finishDrag(int x, int y) {
		/**Move dragView back to the list's left edge, then remove it*/
		WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) dragImage.getLayoutParams();
		layoutParams.x = dragLeft;
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		windowManager.updateViewLayout(dragImage, layoutParams);
		
		/**Set dropPosition*/
		if(scrollingToTop){
			if(atListTop){
				dropPosition = 0;
			}else{
				// Scrolled up but not at the top: if more than half the first child still shows,
				// drop onto it; otherwise drop onto the next one.
				if(getChildAt(0).getBottom()>itemHalfHeight){//more than half of the first item visible
					dropPosition = getFirstVisiblePosition();
				}else{
					dropPosition = getFirstVisiblePosition()+1;
				}
			}						
		}else if(scrollingToBottom){
			if(atListBottom){
				dropPosition = getCount()-1;
			}else{
				// Same test at the bottom. The child index is the last visible position minus the
				// first visible position, so it always names the last child.
				if(getHeight()-(getChildAt(getLastVisiblePosition()-getFirstVisiblePosition()).getTop())>itemHalfHeight){//more than half of the last item visible
					dropPosition = getLastVisiblePosition();
				}else{
					dropPosition = getLastVisiblePosition()-1;
				}
			}			
		}else{
			// No edge scrolling, so the drop lands under the touch point. This can be
			// INVALID_POSITION (-1), which the listener check below filters out.
			dropPosition = pointToPosition(x, y);
		}		
		// The edge flags are cleared only after the drop position has been read from them.
		scrollingToTop = false;
		scrollingToBottom = false;
		atListTop = false;
		atListBottom = false;
		autoScrolling = false;
		// The overlay is removed before the move is recorded; the move itself runs later, in
		// completeDrop.
		removeDragView();
		// A drop is recorded only when a listener is set, both positions are valid and the item
		// really moved.
		if((null!=dropListener)&&(INVALID_POSITION!=touchedPosition)&&(INVALID_POSITION!=dropPosition)){
			if(touchedPosition!=dropPosition){
				dropPending = true;				
			}
		}
		// Resets the view's own scroll offset, not the list position.
		scrollTo(0, 0);
	}
	
	/**
	 * Snapshots the pressed row into a bitmap and shows it in a window at (x, y). The overlay is
	 * added only when the adapter is a FileListAdapterTp05b02, so for other adapters dragImage
	 * stays unattached.
	 */
	private void startDrag(int x, int y){	
		/**Snapshot pressedView with an opaque background*/
		pressedView.setDrawingCacheEnabled(true);
		// An opaque background is set before the cache is read, so the floating copy does not show
		// through to the list beneath it.
		pressedView.setBackgroundResource(R.color.listitem_bg__end__opaq);
		final Bitmap bitmap = Bitmap.createBitmap(pressedView.getDrawingCache());
		
		Context context = getContext();
		dragImage = new ImageView(context);			
		dragImage.setImageBitmap(bitmap);
		
		if(getAdapter() instanceof FileListAdapterTp05b02){
			/**set orig. color*/	
			if(((FileListAdapterTp05b02)getAdapter()).isSelected(touchedPosition)){
				// After the opaque snapshot, the row gets back its selected or transparent
				// background.
				pressedView.setBackgroundResource(R.color.listitem_bg__playlist_OnItemClick);
			}else{
				pressedView.setBackgroundResource(R.color.transparent);
			}
			
			WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
	        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
	        // With TOP|LEFT, x and y are absolute offsets from the top-left corner.
	        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
	    	layoutParams.x = x;
	    	layoutParams.y = y;	    	
	        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
	        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	        // The overlay cannot take focus or touches, so move and up events keep reaching this
	        // list.
	        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
	                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
	                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
	                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
	                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS; 
	        layoutParams.format = PixelFormat.TRANSLUCENT;
	        // No window animation, so the overlay appears and follows the finger at once.
	        layoutParams.windowAnimations = 0;        
	        windowManager.addView(dragImage, layoutParams);	
			pressedView.setDrawingCacheEnabled(false);		
		}	        
	}
	
	/**
	 * Moves the overlay, then tracks direction from touchY. previousY holds the Y where the
	 * current direction began, and upMoveCount/downMoveCount count consecutive moves, reset on
	 * reversal or on no change.
	 */
	final void moveDragImage(int x, int y) {
		// Does nothing while no overlay exists, for example during a fling without drag.
		if(null!=dragImage){
			WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) dragImage.getLayoutParams();
			layoutParams.x = x;
			layoutParams.y = y;
			WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			windowManager.updateViewLayout(dragImage, layoutParams);

			// touchY is list-relative and was set in onTouchEvent before this call.
			if(touchY<lastY){
				if(!movingUp){//first move upwards
					movingUp = true;
					previousY = lastY;//keep old (down) for compare
				}
				lastY = touchY;
				movingDown = false;//reset
				downMoveCount = 0;
				upMoveCount++;
			}else if(touchY>lastY){
				if(!movingDown){
					movingDown = true;
					previousY = lastY;
				}
				lastY = touchY;
				movingUp = false;
				upMoveCount=0;
				downMoveCount++;
			}else if(touchY==lastY){
				upMoveCount=0;
				downMoveCount = 0;
				movingUp = false;
				movingDown = false;
			}
	    }    
	}

	private void removeDragView() {
		if(null!=dragImage){
			// The overlay is removed only when pressedView is also set; otherwise dragImage stays
			// attached.
			if(null!=pressedView){
				dragImage.setVisibility(View.GONE);
		        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		        windowManager.removeView(dragImage);
		        // Drops the snapshot bitmap from the image view.
		        dragImage.setImageDrawable(null);
		        dragImage = null;
			}	        
	    }
	}

	private GestureDetector createGestureDetector() {
		// Runs from a field initializer, after super(context, attrs) has returned, so getContext()
		// is already set.
		return new GestureDetector(getContext(), new FlingTapGestureListener(this));
	}	
	
	private void refreshThumbIcons(){
		if(getAdapter() instanceof FileListAdapterTp05b02){
			FileListAdapterTp05b02 adapterTp05b02 = (FileListAdapterTp05b02)getAdapter();
			int firstVisiblePosition = getFirstVisiblePosition();
			int lastVisiblePosition = getLastVisiblePosition();			
			// Repaints the old index with its normal icon and the current index with its selected
			// icon, but only rows now on screen. Type codes: 100 folder, 2 wav, 3 mp3, 4 ogg; any
			// other type leaves the icon unchanged.
			if(previousMediaIndex!=-246){
				if((firstVisiblePosition<=previousMediaIndex)&&(previousMediaIndex<=lastVisiblePosition)){
					// The child index is the position minus the first visible position. Example:
					// rows 10 to 17 shown, index 12 -> child 2.
					ImageView imageView = (ImageView)getChildAt(previousMediaIndex-firstVisiblePosition).findViewById(R.id.imgVwThumb__liLayout__listitem_listadapter_tp05b02);
					int type = adapterTp05b02.getType(previousMediaIndex);
					if(type==100){
						imageView.setImageResource(R.drawable.ic_menu_folder);
					}else if(type==2){
						imageView.setImageResource(R.drawable.ic_menu_file_wav);
					}else if(type==3){
						imageView.setImageResource(R.drawable.ic_menu_file_mp3);
					}else if(type==4){
						imageView.setImageResource(R.drawable.ic_menu_file_ogg);
					}
				}
			}
			if(currentMediaIndex!=-246){
				if((firstVisiblePosition<=currentMediaIndex)&&(currentMediaIndex<=lastVisiblePosition)){
					ImageView imageView = (ImageView)getChildAt(currentMediaIndex-firstVisiblePosition).findViewById(R.id.imgVwThumb__liLayout__listitem_listadapter_tp05b02);
					int type = adapterTp05b02.getType(currentMediaIndex);
					if(type==100){
						imageView.setImageResource(R.drawable.ic_menu_folder__selected);
					}else if(type==2){
						imageView.setImageResource(R.drawable.ic_menu_file_wav__selected);
					}else if(type==3){
						imageView.setImageResource(R.drawable.ic_menu_file_mp3__selected);
					}else if(type==4){
						imageView.setImageResource(R.drawable.ic_menu_file_ogg__selected);
					}
				}
			}
		}
	}
	
	/**
	 * Order matters: the previous index must be saved before refreshThumbIcons, which repaints
	 * both indices.
	 */
	public void setCurrentEffectiveMediaIndex__dummie(int mediaIndex) {
		previousMediaIndex = currentMediaIndex;
		currentMediaIndex = mediaIndex;
		refreshThumbIcons();	
		if(getAdapter() instanceof FileListAdapterTp05b02){
			((FileListAdapterTp05b02)getAdapter()).setSelectedPosition(currentMediaIndex);
		}	
	}
	
	public void setSelectiveMode(int mode){
		selectiveMode = mode;
		if(getAdapter() instanceof FileListAdapterTp05b02){
			FileListAdapterTp05b02 adapterTp05b02 = (FileListAdapterTp05b02)getAdapter();
			adapterTp05b02.setMode(selectiveMode);
			// Modes 0 and 2 use view mode 0, modes 1 and 3 use view mode 1. Other modes leave the
			// view mode unchanged.
			switch(selectiveMode){
				case 0: adapterTp05b02.setViewMode(0);
					break;
				case 1: adapterTp05b02.setViewMode(1);
					break;
				case 2: adapterTp05b02.setViewMode(0);
					break;
				case 3: adapterTp05b02.setViewMode(1);
					break;
			}
		}
	}
	
	public void setSingleTapListener(ItemTapListener listener) {
		singleTapListener = listener;
	}
	
	public void setSingleTapTextEnable(boolean enabled) {
		singleTapTextEnabled = enabled;
	}

	public void setDragListener(ItemMarker listener) {
		dragListener = listener;
	}

	public void setDragEnable(boolean enabled) {
		dragEnabled = enabled;
	}

	public void setDropListener(ItemMoveListener listener) {
		dropListener = listener;
	}

	public void setRemoveListener(ItemRemover listener) {
		removeListener = listener;
	}

	public void setFlingEnable(boolean enabled) {
		flingEnabled = enabled;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Row height and the first row's window Y are measured once, from the first laid-out
		// child, and then reused. If the list has no child yet, the method returns and measures
		// again on the next layout.
		if(0!=getCount()){//ListView loaded with adapter
			// Measured only once. A later change in row height or list position is not picked up.
			if(!measured){
				View child = getChildAt(0);
				if(null==child){
					return;//child not laid out yet
				}
				// All rows are taken to have this height.
				cachedItemHeight = child.getHeight();
				int[] location = new int[2];
				child.getLocationInWindow(location);
				firstChildTop = location[1];
				measured = true;
			}
			// Window Y of the list bottom, assuming the list starts at firstChildTop.
			listBottomInWindow = firstChildTop + getHeight();
			// Index of the last visible child, reused in move branch I.
			lastIndex = getLastVisiblePosition()-getFirstVisiblePosition();//index of the last visible child
			// Every item fits and the last one ends above the list bottom, so the drag limit comes
			// from the item count. Example: 5 items, height 40 -> 4*(40+1.1)=164.4 -> 164 plus the
			// first item's top.
			if((lastIndex == (getCount()-1))&&(getChildAt(lastIndex).getBottom() < getHeight())){
				lastItemShown = true;
				double rowGap = 1.1;
				int rowsAboveLast = getCount()-1;
				lastItemTop = firstChildTop + (int)(rowsAboveLast*(cachedItemHeight+rowGap));
			}else{
				// Example: listBottomInWindow 800, row height 40 -> lastItemTop 760.
				lastItemShown = false;
				// Otherwise the drag view may go down to one row height above the list bottom.
				lastItemTop = listBottomInWindow - cachedItemHeight;
			}				
		}		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {	
		boolean result = false;
		/**Handle gestures only if any of them is enabled*/
		if(dragEnabled||flingEnabled||singleTapEnabled||singleTapThumbEnabled||singleTapTextEnabled){			
			// The detector sees every event first, so the fling and tap callbacks run before this
			// event's own handling below: a fling marked on up is seen by the up branch.
			gestureDetector.onTouchEvent(e);
			
			// getAction is not masked, so secondary-pointer events carry index bits and fall to
			// default.
			action = e.getAction();			
			// Raw coordinates are screen-based and place the overlay; getX and getY are
			// list-relative and find positions.
			rawX = (int) e.getRawX();
			rawY = (int) e.getRawY();
			touchX = (int) e.getX();
			touchY = (int) e.getY();
			
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					// All per-gesture flags are reset on each down, so state from an earlier
					// gesture cannot leak into this one.
					singleTapTextHit = false;
					dragActive = false;
					flingActive = false;
					deletePending = false;
					dropPending = false;					
					startRawX = rawX;					
					touchedPosition = pointToPosition(touchX, touchY);
					if (touchedPosition != INVALID_POSITION){
						// Child index of the pressed row among the visible children.
						childIndex = touchedPosition - getFirstVisiblePosition();
						firstVisible = getFirstVisiblePosition();
						lastVisible = getLastVisiblePosition();
						listHeight = getHeight();
						halfListHeight = listHeight/2;
						// Layout metrics for the whole gesture are captured here; move and up
						// reuse them instead of measuring again.
						pressedView = getChildAt(childIndex);
						childHeight =  pressedView.getHeight();
						itemHalfHeight = childHeight/2;
						itemHalfWidth = pressedView.getWidth()/2;
						listTop = getTop();
						listBottom = getBottom();
						listLeft = getLeft();
						childLeft = pressedView.getLeft();
						dragLeft =  listLeft + childLeft;
						touchOffsetY = touchY - pressedView.getTop();
						// Top of the overlay, chosen so the snapshot stays under the finger at the
						// offset where it was grabbed.
						dragTop = rawY - touchOffsetY;						
						// Overlay Y that centers the row on the finger. Example: rawY 500,
						// itemHalfHeight 30 -> 470.
						scrollAnchorY = rawY - itemHalfHeight;
						lastY = touchY;
						upMoveCount = 0;
						downMoveCount = 0;
						movingUp = false;
						movingDown = false;						
						
						/**Store Width of imgVwThumb to decide Drag OR others*/
						thumbWidth = ((ImageView)pressedView.findViewById(R.id.imgVwThumb__liLayout__listitem_listadapter_tp05b02)).getWidth();					
						dragOffsetX = startRawX - dragLeft;							
						
						/**Now decide Thumb and Text for DRAG-FLING-SingleTap*/
						if(touchX<=(childLeft+thumbWidth)){
							// A touch on the thumbnail column may start drag and fling together.
							if(dragEnabled){
								dragActive = true;
							}
							if(flingEnabled){
								flingActive = true;
							}					
						}else{
							// A touch on the text part is what FlingTapGestureListener delivers as
							// onItemTapped once the single tap is confirmed.
							if(singleTapTextEnabled){
								singleTapTextHit = true;
							}				
						}			
						if(dragActive){					
							startDrag(dragLeft, dragTop);
						}				
					}
					break;
				case MotionEvent.ACTION_UP:
					if(dragActive){
						// The autoscroll runnable is stopped before finishDrag resets the edge
						// flags it depends on.
						scrollHandler.removeCallbacks(scrollRunnable);
						finishDrag(touchX, touchY);
						dragActive = false;
					}
					if(flingActive){
						flingActive = false;
					}				
					// A fling to remove wins over a drop: a horizontal fling may also have ended
					// on another row. Whichever flag is set, both flags are cleared right after.
					if(deletePending){
						// The dialog only opens here; the removal itself runs later, from its
						// listener.
						confirmRemove();
					}else if(dropPending){						
						completeDrop();
					}
					deletePending = false;
					dropPending = false;			
					break;			
				case MotionEvent.ACTION_MOVE:
					// Keeps the horizontal grab offset, so the snapshot does not jump under the
					// finger.
					dragX = rawX - dragOffsetX;						
					if((dragActive)||(flingActive)){
						if(lastItemShown){
							/**I. Last item shown: move the drag view between the first and the last item, no autoscroll */
							scrollHandler.removeCallbacks(scrollRunnable);//to avoid the last (previous) runnables are still running
							// Recomputed on every move from the current raw Y.
							scrollAnchorY = rawY - itemHalfHeight;
							int rowTop = touchY - itemHalfHeight;
							int rowBottom = touchY + itemHalfHeight;
							// Row center plus or minus half a row must stay inside the content for
							// a free move; otherwise the view is pinned to an edge.
							if((rowTop>0)&&(rowBottom<(getChildAt(lastIndex).getBottom()))){
								scrollingToTop = false;
								atListTop = false;
								scrollingToBottom = false;
								atListBottom = false;	
								autoScrolling = true;
								moveDragImage(dragX, scrollAnchorY);
							}else{
								if(rowTop<=0){						
									scrollingToTop = true;//used in finishDrag
									atListTop = false; 
									scrollingToBottom = false;
									atListBottom = false;
									autoScrolling = false;
									// Reaching the top with position 0 visible sets atListTop,
									// which makes finishDrag drop at index 0.
									if(getFirstVisiblePosition()==0){//Part of Edges
										scrollingToTop = true;
										atListTop = true;
										scrollingToBottom = false;
										atListBottom = false;
										autoScrolling = false;
									}
									// Pinned at the top row's window Y while the row would pass
									// the top.
									moveDragImage(dragX,firstChildTop);
								}else if(rowBottom>=getChildAt(lastIndex).getBottom()){
									scrollingToTop = false;
									atListTop = false; 
									scrollingToBottom = true;
									atListBottom = false;
									autoScrolling = false;
									// Sets atListBottom, which makes finishDrag drop at the last
									// index.
									if(getLastVisiblePosition()==(getCount()-1)){
										scrollingToTop = false;
										atListTop = false; 
										scrollingToBottom = true;
										atListBottom = true;
										autoScrolling = false;
									}								
									// Pinned at lastItemTop while the row would pass the last
									// item.
									moveDragImage(dragX,lastItemTop);
								}
							}						
						}else{
							/**II. Move the drag view and autoscroll at the list edges */
							scrollAnchorY = rawY - itemHalfHeight;
							int rowTop = touchY - itemHalfHeight;
							int rowBottom = touchY + itemHalfHeight;
							// listHeight was captured at down, so a resize mid-gesture is not
							// seen.
							if((rowTop>0)&&(rowBottom<listHeight)){
								scrollingToTop = false;
								atListTop = false;
								scrollingToBottom = false;
								atListBottom = false;	
								autoScrolling = true;
								moveDragImage(dragX, scrollAnchorY);
							}else{
								if(rowTop<=0){						
									scrollingToTop = true; 
									atListTop = false;
									scrollingToBottom = false;
									atListBottom = false;
									autoScrolling = false;
									if(getFirstVisiblePosition()==0){//Part of Edges
										scrollingToTop = true;
										atListTop = true;
										scrollingToBottom = false;
										atListBottom = false;
										autoScrolling = false;
									}
									moveDragImage(dragX, firstChildTop);
								}else if(rowBottom>=listHeight){						
									scrollingToTop = false; 
									atListTop = false;
									scrollingToBottom = true; 
									atListBottom = false;
									autoScrolling = false;								
									if(getLastVisiblePosition()==(getCount()-1)){//Part of Edges
										scrollingToTop = false;
										atListTop = false; 
										scrollingToBottom = true; 
										atListBottom = true;
										autoScrolling = false;
									}
									moveDragImage(dragX, lastItemTop);
								}	
							}													
							// The runnable is re-posted on each move, in place of the one pending,
							// except at the true list ends, where it is removed so scrolling stops.
							if((!atListTop)&&(!atListBottom)){//only if not Edges
								scrollHandler.removeCallbacks(scrollRunnable);
								scrollHandler.postDelayed(scrollRunnable, scrollTickMs);
							}else{
								scrollHandler.removeCallbacks(scrollRunnable);
							}						
						}	
					}		
					break;
				case MotionEvent.ACTION_CANCEL:
					// Logged only while Logger is enabled.
					Logger.log("TAG_JUST_PLAY", ">>>>>>>>>>>>>>>>>>>ACTION_CANCEL");
					// A cancelled drag drops nothing: as in finishDrag, the autoscroll stops, the
					// edge flags are cleared and the overlay is removed.
					scrollHandler.removeCallbacks(scrollRunnable);
					scrollingToTop = false;
					scrollingToBottom = false;
					atListTop = false;
					atListBottom = false;
					autoScrolling = false;
					removeDragView();
					dragActive = false;
					flingActive = false;
					break;
				default:
					Logger.log("TAG_JUST_PLAY", ">>>>>>>>>>>>>>>>>>>DEFAULT");
					break;
			}
			
			/**Consume the event while dragging or flinging*/		
			if(!((dragActive)||(flingActive))){
				// Outside drag and fling, the list scrolls and clicks normally; during them, the
				// event is consumed here.
				result = super.onTouchEvent(e);					
			}else{
				result = true;
			}
		}else{
			// With every gesture disabled, the detector is not fed and the list acts as a plain
			// ListView.
			result = super.onTouchEvent(e);
		}		
		return result;
	}
	
	/**
	 * Asks before removing the touched row. Yes runs ActionClickListener, which tells the remove
	 * listener and then the adapter; no runs NoOpClickListener. Both read touchedPosition when
	 * clicked, and the dialog is modal, so no new down changes it in between.
	 */
	private void confirmRemove(){
		Context context = getContext();
		AlertDialogs.showAlertWithNegative(context, true,
				context.getResources().getDrawable(R.drawable.ic_dialog_alert),
				context.getResources().getString(R.string.dialog_title__remove_from_playlist),
				context.getResources().getString(R.string.dialog_message__remove_from_playlist),
				context.getResources().getString(R.string.yes),
				new ActionClickListener(this),
				context.getResources().getString(R.string.no),
				new NoOpClickListener(this));
	}
	
	/**
	 * Moves the dragged row to the drop position. The drop listener is told first, then the
	 * adapter moves its own row and renumbers the rows between the two positions. Both remove the
	 * entry and reinsert it at dropPosition, so with from=0 and to=2 the row ends up third.
	 */
	private void completeDrop(){
		// dropPending is set only when dropListener is non-null, so this call cannot hit a null
		// listener.
		dropListener.moveItem(touchedPosition, dropPosition);
		if(getAdapter() instanceof FileListAdapterTp05b02){
			FileListAdapterTp05b02 adapterTp05b02 = (FileListAdapterTp05b02)getAdapter();
			adapterTp05b02.moveItem(touchedPosition, dropPosition);
			// The adapter moves the clicked row's selection flag with it, so lastClickedItem
			// follows the same shift; otherwise the next click would unmark the wrong row.
			if(lastClickedItem==touchedPosition){
				lastClickedItem = dropPosition;
			}else if((touchedPosition<lastClickedItem)&&(lastClickedItem<=dropPosition)){
				// Example: a row moves from 2 to 5 and the marked row was 4, so it becomes 3.
				lastClickedItem--;
			}else if((dropPosition<=lastClickedItem)&&(lastClickedItem<touchedPosition)){
				// Example: a row moves from 5 to 2 and the marked row was 3, so it becomes 4.
				lastClickedItem++;
			}
			// Redraws every visible row so the new order shows.
			invalidateViews();
		}
	}
	
	private void highlightItem(int position){		
		Logger.log("TAG_JUST_PLAY", "selectAndHighlightOnItemClick_SingleChoiceMode>>>>lastClickedItem: " + lastClickedItem);
		Logger.log("TAG_JUST_PLAY", "selectAndHighlightOnItemClick_SingleChoiceMode>>>>startTouchedIndex__FullListView_relative__arg: " + position);
		// Clicking the already marked item does nothing. Otherwise the old row's colors are
		// restored, but only if that row is still on screen.
		if(lastClickedItem!=position){
			if(getAdapter() instanceof FileListAdapterTp05b02){
				FileListAdapterTp05b02 adapterTp05b02 = (FileListAdapterTp05b02)getAdapter();
				int firstVisiblePosition = getFirstVisiblePosition();
				int lastVisiblePosition = getLastVisiblePosition();						
				View lastchildView= null;
				TextView lastTextView = null;
				TextView lastTextView_3rd = null;
				// -135 means nothing was marked yet, so there is no old row to restore.
				if(lastClickedItem!=-135){
					if((firstVisiblePosition<=lastClickedItem)&&(lastClickedItem<=lastVisiblePosition)){
						lastchildView = getChildAt(lastClickedItem-firstVisiblePosition);
						lastTextView = (TextView)lastchildView.findViewById(R.id.txVwTitle__liLayout__listitem_listadapter_tp05b02);
						lastTextView_3rd = (TextView)lastchildView.findViewById(R.id.txVwDesc__liLayout__listitem_listadapter_tp05b02);
						//Restore states
						lastchildView.setBackgroundResource(R.color.transparent);
						lastTextView.setTextColor(getResources().getColor(R.color.fnt_playlist));
						lastTextView_3rd.setTextColor(getResources().getColor(R.color.fnt_3rd_default));
					}
				}
				/**Marking ClickedItemS*/
				pressedView.setBackgroundResource(R.color.listitem_bg__playlist_OnItemClick);
				// Marks pressedView, the row under the last down, not the child at position, so
				// position should be that same row.
				TextView clickedChild_TextView = (TextView)pressedView.findViewById(R.id.txVwTitle__liLayout__listitem_listadapter_tp05b02);
				TextView clickedChild_TextView_3rd = (TextView)pressedView.findViewById(R.id.txVwDesc__liLayout__listitem_listadapter_tp05b02);
				clickedChild_TextView.setTextColor(getResources().getColor(R.color.fnt_default));
				clickedChild_TextView_3rd.setTextColor(getResources().getColor(R.color.fnt_3rd_default__selected));
				/**Adapter housekeeping*/
				if((-135!=(lastClickedItem))&&(lastClickedItem<getCount())){
					adapterTp05b02.setItemSelected(lastClickedItem, false);
				}
				// The adapter flags are updated even when the old row is off screen.
				adapterTp05b02.setItemSelected(position, true);	
				lastClickedItem = position;
			}
		}		
	}	
	
	public void highlightSelectedIcons(int folderImage, int wavImage, int mp3Image, int oggImage){
		if(getAdapter() instanceof FileListAdapterTp05b02){
			FileListAdapterTp05b02 adapterTp05b02 = (FileListAdapterTp05b02)getAdapter();
			int firstVisiblePosition = getFirstVisiblePosition();
			int lastVisiblePosition = getLastVisiblePosition();
			View childView = null;
			ImageView imageView = null;
			TextView titleView = null;
			TextView descriptionView = null;
			RelativeLayout relLayoutText = null;
			// Only visible rows are repainted, and only selected ones change. Unselected rows keep
			// whatever icon and colors they already show.
			for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++){
				/**Loop through the visible items*/
				childView = getChildAt(i-firstVisiblePosition);
				// The child is found by offset from the first visible position, as in
				// refreshThumbIcons.
				imageView = (ImageView)childView.findViewById(R.id.imgVwThumb__liLayout__listitem_listadapter_tp05b02);
				relLayoutText = (RelativeLayout)childView.findViewById(R.id.reLayoutText__liLayout__listitem_listadapter_tp05b02);
				titleView = (TextView)childView.findViewById(R.id.txVwTitle__liLayout__listitem_listadapter_tp05b02);
				descriptionView = (TextView)childView.findViewById(R.id.txVwDesc__liLayout__listitem_listadapter_tp05b02);
				/**Show SelectionState*/												
				if (adapterTp05b02.isSelected(i)) {//Selected
					if(adapterTp05b02.getType(i)==100){
						imageView.setImageResource(folderImage);
					}else if(adapterTp05b02.getType(i)==2){
						imageView.setImageResource(wavImage);
					}else if(adapterTp05b02.getType(i)==3){
						imageView.setImageResource(mp3Image);
					}else if(adapterTp05b02.getType(i)==4){
						imageView.setImageResource(oggImage);
					}
					relLayoutText.setBackgroundResource(R.color.listitem_bg__playlist_OnItemClick);
					titleView.setTextColor(getResources().getColor(R.color.fnt_default));
					descriptionView.setTextColor(getResources().getColor(R.color.fnt_3rd_default__selected));																		
				}													
			}
		}
	}
	
	private void selectWithIcons(int position){
		if(getAdapter() instanceof FileListAdapterTp05b02){
			FileListAdapterTp05b02 adapterTp05b02 = (FileListAdapterTp05b02)getAdapter();
			// The adapter flag is toggled before the visible rows are repainted.
			adapterTp05b02.toggleSelected(position);/**toggle True <-> False*/
			highlightSelectedIcons( R.drawable.ic_menu_folder__selected,
							 R.drawable.ic_menu_file_wav__selected,
							 R.drawable.ic_menu_file_mp3__selected,
							 R.drawable.ic_menu_file_ogg__selected);
		}
	}
	
	/**
	 * Frame counter reset to 0 by cancelIconUpdate.
	 */
	int frameIndex = 0;
	
  	/**
  	 * The no-argument Handler uses the constructing thread's looper.
  	 */
  	Handler iconHandler = new Handler();
	Runnable iconRunnable = new SlideshowRunnable(this);
	
	/**
	 * Removes any pending icon step and resets frameIndex to 0, so a later post starts again at
	 * frame 0.
	 */
	public void cancelIconUpdate(){
		iconHandler.removeCallbacks(iconRunnable);	
		frameIndex = 0;
	}
	
	/**
	 * Toggles the adapter flag only, with no repaint.
	 */
	private void selectItem(int position){
		if(getAdapter() instanceof FileListAdapterTp05b02){
			FileListAdapterTp05b02 adapterTp05b02 = (FileListAdapterTp05b02)getAdapter();
			adapterTp05b02.toggleSelected(position);/**toggle True <-> False*/
		}
	}
	
	/**
	 * Modes 0 and 1 highlight a single row, mode 2 toggles the row and repaints the selected
	 * icons, mode 3 only toggles. Any other mode is ignored.
	 */
	public void dispatchSelectiveMode(int position){
		// Modes 0 and 1 share highlightItem; the view mode set in setSelectiveMode differs between
		// them.
		if((selectiveMode == 0)||(selectiveMode == 1)){
			highlightItem(position);
		}else if(selectiveMode == 2){
			selectWithIcons(position);
		}else if(selectiveMode == 3){
			selectItem(position);
		}
		
	}	
	

}
