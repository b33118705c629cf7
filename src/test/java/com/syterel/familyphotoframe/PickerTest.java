/*
 * Follows the picker's flow: a frame tap records the chosen frame and asks for an image through a
 * chooser, the returned image goes to the uCrop screen, and uCrop's result opens MainStart with
 * the cropped bitmap and frame. Results are fed back with Robolectric's receiveResult, and each
 * launch is taken off the started-activity queues so later checks see only new starts. A shadow of
 * MediaStore.Images.Media decodes the real file, so the photo's size carries through the flow.
 */
package com.syterel.familyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import frames.FrameRegistry;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PickerTest.RealMedia.class)
public class PickerTest {

    /** Robolectric's own shadow gives a blank 100x100 bitmap; this decodes the image as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // Reads the image through the content resolver and closes the stream afterwards;
            // decodeStream returns null for data it cannot decode.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Expects 15 frames in the grid, taps the given one, and returns the activity that was started
     * for a result.
     */
    private static ShadowActivity.IntentForResult tapFrame(mSelectFrameActivity picker, int frame) {
        GridView grid = picker.findViewById(R.id.gridFrame);
        assertEquals(15, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(frame), frame, frame);
        // Takes the plain record of that launch off the queue, so later getNextStartedActivity
        // checks look past it.
        shadowOf(picker).getNextStartedActivity();
        return shadowOf(picker).getNextStartedActivityForResult();
    }

    @Test
    public void frameThenImageThenCropOpensTheEditor() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Editor.photo(300, 200, Color.RED, Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        mSelectFrameActivity picker = Robolectric.buildActivity(mSelectFrameActivity.class).setup().get();

        ShadowActivity.IntentForResult chooser = tapFrame(picker, 3);
        assertEquals(3, FrameRegistry.selectedIndex);
        // The chooser goes out with request code 1 and wraps a GET_CONTENT request for any image
        // type.
        assertEquals(1, chooser.requestCode);
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        shadowOf(picker).getNextStartedActivity();

        // Building the crop screen from its intent runs the crop; its result is then passed back
        // to the picker as uCrop would return it.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(MainStart.class.getName(), editor.getComponent().getClassName());
        assertEquals(new File(picker.getCacheDir(), "SampleCropImage.jpg").getPath(), editor.getData().getPath());
        // The cropped bitmap keeps the 300 by 200 photo's size.
        assertEquals(300, mSelectFrameActivity.croppedBitmap.getWidth());
        assertEquals(200, mSelectFrameActivity.croppedBitmap.getHeight());

        MainStart main = Robolectric.buildActivity(MainStart.class, editor).setup().get();
        assertEquals(mSelectFrameActivity.croppedBitmap, main.originalBitmap);
        assertEquals(FrameRegistry.frames.get(3).resId, shadowOf(main.frameImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aResultWithNoImageShowsTheToastAndACancelNothing() {
        mSelectFrameActivity picker = Robolectric.buildActivity(mSelectFrameActivity.class).setup().get();
        ShadowActivity.IntentForResult chooser = tapFrame(picker, 0);

        // A cancelled pick shows no toast and starts nothing; an OK result with no image data
        // shows the toast text below and also starts nothing.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent());
        assertEquals("toast_cannot_retrieve_selected_image", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());
    }
}
