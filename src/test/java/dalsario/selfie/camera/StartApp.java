/*
 * Runs the real start-up path once and saves what it shows as an image. The launcher is answered
 * through AppLauncher, whatever activity its intent names is built, and that activity's decor view
 * is drawn into a bitmap. Both properties must be set: with picture missing, new File(null) throws
 * NullPointerException before the app's answer.
 */
package dalsario.selfie.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: the app's start in Robolectric (see README). It launches the app, answers its
 * request for a picture with the file named by -Dpicture, as the gallery would, and writes the
 * screen that then shows to the PNG file named by -Dscreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Selfie_SelectImage launcher = Robolectric.buildActivity(Selfie_SelectImage.class).setup().get();
        Uri picked = Uri.fromFile(new File(System.getProperty("picture")).getAbsoluteFile());
        Intent next = AppLauncher.answer(launcher, Activity.RESULT_OK, picked);
        // The launcher starts nothing when it couldn't open the file. Printing and returning then
        // ends the run without failing on null.
        if (next == null) {
            System.out.println("Showing: nothing, " + picked + " did not open the editor");
            return;
        }
        // The class comes from the intent rather than being fixed to Selfie_Screen, so the output
        // names whatever the launcher really started.
        Activity showing = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs anything still queued on the main thread, so the drawing matches what would show.
        ShadowLooper.idleMainLooper();
        System.out.println("Showing: " + showing.getClass().getName());

        View screen = showing.getWindow().getDecorView();
        // Sizes come from the laid-out decor view; createBitmap throws if either is 0.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels here rest on the class's NATIVE graphics mode.
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(System.getProperty("screen"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + System.getProperty("screen"));
    }
}
