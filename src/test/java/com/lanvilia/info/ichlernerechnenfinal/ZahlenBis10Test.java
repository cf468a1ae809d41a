/*
 * Opens each exercise of the numbers menu through Hannahs_Zahlen_Activity and plays it with
 * clicks, checking labels, backgrounds and visibility. tonAn records every sound and makes each
 * one last 400 ms, so gesprochen and zuletztGesprochen tell which numbers were said, while warte
 * advances the main looper to let delayed steps, feedback hiding and sound completion happen.
 * Several tests read the activity's MediaPlayer field to check that a replaced player has been
 * released.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import static com.lanvilia.info.ichlernerechnenfinal.Spielhilfe.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Die elf Übungen des Menüs "Zahlen bis 10", jede so geöffnet, wie die App sie öffnet. */
@RunWith(RobolectricTestRunner.class)
public class ZahlenBis10Test {

    /**
     * Row and arrow id prefixes; position i holds the word for i + 1.
     */
    private static final String[] ZAHLWÖRTER = {"eins", "zwei", "drei", "vier", "fuenf", "sechs", "sieben", "acht", "neun", "zehn"};
    /**
     * Ball images by count: index i shows i + 1 balls.
     */
    private static final int[] KUGELN = {R.drawable.kugel_1, R.drawable.kugel_2, R.drawable.kugel_3, R.drawable.kugel_4, R.drawable.kugel_5,
            R.drawable.kugel_6, R.drawable.kugel_7, R.drawable.kugel_8, R.drawable.kugel_9, R.drawable.kugel_10};

    @Before
    public void setUp() {
        tonAn();
    }

    @Test
    public void dieZahlen1bis10_zeigtUndSprichtJedeZahlDannFrageNachNochmal() {
        DieZahlen1bis10_Activity spiel = oeffne(Hannahs_Zahlen_Activity.class, R.id.DieZahlen1bis10_Activity, DieZahlen1bis10_Activity.class);
        assertTrue(((ImageView) spiel.findViewById(R.id.imageViewFuerZahl)).getBackground() instanceof AnimationDrawable);
        assertFalse(sichtbar(spiel, R.id.btnYES));
        // Reads the first player from the field mediaPlayer; each sound lasts 400 ms, so by 1.2 s
        // it must have been released.
        MediaPlayer eins = player(spiel, "mediaPlayer");
        warte(1200);
        assertTrue(freigegeben(eins));

        // After 12 more seconds all ten numbers must have been spoken once each, in order, and the
        // question about repeating is shown.
        warte(12000);

        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10), gesprochen());
        assertTrue(sichtbar(spiel, R.id.again1to10));
        assertTrue(sichtbar(spiel, R.id.btnNO));
        // YES starts the same exercise again and finishes this instance.
        starte(spiel, R.id.btnYES, DieZahlen1bis10_Activity.class);
        assertTrue(spiel.isFinishing());
    }

    @Test
    public void mengeUndZahl_zaehltUndSprichtDieMarkierten() {
        MengeUndZahl spiel = oeffne(Hannahs_Zahlen_Activity.class, R.id.MengeUndZahl, MengeUndZahl.class);

        // Each marked item raises the count and the new count is spoken; clicking a marked item
        // unmarks it and counts down.
        spiel.findViewById(R.id.button3).performClick();
        spiel.findViewById(R.id.button7).performClick();
        assertEquals("2", text(spiel, R.id.zahlAnzeige));
        assertEquals(2, zuletztGesprochen());
        assertEquals(R.drawable.menge_und_zahlen_markiert, hintergrund(spiel, R.id.button7));

        spiel.findViewById(R.id.button3).performClick();
        assertEquals("1", text(spiel, R.id.zahlAnzeige));
        assertEquals(1, zuletztGesprochen());
        assertEquals(R.drawable.button_hintergrund_mini, hintergrund(spiel, R.id.button3));
    }

    @Test
    public void bildeMengenVon_richtigeMengeGibtNeueZahlFalscheNicht() {
        BildeMengenVon spiel = oeffne(Hannahs_Zahlen_Activity.class, R.id.BildeMengenVon, BildeMengenVon.class);
        // The target number is shown and spoken as soon as the screen opens.
        int zahl = Integer.parseInt(text(spiel, R.id.zahlAnzeige));
        assertEquals(zahl, zuletztGesprochen());

        // Marks exactly zahl items, button1 to buttonN, before checking.
        for (int i = 1; i <= zahl; i++) {
            spiel.findViewById(id("button" + i)).performClick();
        }
        tippe(spiel, spiel.getString(R.string.pruefen));
        assertTrue(sichtbar(spiel, R.id.richtigBild));
        // After 1 s a new, different target is shown and spoken.
        warte(1000);
        assertFalse(sichtbar(spiel, R.id.richtigBild));
        int neueZahl = Integer.parseInt(text(spiel, R.id.zahlAnzeige));
        assertNotEquals(zahl, neueZahl);
        assertEquals(neueZahl, zuletztGesprochen());

        // Checking again right away fails: the wrong image shows versucheEsErneut and the target
        // stays the same.
        tippe(spiel, spiel.getString(R.string.pruefen));
        assertTrue(sichtbar(spiel, R.id.falschBild));
        assertEquals(spiel.getString(R.string.versucheEsErneut), text(spiel, R.id.falschBild));
        assertEquals(String.valueOf(neueZahl), text(spiel, R.id.zahlAnzeige));
    }

    @Test
    public void wieVieleKugeln_richtigeAntwortWirdGesprochenUndNeuesBild() {
        WieVieleKugelnWerdenGezeigt spiel = oeffne(Hannahs_Zahlen_Activity.class, R.id.WieVieleKugelnWerdenGezeigt, WieVieleKugelnWerdenGezeigt.class);
        // The count is the index of the background in KUGELN plus one, e.g. kugel_4 at index 3
        // gives 4.
        int kugeln = Arrays.stream(KUGELN).boxed().toList().indexOf(hintergrund(spiel, R.id.bildFuerKugeln)) + 1;

        // kugeln % 10 + 1 is always another answer from 1 to 10.
        tippe(spiel, String.valueOf(kugeln % 10 + 1));
        assertTrue(sichtbar(spiel, R.id.falschBild));
        assertFalse(sichtbar(spiel, R.id.richtigBild));

        tippe(spiel, String.valueOf(kugeln));
        assertTrue(sichtbar(spiel, R.id.richtigBild));
        assertEquals(kugeln, zuletztGesprochen());
        warte(1500);
        assertFalse(sichtbar(spiel, R.id.richtigBild));
        // After the 1.5 s pause the ball image must have changed.
        assertNotEquals(KUGELN[kugeln - 1], hintergrund(spiel, R.id.bildFuerKugeln));
    }

    @Test
    public void wieHeissenDieZahlen_erklaertHoertZuUndPrueft() {
        WieHeissenDieZahlen spiel = oeffne(Hannahs_Zahlen_Activity.class, R.id.WieHeissenDieZahlen, WieHeissenDieZahlen.class);

        // The buttons carry only their digit and no id, so knoepfe picks by position: get(1) is
        // the second button labelled 3, which shows the second explanation before a round starts.
        knoepfe(spiel, "3").get(1).performClick();
        assertTrue(sichtbar(spiel, R.id.erklaerungsBild));
        assertEquals(spiel.getString(R.string.WieHeissenDieZahlen_erklaerung2), text(spiel, R.id.erklaerungsBild));

        // The first button labelled 4 just speaks its number.
        knoepfe(spiel, "4").get(0).performClick();
        assertEquals(4, zuletztGesprochen());

        // Start speaks a number; after 1 s the second row takes the answers, first a wrong one,
        // then the spoken one.
        tippe(spiel, spiel.getString(R.string.start));
        int gesagt = zuletztGesprochen();
        warte(1000);
        knoepfe(spiel, String.valueOf(gesagt % 10 + 1)).get(1).performClick();
        assertTrue(sichtbar(spiel, R.id.falschBild));
        assertFalse(sichtbar(spiel, R.id.richtigBild));
        knoepfe(spiel, String.valueOf(gesagt)).get(1).performClick();
        assertTrue(sichtbar(spiel, R.id.richtigBild));
        zurueck(spiel, Hannahs_Zahlen_Activity.class);
    }

    @Test
    public void zahlenMenue_zurueckInsHauptmenue() {
        // Back from the numbers menu returns to the main menu with CLEAR_TOP and finishes.
        zurueck(oeffne(MenuActivity.class, R.id.Hannahs_Zahlen_Activity, Hannahs_Zahlen_Activity.class), MenuActivity.class);
    }

    @Test
    public void welcheZahlFehlt_fragezeichenRotRichtigeAntwortGibtNeueReihe() {
        WelcheZahlFehlt spiel = oeffne(Hannahs_Zahlen_Activity.class, R.id.WelcheZahlFehlt, WelcheZahlFehlt.class);
        int fehlt = fehlendeZahl(spiel);
        TextView fragezeichen = spiel.findViewById(id("zahl" + fehlt));
        // The gap shows a red ?, and every other position shows its own number.
        assertEquals(spiel.getColor(R.color.rot), fragezeichen.getCurrentTextColor());
        for (int i = 1; i <= 10; i++) {
            if (i != fehlt) {
                assertEquals(String.valueOf(i), text(spiel, id("zahl" + i)));
            }
        }

        tippeAntwort(spiel, fehlt % 10 + 1);
        assertTrue(sichtbar(spiel, R.id.falschBild));

        // The right answer is spoken; after 1 s a new row has a different gap, and neuesSpiel
        // changes it once more.
        tippeAntwort(spiel, fehlt);
        assertTrue(sichtbar(spiel, R.id.richtigBild));
        assertEquals(fehlt, zuletztGesprochen());
        warte(1000);
        int neu = fehlendeZahl(spiel);
        assertNotEquals(fehlt, neu);

        tippe(spiel, spiel.getString(R.string.neuesSpiel));
        assertNotEquals(neu, fehlendeZahl(spiel));
    }

    /**
     * Returns the position showing ?, asserting there is at most one; gives 0 when none shows.
     */
    private static int fehlendeZahl(WelcheZahlFehlt spiel) {
        int fehlt = 0;
        for (int i = 1; i <= 10; i++) {
            if (text(spiel, id("zahl" + i)).equals("?")) {
                assertEquals(0, fehlt);
                fehlt = i;
            }
        }
        return fehlt;
    }

    /**
     * Answer buttons may carry their labels in any order, so the button whose text equals zahl is
     * searched among button1 to button10 and every match is clicked.
     */
    private static void tippeAntwort(WelcheZahlFehlt spiel, int zahl) {
        for (int i = 1; i <= 10; i++) {
            if (text(spiel, id("button" + i)).equals(String.valueOf(zahl))) {
                spiel.findViewById(id("button" + i)).performClick();
            }
        }
    }

    @Test
    public void sucheDieAngezeigteZahl_nurAlleGesuchtenFelderSindRichtig() {
        SucheDieAngezeigteZahl spiel = oeffne(Hannahs_Zahlen_Activity.class, R.id.SucheDieAngezeigteZahl, SucheDieAngezeigteZahl.class);
        // auch wenn neu verteilt wird, weil die Zahl in keinem Feld steht: nur die gezeigte Zahl wird gesprochen, die vorige verstummt
        for (int i = 0; i < 200; i++) {
            // Loop step i ends with i + 2 recorded numbers: the one spoken on opening plus one per
            // click; vorher is the player that the click replaces.
            MediaPlayer vorher = player(spiel, "mediaPlayer");
            spiel.findViewById(R.id.newGame).performClick();
            assertEquals(i + 2, gesprochen().size());
            assertTrue(freigegeben(vorher));
        }
        // The fields are read only after the loop, since each new game changes them, and at least
        // one must show the target.
        List<View> gesucht = gesuchteFelder(spiel);
        assertEquals(Integer.parseInt(text(spiel, R.id.zuSuchendeZahl)), zuletztGesprochen());
        assertFalse(gesucht.isEmpty());

        spiel.findViewById(R.id.checkButton).performClick();
        assertTrue(sichtbar(spiel, R.id.falschBild));
        // With nothing found, the wrong image reports 0 of n fields found.
        assertEquals(spiel.getString(R.string.gefundeneZahlen) + " 0/" + gesucht.size(), text(spiel, R.id.falschBild));
        spiel.findViewById(R.id.checkButton).performClick();
        warte(1000);
        // The 201 numbers spoken so far (one on opening, 200 from the loop) grow by one during the
        // two checks and the 1 s wait, so the fields are read again before solving.
        assertEquals(202, gesprochen().size());

        gesucht = gesuchteFelder(spiel);
        // Each found field disappears when clicked, and only once all of them are gone does the
        // check show richtig.
        for (View feld : gesucht) {
            feld.performClick();
            assertEquals(View.GONE, feld.getVisibility());
        }
        spiel.findViewById(R.id.checkButton).performClick();
        assertTrue(sichtbar(spiel, R.id.richtigBild));
        assertFalse(sichtbar(spiel, R.id.falschBild));
        warte(1000);

        // A fresh screen is left and destroyed right after a check, and nothing more may be spoken
        // in the following second.
        ActivityController<SucheDieAngezeigteZahl> verlassen = Robolectric.buildActivity(SucheDieAngezeigteZahl.class).setup();
        verlassen.get().findViewById(R.id.checkButton).performClick();
        zurueck(verlassen.get(), Hannahs_Zahlen_Activity.class);
        verlassen.destroy();
        int gesagt = gesprochen().size();
        warte(1000);
        assertEquals(gesagt, gesprochen().size());
    }

    /**
     * Scans the 30 fields of rows eins to sechs, columns 1 to 5, for those whose text equals the
     * target.
     */
    private static List<View> gesuchteFelder(SucheDieAngezeigteZahl spiel) {
        List<View> felder = new ArrayList<>();
        for (String reihe : Arrays.copyOf(ZAHLWÖRTER, 6)) {
            for (int i = 1; i <= 5; i++) {
                if (text(spiel, id(reihe + i)).equals(text(spiel, R.id.zuSuchendeZahl))) {
                    felder.add(spiel.findViewById(id(reihe + i)));
                }
            }
        }
        return felder;
    }

    @Test
    public void vorwaertsRueckwaerts_pfeileUndZahlenNacheinander() {
        VorwaertsRueckwaerts_Activity spiel = oeffne(Hannahs_Zahlen_Activity.class, R.id.VorwaertsRueckwaerts_Activity, VorwaertsRueckwaerts_Activity.class);

        // Forward shows arrows 1 to 10, one every 1.85 s, speaking each number and releasing the
        // previous player.
        spiel.findViewById(R.id.vorwaertsStartBTN).performClick();
        MediaPlayer vorher = null;
        for (int i = 1; i <= 10; i++) {
            warte(i == 1 ? 0 : 1850);
            assertTrue(sichtbar(spiel, id(ZAHLWÖRTER[i - 1] + "Pfeil")));
            assertEquals(i, zuletztGesprochen());
            assertTrue(vorher == null || freigegeben(vorher));
            vorher = player(spiel);
        }
        // Arrow 9 is hidden again once arrow 10 shows.
        assertFalse(sichtbar(spiel, R.id.neunPfeil));

        // Starting backward releases the last forward player and hides arrow 10 before counting
        // down from 10.
        spiel.findViewById(R.id.rueckwaertsStartBTN).performClick();
        assertTrue(freigegeben(vorher));
        assertFalse(sichtbar(spiel, R.id.zehnPfeil));
        for (int i = 10; i >= 1; i--) {
            warte(i == 10 ? 0 : 1850);
            assertTrue(sichtbar(spiel, id(ZAHLWÖRTER[i - 1] + "PfeilBack")));
            assertEquals(i, zuletztGesprochen());
        }
        // Four seconds after the last step the arrow at 1 is gone.
        warte(4000);
        assertFalse(sichtbar(spiel, R.id.einsPfeilBack));

        // Back during a forward run must stop it: the second arrow never appears after the usual
        // delay.
        spiel.findViewById(R.id.vorwaertsStartBTN).performClick();
        zurueck(spiel, Hannahs_Zahlen_Activity.class);
        warte(1850);
        assertFalse(sichtbar(spiel, R.id.zweiPfeil));
    }

    @Test
    public void wuerfel_karteZeigtUndSprichtDieZahlRichtigDrehtSieZurueck() {
        WelcheZahlZeigtDerWuefelAn spiel = oeffne(Hannahs_Zahlen_Activity.class, R.id.WelcheZahlZeigtDerWuefelAn, WelcheZahlZeigtDerWuefelAn.class);
        int[] karten = {R.drawable.karte_1, R.drawable.karte_2, R.drawable.karte_3, R.drawable.karte_4, R.drawable.karte_5, R.drawable.karte_6};

        // Clicking the card speaks a die number, and after 1 s its face shows the card for that
        // number.
        spiel.findViewById(R.id.karte).performClick();
        int zahl = zuletztGesprochen();
        warte(1000);
        assertEquals(karten[zahl - 1], hintergrund(spiel, R.id.karte));

        // zahl % 6 + 1 is always another face from 1 to 6, e.g. 6 gives 1.
        tippe(spiel, String.valueOf(zahl % 6 + 1));
        assertTrue(sichtbar(spiel, R.id.falschBild));
        tippe(spiel, String.valueOf(zahl));
        assertTrue(sichtbar(spiel, R.id.richtig));
        // After success the card shows its back again, with no rotation left.
        warte(1000);
        assertEquals(R.drawable.karte_backsite, hintergrund(spiel, R.id.karte));
        assertEquals(0f, spiel.findViewById(R.id.karte).getRotationY(), 0f);
    }

    @Test
    public void zaehleDieBaelle_obenWirdGezaehlt() {
        ZaehleDieAngezeigteBaelle spiel = oeffne(Hannahs_Zahlen_Activity.class, R.id.ZaehleDieAngezeigteBaelle, ZaehleDieAngezeigteBaelle.class);

        spiel.findViewById(R.id.startButtonOben).performClick();
        int baelle = 0;
        // The visible ball views give the count that will be spoken.
        for (int i = 1; i <= 10; i++) {
            baelle += sichtbar(spiel, id("zahl" + i)) ? 1 : 0;
        }
        // Counting shows finger i and speaks i; 401 ms is just past the 400 ms sound, so that
        // player must be released before the next step.
        for (int i = 1; i <= baelle; i++) {
            assertTrue(sichtbar(spiel, id("zeigefinger" + i)));
            assertEquals(i, zuletztGesprochen());
            MediaPlayer gezaehlt = player(spiel);
            warte(401);
            assertTrue(freigegeben(gezaehlt));
        }
        // Exactly one number is spoken per ball, and the last finger is hidden when counting ends.
        assertEquals(baelle, gesprochen().size());
        assertFalse(sichtbar(spiel, id("zeigefinger" + baelle)));
    }

    @Test
    public void zaehleDieBaelle_untenEingabeWirdGeprueftUndNeueRundeHatAndereAnzahl() {
        ZaehleDieAngezeigteBaelle spiel = oeffne(Hannahs_Zahlen_Activity.class, R.id.ZaehleDieAngezeigteBaelle, ZaehleDieAngezeigteBaelle.class);
        EditText eingabe = spiel.findViewById(R.id.zahlEingabe);

        spiel.findViewById(R.id.startButtonUnten).performClick();
        // Checking the empty input right after starting shows the wrong image.
        spiel.findViewById(R.id.checkButtonk).performClick();
        assertTrue(sichtbar(spiel, R.id.falschBild));
        warte(1000);

        int vorher = 0;
        // Over 30 rounds each ball count must differ from the previous round's; vorher starts at
        // 0, so the first round needs at least one ball. A correct count shows richtig and empties
        // the input after 1 s.
        for (int runde = 0; runde < 30; runde++) {
            int baelle = 0;
            for (int i = 1; i <= 10; i++) {
                baelle += sichtbar(spiel, id("zahl_2_" + i)) ? 1 : 0;
            }
            assertNotEquals(vorher, baelle);
            eingabe.setText(String.valueOf(baelle));
            spiel.findViewById(R.id.checkButtonk).performClick();
            assertTrue(sichtbar(spiel, R.id.richtigBild));
            warte(1000);
            assertEquals("", eingabe.getText().toString());
            vorher = baelle;
        }
    }

    @Test
    public void ordneDieZahlen_tauschenUndAufsteigendIstRichtig() {
        OrdneDieZahlenDerGroesseNach spiel = oeffne(Hannahs_Zahlen_Activity.class, R.id.OrdneDieZahlenDerGroesseNach, OrdneDieZahlenDerGroesseNach.class);
        // If buttons 1 and 2 are already in order, swapping them leaves the row unsorted, so the
        // first check must fail.
        if (index(spiel, 1) < index(spiel, 2)) {
            tausche(spiel, 1, 2);
        }
        tippe(spiel, spiel.getString(R.string.pruefen));
        assertTrue(sichtbar(spiel, R.id.falschBild));
        assertEquals(spiel.getString(R.string.versucheEsErneut), text(spiel, R.id.falschBild));

        // Selection sort by swaps: after step i, button i holds the smallest remaining value, with
        // ball image KUGELN[value] and label value + 1.
        for (int i = 1; i <= 4; i++) {
            for (int j = i + 1; j <= 4; j++) {
                if (index(spiel, j) < index(spiel, i)) {
                    tausche(spiel, i, j);
                }
            }
            assertEquals(KUGELN[index(spiel, i)], hintergrund(spiel, id("button" + i)));
            assertEquals(String.valueOf(index(spiel, i) + 1), text(spiel, id("button" + i + "Text")));
        }
        tippe(spiel, spiel.getString(R.string.pruefen));
        assertTrue(sichtbar(spiel, R.id.richtigBild));
    }

    /**
     * Reads the value from the button text; it serves as a 0-based index into KUGELN.
     */
    private static int index(OrdneDieZahlenDerGroesseNach spiel, int knopf) {
        return Integer.parseInt(text(spiel, id("button" + knopf)));
    }

    /**
     * Clicking two buttons one after the other swaps them.
     */
    private static void tausche(OrdneDieZahlenDerGroesseNach spiel, int a, int b) {
        spiel.findViewById(id("button" + a)).performClick();
        spiel.findViewById(id("button" + b)).performClick();
    }
}
