package com.lanvilia.info.ichlernerechnenfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Hilfen der Tests: öffnet Bildschirme wie die App, lässt die Zeit laufen und hört, welche Zahl gesprochen wird. */
final class Spielhilfe {

    /**
     * Must keep the order of VergleicheDieZahl's sounds: index i is the number i + 1.
     */
    private static final int[] TÖNE = {R.raw.eins, R.raw.zwei, R.raw.drei, R.raw.vier, R.raw.fuenf, R.raw.sechs, R.raw.sieben, R.raw.acht, R.raw.neun, R.raw.zehn};
    /**
     * Static, so tonAn() must clear it before each test.
     */
    private static final List<DataSource> gespielt = new ArrayList<>();

    private Spielhilfe() {
    }

    /** Jeder Ton dauert 400 ms; gemerkt wird, welcher gespielt wird. */
    static void tonAn() {
        gespielt.clear();
        // Every player lasts 400 ms and starts without preparation delay; each requested sound is
        // recorded.
        ShadowMediaPlayer.setMediaInfoProvider(quelle -> {
            gespielt.add(quelle);
            return new ShadowMediaPlayer.MediaInfo(400, 0);
        });
    }

    /** Die Zahlen 1 bis 10, die seit tonAn() gesprochen wurden, in ihrer Reihenfolge. */
    static List<Integer> gesprochen() {
        List<Integer> zahlen = new ArrayList<>();
        for (DataSource quelle : gespielt) {
            for (int i = 0; i < TÖNE.length; i++) {
                // Matches the resource URI of each number sound; other sounds are skipped.
                if (quelle.equals(DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + TÖNE[i]))) {
                    zahlen.add(i + 1);
                }
            }
        }
        return zahlen;
    }

    static int zuletztGesprochen() {
        List<Integer> zahlen = gesprochen();
        // 0 means nothing was spoken; no number sound stands for 0.
        return zahlen.isEmpty() ? 0 : zahlen.get(zahlen.size() - 1);
    }

    /** Startet das Menü, tippt den Eintrag an und startet, was er öffnet. */
    static <T extends Activity> T oeffne(Class<? extends Activity> menu, int eintrag, Class<T> erwartet) {
        return starte(Robolectric.buildActivity(menu).setup().get(), eintrag, erwartet);
    }

    /** Tippt in der laufenden Aktivität den Knopf an und startet die Aktivität, die er öffnet. */
    static <T extends Activity> T starte(Activity aktivitaet, int knopf, Class<T> erwartet) {
        aktivitaet.findViewById(knopf).performClick();
        Intent intent = shadowOf(aktivitaet).getNextStartedActivity();
        assertEquals(erwartet.getName(), intent.getComponent().getClassName());
        // Built with the started intent, so the screen gets whatever the menu put into it.
        return Robolectric.buildActivity(erwartet, intent).setup().get();
    }

    /** Zurück öffnet das Menü darunter wieder, ohne ein zweites darauf zu legen, und schließt den Bildschirm. */
    static void zurueck(Activity aktivitaet, Class<? extends Activity> menu) {
        aktivitaet.onBackPressed();
        Intent intent = shadowOf(aktivitaet).getNextStartedActivity();
        assertEquals(menu.getName(), intent.getComponent().getClassName());
        // Without CLEAR_TOP a second menu would be stacked on top.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(aktivitaet.isFinishing());
    }

    /** Der MediaPlayer, den der Bildschirm gerade in seinem Feld mp hält. */
    static MediaPlayer player(Activity aktivitaet) {
        return player(aktivitaet, "mp");
    }

    /** Der MediaPlayer, den der Bildschirm gerade in diesem Feld hält. */
    static MediaPlayer player(Activity aktivitaet, String feld) {
        try {
            // Only fields declared in the screen's own class are found, not those of a superclass.
            java.lang.reflect.Field playerFeld = aktivitaet.getClass().getDeclaredField(feld);
            playerFeld.setAccessible(true);
            return (MediaPlayer) playerFeld.get(aktivitaet);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test instead of returning null.
            throw new AssertionError(e);
        }
    }

    static boolean freigegeben(MediaPlayer player) {
        // END is the state after release().
        return shadowOf(player).getState() == ShadowMediaPlayer.State.END;
    }

    static void warte(long millis) {
        // Moves the main looper clock forward and runs every task due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Die id eines Views aus ihrem Namen im Layout. */
    static int id(String name) {
        Context app = RuntimeEnvironment.getApplication();
        // 0 if no view has that name.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    static String text(Activity aktivitaet, int id) {
        return ((TextView) aktivitaet.findViewById(id)).getText().toString();
    }

    static boolean sichtbar(Activity aktivitaet, int id) {
        return aktivitaet.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Die Drawable-Ressource, aus der der Hintergrund des Views stammt. */
    static int hintergrund(Activity aktivitaet, int id) {
        return shadowOf(aktivitaet.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Alle Views ohne id mit diesem Text, in der Reihenfolge des Layouts (die Antwortknöpfe). */
    static List<TextView> knoepfe(Activity aktivitaet, String text) {
        List<TextView> gefunden = new ArrayList<>();
        sammle((ViewGroup) aktivitaet.findViewById(android.R.id.content), text, gefunden);
        return gefunden;
    }

    static void tippe(Activity aktivitaet, String text) {
        // Taps the first match and throws if there is none.
        knoepfe(aktivitaet, text).get(0).performClick();
    }

    private static void sammle(ViewGroup gruppe, String text, List<TextView> gefunden) {
        for (int i = 0; i < gruppe.getChildCount(); i++) {
            View kind = gruppe.getChildAt(i);
            if (kind instanceof ViewGroup) {
                sammle((ViewGroup) kind, text, gefunden);
            } else if (kind instanceof TextView && kind.getId() == View.NO_ID && ((TextView) kind).getText().toString().equals(text)) {
                gefunden.add((TextView) kind);
            }
        }
    }
}
