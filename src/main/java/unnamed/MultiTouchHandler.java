/*
 * Gives gesture detectors a two-phase dispatch and a shared record of the current gesture.
 * inProgress alone decides whether an event goes to onActionBegin or onActionEvent; updateGesture
 * and reset are for subclasses to call, the first to refresh the stored event and spans, the
 * second to release the stored events and end the gesture.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

/**
 * Base of the gesture detectors. onTouchEvent hands each event to onActionBegin until a gesture
 * is in progress, then to onActionEvent. updateGesture keeps the current event, the spread of
 * the first two pointers now and in the reference event (previousEvent), and the start time.
 */
public abstract class MultiTouchHandler {
    protected final Context context;
    /**
     * Never set true here; a subclass must set it for onActionEvent to receive anything, and reset
     * sets it back to false.
     */
    protected boolean inProgress = false;
    /**
     * Only cleared here, in reset, which also recycles it; the span of this event is the reference
     * for previousSpan.
     */
    protected MotionEvent previousEvent = null;
    protected MotionEvent currentEvent = null;
    protected float currentSpan = 0;
    protected float previousSpan = 0;
    protected long startTime = 0;

    public MultiTouchHandler(Context context) {
        this.context = context;
    }

    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (inProgress) {
            onActionEvent(action, event);
        } else {
            onActionBegin(action, event);
        }
        // Always claims the event, so the view keeps sending the rest of the gesture.
        return true;
    }

    protected abstract void onActionBegin(int action, MotionEvent event);

    protected abstract void onActionEvent(int action, MotionEvent event);

    protected void updateGesture(MotionEvent event) {
        if (currentEvent != null) {
            // The copy from the last call is recycled before a new one is obtained, because each
            // obtained copy is owned by this handler.
            currentEvent.recycle();
        }
        currentEvent = MotionEvent.obtain(event);
        currentSpan = span(event);
        // Without a reference event both spans are equal, so the span ratio is 1.
        previousSpan = previousEvent == null ? currentSpan : span(previousEvent);
        // Zero means no start yet; reset does not clear it, so it keeps the first recorded time
        // unless a subclass sets it back to 0.
        if (startTime == 0) {
            startTime = event.getEventTime();
        }
    }

    protected void reset() {
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        inProgress = false;
    }

    private static float span(MotionEvent event) {
        // With fewer than two pointers the span is 0; only pointer indices 0 and 1 count, whatever
        // other pointers do.
        if (event.getPointerCount() < 2) {
            return 0;
        }
        return MathUtils.length(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }
}
