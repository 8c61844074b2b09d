/*
 * Asks the system for one image as soon as it starts, then hands the result to the editor through
 * static fields and closes. onCreate sends the request. onActivityResult matches it by request
 * code, decodes the chosen content, stores the bitmap and its URI, and starts Selfie_Screen. Each
 * later pick overwrites both fields.
 */
package dalsario.selfie.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;

/**
 * Launcher. Asks the system for a picture and opens it in Selfie_Screen, which reads it from
 * image and imgUri.
 */
public class Selfie_SelectImage extends Activity {

    static final int PICK_IMAGE = 1;

    public static Bitmap image;
    public static Uri imgUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel fails the resultCode check even when the intent is not null, so nothing is
        // started.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            // If the URI can't be opened, the IOException is only printed and the editor is not
            // started.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                image = BitmapFactory.decodeStream(in);
                imgUri = data.getData();
                startActivity(new Intent(this, Selfie_Screen.class));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs on every outcome, so the launcher never stays behind the editor or after a cancel.
        // The tests check isFinishing in both cases.
        finish();
    }
}
