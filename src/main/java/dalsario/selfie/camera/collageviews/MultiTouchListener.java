/*
 * Turns a view's touch stream into drags, pinches and twists by comparing each event with the one
 * before it. Only a MOVE whose finger count matches the previous event's applies a change. Every
 * event then records positions, and with two fingers also their spread and angle, for the next
 * comparison. Working in the parent's coordinates keeps the deltas steady while the view moves
 * under the fingers.
 */
package dalsario.selfie.camera.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Places a view by touch: one finger drags it, two fingers scale it by the change in their
 * distance and rotate it by the change in their angle. It changes the view's own translation,
 * scale and rotation.
 */
public class MultiTouchListener implements View.OnTouchListener {

    /** Fingers seen by the last event, at most two; 0 after one lifts, until the next event. */
    private int fingers;
    private float lastX, lastY, lastDistance, lastAngle;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The event comes in the view's own coordinates, which move as the view moves; its
        // matrix takes them into the parent's, which do not.
        MotionEvent e = MotionEvent.obtain(event);
        e.transform(view.getMatrix());
        // A third finger is ignored: distance and angle only ever read pointers 0 and 1.
        int count = Math.min(e.getPointerCount(), 2);
        // This skips the first move after a finger is added or lifted, so an old one-finger
        // position is never compared with a new two-finger one, or the reverse.
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && count == fingers) {
            if (count == 1) {
                view.setTranslationX(view.getTranslationX() + e.getX() - lastX);
                view.setTranslationY(view.getTranslationY() + e.getY() - lastY);
            } else {
                float scale = distance(e) / lastDistance;
                view.setScaleX(view.getScaleX() * scale);
                view.setScaleY(view.getScaleY() * scale);
                view.setRotation(view.getRotation() + angle(e) - lastAngle);
            }
        }
        // A POINTER_UP still counts the leaving finger, so the count is 2. Forcing 0 makes the
        // next one-finger MOVE only record its position instead of jumping.
        fingers = e.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? 0 : count;
        lastX = e.getX();
        lastY = e.getY();
        if (count == 2) {
            lastDistance = distance(e);
            lastAngle = angle(e);
        }
        e.recycle();
        return true;
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
