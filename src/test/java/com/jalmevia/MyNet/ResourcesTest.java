/*
 * Checks under Robolectric that the app's packaged resources match what the code expects: the
 * manifest label, icons and theme, every generated R id, fixed string, integer and color values,
 * the splash theme's attributes, and that bundled images and raw files open. Tests share only the
 * Resources handle read from the Robolectric application.
 */
package com.jalmevia.MyNet;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ResourcesTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void appLoadsWithManifestLabelIconsAndTheme() {
    var app = RuntimeEnvironment.getApplication();
    var info = app.getApplicationInfo();
    assertEquals("MyNet", info.loadLabel(app.getPackageManager()));
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void everyIdResolvesToItsTypeAndName() throws Exception {
    // Walks every nested R class by reflection; each class name, such as string or mipmap, must
    // equal the type name the runtime reports for its ids.
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // R field names replace dots with underscores, so the entry Theme.App.SplashScreen matches
        // the field Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
  }

  @Test
  public void valuesAndSplashThemeResolve() {
    assertEquals("MyNet", res.getString(R.string.app_name));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("false", res.getString(R.string.expo_splash_screen_status_bar_translucent));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    for (int id : new int[] {R.color.colorPrimaryDark, R.color.iconBackground,
        R.color.splashscreen_background}) {
      assertEquals(0xffffffff, res.getColor(id, null));
    }
    // A fresh theme with the splash style forced on shows the attributes that style supplies.
    var theme = res.newTheme();
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    var a = theme.obtainStyledAttributes(
        new int[] {android.R.attr.colorPrimary, android.R.attr.windowBackground});
    assertEquals(0xff023c69, a.getColor(0, 0));
    // Checked by id, so the window background must reference the splash color resource.
    assertEquals(R.color.splashscreen_background, a.getResourceId(1, 0));
  }

  @Test
  public void bundledAssetsOpen() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class, R.raw.class}) {
      for (Field field : type.getDeclaredFields()) {
        int id = field.getInt(null);
        if (type == R.raw.class) {
          // Throws if a raw file is missing; closing releases the stream.
          res.openRawResource(id).close();
        } else {
          // A drawable that fails to decode gives null and fails here.
          assertEquals(1, BitmapFactory.decodeResource(res, id).getWidth());
        }
      }
    }
  }
}
