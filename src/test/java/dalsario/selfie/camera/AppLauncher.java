/*
 * Test helpers that drive the real start-up path in Robolectric instead of setting the launcher's
 * static fields by hand. picture writes a known image to the cache. answer feeds a gallery result
 * to the launcher's pending request. openEditor chains both and builds the editor from the intent
 * the launcher started. The shadow's queue of started activities links the steps.
 */
package dalsario.selfie.camera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Opens the app as Android would: the launcher, the gallery's answer, then what it starts. */
public class AppLauncher {

    /** A 200x150 picture in one colour, as a PNG file. */
    public static File picture() throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 90, 160));
        // The name is fixed, so each call overwrites the same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Answers the launcher's request as the gallery would; returns what the launcher starts. */
    public static Intent answer(Selfie_SelectImage launcher, int resultCode, Uri picked) {
        ShadowActivity shadow = shadowOf(launcher);
        // The first pop takes the pick request that onCreate queued. receiveResult looks up that
        // intent's request code and delivers the result to onActivityResult.
        shadow.receiveResult(shadow.getNextStartedActivity(), resultCode,
                new Intent().setData(picked));
        // The second pop gives the editor intent, or null when the launcher started nothing.
        return shadow.getNextStartedActivity();
    }

    /** The editor as the launcher opens it with the given picture picked. */
    public static Selfie_Screen openEditor(File picture) {
        Selfie_SelectImage launcher = Robolectric.buildActivity(Selfie_SelectImage.class).setup().get();
        Intent next = answer(launcher, Activity.RESULT_OK, Uri.fromFile(picture));
        return Robolectric.buildActivity(Selfie_Screen.class, next).setup().get();
    }
}
