/*
 * Robolectric tests that drive the saved pictures grid and the full-screen viewer as a user would.
 * The setup builds the grid activity once to learn its folder, then writes two 40 by 30 JPEG files
 * into it. Each test opens the viewer through openViewer, which launches the grid, taps a cell and
 * builds the viewer from the intent that the tap started. Each test then presses share, delete or
 * wallpaper, answers any dialog and checks the files, the toast or the wallpaper bitmap. The
 * folder field links the setup to every assertion about files.
 */
package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedPicturesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private File folder;

  /** Takes the folder that the saved pictures screen sets (and creates) when it starts. */
  @Before
  public void saveTwoPictures() throws IOException {
    // Set before the activity is built, because its folder is read straight after setup.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    folder = Robolectric.buildActivity(ViewActivity.class).setup().get().folder;
    for (String name : new String[] {"1.jpeg", "2.jpeg"}) {
      try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
        // These 40 by 30 sizes are what the height and wallpaper assertions later expect.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
      }
    }
  }

  private static void idle() {
    // Runs the tasks queued on the main looper so far, such as work from a dialog button, so that
    // the assertions after it see their effects.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Starts the saved pictures from the launcher and taps the cell at the given position. */
  private ViewImage openViewer(int position) {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName(context, ViewActivity.class.getName());
    ResolveInfo entry = context.getPackageManager().resolveActivity(launcher, 0);
    // Confirms that the manifest's launcher entry resolves to this activity under its visible
    // label.
    assertEquals("Saved Pictures", entry.loadLabel(context.getPackageManager()).toString());
    ViewActivity grid = Robolectric.buildActivity(ViewActivity.class, launcher).setup().get();
    idle();
    GridView cells = grid.findViewById(R.id.gridview);
    // The position doubles as the item id, and the child view at that position is passed as the
    // clicked view.
    cells.performItemClick(cells.getChildAt(position), position, position);
    // Builds the viewer from the exact intent the tap started, so its extras are the ones the grid
    // sent.
    return Robolectric.buildActivity(ViewImage.class, shadowOf(grid).getNextStartedActivity()).setup().get();
  }

  /** The grid has a cell for each saved file, and a tap opens the viewer on that file. */
  @Test
  public void gridShowsSavedFilesAndOpensTappedOne() {
    ViewImage viewer = openViewer(1);
    String[] paths = viewer.getIntent().getStringArrayExtra("filepath");
    assertEquals(2, paths.length);
    // With the -1 default, a missing position extra fails here with an index error.
    String tapped = paths[viewer.getIntent().getIntExtra("position", -1)];
    // The test does not fix the grid's file order, so it only checks that the tapped path is one
    // of the two saved files.
    assertTrue(Arrays.asList(new File(folder, "1.jpeg").getPath(), new File(folder, "2.jpeg").getPath())
        .contains(tapped));
    assertEquals(30, viewer.bitmap.getHeight());
    assertNotNull(((ImageView) viewer.findViewById(R.id.full_image_view)).getDrawable());
  }

  /** Share writes a copy into the folder and offers it in a chooser. */
  @Test
  public void viewerSharesCopy() {
    ViewImage viewer = openViewer(0);
    viewer.findViewById(R.id.sharebutton).performClick();
    Intent chooser = shadowOf(viewer).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    File copy = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    assertEquals(folder, copy.getParentFile());
    assertTrue(copy.length() > 0);
    // The two saved pictures plus the shared copy make 3 files.
    assertEquals(3, folder.listFiles().length);
  }

  /** Delete asks first; NO keeps the file, YES removes it and reopens the grid. */
  @Test
  public void viewerDeletesAfterConfirmation() {
    ViewImage viewer = openViewer(0);
    File shown = new File(viewer.getIntent().getStringArrayExtra("filepath")[0]);
    viewer.findViewById(R.id.deletebutton).performClick();
    // Pressing NO first proves that the file survives a refusal before YES is tested.
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    assertTrue(shown.exists());

    viewer.findViewById(R.id.deletebutton).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    assertFalse(shown.exists());
    assertTrue(viewer.isFinishing());
    assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
    ViewActivity grid = Robolectric.buildActivity(ViewActivity.class, shadowOf(viewer).getNextStartedActivity())
        .setup().get();
    // One of the two pictures is gone, so the reopened grid holds a single cell.
    assertEquals(1, ((GridView) grid.findViewById(R.id.gridview)).getAdapter().getCount());
  }

  /** Wallpaper asks first, then hands the picture to WallpaperManager. */
  @Test
  public void viewerSetsWallpaperAfterConfirmation() {
    ViewImage viewer = openViewer(0);
    viewer.findViewById(R.id.setbutton).performClick();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    // Robolectric's shadow keeps the bitmap given for each wallpaper flag, so the size of the 40
    // by 30 source can be compared.
    Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    assertEquals(40, wallpaper.getWidth());
    assertEquals(30, wallpaper.getHeight());
  }
}
