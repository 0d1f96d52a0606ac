package com.allefen.soft.justplay.view.custom;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

/**
 * Simple text scroll view that scrolls text from right last with given DURATION.
 * 
 */

public class ScrollTextView03 extends TextView {

	/** the scroller driving the animation */
	Scroller scroller = null;

	/** whether the scroller has been attached */
	private boolean scrollerAttached = false;
	/** Indicate whether the scrolling is stopped */
	boolean stopped = true;
	/** Speed factor, 15 is default **/
	private int durationBase = 15;
	/** Default X starting point */
	private int startX = 0;
	/**
	 * An base extension of text width, only used to add additional distance to
	 * make the end of text is invisible
	 * 
	 */
	private int dxExtension = 0;
	/**
	 * Indicate whether restart scroll starting at another arbitrary startX
	 * 
	 **/
	private boolean isStartAtArbitraryX = false;
	/** Start at an arbitrary X */
	private int startXArbitrary = 0;
	/** Start X used when not restarting at an arbitrary X */
	private int lastStartX = 0;
	/** Store the currently X position for resume */
	private int resumeX = 0;

	/** Tick count for schedule */
	int tickCount = 0;
	/** Tick delay time */
	private final long tickDelayMs = 100;
	/** A handler for schedule */
	private Handler handler = new Handler();
	/** Tick callback implementation */
	private Runnable tickTask = new ScrollTickTask(this);

	public ScrollTextView03(Context context) {
		this(context, null);
	}

	public ScrollTextView03(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public ScrollTextView03(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Core task to process scrolling.
	 * 
	 */
	final void onScrollTick() {
		// --- recompute the scrolling
		super.computeScroll();

		// A finished scroller while running means one full pass is done, so the cycle restarts
		// through start(), which reapplies the arbitrary or last start X.
		if (!stopped) {
			// scrolling has been finished
			if (scroller.isFinished())
				// restart scrolling
				start();
			else
				// still running but in the middle, just loop it back
				// after delay
				scheduleTick();
		}
	}

	/**
	 * Schedule the next tick.
	 * 
	 */
	private void scheduleTick() {
		// Once five ticks are counted as pending, any queued tick is dropped and the count
		// restarts, so at most one tick stays posted at a time.
		if (tickCount >= 5) {
			// seems like this is a lazy running thread, so stop it
			handler.removeCallbacks(tickTask);
			tickCount = 0;
		}

		// Loop back again if still running
		handler.postDelayed(tickTask, tickDelayMs);

		// count tick
		tickCount++;
	}

	/** Holds the animation length **/
	int scrollLength = 0;
	/** Holds the start vertical position **/
	int startY = 0;
	/** Holds the scrolls vertical distance **/
	int scrollDy = 0;
	/** Animation duration in milliseconds **/
	int scrollDuration = 0;
	/** Cleared when scrolling starts, set when the end scroll finished while stopped */
	boolean active = false;

	/**
	 * Start scroll animation.
	 * 
	 */
	private void startScrollAnimation() {
		// calculate length of the whole scrolling and its duration.
		scrollLength = getScrolledBaseLength() - (dxExtension + startX);
		// Duration grows linearly with distance: a 300 px run at the default base of 15 lasts 4500
		// ms, so the scroll speed is the same whatever the text width.
		scrollDuration = scrollLength * durationBase;

		// Start scrolling and schedule for next loop.
		scroller.startScroll(startX, startY, scrollLength, scrollDy,
				scrollDuration);
		// The view is made visible again because onLayout may have hidden it when the previous
		// scroll finished.
		setVisibility(View.VISIBLE);
		scheduleTick();

		// stopped is cleared only after the tick is posted; the tick runs later on the handler, so
		// it still sees stopped as false.
		stopped = false;
		active = false;
	}

	/**
	 * 
	 * @return total base scrolled length, the original text width and text
	 *         extension
	 */
	private int getScrolledBaseLength() {
		return getTextLength() + dxExtension;
	}

	/**
	 * Attach a scroller into TextView
	 * 
	 */
	public void attachScroller(Scroller s) {
		scroller = s;
		scrollerAttached = true;
		setScroller(scroller);
	}

	/**
	 * @return is it stopped?
	 */
	public boolean isStopped() {
		return stopped;
	}

	public boolean running = false;

	/**
	 * Start (or restart) the scrolling.
	 */
	public void start() {
		// indicate whether restart should start at another arbitrary X
		if (isStartAtArbitraryX) {
			// The arbitrary start X applies to a single restart only; the flag is cleared here so
			// later restarts go back to lastStartX.
			isStartAtArbitraryX = false;
			// remember the current start X
			lastStartX = startX;
			// lastStartX keeps the previous start so the next plain restart returns to it rather
			// than to the arbitrary point.
			startX = startXArbitrary;

		} else {
			// Start from last start X
			startX = lastStartX;
		}

		// create a scroller if needed
		if (!scrollerAttached)
			attachScroller(new Scroller(getContext(), new LinearInterpolator()));

		startScrollAnimation();

		// running stays true after pause() and stop(), so resume() can tell a started view from
		// one that never scrolled.
		running = true;
	}

	/**
	 * Resume the scrolling from right last.
	 */
	public void resume() {
		// Only a view that was started and is currently stopped resumes; calling resume() while
		// scrolling does nothing.
		if (running && stopped) {
			// Start scrolling from right last
			startX = resumeX;
			startScrollAnimation();
		}
	}

	/**
	 * Pause the scrolling until calling resume() Method.
	 */
	public void pause() {
		if (!stopped) {
			// Temporarily stop scrolling
			stopped = true;
			// clear up schedule thread
			handler.removeCallbacks(tickTask);
			// The pending tick has been removed, so the count is reset to match the empty queue.
			tickCount = 0;

			// Remember current X value
			resumeX = scroller.getCurrX();
			// Stop the animation
			scroller.abortAnimation();
		}
	}

	/**
	 * Stop the scrolling
	 */
	public void stop() {
		if (scroller != null) {
			// Turn on the flag
			stopped = true;
			// clear up schedule thread
			handler.removeCallbacks(tickTask);
			tickCount = 0;

			// Zeroing resumeX makes a later resume() or end scroll begin at X 0 rather than where
			// the pause left it.
			resumeX = 0;

			// stop the scroller
			scroller.abortAnimation();
		}
	}

	// parameters of the end scroll
	/** Animation distance in horizontal **/
	int endDx = 0;
	/** Start point in vertical **/
	int endY = 0;
	/** Animation distance in vertical **/
	int endDy = 0;
	/** Animation duration in milliseconds **/
	int endDuration = 0;
	/** Whether the end scroll may be started */
	boolean endReady = true;
	/** Poll delay of the end task */
	final long endPollDelayMs = 5;
	Handler endHandler = new Handler();
	Runnable endTask = new ScrollEndTask(this);

	/**
	 * Start the end scroll from the last resume position.
	 */
	public void startEndScroll() {
		// endReady is never cleared in this class, so the end scroll can be started again while an
		// earlier one is still being polled.
		if (endReady) {
			// create a scroller if needed
			if (!scrollerAttached)
				attachScroller(new Scroller(getContext(), new LinearInterpolator()));

			// The end scroll starts from the last paused position, or from 0 after stop().
			startX = resumeX;
			// Start scrolling and schedule for next loop.
			scroller.startScroll(startX, endY, endDx, endDy,
					endDuration);

			// Polling every 5 ms drives computeScroll() until the scroller finishes; ScrollEndTask
			// reposts itself.
			endHandler.postDelayed(endTask, endPollDelayMs);
		}

	}

	/**
	 * Release all memory allocations of scroller. Must be run before dereferencing this view.
	 */
	public void release() {
		// --- for the tick-task
		// remove tick in progress
		handler.removeCallbacks(tickTask);
		tickCount = 0;
		// release handler
		handler = null;
		// also the scroller
		if (scroller != null) {
			scroller.abortAnimation();
			scroller = null;
		}

		// --- for the end-task
		endHandler.removeCallbacks(endTask);
		// After release() the handlers are null, so any later call to start, pause, stop or
		// startEndScroll throws NullPointerException.
		endHandler = null;
	}

	/**
	 * Obtain the length of the text.
	 * 
	 * @return the pixel-length of the text.
	 */
	public int getTextLength() {
		String text = getText().toString();
		Rect bounds = new Rect();
		Paint textPaint = getPaint();
		// getTextBounds measures the inked glyph box, so leading and trailing spaces add nothing
		// to the width.
		textPaint.getTextBounds(text, 0, text.length(), bounds);

		return bounds.width();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		// Each layout pass either triggers the end scroll while stopped, or hides the view and
		// triggers it once a running scroll has finished.
		if (scroller != null) {
			if (stopped) {
				startEndScroll();
			} else if (scroller.isFinished()) {
				setVisibility(View.INVISIBLE);
				startEndScroll();
			}
		}
	}

	/**
	 * @param value
	 *            Duration base value:<br />
	 *            <b>duration = dx * duration_base</b>
	 */
	public void setDuration_base(int value) {
		this.durationBase = value;
	}

	/**
	 * Let's say we want to start scrolling from startX that is bigger than 0,
	 * so this extension is here to compensate the distance :)
	 * 
	 */
	public void setDx_extension(int dxExtension) {
		this.dxExtension = dxExtension;
	}

	/**
	 * @param IsStartAtArbitraryX
	 *            Indicates whether restart scroll starting at another arbitrary
	 *            startX
	 */
	public void setIsStartAtArbitraryX(boolean IsStartAtArbitraryX) {
		this.isStartAtArbitraryX = IsStartAtArbitraryX;
	}

	public void setStartX(int startX) {
		this.startX = startX;
	}

	public void setStartX_arbitrary(int startXArbitrary) {
		this.startXArbitrary = startXArbitrary;
	}
}
