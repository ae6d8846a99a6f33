package com.velvoro.with.aamirkhan.Amirkhan.selfiewithaamirkhan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /** J1 and J17: the launcher opens the home screen, in the app's own Application. */
  @Test
  public void launcherOpensHomeScreenWithItsButtons() {
    Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(ChoosephotoActivity.class.getName(), launcher.getComponent().getClassName());
    ChoosephotoActivity home = Robolectric.buildActivity(ChoosephotoActivity.class, launcher).setup().get();
    for (int id : new int[] {R.id.imageView11, R.id.more1, R.id.more2, R.id.more3}) {
      assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
    }

    Application application = (Application) home.getApplication();
    application.createInterstitial();
    application.loadInterstitial();
    assertFalse(application.isInterstitialLoaded());
    application.showInterstitial();
  }
}
