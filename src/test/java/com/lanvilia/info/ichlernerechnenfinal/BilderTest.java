/*
 * Loads every drawable resource through reflection and checks that each has a size and an opaque
 * base colour, then that the drawables within each screen group all differ in colour. Colour is
 * read through farbe, which accepts only a GradientDrawable or an animation whose first frame is
 * one.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/** Die Platzhalterbilder zeigen sich: jedes hat eine Größe und eine deckende Farbe, und was nebeneinander steht, ist verschieden. */
@RunWith(RobolectricTestRunner.class)
public class BilderTest {

    @Test
    public void jedesBildZeigtSichUndNachbarnUnterscheidenSich() throws Exception {
        // getFields lists every public static field of R.drawable, and getInt(null) reads its
        // resource id.
        for (Field feld : R.drawable.class.getFields()) {
            Drawable bild = RuntimeEnvironment.getApplication().getDrawable(feld.getInt(null));
            // The field name is the failure message; width and height must both exceed one pixel.
            assertTrue(feld.getName(), bild.getIntrinsicWidth() > 1 && bild.getIntrinsicHeight() > 1);
            // Alpha 255 means the colour is fully opaque; a colour such as 0x80FF0000 would fail.
            assertEquals(feld.getName(), 255, Color.alpha(farbe(bild)));
        }
        // Die Karten des größten Formen-Bretts mit ihrer Rückseite, die Würfelkarten, die Kugeln, Zustände der Mengen und der Zahlenkarten
        verschieden(R.drawable.rueckseite, R.drawable.blitz, R.drawable.braunes_parallelogramm, R.drawable.dunkelblaues_dreieck,
                R.drawable.dunkelgelber_viereckstern, R.drawable.dunkelgraues_sechseck, R.drawable.gelber_kreis, R.drawable.gelbes_viereck,
                R.drawable.hellblaues_plus, R.drawable.hellbraunes_fuenfeck, R.drawable.hellgelber_secheckstern, R.drawable.lila_dreieck,
                R.drawable.orangener_zylinder, R.drawable.pfeil, R.drawable.rosa_donat, R.drawable.roter_kreis_mit_kreuz, R.drawable.rotes_herz,
                R.drawable.rotes_quadrat, R.drawable.wolke, R.drawable.wuerfel_braun, R.drawable.zwei_farbiger_stern);
        verschieden(R.drawable.karte_backsite, R.drawable.karte_1, R.drawable.karte_2, R.drawable.karte_3, R.drawable.karte_4, R.drawable.karte_5, R.drawable.karte_6);
        verschieden(R.drawable.kugel_1, R.drawable.kugel_2, R.drawable.kugel_3, R.drawable.kugel_4, R.drawable.kugel_5,
                R.drawable.kugel_6, R.drawable.kugel_7, R.drawable.kugel_8, R.drawable.kugel_9, R.drawable.kugel_10);
        verschieden(R.drawable.button_hintergrund_mini, R.drawable.menge_und_zahlen_markiert);
        verschieden(R.drawable.rueckseite, R.drawable.button_hintergrund, R.drawable.button_hintergrund_mittel);
    }

    /**
     * Animations are judged by frame 0; any drawable that is not then a GradientDrawable throws
     * ClassCastException, and the colour used is the default of its colour state list.
     */
    private static int farbe(Drawable bild) {
        if (bild instanceof AnimationDrawable) {
            bild = ((AnimationDrawable) bild).getFrame(0);
        }
        return ((GradientDrawable) bild).getColor().getDefaultColor();
    }

    /**
     * Collects one colour per drawable into a set; any two equal colours shrink it, e.g. seven
     * cards with two alike give size 6 and fail. Every pair in the call is compared, not only
     * neighbours.
     */
    private static void verschieden(int... bilder) {
        Set<Integer> farben = new HashSet<>();
        for (int bild : bilder) {
            farben.add(farbe(RuntimeEnvironment.getApplication().getDrawable(bild)));
        }
        assertEquals(bilder.length, farben.size());
    }
}
