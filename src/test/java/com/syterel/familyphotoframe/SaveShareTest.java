/*
 * Saves the edited picture from MainStart and follows it to the share screen, checks a save that
 * fails, and checks the list of saved pictures. The saved path and result bitmap pass between
 * screens through SharedState, and pictures go in a FamilyPhotoFrame folder under external
 * storage.
 */
package com.syterel.familyphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.syterel.familyphotoframe.SplashExit.ActMyCreation;
import com.syterel.familyphotoframe.SplashExit.ActShareImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import common.SharedState;

@RunWith(RobolectricTestRunner.class)
public class SaveShareTest {

    @Test
    public void saveWritesTheCroppedPictureAndTheShareScreenSendsIt() {
        // Frame 8, square, fills the panel's width; the transparent bands above and below it are
        // cropped off.
        MainStart main = Editor.open(8, Editor.photo(300, 200, Color.GRAY, Color.RED));
        // Adds a text sticker, so the tests can see whether a save clears it.
        main.textButton.performClick();
        int adsShown = ShadowLog.getLogsForTag("Ads").size();
        // Saving shows one interstitial, and its callback loads the next.
        main.saveLayout.performClick();
        assertEquals(adsShown + 1, ShadowLog.getLogsForTag("Ads").size());
        assertTrue("InterstitialCallback loads the next one", main.interstitialAd.isAdLoaded());

        Bitmap saved = BitmapFactory.decodeFile(SharedState.imagePath);
        // The file name is eight digits, an underscore and six digits, with a .jpg extension.
        assertTrue(SharedState.imagePath.matches(".*/FamilyPhotoFrame/\\d{8}_\\d{6}\\.jpg"));
        // The panel is taller than wide, yet the saved picture's height equals the panel's width,
        // not its height.
        assertTrue(main.mainFrame.getHeight() > main.mainFrame.getWidth());
        assertEquals(main.mainFrame.getWidth(), saved.getWidth());
        assertEquals(main.mainFrame.getWidth(), saved.getHeight());
        assertEquals(saved.getWidth(), SharedState.resultBitmap.getWidth());
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        // A successful save clears the stickers and opens the share screen.
        assertEquals(0, main.stickerView.getStickerCount());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActShareImage.class.getName(), next.getComponent().getClassName());

        ActShareImage share = Robolectric.buildActivity(ActShareImage.class, next).setup().get();
        share.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        // Sharing sends the JPEG through a chooser, with a content URI whose path ends in the
        // saved file's name.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith(new File(SharedState.imagePath).getName()));
    }

    @Test
    public void aSaveThatCannotBeWrittenOpensNoShareScreenAndKeepsTheText() throws Exception {
        // A file where the folder should be, so the picture cannot be written.
        new File(android.os.Environment.getExternalStorageDirectory(), "FamilyPhotoFrame").createNewFile();
        MainStart main = Editor.open(8, Editor.photo(300, 200, Color.GRAY, Color.RED));
        main.textButton.performClick();
        main.saveLayout.performClick();
        // On failure the text sticker stays and no screen opens.
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(1, main.stickerView.getStickerCount());
    }

    @Test
    public void myCreationsListsSavedPicturesNewestFirstAndOpensOne() throws Exception {
        File folder = new File(android.os.Environment.getExternalStorageDirectory(), "FamilyPhotoFrame");
        folder.mkdirs();
        File[] files = {new File(folder, "20260101_100000.jpg"), new File(folder, "20260102_100000.jpg")};
        for (int i = 0; i < files.length; i++) {
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                Editor.photo(40, 20, Color.GRAY, Color.RED).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // File 0 gets the later modified time, 1000 ms ahead of file 1, so it is the newest
            // and must be listed first.
            files[i].setLastModified(1_000_000_000_000L - i * 1000);
        }
        ActMyCreation creations = Robolectric.buildActivity(ActMyCreation.class).setup().get();
        GridView grid = creations.findViewById(R.id.gridCreation);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(files[0], grid.getAdapter().getItem(0));

        // Tapping a picture stores its path in SharedState and opens the share screen, which then
        // shows it.
        grid.performItemClick(null, 1, 1);
        assertEquals(files[1].getPath(), SharedState.imagePath);
        Intent next = shadowOf(creations).getNextStartedActivity();
        ActShareImage share = Robolectric.buildActivity(ActShareImage.class, next).setup().get();
        assertNotNull(((ImageView) share.findViewById(R.id.imgShare)).getDrawable());
    }
}
