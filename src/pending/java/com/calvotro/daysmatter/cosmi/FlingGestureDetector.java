package com.calvotro.daysmatter.cosmi;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * Detects drag and fling gestures
 * <p>
 * Internal class used to implement drag and fling gestures for {@link ImageAttacher}.
 * </p>
 */

@TargetApi(5)
public class FlingGestureDetector
{

   /**
    * The listener.
    */
   public GestureListener listener;

	/**
	 * The min fling velocity.
	 */
	public final float minFlingVelocity;

	/**
	 * The touch slop.
	 */
	public final float touchSlop;
	
	/**
	 * The last x coordinate.
	 */
	public float lastX;
	
	/**
	 * The last y coordinate.
	 */
	public float lastY;
	
	/**
	 * The dragging.
	 */
	public boolean isDragging;
	
	/**
	 * The active pointer id.
	 */
	public int activePointerId;
	
	/**
	 * The active pointer index.
	 */
	public int activePointerIndex;

	/**
	 * The velocity tracker.
	 */
	public VelocityTracker velocityTracker;
	
	/**
	 * Instantiates a new fling gesture detector.
	 *
	 * @param context the context
	 */
	public FlingGestureDetector(final Context context)
	{
		final ViewConfiguration configuration = ViewConfiguration.get(context);
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
		touchSlop = configuration.getScaledTouchSlop();
		// -1 means no pointer is active.
		activePointerId = -1;
		activePointerIndex = 0;
	}

	/**
	 * Gets the pointer x.
	 *
	 * @param ev the ev
	 * @return the pointer x
	 */
	public final float getPointerX(final MotionEvent ev)
	{
		// activePointerIndex is -1 when findPointerIndex cannot find the id. The catch then falls
		// back to the first pointer.
		try
		{
			return ev.getX(activePointerIndex);
		}
		catch ( final Exception e )
		{
			return ev.getX();
		}
	}
	
	/**
	 * Gets the pointer y.
	 *
	 * @param ev the ev
	 * @return the pointer y
	 */
	public final float getPointerY(final MotionEvent ev)
	{
		try
		{
			return ev.getY(activePointerIndex);
		}
		catch ( final Exception e )
		{
			return ev.getY();
		}
	}

   /**
    * Handle touch event.
    *
    * @param ev the ev
    */
   public void handleTouchEvent(final MotionEvent ev)
	{
		final int action = ev.getAction();
		
		switch ( action & MotionEvent.ACTION_MASK )
		{
			case MotionEvent.ACTION_DOWN:
				activePointerId = ev.getPointerId(0);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				activePointerId = -1;
				break;
			case MotionEvent.ACTION_POINTER_UP:
				// Takes the index of the lifted pointer from the action bits.
				final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
				final int pointerId = ev.getPointerId(pointerIndex);
				if ( pointerId == activePointerId )
				{
					// This was our active pointer going up. Choose a new
					// active pointer and adjust accordingly.
					final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
					activePointerId = ev.getPointerId(newPointerIndex);
					lastX = ev.getX(newPointerIndex);
					lastY = ev.getY(newPointerIndex);
				}
				break;
		}
		
		// With no active pointer, the index of pointer id 0 is used.
		activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
		processMotionEvent(ev);
	}

	/**
	 * Processes the MotionEvent: tracks drags, reports them to the listener and starts a fling
	 * when the drag is released fast enough.
	 *
	 * @param ev the motion event
	 */
	public final void processMotionEvent(final MotionEvent ev)
	{
		final float x, y;
		final int action = ev.getAction();
		// Switches on the raw action. Pointer down and up actions carry index bits, so they match
		// no case here.
		switch ( action )
		{
			case MotionEvent.ACTION_DOWN:
				velocityTracker = VelocityTracker.obtain();
				if ( null != velocityTracker )
				{
					velocityTracker.addMovement(ev);
				}
				lastX = getPointerX(ev);
				lastY = getPointerY(ev);
				isDragging = false;
				break;
			
			case MotionEvent.ACTION_MOVE:
				x = getPointerX(ev);
				y = getPointerY(ev);
				final float dx = x - lastX, dy = y - lastY;
				if ( !isDragging )
				{
					// Use Pythagoras to see if drag length is larger than
					// touch slop
					isDragging = Math.sqrt(( dx * dx ) + ( dy * dy )) >= touchSlop;
				}
				if ( isDragging )
				{
					((ImageAttacher)listener).onDrag(dx, dy);
					// Once dragging, lastX and lastY follow each move, so later deltas are
					// incremental.
					lastX = x;
					lastY = y;
					
					if ( null != velocityTracker )
					{
						velocityTracker.addMovement(ev);
					}
				}
				break;
			
			case MotionEvent.ACTION_CANCEL:
				// Recycle Velocity Tracker
				if ( null != velocityTracker )
				{
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			
			case MotionEvent.ACTION_UP:
				if ( isDragging )
				{
					if ( null != velocityTracker )
					{
						lastX = getPointerX(ev);
						lastY = getPointerY(ev);

						velocityTracker.addMovement(ev);
						// The argument 1000 gives velocities in pixels per second, the same unit
						// as the scaled minimum fling velocity.
						velocityTracker.computeCurrentVelocity(1000);

						final float vX = velocityTracker.getXVelocity(), vY = velocityTracker.getYVelocity();

						if ( Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity )
						{
							ImageAttacher attacher = (ImageAttacher) listener;
							ImageView view = attacher.getImageView();

							ImageAttacher.FlingRunnable flingRunnable = attacher.new FlingRunnable(view.getContext());
							attacher.currentFlingRunnable = flingRunnable;

							int viewWidth = ImageAttacher.getImageViewWidth(view);
							int viewHeight = ImageAttacher.getImageViewHeight(view);

							// Negated because the scroller moves the content offset, which is
							// -rect.left, opposite to the finger.
							int velocityX = (int) -vX;
							int velocityY = (int) -vY;

							attacher.checkMatrixBounds();
							RectF rect = attacher.getDisplayRect(attacher.getDrawMatrix());
							if (rect != null) {
								int startX = Math.round(-rect.left);
								int minX;
								int maxX;
								// For example, a 1500 px wide image in a 1000 px view can scroll
								// from 0 to 500. An image no wider than the view is pinned at
								// startX.
								if (viewWidth < rect.width()) {
									minX = 0;
									maxX = Math.round(rect.width() - viewWidth);
								} else {
									minX = maxX = startX;
								}

								int startY = Math.round(-rect.top);
								int minY;
								int maxY;
								if (viewHeight < rect.height()) {
									minY = 0;
									maxY = Math.round(rect.height() - viewHeight);
								} else {
									minY = maxY = startY;
								}

								flingRunnable.mCurrentX = startX;
								flingRunnable.mCurrentY = startY;

								// The fling is skipped when both offsets already sit at their
								// maximum. The runnable is still posted.
								if (startX != maxX || startY != maxY) {
									flingRunnable.mScroller.overScroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
								}
							}

							view.post(attacher.currentFlingRunnable);
						}
					}
				}
				// Recycle Velocity Tracker
				if ( null != velocityTracker )
				{
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
		}
	}
}
