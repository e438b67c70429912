/*
 * Robolectric tests that start the app, then check its manifest attributes, that every generated
 * resource id maps back to its own name, and that several resource kinds load as their expected
 * types. Every test reads the shared Application and Resources fields, and no test depends on
 * another running first.
 */
package com.lormerel.sosimpleapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class AppResourcesTest {
  /**
   * JUnit builds a new instance for each test, so these fields are fetched again for every test
   * method.
   */
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void startsFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals("com.lormerel.sosimpleapp", app.getPackageName());
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.drawable.app_icon, info.icon);
    assertEquals(R.drawable.app_banner, info.banner);
    assertEquals(R.style.UnityThemeSelector, info.theme);
  }

  @Test
  public void everyIdOfTheThreeRClassesNamesItsResource() throws Exception {
    Class<?>[] rClasses = {R.class, com.unity3d.ads.R.class, com.google.android.gms.plus.R.class};
    for (Class<?> r : rClasses) {
      for (Class<?> type : r.getDeclaredClasses()) {
        String typeName = type.getSimpleName();
        for (Field field : type.getFields()) {
          // Style names use dots, but R fields replace them with underscores, so a field named A_B
          // is checked against the resource name A.B.
          String name = typeName.equals("style") ? field.getName().replace('_', '.') : field.getName();
          // Ids from the library R classes are also expected to resolve under the app's package
          // name.
          assertEquals("com.lormerel.sosimpleapp:" + typeName + "/" + name, res.getResourceName(field.getInt(null)));
        }
      }
    }
  }

  @Test
  public void eachKindLoadsAsItsType() throws Exception {
    assertEquals("PLAY_GAMES_APP_ID", res.getString(R.string.app_id));
    assertTrue(res.getBoolean(R.bool.ga_reportUncaughtExceptions));
    assertNotNull(res.getDrawable(R.drawable.ic_launcher, null));

    Resources.Theme theme = res.newTheme();
    theme.applyStyle(R.style.AppTheme, true);
    // The call returns true only if the attribute resolves through the applied theme.
    assertTrue(theme.resolveAttribute(android.R.attr.windowBackground, new TypedValue(), true));

    XmlPullParser paths = res.getXml(R.xml.file_paths);
    int event;
    // Skips the start of the document and any other events before the first element; without the
    // check, a file with no element would loop forever, since the parser keeps returning
    // END_DOCUMENT.
    while ((event = paths.next()) != XmlPullParser.START_TAG) {
      assertTrue(event != XmlPullParser.END_DOCUMENT);
    }
    assertEquals("paths", paths.getName());
  }
}
