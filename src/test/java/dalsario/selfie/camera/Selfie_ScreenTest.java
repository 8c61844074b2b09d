/*
 * Exercises the editor through its own widgets after a launcher-driven start. It covers category
 * buttons swapping panels, items filling the overlay, done flattening the overlay into
 * bitmapHistory, change_back undoing, the save and share dialogs and toasts, and the back dialog
 * ending in an interstitial. Every click and dialog answer idles the main looper so posted work
 * settles before asserting. Each test gets a fresh editor from open.
 */
package dalsario.selfie.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import dalsario.k11p.IPL.cricinfo.cricket.Kings.XI.Punjab.Stickers.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Selfie_ScreenTest {

    Selfie_Screen editor;

    @Before
    public void open() throws Exception {
        // Runs before every test, so each starts on the 200x150 picture with nothing done yet.
        editor = AppLauncher.openEditor(AppLauncher.picture());
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
        // Idling runs whatever the click posted to the main thread, such as a dialog, before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private int visibility(int id) {
        return editor.findViewById(id).getVisibility();
    }

    private Bitmap shown(int id) {
        // Assumes the view holds a BitmapDrawable; any other drawable fails the test with a
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(id)).getDrawable()).getBitmap();
    }

    private void answerDialog(int button) {
        // Takes whichever dialog opened last, so the caller must have just opened one. The button
        // is DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void categoryButtonShowsItsPanelAndHidesTheOthers() {
        // buttons[i] pairs with panels[i]. After each click exactly that panel must be VISIBLE and
        // the rest INVISIBLE, not GONE. Clicking in order also checks that a later button hides an
        // earlier panel.
        int[] buttons = {R.id.image_1, R.id.image_2, R.id.image_3, R.id.image_4};
        int[] panels = {R.id.frames, R.id.dresses_2, R.id.frames_glass, R.id.frames_hats};
        for (int b = 0; b < buttons.length; b++) {
            click(buttons[b]);
            for (int p = 0; p < panels.length; p++) {
                assertEquals(p == b ? View.VISIBLE : View.INVISIBLE, visibility(panels[p]));
            }
        }
    }

    @Test
    public void itemShowsTheOverlayWithItsDrawable() {
        // Each row pairs an item button with the drawable its overlay must show. sameAs compares
        // size, config and pixels, so this checks the decoded image rather than a resource id.
        int[][] itemAndDrawable = {{R.id.suit_dress_13, R.drawable.a11}, {R.id.glass_1, R.drawable.a21},
                {R.id.hats_1, R.drawable.a31}};
        for (int[] pair : itemAndDrawable) {
            click(pair[0]);
            assertEquals(View.VISIBLE, visibility(R.id.setimagemalitry));
            assertTrue(shown(R.id.setimagemalitry).sameAs(BitmapFactory.decodeResource(editor.getResources(), pair[1])));
        }
    }

    @Test
    public void doneFlattensTheOverlayAndTheNextItemBringsDoneBack() {
        click(R.id.suit_dress_1);
        click(R.id.done);

        // One done adds exactly one snapshot. The main image then shows that very bitmap object,
        // hence assertSame.
        assertEquals(1, editor.bitmapHistory.size());
        Bitmap snapshot = editor.bitmapHistory.get(0);
        assertSame(snapshot, shown(R.id.selected_image));
        assertEquals(View.INVISIBLE, visibility(R.id.setimagemalitry));
        assertEquals(View.GONE, visibility(R.id.done));
        // The overlay stands at the centre of the canvas, in a1's colour.
        Bitmap a1 = BitmapFactory.decodeResource(editor.getResources(), R.drawable.a1);
        assertEquals(a1.getPixel(48, 48), snapshot.getPixel(snapshot.getWidth() / 2, snapshot.getHeight() / 2));

        // A second item after done must bring done back. Its own done adds a second snapshot
        // rather than replacing the first.
        click(R.id.hats_2);
        assertEquals(View.VISIBLE, visibility(R.id.done));
        click(R.id.done);
        assertEquals(2, editor.bitmapHistory.size());
    }

    @Test
    public void changeBackHidesAnUnconfirmedOverlayThenPopsToThePickedPicture() {
        click(R.id.suit_dress_1);
        // With an overlay not yet confirmed, the first press only hides it (GONE) and pops nothing
        // from the still empty history.
        click(R.id.change_back);
        assertEquals(View.GONE, visibility(R.id.setimagemalitry));
        assertTrue(editor.bitmapHistory.isEmpty());

        click(R.id.suit_dress_2);
        click(R.id.done);
        Bitmap first = editor.bitmapHistory.get(0);
        click(R.id.suit_dress_3);
        click(R.id.done);

        // With two snapshots, each press pops one: first back to the first snapshot, then to the
        // launcher's picked bitmap itself, leaving the history empty.
        click(R.id.change_back);
        assertSame(first, shown(R.id.selected_image));
        click(R.id.change_back);
        assertSame(Selfie_SelectImage.image, shown(R.id.selected_image));
        assertTrue(editor.bitmapHistory.isEmpty());
    }

    @Test
    public void saveYesWritesTheImageUnderExternalStorage() {
        click(R.id.save);
        answerDialog(DialogInterface.BUTTON_POSITIVE);

        // listFiles gives null when the folder doesn't exist, so a save that wrote elsewhere fails
        // at saved.length.
        File dir = new File(Environment.getExternalStorageDirectory(), "Selfie With Stickers");
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // savedFile must name the one written file, since share builds its URI from it.
        assertEquals(editor.savedFile, saved[0]);
        assertTrue(saved[0].length() > 0);
        assertEquals("saved successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndLeavesShareRefused() throws Exception {
        // A plain file where the folder should be: the folder can't be made and nothing is written.
        File dir = new File(Environment.getExternalStorageDirectory(), "Selfie With Stickers");
        // mkdirs makes sure the storage root exists, so createNewFile can make the blocking file;
        // the assert fails if something already stood there.
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());

        click(R.id.save);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals("save failed", ShadowToast.getTextOfLatestToast());

        // A failed save must leave share refusing exactly as if nothing were saved: same toast, no
        // activity started.
        click(R.id.share);
        assertEquals("First save picture then click to share !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void shareNeedsASaveThenSendsTheSavedFileThroughTheProvider() {
        click(R.id.save);
        // Answering no must not count as a save.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        click(R.id.share);
        assertEquals("First save picture then click to share !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        click(R.id.save);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        click(R.id.share);

        // Share goes through a chooser wrapping ACTION_SEND. The expected stream is a content URI,
        // not a file URI: the package plus ".provider" as authority, then "external", the folder
        // with its space escaped as %20, then the saved file's name.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + editor.getPackageName() + ".provider/external/Selfie%20With%20Stickers/"
                + editor.savedFile.getName(), stream.toString());
    }

    @Test
    public void backAsksFirstAndYesShowsTheInterstitialAndCloses() {
        editor.onBackPressed();
        // No leaves the editor open; only yes finishes it.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(editor.isFinishing());
        // Only the InterstitialAd stub's show writes this line under "Ads", so finding it proves
        // an ad was loaded and shown. In the stub, loading is instant.
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(log -> log.msg.startsWith("interstitial shown")));
    }
}
