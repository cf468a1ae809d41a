/*
 * Opens both memory menus from MenuActivity, checks the explanation video and the four board
 * entries, and plays each of the eight boards to the end through spieleBrett. Cards are found by
 * their view id names and grouped into pairs by their hidden text, and warte advances the main
 * looper so flip-back, game-over and clock timers fire. A separate test runs each shape board's
 * mischeArray many times to check how evenly its permutations come out.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import static com.lanvilia.info.ichlernerechnenfinal.Spielhilfe.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

/** Die zwei Menüs der Gedächtnisspiele und ihre acht Bretter, jedes bis zum Spielende gespielt. */
@RunWith(RobolectricTestRunner.class)
public class MemoryTest {

    /**
     * Row prefixes of card ids such as "eins1" to "acht5": eight rows of up to five cards cover
     * the 40-card board.
     */
    private static final String[] REIHEN = {"eins", "zwei", "drei", "vier", "fuenf", "sechs", "sieben", "acht"};

    @Test
    public void menuNatuerlicheZahlen_videoUndVierBretter() {
        menu(R.id.GedaechtnisspieleMitNatuerlichenZahlen, GedaechtnisspieleMitNatuerlichenZahlen.class, R.raw.erklaervideo_natuerliche_zahlen,
                Memory16NatuerlicheZahlenMenu.class, Memory24NatuerlicheZahlen.class, Memory32NatuerlicheZahlen.class, Memory40NatuerlicheZahlen.class);
    }

    @Test
    public void menuGeometrischeFormen_videoUndVierBretter() {
        menu(R.id.MemoryGameGeometrischeFormen, MemoryGameGeometrischeFormen.class, R.raw.erklaervideo_geometrische_formen,
                Memory16Fields.class, Memory24Fields.class, Memory32Fields.class, Memory40Fields.class);
    }

    /**
     * bretter must list the 16, 24, 32 and 40 boards in that order, matching the entries in
     * eintraege.
     */
    private static void menu(int eintrag, Class<? extends Activity> menuKlasse, int video, Class<?>... bretter) {
        Activity menu = oeffne(MenuActivity.class, eintrag, menuKlasse);
        assertEquals("raw", menu.getResources().getResourceTypeName(video));
        assertTrue(sichtbar(menu, R.id.erklaerungMemoryTextView2));
        assertFalse(sichtbar(menu, R.id.gesammteBreiteText));
        assertTrue(sichtbar(menu, R.id.videoView));
        ShadowVideoView videoView = shadowOf((VideoView) menu.findViewById(R.id.videoView));
        assertEquals("android.resource://" + menu.getPackageName() + "/" + video, videoView.getVideoURIString());
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());
        ((VideoView) menu.findViewById(R.id.videoView)).pause();
        // After pausing, the completion callback is fired by hand; the state is START again, so
        // finishing the video starts it anew.
        videoView.getOnCompletionListener().onCompletion(null);
        assertEquals(ShadowVideoView.START, videoView.getCurrentVideoState());

        int[] eintraege = {R.id.tv16Fields, R.id.tv24Fields, R.id.tv32Fields, R.id.tv40Fields};
        for (int i = 0; i < 4; i++) {
            starte(menu, eintraege[i], bretter[i].asSubclass(Activity.class));
        }
        zurueck(menu, MenuActivity.class);
    }

    @Test
    public void zahlen16() {
        // anzahlPaare is half the card count, e.g. 16 cards give 8 pairs.
        spieleBrett(GedaechtnisspieleMitNatuerlichenZahlen.class, R.id.tv16Fields, Memory16NatuerlicheZahlenMenu.class, 8);
    }

    @Test
    public void zahlen24() {
        spieleBrett(GedaechtnisspieleMitNatuerlichenZahlen.class, R.id.tv24Fields, Memory24NatuerlicheZahlen.class, 12);
    }

    @Test
    public void zahlen32() {
        spieleBrett(GedaechtnisspieleMitNatuerlichenZahlen.class, R.id.tv32Fields, Memory32NatuerlicheZahlen.class, 16);
    }

    @Test
    public void zahlen40() {
        spieleBrett(GedaechtnisspieleMitNatuerlichenZahlen.class, R.id.tv40Fields, Memory40NatuerlicheZahlen.class, 20);
    }

    @Test
    public void formen16() {
        spieleBrett(MemoryGameGeometrischeFormen.class, R.id.tv16Fields, Memory16Fields.class, 8);
    }

    @Test
    public void formen24() {
        spieleBrett(MemoryGameGeometrischeFormen.class, R.id.tv24Fields, Memory24Fields.class, 12);
    }

    @Test
    public void formen32() {
        spieleBrett(MemoryGameGeometrischeFormen.class, R.id.tv32Fields, Memory32Fields.class, 16);
    }

    @Test
    public void formen40() {
        spieleBrett(MemoryGameGeometrischeFormen.class, R.id.tv40Fields, Memory40Fields.class, 20);
    }

    /** Die Karten der Formen-Bretter: jede Reihenfolge kommt gleich oft vor. */
    @Test
    public void mischen_jedeReihenfolgeGleichOft() {
        for (UnaryOperator<int[]> mische : Arrays.<UnaryOperator<int[]>>asList(Memory16Fields::mischeArray, Memory24Fields::mischeArray,
                Memory32Fields::mischeArray, Memory40Fields::mischeArray)) {
            Map<String, Integer> anzahl = new HashMap<>();
            // Three elements have 6 orders, so 60000 shuffles give 10000 each on average; the
            // tolerance of 600 allows 6 percent either way.
            for (int i = 0; i < 60000; i++) {
                anzahl.merge(Arrays.toString(mische.apply(new int[]{1, 2, 3})), 1, Integer::sum);
            }
            assertEquals(6, anzahl.size());
            for (int n : anzahl.values()) {
                assertEquals(10000, n, 600);
            }
        }
    }

    /** Erst ein ungleiches Paar, das sich wieder umdreht, dann alle Pärchen bis zum Spielende; Ja, Nein und Start. */
    private static void spieleBrett(Class<? extends Activity> menu, int eintrag, Class<? extends Activity> brettKlasse, int anzahlPaare) {
        Activity brett = oeffne(menu, eintrag, brettKlasse);
        List<List<TextView>> paare = paare(brett);
        assertEquals(anzahlPaare, paare.size());

        // The first cards of two different pairs never match, giving one failed try before any
        // pair is solved.
        TextView erste = paare.get(0).get(0), zweite = paare.get(1).get(0);
        erste.performClick();
        zweite.performClick();
        assertNotEquals(R.drawable.rueckseite, hintergrund(brett, zweite.getId()));
        // After 1.5 s of virtual time both cards must be face down again with transparent text.
        warte(1500);
        for (TextView karte : new TextView[]{erste, zweite}) {
            assertEquals(R.drawable.rueckseite, hintergrund(brett, karte.getId()));
            assertEquals(brett.getColor(R.color.trans), karte.getCurrentTextColor());
        }
        // Two clicks so far give a move count of 2.
        assertTrue(text(brett, R.id.movesAnzeige).endsWith(" 2"));

        for (List<TextView> paar : paare) {
            paar.get(0).performClick();
            paar.get(1).performClick();
            // A short wait lets the match handling run before the next pair; richtig is checked
            // only once, right after the first pair.
            warte(10);
            if (paar == paare.get(0)) {
                assertTrue(sichtbar(brett, R.id.richtig));
            }
        }
        assertFalse(sichtbar(brett, R.id.gameOverView));
        // The game-over view appears only after a delay, so before the 3 s wait it must still be
        // hidden.
        warte(3000);

        assertTrue(sichtbar(brett, R.id.gameOverView));
        assertTrue(sichtbar(brett, R.id.gameOverButtonJA));
        // Total moves are the 2 of the failed try plus 2 per pair, e.g. 8 pairs give 18.
        String zuege = brett.getString(R.string.zuege) + " " + (2 + 2 * anzahlPaare);
        assertTrue(text(brett, R.id.gameOverUeberschrift).contains(zuege));
        assertTrue(text(brett, R.id.gameOverUeberschrift).endsWith(brett.getString(R.string.newGameFrage)));
        assertTrue(text(brett, R.id.timeAnzeige).startsWith(brett.getString(R.string.vergangeneZeit)));
        uhrSteht(brett);
        // JA starts the same board again and finishes this one; the finishing activity is then
        // reused to check NEIN and startGame, since starte only needs the click to fire an intent.
        starte(brett, R.id.gameOverButtonJA, brettKlasse);
        assertTrue(brett.isFinishing());
        starte(brett, R.id.gameOverButtonNEIN, menu);
        starte(brett, R.id.startGame, brettKlasse);

        // A fresh board is left with Back and destroyed in mid-game, and its clock must stop with
        // it.
        ActivityController<? extends Activity> verlassen = Robolectric.buildActivity(brettKlasse).setup();
        zurueck(verlassen.get(), menu);
        verlassen.destroy();
        uhrSteht(verlassen.get());
    }

    /** Die Uhr läuft nicht mehr: niemand schreibt die Zeit neu. */
    private static void uhrSteht(Activity brett) {
        // Blanks the time text and advances 500 ms; any timer still running would write a new time
        // and fail the check.
        TextView zeit = brett.findViewById(R.id.timeAnzeige);
        zeit.setText("");
        warte(500);
        assertEquals("", zeit.getText().toString());
    }

    /** Die Karten des Bretts, nach ihrem Text (der verdeckten Vorderseite) zu Paaren gruppiert. */
    private static List<List<TextView>> paare(Activity brett) {
        // LinkedHashMap keeps the pairs in the order of their first card in row order, so get(0)
        // is the pair holding the first card found.
        Map<String, List<TextView>> paare = new LinkedHashMap<>();
        for (String reihe : REIHEN) {
            for (int i = 1; i <= 5; i++) {
                // Smaller boards lack some of these row and column ids; findViewById then gives
                // null and the position is skipped.
                TextView karte = brett.findViewById(id(reihe + i));
                if (karte != null) {
                    // Every card must start face down, with its text coloured transparent so the
                    // hidden value cannot be seen.
                    assertEquals(R.drawable.rueckseite, hintergrund(brett, karte.getId()));
                    assertEquals(brett.getColor(R.color.trans), karte.getCurrentTextColor());
                    paare.computeIfAbsent(karte.getText().toString(), text -> new ArrayList<>()).add(karte);
                }
            }
        }
        for (List<TextView> paar : paare.values()) {
            // Each text must occur exactly twice, so a third card or a single card fails here.
            assertEquals(2, paar.size());
        }
        return new ArrayList<>(paare.values());
    }
}
