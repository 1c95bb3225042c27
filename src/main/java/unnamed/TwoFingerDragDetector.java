package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Used to detect two-finger drag gestures of touch screen motion events.
 */
public class TwoFingerDragDetector extends MultiTouchHandler {

    /**
     * The listener interface for receiving drag events
     */
    public static interface DragListener {

        /**
         * Called while the gesture moves and the span has grown enough.
         *
         * @param detector the drag detector
         * @return True if the current event should become the reference event
         */
        public boolean onDragStart(TwoFingerDragDetector detector);

        /**
         * Called when a drag gesture begins or moves.
         * @param detector the drag detector
         * @return True if the gesture is in progress.
         */
        public boolean onDragMove(TwoFingerDragDetector detector);

        /**
         * Ends the drag gesture.
         * @param detector the drag detector
         */
        public void onDragEnd(TwoFingerDragDetector detector);
    }

    /** A default implementation of the {@link DragListener} interface. */
    public static class DragListenerAdapter implements DragListener {

        /**
         * By default the reference event is never replaced, so deltas keep building up from the
         * first event.
         */
        public boolean onDragStart(TwoFingerDragDetector detector) {
            return false;
        }

        /**
         * By default every move is reported as in progress.
         */
        public boolean onDragMove(TwoFingerDragDetector detector) {
            return true;
        }

        public void onDragEnd(TwoFingerDragDetector detector) {
        }
    }
    /**
     * Shared zero vector, used as the delta when the pointer count changes between events. Callers
     * must not modify the result of getDelta().
     */
    private static final PointF ZERO_POINT = new PointF();
    private final DragListener mListener;
    private PointF delta = new PointF();
    /**
     * Running sum of all deltas since construction. reset() in this class does not clear it.
     */
    private PointF totalDelta = new PointF();
    private PointF previousCentroid;
    private PointF currentCentroid;

    /**
     * Instantiates a new two-finger drag detector.
     * @param context the context
     * @param listener the listener
     */
    public TwoFingerDragDetector(Context context, DragListener listener) {
        super(context);
        mListener = listener;
    }

    /**
     * Computes the centroid of the movement points
     * @param event the motion event
     */
    private PointF computeCentroid(MotionEvent event) {
        PointF centroid;
        if (event == null) {
            centroid = new PointF(0, 0);
        } else {
            float sumX = 0;
            float sumY = 0;
            int pointerCount = event.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                sumX = sumX + event.getX(i);
                sumY = sumY + event.getY(i);
            }
            centroid = new PointF(sumX / pointerCount, sumY / pointerCount);
        }
        return centroid;
    }

    public PointF getDelta() {
        return delta;
    }

    @Override
    protected void onActionEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mListener.onDragEnd(this);
                reset();
                break;

            case MotionEvent.ACTION_MOVE:
                updateGesture(event);
                // The reference event is replaced only when the span has not shrunk below about
                // two thirds of the previous span, for example 70/100 passes and 60/100 does not.
                if (currentSpan / previousSpan > 0.67f) {
                    if (mListener.onDragStart(this)) {
                        if (previousEvent != null) {
                            previousEvent.recycle();
                        }
                        // A copy is kept because the framework may reuse the event object after
                        // dispatch. The old copy is recycled first.
                        previousEvent = MotionEvent.obtain(event);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActionBegin(int action, MotionEvent event) {
        // DOWN falls through to MOVE, so the listener is asked for progress right after the
        // reference event is captured.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                reset();
                previousEvent = MotionEvent.obtain(event);
                startTime = 0;
                updateGesture(event);
            case MotionEvent.ACTION_MOVE:
                inProgress = mListener.onDragMove(this);
                break;
        }
    }

    @Override
    protected void updateGesture(MotionEvent event) {
        // Does nothing until a reference event exists, which avoids computing a centroid from a
        // null previous event.
        if (event == null || previousEvent == null) {
            return;
        }

        super.updateGesture(event);

        MotionEvent eventPrev = previousEvent;

        currentCentroid = computeCentroid(event);
        previousCentroid = computeCentroid(eventPrev);
        // When a finger is added or lifted, the centroid jumps. Reporting a zero delta for that
        // event prevents a sudden leap in the drag.
        if (eventPrev.getPointerCount() != event.getPointerCount()) {
            delta = ZERO_POINT;
        } else {
            delta = new PointF(currentCentroid.x - previousCentroid.x, currentCentroid.y - previousCentroid.y);
        }
        totalDelta.x += delta.x;
        totalDelta.y += delta.y;
    }
}
