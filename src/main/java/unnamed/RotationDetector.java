package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Used to detect rotation gestures of touch screen motion events.
 *
 */
public class RotationDetector extends EdgeTouchHandler {

    /**
     * The listener interface for receiving rotation events
     */
    public static interface RotationListener {

        /**
         * Called while the gesture moves and the span has grown enough.
         *
         * @param detector the rotation detector
         * @return True if the current event should become the reference event
         */
        public boolean onRotationStart(RotationDetector detector);

        /**
         * Called when a rotation gesture begins or moves away from the edge.
         * @param detector the rotation detector
         * @return True if the gesture is in progress.
         */
        public boolean onRotationMove(RotationDetector detector);

        /**
         * Ends the rotation event.
         * @param detector the rotation detector
         */
        public void onRotationEnd(RotationDetector detector);
    }

    /** A default implementation of the {@link RotationListener} interface. */
    public static class RotationListenerAdapter implements RotationListener {

        public boolean onRotationStart(RotationDetector detector) {
            return false;
        }

        public boolean onRotationMove(RotationDetector detector) {
            return true;
        }

        public void onRotationEnd(RotationDetector detector) {
        }
    }
    private final RotationListener mListener;
    /** true while the touch is near the edge */
    private boolean inRotation;

    /**
     * Instantiates a new rotation detector.
     *
     * @param context the context
     * @param listener the listener
     */
    public RotationDetector(Context context, RotationListener listener) {
        super(context);
        mListener = listener;
    }

    /**
     * Returns the rotation angle value based on the current state.
     *
     * @return the rotation angle in degrees
     */
    public float getRotationAngle() {
        // Angle between the start and last vectors, converted from radians to degrees. The result
        // is not normalized and can fall outside -180 to 180.
        return (float) (180.0 * (Math.atan2(lastY, lastX) - Math.atan2(startY, startX)) / Math.PI);
    }

    @Override
    protected void onActionEvent(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // A MOVE updates the gesture and may replace the reference event.
                updateGesture(event);
                if (currentSpan / previousSpan > 0.67f) {
                    if (mListener.onRotationStart(this)) {
                        // Unlike in the drag detector, there is no null check, so previousEvent
                        // must already be set from onActionBegin.
                        previousEvent.recycle();
                        previousEvent = MotionEvent.obtain(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // The end callback is sent only when the touch is not near the edge.
                updateGesture(event);
                if (!inRotation) {
                    mListener.onRotationEnd(this);
                }
                reset();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActionBegin(int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                if (inRotation) {
                    inRotation = isTouchNearEdge(event);
                    if (!inRotation) {
                        inProgress = mListener.onRotationMove(this);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            default:
                return;
        }
        // The MOVE case reaches this point as well, so every move captures a new reference event
        // and re-tests the edge.
        reset();
        previousEvent = MotionEvent.obtain(event);
        startTime = 0;
        updateGesture(event);
        inRotation = isTouchNearEdge(event);
        if (!inRotation) {
            inProgress = mListener.onRotationMove(this);
        }
    }

    @Override
    protected void reset() {
        // Clears the edge flag along with the base state, so the next gesture starts outside the
        // edge.
        super.reset();
        inRotation = false;
    }
}
