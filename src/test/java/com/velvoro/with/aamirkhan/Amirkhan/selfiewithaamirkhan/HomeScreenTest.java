package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import suggestions.SuggestionsServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * The device's media store, as far as the camera intent needs it: for an app that targets an
   * old SDK, the platform asks it to scan the output file, and it hands back the file's Uri.
   */
  public static class MediaScanner extends ContentProvider {
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
      Bundle scanned = new Bundle();
      scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
      return scanned;
    }

    @Override
    public boolean onCreate() {
      // true tells the platform the provider loaded. The other methods do nothing because only
      // call is used.
      return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
      return null;
    }

    @Override
    public String getType(Uri uri) {
      return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
      return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
      return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
      return 0;
    }
  }

  /**
   * Runs before every test, so each home screen start runs its fetch inline.
   */
  @Before
  public void runSuggestionsFetchInline() {
    // The suggestions fetch then ends inside onCreate; its result arrives when the main looper
    // idles.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  private ChoosephotoActivity startHome() {
    // Started with the launcher intent, so the test also checks which screen the launcher opens.
    Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    ChoosephotoActivity home = Robolectric.buildActivity(ChoosephotoActivity.class, launcher).setup().get();
    // Idling delivers the fetch result posted during onCreate before the test looks.
    shadowOf(Looper.getMainLooper()).idle();
    return home;
  }

  /** Taps the main button and picks an item of the Camera/Gallery dialog. */
  private Intent pickSource(ChoosephotoActivity home, int item) {
    home.findViewById(R.id.imageView11).performClick();
    // Item 0 is Camera and item 1 is Gallery.
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    // Drops the next plain started activity, then returns the intent started for a result.
    shadowOf(home).getNextStartedActivity();
    return shadowOf(home).getNextStartedActivityForResult().intent;
  }

  private static File writeJpeg(String path, int width, int height) throws IOException {
    File file = new File(path);
    try (FileOutputStream out = new FileOutputStream(file)) {
      // Pixels keep their default; only the size matters.
      Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
    return file;
  }

  private static void assertOpensMarket(Activity activity, int button, String appPackage) {
    activity.findViewById(button).performClick();
    Intent market = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, market.getAction());
    assertEquals("market://details?id=" + appPackage, market.getDataString());
  }

  /** The launcher opens the home screen, in the app's own Application. */
  @Test
  public void launcherOpensHomeScreenWithItsButtons() {
    ChoosephotoActivity home = startHome();
    assertEquals(ChoosephotoActivity.class.getName(), home.getIntent().getComponent().getClassName());
    for (int id : new int[] {R.id.imageView11, R.id.more1, R.id.more2, R.id.more3}) {
      assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
    }

    Application application = (Application) home.getApplication();
    // These calls must not throw. With nothing loaded, isInterstitialLoaded stays false.
    application.createInterstitial();
    application.loadInterstitial();
    assertFalse(application.isInterstitialLoaded());
    application.showInterstitial();
  }

  /** A capture is scaled to width 320 and opens the frames screen; an unreadable one does not. */
  @Test
  public void cameraPhotoOpensFramesScreen() throws IOException {
    // Registered under the media store authority before the home screen starts.
    Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    ChoosephotoActivity home = startHome();

    Intent capture = pickSource(home, 0);
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
    // The camera leaves the requested file empty.
    shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
    assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(home).getNextStartedActivity());

    capture = pickSource(home, 0);
    Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    // 640 x 480 scaled to width 320 keeps the ratio: height 240.
    writeJpeg(output.getPath(), 640, 480);
    shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
    assertEquals(320, ChoosephotoActivity.frameBitmap.getWidth());
    assertEquals(240, ChoosephotoActivity.frameBitmap.getHeight());
    assertEquals(FramesActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());

    // The home screen is recreated while the camera runs; the new one still takes the capture.
    ActivityController<ChoosephotoActivity> controller = Robolectric.buildActivity(ChoosephotoActivity.class).setup();
    capture = pickSource(controller.get(), 0);
    writeJpeg(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 640, 480);
    // recreate gives a new activity, which must still know where the capture was written.
    home = controller.recreate().get();
    shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);
    assertEquals(FramesActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  /** A picked image is scaled and opens the frames screen; a cancelled pick stays home. */
  @Test
  @GraphicsMode(GraphicsMode.Mode.LEGACY)
  public void galleryPhotoOpensFramesScreen() throws IOException {
    ChoosephotoActivity home = startHome();

    Intent chooser = pickSource(home, 1);
    // A cancelled pick starts nothing and leaves the home screen open.
    shadowOf(home).receiveResult(chooser, Activity.RESULT_CANCELED, null);
    assertNull(shadowOf(home).getNextStartedActivity());
    assertFalse(home.isFinishing());

    chooser = pickSource(home, 1);
    // The gallery pick is wrapped in a chooser; the inner intent is the pick itself.
    Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
    assertEquals("image/*", pick.getType());
    File picked = writeJpeg(context.getCacheDir() + "/picked.jpg", 480, 640);
    // Robolectric's media store reads no file: in LEGACY graphics it is told the picture's size.
    ShadowBitmapFactory.provideWidthAndHeightHints(Uri.fromFile(picked), 480, 640);
    shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    assertEquals(320, ChoosephotoActivity.frameBitmap.getWidth());
    // 480 x 640 scaled to width 320: 640 * 320 / 480 = 426.67, cut to 426.
    assertEquals(426, ChoosephotoActivity.frameBitmap.getHeight());
    assertEquals(FramesActivity.class.getName(),
        shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  /** The suggestions list gives the More buttons their icons and store pages. */
  @Test
  public void moreButtonsShowSuggestedApps() throws Exception {
    // Serves the suggestions list and icons from stubs/suggestions and is used as the HTTP proxy.
    SuggestionsServer server = new SuggestionsServer(new File("stubs/suggestions"));
    server.useAsProxy();
    try {
      ChoosephotoActivity home = startHome();
      ImageView more3 = home.findViewById(R.id.more3);
      // Picasso batches its results for 200 ms of the host's clock before handing them over.
      for (int i = 0; i < 100 && !(more3.getDrawable() instanceof BitmapDrawable); i++) {
        // The sleep lets the host clock run and idleFor runs the looper's delayed work. At most
        // 100 rounds, about 5 s of sleep.
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
      }
      // icon3.png of the stand-in's list is solid #FF5722.
      assertEquals(0xFFFF5722, ((BitmapDrawable) more3.getDrawable()).getBitmap().getPixel(0, 0));
      assertOpensMarket(home, R.id.more1, "com.example.framesone");
      assertOpensMarket(home, R.id.more3, "com.example.framesthree");
    } finally {
      server.stop();
      // Puts back port 9, so later tests keep a proxy that refuses.
      System.setProperty("http.proxyPort", "9");
    }
  }

  /** With a failed fetch, or with no network, each More button opens its fixed package. */
  @Test
  public void moreButtonsFallBackToFixedPackages() {
    // The proxy setting of the test run refuses, so the fetch runs and the list stays empty.
    ChoosephotoActivity home = startHome();
    // appsLoaded is set even though the fetch failed.
    assertTrue(ChoosephotoActivity.appsLoaded);
    assertOpensMarket(home, R.id.more1, "com.example.olympicmedalmenframes");

    // Offline: every network that the connectivity service reports is disconnected.
    for (NetworkInfo network : context.getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
      shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
    }
    // Cleared first, so null afterwards shows that no fetch ran.
    ChoosephotoActivity.appList = null;
    home = startHome();
    assertFalse(ChoosephotoActivity.appsLoaded);
    assertNull("no fetch started", ChoosephotoActivity.appList);
    assertOpensMarket(home, R.id.more2, "com.example.ganeshphotoframes");
    assertOpensMarket(home, R.id.more3, "com.example.olympicmedals");

    // With no app for store links, a tap opens nothing and the home screen stays.
    shadowOf(home.getApplication()).checkActivities(true);
    home.findViewById(R.id.more1).performClick();
    assertNull(shadowOf(home).getNextStartedActivity());
    assertFalse(home.isFinishing());
  }

  /** Back asks for a rating; YES remembers it and opens the store, then back just closes. */
  @Test
  public void backAsksForRatingUntilRated() {
    ChoosephotoActivity home = startHome();
    home.onBackPressed();
    AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
    // NO closes the home screen without storing a choice.
    rate.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(home.isFinishing());

    home = startHome();
    home.onBackPressed();
    rate = ShadowAlertDialog.getLatestAlertDialog();
    rate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // YES stores "1" under is_shown in the Dialog preferences.
    assertEquals("1", context.getSharedPreferences("Dialog", 0).getString("is_shown", "0"));
    assertEquals("market://details?id=" + context.getPackageName(),
        shadowOf(home).getNextStartedActivity().getDataString());
    assertFalse(home.isFinishing());

    home = startHome();
    home.onBackPressed();
    assertTrue(home.isFinishing());
    // No new dialog is shown; the latest one is still the earlier one.
    assertEquals(rate, ShadowAlertDialog.getLatestAlertDialog());

    // With no app for store links, YES still stores the choice and the home screen stays.
    context.getSharedPreferences("Dialog", 0).edit().clear().commit();
    shadowOf(home.getApplication()).checkActivities(true);
    home = startHome();
    home.onBackPressed();
    ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("1", context.getSharedPreferences("Dialog", 0).getString("is_shown", "0"));
    assertFalse(home.isFinishing());
  }
}
