package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import suggestions.SuggestionsServer;

/**
 * Starts the app as the Android host would: the suggestions stand-in on loopback with the proxy
 * setting pointing at it, external storage mounted, then each launcher activity of the manifest,
 * set going, with a screenshot of its screen under target/. Not a test: the README's start
 * command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
  @Test
  public void start() throws Exception {
    // Started and set as proxy before any activity, so the first suggestions request already goes
    // to loopback.
    SuggestionsServer server = new SuggestionsServer(new File("stubs/suggestions"));
    server.useAsProxy();
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    // Visits each launcher activity of this package in turn; screenshots are named by simple class
    // name, so two activities with the same simple name would overwrite each other.
    for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
        .queryIntentActivities(launcher, 0)) {
      Class<? extends Activity> type =
          Class.forName(info.activityInfo.name).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(type,
          new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name))
          .setup().get();
      // Gives the suggestions fetch and its icons time to arrive.
      for (int i = 0; i < 40; i++) {
        // Forty rounds of 100 ms looper time plus 50 ms real sleep give 4 s of posted work and
        // about 2 s for other threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
      }
      View screen = activity.getWindow().getDecorView();
      // createBitmap throws if the decor view has zero width or height after setup.
      Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
          Bitmap.Config.ARGB_8888);
      screen.draw(new android.graphics.Canvas(shot));
      // The target folder must already exist; FileOutputStream does not create folders.
      File file = new File("target", type.getSimpleName() + ".png");
      try (FileOutputStream out = new FileOutputStream(file)) {
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Screenshot of " + type.getSimpleName() + ": " + file);
    }
    server.stop();
  }
}
