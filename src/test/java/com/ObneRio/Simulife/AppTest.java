/*
 * Robolectric tests of the app's resources and manifest against the running application context.
 * One test checks that every resource ID in three generated R classes maps back to its type and
 * entry name, one reads LoadingImageView attributes with and without values, and one launches the
 * package's launcher activity.
 */
package com.ObneRio.Simulife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.view.WindowManager;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final String pkg = "com.ObneRio.Simulife";

  @Test
  public void everyIdNamesItsResource() throws Exception {
    for (Class<?> r : new Class<?>[] {R.class, com.zenbevio.purchasing.R.class,
        com.zenbevio.purchasing.googleplay.R.class}) {
      for (Class<?> type : r.getClasses()) {
        // Styleable fields are int arrays and attribute indices rather than resource IDs, so
        // reading them with getInt would throw or fail the name lookups.
        if (type.getSimpleName().equals("styleable")) continue;
        for (Field f : type.getFields()) {
          // R fields are static, so the null receiver is accepted.
          int id = f.getInt(null);
          assertEquals(type.getSimpleName(), context.getResources().getResourceTypeName(id));
          assertEquals(f.getName(), context.getResources().getResourceEntryName(id));
        }
      }
    }
  }

  @Test
  public void loadingImageViewAttributes() {
    TypedArray given = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
        .addAttribute(R.attr.circleCrop, "true")
        .addAttribute(R.attr.imageAspectRatio, "1.5")
        .addAttribute(R.attr.imageAspectRatioAdjust, "adjust_height")
        .build(), R.styleable.LoadingImageView);
    assertEquals(true, given.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    assertEquals(1.5f, given.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0), 0);
    // The enum value adjust_height is expected to be stored as the integer 2.
    assertEquals(2, given.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, 0));
    // With no attribute set, every lookup must fall back to the default passed in, so the three
    // asserts below each expect their own default.
    TypedArray none = context.obtainStyledAttributes(null, R.styleable.LoadingImageView);
    assertEquals(false, none.getBoolean(R.styleable.LoadingImageView_circleCrop, false));
    assertEquals(0.5f, none.getFloat(R.styleable.LoadingImageView_imageAspectRatio, 0.5f), 0);
    assertEquals(-1, none.getInt(R.styleable.LoadingImageView_imageAspectRatioAdjust, -1));
  }

  @Test
  public void launcherStartsFullScreen() throws Exception {
    PackageManager pm = context.getPackageManager();
    Intent launch = pm.getLaunchIntentForPackage(pkg);
    // The activity class comes from the launch intent, so a package without a launcher entry fails
    // here with a null launch intent.
    Activity activity = Robolectric.buildActivity(Class.forName(
        launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
    assertEquals(context.getString(R.string.app_name), activity.getTitle());
    assertEquals(R.drawable.app_icon, activity.getApplicationInfo().icon);
    // Only the fullscreen bit is checked; other window flags may be set.
    assertTrue((activity.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    // The manifest metadata must carry the same version number as the integer resource.
    assertEquals(context.getResources().getInteger(R.integer.google_play_services_version),
        pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA).metaData
            .getInt("com.google.android.gms.version"));
  }
}
