/*
 * Tests whether a touch falls within the platform's scaled edge slop of the display bounds. It
 * also converts a pointer's position in the view to raw screen coordinates for that test. The edge
 * test computes its bounds again from the current display metrics on every call. Subclasses supply
 * the begin and event callbacks.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

@SuppressWarnings("unused")
public abstract class EdgeTouchHandler extends MultiTouchHandler 
{
	private final float edgeSlop;
	protected float startX;
	protected float startY;
	protected float lastX;
	protected float lastY;
	/**
	 * Holds the far edge bounds from the most recent isTouchNearEdge call.
	 */
	private float maxY;
	private float maxX;
	
	public EdgeTouchHandler(Context context) 
	{
		super(context);
		
		// Pixel margin already scaled for the device density.
		edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
	}
	
	protected static float getAdjustedX(MotionEvent evt, int idx) 
	{
		float x = 0;
		// An index past the pointer count gives 0 instead of throwing.
		if (idx < evt.getPointerCount()) 
		{
			// Adds the view's screen offset (first pointer's raw minus local position) to the
			// chosen pointer's local position.
			x = evt.getRawX() - evt.getX() + evt.getX(idx);
		}
		
		return x;
	}

	protected static float getAdjustedY(MotionEvent evt, int idx) 
	{
		float y = 0;
		if (idx < evt.getPointerCount()) 
		{
			y = evt.getRawY() - evt.getY() + evt.getY(idx);
		}
		
		return y;
	}

	// True when either of the first two pointers lies within the edge slop of the screen
	protected boolean isTouchNearEdge(MotionEvent evt) 
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		maxX = metrics.widthPixels - edgeSlop;
		maxY = metrics.heightPixels - edgeSlop;
		float minX = edgeSlop;
		float minY = edgeSlop;
		
		float rawX = evt.getRawX();
		float rawY = evt.getRawY();
		// With one pointer this is 0, so the second test only applies when a second pointer exists.
		float adjX = getAdjustedX(evt, 1);
		float adjY = getAdjustedY(evt, 1);
		// With width 1080 and slop 24, maxX is 1056, so a raw x of 1060 counts as near the edge.
		boolean firstTouchNearEdge = rawX < minX || rawY < minY || rawX > maxX || rawY > maxY;
		boolean secondTouchNearEdge = evt.getPointerCount() > 1
				&& (adjX < minX || adjY < minY || adjX > maxX || adjY > maxY);
	
		// The expression is true exactly when either single test holds.
		return firstTouchNearEdge && secondTouchNearEdge || firstTouchNearEdge || secondTouchNearEdge;
	}

	@Override
	protected void updateGesture(MotionEvent evt) 
	{
		super.updateGesture(evt);
		MotionEvent e = currentEvent;
	}

	@Override
	protected abstract void onActionBegin(int i, MotionEvent evt);

	@Override
	protected abstract void onActionEvent(int i, MotionEvent evt);
}
