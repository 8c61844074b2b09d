/*
 * Feeds hand-built MotionEvents to the overlay after an item is picked and checks the translation,
 * scale and rotation the listener leaves. The expected values assume the overlay starts
 * untransformed, so each final value equals the gesture's delta. Pointer ids equal their indexes,
 * matching the listener's reads of pointers 0 and 1.
 */
package dalsario.selfie.camera.collageviews;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import dalsario.k11p.IPL.cricinfo.cricket.Kings.XI.Punjab.Stickers.R;
import dalsario.selfie.camera.AppLauncher;
import dalsario.selfie.camera.Selfie_Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MultiTouchListenerTest {

    View overlay;

    @Before
    public void pickAnItem() throws Exception {
        Selfie_Screen editor = AppLauncher.openEditor(AppLauncher.picture());
        // Picks an item first, as a user would before placing it.
        editor.findViewById(R.id.hats_1).performClick();
        overlay = editor.findViewById(R.id.setimagemalitry);
    }

    /** Sends one event with a finger at each x, y pair. */
    private void touch(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Arguments after the coords: metaState 0, buttonState 0, x and y precision 1, then
        // deviceId, edgeFlags, source and flags 0. Both times are 0.
        MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // Dispatching through the view, rather than calling the listener, takes the path real
        // touches take.
        overlay.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void oneFingerDragsTheOverlay() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        // Down at 10,10 only records the position. This move adds 30 and 20, and the view's matrix
        // is still identity here, so view and parent coordinates agree.
        touch(MotionEvent.ACTION_MOVE, 40, 30);
        touch(MotionEvent.ACTION_UP, 40, 30);

        assertEquals(30, overlay.getTranslationX(), 0.01);
        assertEquals(20, overlay.getTranslationY(), 0.01);
    }

    @Test
    public void twoFingersScaleAndTurnTheOverlay() {
        // ACTION_POINTER_DOWN with pointer index 1 in the action's index bits, as Android encodes
        // a second finger landing.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        touch(MotionEvent.ACTION_DOWN, 50, 50);
        // Records the fingers 20 apart at angle 0; the count becomes 2 with no change applied.
        touch(secondDown, 50, 50, 70, 50);
        // Spread from 20 to 40 apart and turn a quarter.
        touch(MotionEvent.ACTION_MOVE, 50, 50, 50, 90);

        // 40 / 20 gives 2 on both axes, and atan2(40, 0) is 90 degrees against the earlier 0.
        assertEquals(2, overlay.getScaleX(), 0.01);
        assertEquals(2, overlay.getScaleY(), 0.01);
        assertEquals(90, overlay.getRotation(), 0.01);
        // Two-finger moves never change translation, so it stays where the drag-free start left
        // it.
        assertEquals(0, overlay.getTranslationX(), 0.01);
    }
}
