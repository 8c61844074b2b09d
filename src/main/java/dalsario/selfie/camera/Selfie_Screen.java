/*
 * Lets the user lay sticker images (dresses, hats, glasses) over a photo handed over through
 * Selfie_SelectImage's static image and imgUri fields, flatten them into the picture, step back,
 * save the result as a JPEG and share it. onCreate must find overlayImage before initialization
 * attaches a MultiTouchListener to it, and layoutInitial must find canvasLayout before any click
 * needs it. onClick then drives everything by view id: picking an item puts its drawable on
 * overlayImage and clears undoMode, done captures canvasLayout into a bitmap pushed onto
 * bitmapHistory, and change_back either hides the pending overlay or pops that history. Save
 * writes takeScreenshot's bitmap through saveBitmap, which sets savedFile and saveCount, and share
 * reads both.
 */
package dalsario.selfie.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import dalsario.k11p.IPL.cricinfo.cricket.Kings.XI.Punjab.Stickers.R;
import dalsario.selfie.camera.collageviews.MultiTouchListener;
import dalsario.selfie.camera.utils.AdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Selfie_Screen extends Activity implements View.OnClickListener {

    /**
     * Picker thumbnails for the first category; initialization gives each this activity as click
     * listener, and onClick maps each id to one overlay drawable (ids 1 to 10 map to a1 to a10,
     * ids 13 to 22 to a11 to a20).
     */
    ImageView suitDress1Image;
    ImageView suitDress2Image;
    ImageView suitDress3Image;
    ImageView suitDress4Image;
    ImageView suitDress5Image;
    ImageView suitDress6Image;
    ImageView suitDress7Image;
    ImageView suitDress8Image;
    ImageView suitDress9Image;
    ImageView suitDress10Image;
    ImageView suitDress13Image;
    ImageView suitDress14Image;
    ImageView suitDress15Image;
    ImageView suitDress16Image;
    ImageView suitDress17Image;
    ImageView suitDress18Image;
    ImageView suitDress19Image;
    ImageView suitDress20Image;
    ImageView suitDress21Image;
    ImageView suitDress22Image;
    /**
     * Number of saves that saveBitmap wrote whole; share is refused while it is 0.
     */
    int saveCount = 0;
    float scaleFactor = 0.0F;

    Matrix matrix = new Matrix();
    /**
     * Null until saveBitmap writes a file whole; createShareIntent turns it into a content URI.
     */
    File savedFile;
    /**
     * Starts as Selfie_SelectImage.image and is reassigned only by change_back, to the bitmap it
     * puts back on selectedImage.
     */
    Bitmap currentBitmap;
    Uri imageUri;
    /**
     * One entry per done press, each a capture of canvasLayout; change_back drops the last entry
     * and shows the one before it, and all entries stay in memory until cleared.
     */
    ArrayList<Bitmap> bitmapHistory = new ArrayList<Bitmap>();
    /**
     * False while a picked overlay is still pending (after an item click), true after done or
     * change_back; it decides whether change_back hides the overlay or steps back through
     * bitmapHistory.
     */
    boolean undoMode = false;
    /**
     * Shows the base photo and then each flattened capture that done or change_back puts on it.
     */
    ImageView selectedImage;
    /**
     * Category panels; each image_1 to image_4 click makes exactly one of these four VISIBLE and
     * the other three INVISIBLE. They get no click listener.
     */
    RelativeLayout framesPanel;
    RelativeLayout dressesPanel;
    RelativeLayout glassesPanel;
    RelativeLayout hatsPanel;
    /**
     * The single sticker view: VISIBLE with a new drawable on each item click, INVISIBLE after
     * done, GONE when change_back cancels a pending pick.
     */
    ImageView overlayImage;
    /**
     * Loaded in onCreate after the views are wired; every item case restarts it on doneButton.
     */
    Animation dropAnimation;
    ImageView doneButton, saveButton, shareButton, changeBackButton;
    ImageView category1Button, category2Button, category3Button, category4Button;
    /**
     * Found in layoutInitial; of these four, onClick only reads and sets suitDressScroll.
     */
    HorizontalScrollView dressesScroll;
    HorizontalScrollView suitDressScroll;
    HorizontalScrollView hatsScroll;
    HorizontalScrollView glassScroll;
    /**
     * Hat thumbnails; onClick maps hats_1 to hats_10 to drawables a31 to a40.
     */
    ImageView hat1Image;
    ImageView hat2Image;
    ImageView hat3Image;
    ImageView hat4Image;
    ImageView hat5Image;
    ImageView hat6Image;
    ImageView hat7Image;
    ImageView hat8Image;
    ImageView hat9Image;
    ImageView hat10Image;
    /**
     * Glasses thumbnails; onClick maps glass_1 to glass_10 to drawables a21 to a30.
     */
    ImageView glass1Image;
    ImageView glass2Image;
    ImageView glass3Image;
    ImageView glass4Image;
    ImageView glass5Image;
    ImageView glass6Image;
    ImageView glass7Image;
    ImageView glass8Image;
    ImageView glass9Image;
    ImageView glass10Image;
    /**
     * The view whose drawing cache is the flattened picture, read by both the done case and
     * takeScreenshot.
     */
    RelativeLayout canvasLayout;
    /**
     * Builds an ACTION_SEND intent whose stream is a FileProvider content URI for savedFile, with
     * a subject and body made from the selfie_name string. Any exception in the try is printed and
     * the intent is still returned, possibly with no extras, so the chooser can open without an
     * attached image.
     */
    private Intent createShareIntent() {

        Intent share = new Intent(Intent.ACTION_SEND);

        try {
            // The authority is the package name plus ".provider"; FileProvider throws
            // IllegalArgumentException when the file lies outside the paths that authority serves,
            // which lands in the catch below.
            Uri contentUri = FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".provider",savedFile);
            share.setType("text/plain");
            share.setType("image/*");
            // The body holds the selfie_name string and a store link built from getPackageName, so
            // it follows whatever package this build has.
            String shareBody = "Selfie With " + getResources().getString(R.string.selfie_name) + " \n" + "Let me recommend you this application" + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName();
            share.putExtra(Intent.EXTRA_SUBJECT, "Selfie With " + getResources().getString(R.string.selfie_name));
            share.putExtra(Intent.EXTRA_TEXT, shareBody);
            share.putExtra(Intent.EXTRA_STREAM, contentUri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached whether or not the try finished; the share case passes it straight to
        // createChooser.
        return share;
    }

    /**
     * Looks up every picker thumbnail and control by id and registers this activity as their click
     * listener, so all taps arrive in onClick. findViewById returns null for an id missing from
     * selfie_screen, and the next setOnClickListener then throws.
     */
    private void initialization() {
        suitDress1Image = (ImageView) findViewById(R.id.suit_dress_1);
        suitDress1Image.setOnClickListener(this);
        suitDress2Image = (ImageView) findViewById(R.id.suit_dress_2);
        suitDress2Image.setOnClickListener(this);
        suitDress3Image = (ImageView) findViewById(R.id.suit_dress_3);
        suitDress3Image.setOnClickListener(this);
        suitDress4Image = (ImageView) findViewById(R.id.suit_dress_4);
        suitDress4Image.setOnClickListener(this);
        suitDress5Image = (ImageView) findViewById(R.id.suit_dress_5);
        suitDress5Image.setOnClickListener(this);
        suitDress6Image = (ImageView) findViewById(R.id.suit_dress_6);
        suitDress6Image.setOnClickListener(this);
        suitDress7Image = (ImageView) findViewById(R.id.suit_dress_7);
        suitDress7Image.setOnClickListener(this);
        suitDress8Image = (ImageView) findViewById(R.id.suit_dress_8);
        suitDress8Image.setOnClickListener(this);
        suitDress9Image = (ImageView) findViewById(R.id.suit_dress_9);
        suitDress9Image.setOnClickListener(this);
        suitDress10Image = (ImageView) findViewById(R.id.suit_dress_10);
        suitDress10Image.setOnClickListener(this);
        // The four control buttons: done flattens the overlay, save and share write and send the
        // picture, change_back steps back.
        doneButton = (ImageView) findViewById(R.id.done);
        doneButton.setOnClickListener(this);
        saveButton = (ImageView) findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        shareButton = (ImageView) findViewById(R.id.share);
        shareButton.setOnClickListener(this);
        changeBackButton = (ImageView) findViewById(R.id.change_back);
        changeBackButton.setOnClickListener(this);
        // Category buttons; onClick's image_1 to image_4 cases switch which of the four panels
        // below is visible.
        category1Button = (ImageView) findViewById(R.id.image_1);
        category1Button.setOnClickListener(this);
        category2Button = (ImageView) findViewById(R.id.image_2);
        category2Button.setOnClickListener(this);
        category3Button = (ImageView) findViewById(R.id.image_3);
        category3Button.setOnClickListener(this);
        category4Button = (ImageView) findViewById(R.id.image_4);
        category4Button.setOnClickListener(this);
        // Only looked up, not given a listener; onClick toggles their visibility.
        framesPanel = (RelativeLayout) findViewById(R.id.frames);
        dressesPanel = (RelativeLayout) findViewById(R.id.dresses_2);
        glassesPanel = (RelativeLayout) findViewById(R.id.frames_glass);
        hatsPanel = (RelativeLayout) findViewById(R.id.frames_hats);
        // Looks up suit_dress_1 to suit_dress_10 a second time; it yields the same views, and
        // setting this activity as listener again leaves each one as it was.
        suitDress1Image = (ImageView) findViewById(R.id.suit_dress_1);
        suitDress1Image.setOnClickListener(this);
        suitDress2Image = (ImageView) findViewById(R.id.suit_dress_2);
        suitDress2Image.setOnClickListener(this);
        suitDress3Image = (ImageView) findViewById(R.id.suit_dress_3);
        suitDress3Image.setOnClickListener(this);
        suitDress4Image = (ImageView) findViewById(R.id.suit_dress_4);
        suitDress4Image.setOnClickListener(this);
        suitDress5Image = (ImageView) findViewById(R.id.suit_dress_5);
        suitDress5Image.setOnClickListener(this);
        suitDress6Image = (ImageView) findViewById(R.id.suit_dress_6);
        suitDress6Image.setOnClickListener(this);
        suitDress7Image = (ImageView) findViewById(R.id.suit_dress_7);
        suitDress7Image.setOnClickListener(this);
        suitDress8Image = (ImageView) findViewById(R.id.suit_dress_8);
        suitDress8Image.setOnClickListener(this);
        suitDress9Image = (ImageView) findViewById(R.id.suit_dress_9);
        suitDress9Image.setOnClickListener(this);
        suitDress10Image = (ImageView) findViewById(R.id.suit_dress_10);
        suitDress10Image.setOnClickListener(this);
        // No suit_dress_11 or suit_dress_12 views are looked up; the numbering goes on at 13.
        suitDress13Image = (ImageView) findViewById(R.id.suit_dress_13);
        suitDress13Image.setOnClickListener(this);
        suitDress14Image = (ImageView) findViewById(R.id.suit_dress_14);
        suitDress14Image.setOnClickListener(this);
        suitDress15Image = (ImageView) findViewById(R.id.suit_dress_15);
        suitDress15Image.setOnClickListener(this);
        suitDress16Image = (ImageView) findViewById(R.id.suit_dress_16);
        suitDress16Image.setOnClickListener(this);
        suitDress17Image = (ImageView) findViewById(R.id.suit_dress_17);
        suitDress17Image.setOnClickListener(this);
        suitDress18Image = (ImageView) findViewById(R.id.suit_dress_18);
        suitDress18Image.setOnClickListener(this);
        suitDress19Image = (ImageView) findViewById(R.id.suit_dress_19);
        suitDress19Image.setOnClickListener(this);
        suitDress20Image = (ImageView) findViewById(R.id.suit_dress_20);
        suitDress20Image.setOnClickListener(this);
        suitDress21Image = (ImageView) findViewById(R.id.suit_dress_21);
        suitDress21Image.setOnClickListener(this);
        suitDress22Image = (ImageView) findViewById(R.id.suit_dress_22);
        suitDress22Image.setOnClickListener(this);
        hat1Image = (ImageView) findViewById(R.id.hats_1);
        hat1Image.setOnClickListener(this);
        hat2Image = (ImageView) findViewById(R.id.hats_2);
        hat2Image.setOnClickListener(this);
        hat3Image = (ImageView) findViewById(R.id.hats_3);
        hat3Image.setOnClickListener(this);
        hat4Image = (ImageView) findViewById(R.id.hats_4);
        hat4Image.setOnClickListener(this);
        hat5Image = (ImageView) findViewById(R.id.hats_5);
        hat5Image.setOnClickListener(this);
        hat6Image = (ImageView) findViewById(R.id.hats_6);
        hat6Image.setOnClickListener(this);
        hat7Image = (ImageView) findViewById(R.id.hats_7);
        hat7Image.setOnClickListener(this);
        hat8Image = (ImageView) findViewById(R.id.hats_8);
        hat8Image.setOnClickListener(this);
        hat9Image = (ImageView) findViewById(R.id.hats_9);
        hat9Image.setOnClickListener(this);
        hat10Image = (ImageView) findViewById(R.id.hats_10);
        hat10Image.setOnClickListener(this);
        glass1Image = (ImageView) findViewById(R.id.glass_1);
        glass1Image.setOnClickListener(this);
        glass2Image = (ImageView) findViewById(R.id.glass_2);
        glass2Image.setOnClickListener(this);
        glass3Image = (ImageView) findViewById(R.id.glass_3);
        glass3Image.setOnClickListener(this);
        glass4Image = (ImageView) findViewById(R.id.glass_4);
        glass4Image.setOnClickListener(this);
        glass5Image = (ImageView) findViewById(R.id.glass_5);
        glass5Image.setOnClickListener(this);
        glass6Image = (ImageView) findViewById(R.id.glass_6);
        glass6Image.setOnClickListener(this);
        glass7Image = (ImageView) findViewById(R.id.glass_7);
        glass7Image.setOnClickListener(this);
        glass8Image = (ImageView) findViewById(R.id.glass_8);
        glass8Image.setOnClickListener(this);
        glass9Image = (ImageView) findViewById(R.id.glass_9);
        glass9Image.setOnClickListener(this);
        glass10Image = (ImageView) findViewById(R.id.glass_10);
        glass10Image.setOnClickListener(this);
        // overlayImage is assigned in onCreate before this method runs; were the order swapped
        // this call would throw a NullPointerException.
        overlayImage.setOnTouchListener(new MultiTouchListener());
    }

    /**
     * Finds the scroll rows and canvasLayout; it runs in onCreate after initialization, before any
     * click can reach the done, save or item cases that use them.
     */
    private void layoutInitial() {

        suitDressScroll = (HorizontalScrollView) this.findViewById(R.id.layout_suit_dress_1);
        dressesScroll = (HorizontalScrollView) this.findViewById(R.id.layout_dresses_2);
        hatsScroll = (HorizontalScrollView) this.findViewById(R.id.layout_hats);
        glassScroll = (HorizontalScrollView) this.findViewById(R.id.layout_glass);
        canvasLayout = (RelativeLayout) this.findViewById(R.id.ral1);

    }

    /**
     * Asks for confirmation instead of finishing at once. Yes shows an interstitial through
     * AdManager and then finishes; No passes a null listener, so the dialog just closes and the
     * editor stays open.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Closing Editor").setMessage("Are you sure you want to close Selfie With " + getResources().getString(R.string.selfie_name) + "?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Uses the application context, not the activity, since the activity finishes
                // right after this call.
                AdManager.showAdmobInterstitialAd(getApplicationContext());
                finish();
            }
        }).setNegativeButton("No", null).show();
    }

    /**
     * Single handler for every view registered in initialization, dispatching on the view id. Ids
     * with no case fall out of the switch with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Worked example: with undoMode true and history [b1, b2, b3], b3 is removed and b2
            // shown; with history [b1] or empty, the else branch shows Selfie_SelectImage.image
            // and empties the history. With undoMode false only the pending overlay is hidden and
            // the history is untouched.
            case R.id.change_back:
                if (undoMode) {
                    if (bitmapHistory.size() > 1) {
                        bitmapHistory.remove(bitmapHistory.size() - 1);
                        currentBitmap = bitmapHistory.get(bitmapHistory.size() - 1);
                        selectedImage.setImageBitmap(currentBitmap);
                    } else {
                        // This restores the static bitmap from Selfie_SelectImage, not the URI
                        // that onCreate set last on selectedImage.
                        currentBitmap = Selfie_SelectImage.image;
                        selectedImage.setImageBitmap(currentBitmap);
                        bitmapHistory.clear();
                    }
                } else {
                    overlayImage.setVisibility(View.GONE);
                }
                // Set in every branch, so after a pending overlay is hidden the next press steps
                // back through the history.
                undoMode = true;
                break;
            // Flattens the photo plus the overlay as they are drawn in canvasLayout into one
            // bitmap.
            case R.id.done:
                canvasLayout.setDrawingCacheEnabled(true);
                canvasLayout.buildDrawingCache(true);
                // The bitmap is taken before caching is switched off below, since
                // setDrawingCacheEnabled(false) drops the cache that getDrawingCache returned.
                Bitmap bmOverlay = Bitmap.createBitmap(canvasLayout.getDrawingCache());
                // selectedImage now shows the overlay baked in, so the overlay view is hidden next
                // to keep it from being drawn twice.
                selectedImage.setImageBitmap(bmOverlay);
                canvasLayout.setDrawingCacheEnabled(false);
                // Clears the drop animation, whose fillAfter would otherwise keep it applied to
                // the button, before the button goes GONE until the next item pick.
                doneButton.clearAnimation();
                doneButton.setVisibility(View.GONE);
                // INVISIBLE keeps the overlay's layout space, unlike the GONE that change_back
                // uses.
                overlayImage.setVisibility(View.INVISIBLE);
                // Every capture is pushed here, so change_back's first step after a done removes
                // the capture just made.
                bitmapHistory.add(bmOverlay);
                undoMode = true;
                break;
            case R.id.save:
                // saveBitmap counts a save in saveCount only once the file is written; the share
                // case only checks that it is at least 1.
                new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Save").setMessage("Are you sure you want to save it?" + "\n" + "SDCard/Selfie With " + getResources().getString(R.string.selfie_name)).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs on the UI thread when Yes is tapped; takeScreenshot hands the live
                        // cache bitmap straight to saveBitmap, and it includes any overlay still
                        // visible, done or not.
                        saveBitmap(takeScreenshot());
                    }
                }).setNegativeButton("No", null).show();
                break;
            case R.id.share:
                // Sharing reads savedFile, which only saveBitmap assigns. The share chooser is
                // only offered once a save has been written.
                if (saveCount >= 1) {
                    Intent sharingIntent = createShareIntent();
                    try {
                        // If no app can take the intent, startActivity throws and the exception is
                        // only printed.
                        startActivity(Intent.createChooser(sharingIntent, "Share Using: "));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Applies these slide animations to the activity start just requested.
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    // Runs after the chooser call whether or not it threw.
                    AdManager.showAdmobInterstitialAd(getApplicationContext());
                } else {
                    Toast.makeText(this, "First save picture then click to share !", Toast.LENGTH_SHORT).show();
                }
                break;
            // The four category cases differ only in which panel is made VISIBLE; each also
            // switches canvasLayout's drawing cache on.
            case R.id.image_1:
                framesPanel.setVisibility(View.VISIBLE);
                dressesPanel.setVisibility(View.INVISIBLE);
                glassesPanel.setVisibility(View.INVISIBLE);
                hatsPanel.setVisibility(View.INVISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                break;
            case R.id.image_2:
                framesPanel.setVisibility(View.INVISIBLE);
                dressesPanel.setVisibility(View.VISIBLE);
                glassesPanel.setVisibility(View.INVISIBLE);
                hatsPanel.setVisibility(View.INVISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                break;
            case R.id.image_3:
                framesPanel.setVisibility(View.INVISIBLE);
                dressesPanel.setVisibility(View.INVISIBLE);
                glassesPanel.setVisibility(View.VISIBLE);
                hatsPanel.setVisibility(View.INVISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                break;
            case R.id.image_4:
                framesPanel.setVisibility(View.INVISIBLE);
                dressesPanel.setVisibility(View.INVISIBLE);
                glassesPanel.setVisibility(View.INVISIBLE);
                hatsPanel.setVisibility(View.VISIBLE);
                canvasLayout.setDrawingCacheEnabled(true);
                break;
            // Every item case follows this shape: put the drawable on the overlay, reveal the done
            // button and replay its drop animation, make sure suitDressScroll is showing, and
            // clear undoMode. Picking another item swaps the drawable on the same overlay view;
            // nothing enters bitmapHistory until done is pressed.
            case R.id.suit_dress_1:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a1);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                // The empty branch leaves an already visible scroll as it is.
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                // Marks the overlay as pending, so a following change_back hides it instead of
                // popping bitmapHistory.
                undoMode = false;
                break;
            case R.id.suit_dress_2:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a2);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.suit_dress_3:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a3);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.suit_dress_4:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a4);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.suit_dress_5:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a5);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.suit_dress_6:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a6);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.suit_dress_7:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a7);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.suit_dress_8:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a8);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.suit_dress_9:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a9);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.suit_dress_10:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a10);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;

            // From here the view numbers run two ahead of the drawables: suit_dress_13 shows a11,
            // and so on up to suit_dress_22 with a20.
            case R.id.suit_dress_13:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a11);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;

            case R.id.suit_dress_14:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a12);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;


            case R.id.suit_dress_15:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a13);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;


            // Unlike its neighbours this case shows an interstitial before placing the sticker, as
            // hats_10 and glass_1 also do.
            case R.id.suit_dress_16:
                AdManager.showAdmobInterstitialAd(getApplicationContext());
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a14);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;


            case R.id.suit_dress_17:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a15);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;


            case R.id.suit_dress_18:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a16);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;


            case R.id.suit_dress_19:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a17);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;

            case R.id.suit_dress_20:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a18);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;


            case R.id.suit_dress_21:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a19);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;


            case R.id.suit_dress_22:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a20);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;

            // The hat cases, like the glass cases, also reveal suitDressScroll; hatsScroll and
            // glassScroll are left as they are.
            case R.id.hats_1:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a31);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.hats_2:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a32);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.hats_3:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a33);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.hats_4:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a34);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.hats_5:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a35);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.hats_6:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a36);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;

            case R.id.hats_7:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a37);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;


            case R.id.hats_8:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a38);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;


            case R.id.hats_9:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a39);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;


            // Shows an interstitial first, like suit_dress_16 and glass_1.
            case R.id.hats_10:
                AdManager.showAdmobInterstitialAd(getApplicationContext());
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a40);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;

            // Glass cases use drawables a21 to a30; this first one also shows an interstitial
            // before the sticker.
            case R.id.glass_1:
                AdManager.showAdmobInterstitialAd(getApplicationContext());
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a21);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.glass_2:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a22);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.glass_3:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a23);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.glass_4:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a24);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.glass_5:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a25);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
            case R.id.glass_6:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a26);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;

            case R.id.glass_7:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a27);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;


            case R.id.glass_8:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a28);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;


            case R.id.glass_9:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a29);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;


            // Last item case; any other id ends the switch with no effect.
            case R.id.glass_10:
                overlayImage.setVisibility(View.VISIBLE);
                overlayImage.setImageResource(R.drawable.a30);
                doneButton.setVisibility(View.VISIBLE);
                doneButton.startAnimation(dropAnimation);
                if (suitDressScroll.getVisibility() == View.VISIBLE){

                }else {
                    suitDressScroll.setVisibility(View.VISIBLE);
                }
                undoMode = false;
                break;
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: the layout first, then overlayImage, then the lookups in
        // initialization and layoutInitial, and the animation last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.selfie_screen);

        // Ads are set up and an interstitial requested once per creation, before the back, share
        // and some item paths ask AdManager to show one.
        AdManager.initializeAdmob(getApplicationContext());
        AdManager.loadAdmobInterstitial(getApplicationContext());

        // Found here, before initialization, because initialization attaches the touch listener to
        // it.
        overlayImage = (ImageView) findViewById(R.id.setimagemalitry);

        selectedImage = (ImageView) findViewById(R.id.selected_image);

        // Reads the static field Selfie_SelectImage left behind; currentBitmap keeps this
        // reference for change_back even after the URI call below replaces what the view shows.
        currentBitmap = Selfie_SelectImage.image;
        selectedImage.setImageBitmap(currentBitmap);

        imageUri = Selfie_SelectImage.imgUri;
        // Called after setImageBitmap, so the view ends up showing the content loaded from this
        // URI.
        selectedImage.setImageURI(imageUri);

        initialization();
        layoutInitial();

        // The animation is loaded only once the views are wired; clicks cannot arrive until
        // onCreate returns, so no item case sees it null.
        dropAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_drop_button_a);
        dropAnimation.reset();
        // Keeps the done button at the animation's end state after each drop.
        dropAnimation.setFillAfter(true);
    }

    /**
     * Writes the bitmap into a folder in external storage named "Selfie With " plus the
     * selfie_name string, creating the folder if needed. Each call makes a new file named IMG_
     * plus the current time in milliseconds. savedFile points to the latest one written whole,
     * which share then sends.
     */
    public void saveBitmap(Bitmap bitmap) {
        // The folder sits at the top of external storage; the result of mkdirs is not checked, and
        // if the folder is missing the FileOutputStream below throws and the catch reports
        // failure.
        File dir = new File(Environment.getExternalStorageDirectory().toString() + "/Selfie With "
                + getResources().getString(R.string.selfie_name) + "/");
        if (!dir.exists())
            dir.mkdirs();
        // Names come from the clock in milliseconds, so two saves in the same millisecond would
        // write to the same file.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");

        // try-with-resources closes the stream on every path; the explicit close below runs first,
        // and a second close of a FileOutputStream has no further effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // compress returns false rather than throwing when it fails, so that case is turned
            // into an IOException to reach the catch; a null bitmap throws a NullPointerException
            // that lands there too. Quality 100 is the highest JPEG quality.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out))
                throw new IOException("compress failed");
            out.flush();
            out.close();
            // Assigned only after the write and flush succeed, so share never points at a partial
            // file from this call.
            savedFile = file;
            saveCount++;
            Toast.makeText(this, "saved successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Nothing was saved: the half-written file goes, and savedFile and saveCount keep the
            // last whole save.
            e.printStackTrace();
            // Removes the partial or empty file this call created.
            file.delete();
            Toast.makeText(this, "save failed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the cache bitmap itself, not a copy, and leaves caching enabled. getDrawingCache can
     * return null when the view is too large to cache; saveBitmap's catch then reports that the
     * save failed.
     */
    public Bitmap takeScreenshot() {
        // Turned back on because the done case switches caching off after each capture;
        // getDrawingCache then builds the cache from canvasLayout's current drawing.
        canvasLayout.setDrawingCacheEnabled(true);
        return canvasLayout.getDrawingCache();
    }

}
