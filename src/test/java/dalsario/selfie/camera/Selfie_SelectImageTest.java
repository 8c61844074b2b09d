/*
 * Checks both outcomes of the launcher. A picked picture sets the static image and URI and starts
 * Selfie_Screen; a cancelled pick starts nothing. The launcher finishes in both cases.
 */
package dalsario.selfie.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Selfie_SelectImageTest {

    @Test
    public void pickedPictureOpensTheEditorWithIt() throws Exception {
        Selfie_SelectImage launcher = Robolectric.buildActivity(Selfie_SelectImage.class).setup().get();
        // peek leaves the request queued, so AppLauncher.answer can still pop it and answer it
        // below.
        Intent request = shadowOf(launcher).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("image/*", request.getType());

        Uri picked = Uri.fromFile(AppLauncher.picture());
        Intent next = AppLauncher.answer(launcher, Activity.RESULT_OK, picked);

        assertEquals(Selfie_Screen.class.getName(), next.getComponent().getClassName());
        assertEquals(picked, Selfie_SelectImage.imgUri);
        // 200 is the width AppLauncher.picture writes, so the bitmap was decoded from the picked
        // file.
        assertEquals(200, Selfie_SelectImage.image.getWidth());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void cancelledPickOpensNothing() {
        Selfie_SelectImage launcher = Robolectric.buildActivity(Selfie_SelectImage.class).setup().get();

        // answer still sends an intent, only with null data; RESULT_CANCELED alone fails the
        // launcher's check, so the second pop finds nothing.
        assertNull(AppLauncher.answer(launcher, Activity.RESULT_CANCELED, null));
        assertTrue(launcher.isFinishing());
    }
}
