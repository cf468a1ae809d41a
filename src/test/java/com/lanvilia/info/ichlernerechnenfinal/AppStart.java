/*
 * Resolves the launcher entry from the manifest, checks that it is MenuActivity, then clicks every
 * main-menu entry in turn and builds each screen it starts, printing the app name and the entry
 * texts along the way.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Startet die App wie der Launcher: die MAIN/LAUNCHER-Aktivität aus dem Manifest, und öffnet jeden Eintrag des Hauptmenüs. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void hauptmenueOeffnetJedenEintrag() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> gefunden = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Exactly one activity in this package may answer MAIN/LAUNCHER; the class named there is
        // loaded by reflection.
        assertEquals(1, gefunden.size());
        Class<?> start = Class.forName(gefunden.get(0).activityInfo.name);
        assertEquals(MenuActivity.class, start);

        Activity menu = Robolectric.buildActivity(start.asSubclass(Activity.class), launcher).setup().get();
        // The content frame's first child is the layout root, and its first child holds the
        // entries; every child there is cast to TextView, so any other view type fails the test.
        ViewGroup eintraege = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        eintraege = (ViewGroup) eintraege.getChildAt(0);
        System.out.println(menu.getString(R.string.app_name) + ":");
        for (int i = 0; i < eintraege.getChildCount(); i++) {
            TextView eintrag = (TextView) eintraege.getChildAt(i);
            System.out.println("  " + eintrag.getText());
            eintrag.performClick();
            Intent geoeffnet = shadowOf(menu).getNextStartedActivity();
            // The entry's id name must equal the started class's short name; getShortClassName
            // gives ".AddiereDieZahlen" for a class in the app package, so substring(1) drops the
            // dot.
            assertEquals(menu.getResources().getResourceEntryName(eintrag.getId()), geoeffnet.getComponent().getShortClassName().substring(1));
            Robolectric.buildActivity(Class.forName(geoeffnet.getComponent().getClassName()).asSubclass(Activity.class), geoeffnet).setup();
        }
        // The count is checked after the loop, so every entry has already been opened and built
        // before a wrong count fails.
        assertEquals(8, eintraege.getChildCount());
    }
}
