/*
 * Opens each arithmetic exercise from its menu and checks tasks and answers: sums and differences
 * go through beantworte, the set exercise through clicks on its left and right items, and both
 * number walls through the check button and the field errors. tonAn records the spoken numbers for
 * each test, and warte moves the main looper so the feedback images hide again.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import static com.lanvilia.info.ichlernerechnenfinal.Spielhilfe.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Summen, Differenzen, Mengen und Zahlenmauern, jede Übung so geöffnet, wie die App sie öffnet. */
@RunWith(RobolectricTestRunner.class)
public class RechnenTest {

    @Before
    public void setUp() {
        // Clears the list of played sounds so each test sees only its own speech.
        tonAn();
    }

    private static int zahl(Activity spiel, int id) {
        return Integer.parseInt(text(spiel, id));
    }

    /** Erst eine falsche Antwort, dann die richtige, in der Pause noch einmal: sie wird einmal gesprochen und eine neue Aufgabe folgt. */
    private static void beantworte(Activity spiel, int ergebnis) {
        // ergebnis % 10 + 1 is always a different number from 1 to 10, e.g. 7 gives 8 and 10 gives
        // 1.
        tippe(spiel, String.valueOf(ergebnis % 10 + 1));
        assertTrue(sichtbar(spiel, R.id.falschBild));
        warte(1500);
        assertFalse(sichtbar(spiel, R.id.falschBild));

        // The correct answer shows richtigBild and is spoken; tapping it again during the 1 s
        // pause must not speak again, so exactly one number is recorded in total and the wrong
        // answer spoke nothing.
        tippe(spiel, String.valueOf(ergebnis));
        assertTrue(sichtbar(spiel, R.id.richtigBild));
        assertEquals(ergebnis, zuletztGesprochen());
        tippe(spiel, String.valueOf(ergebnis));
        warte(1000);
        assertFalse(sichtbar(spiel, R.id.richtigBild));
        assertEquals(1, gesprochen().size());
    }

    @Test
    public void addiereDieZahlen_summeHoechstens10() {
        AddiereDieZahlen spiel = oeffne(MenuActivity.class, R.id.AddiereDieZahlen, AddiereDieZahlen.class);
        int summe = zahl(spiel, R.id.addiereDieZahlenLeft) + zahl(spiel, R.id.addiereDieZahlenRight);
        // The two addends together must never exceed 10.
        assertTrue(summe <= 10);
        beantworte(spiel, summe);
    }

    @Test
    public void subtrahiereDieZahlen_differenzMindestens1() {
        SubtrahiereDieZahlen spiel = oeffne(MenuActivity.class, R.id.SubtrahiereDieZahlen, SubtrahiereDieZahlen.class);
        // The subtraction layout reuses the addition ids for its left and right numbers, and the
        // result must be at least 1.
        int differenz = zahl(spiel, R.id.addiereDieZahlenLeft) - zahl(spiel, R.id.addiereDieZahlenRight);
        assertTrue(differenz >= 1);
        beantworte(spiel, differenz);
    }

    @Test
    public void ergaenzeDieAufgabe_fehlendeZahl() {
        ErgaenzeDieAufgabe spiel = oeffne(MenuActivity.class, R.id.ErgaenzeDieAufgabe, ErgaenzeDieAufgabe.class);
        assertEquals("?", text(spiel, R.id.ErgaenzeDieAufgabeMitte));
        // The middle shows ?, and the missing addend is right minus left, e.g. 3 + ? = 8 gives 5.
        int fehlt = zahl(spiel, R.id.ErgaenzeDieAufgabeRight) - zahl(spiel, R.id.ErgaenzeDieAufgabeLeft);
        assertTrue(fehlt >= 1 && zahl(spiel, R.id.ErgaenzeDieAufgabeRight) <= 10);
        beantworte(spiel, fehlt);
    }

    @Test
    public void mengenAddieren_beideSeitenZusammen() {
        MengenAddieren spiel = oeffne(MenuActivity.class, R.id.MengenAddieren, MengenAddieren.class);

        // Three left items and two right items are marked, giving counts 3 and 2 and the sum 5, so
        // result item U5 is marked and U6 is not.
        spiel.findViewById(R.id.MengenAddierenl1).performClick();
        spiel.findViewById(R.id.MengenAddierenl2).performClick();
        spiel.findViewById(R.id.MengenAddierenl9).performClick();
        spiel.findViewById(R.id.MengenAddierenR4).performClick();
        spiel.findViewById(R.id.MengenAddierenR5).performClick();
        assertEquals("3", text(spiel, R.id.leftAnzahlAnzeige));
        assertEquals("2", text(spiel, R.id.rightAnzahlAnzeige));
        assertEquals("= 5", text(spiel, R.id.MengenAddierenErgebnis));
        assertEquals(R.drawable.menge_und_zahlen_markiert, hintergrund(spiel, R.id.MengenAddierenU5));
        assertEquals(R.drawable.button_hintergrund_mini, hintergrund(spiel, R.id.MengenAddierenU6));

        // Clicking l2 again unmarks it: left drops to 2, the sum to 4, and U5 goes back to the
        // plain background.
        spiel.findViewById(R.id.MengenAddierenl2).performClick();
        assertEquals("2", text(spiel, R.id.leftAnzahlAnzeige));
        assertEquals("= 4", text(spiel, R.id.MengenAddierenErgebnis));
        assertEquals(R.drawable.button_hintergrund_mini, hintergrund(spiel, R.id.MengenAddierenl2));
        assertEquals(R.drawable.button_hintergrund_mini, hintergrund(spiel, R.id.MengenAddierenU5));
    }

    @Test
    public void zahlenmauernMenu_oeffnetBeideMauernUndZurueckZumHauptmenue() {
        ZahlenmauernMenu menu = oeffne(MenuActivity.class, R.id.ZahlenmauernMenu, ZahlenmauernMenu.class);
        starte(menu, R.id.ZahlenmauernAddition, ZahlenMauernAddition.class);
        starte(menu, R.id.Zahlenmauer_subtraktion, Zahlenmauer_subtraktion.class);
        zurueck(menu, MenuActivity.class);
    }

    @Test
    public void zahlenmauerAddition_falschLeerUndRichtig() {
        ZahlenMauernAddition spiel = oeffne(ZahlenmauernMenu.class, R.id.ZahlenmauernAddition, ZahlenMauernAddition.class);
        EditText oben = spiel.findViewById(R.id.oben), mitte1 = spiel.findViewById(R.id.mitte1), mitte2 = spiel.findViewById(R.id.mitte2);
        // links and rechts are the middle stones, each the sum of the two stones below it; oben
        // must be their sum.
        int links = zahl(spiel, R.id.unten1) + zahl(spiel, R.id.unten2), rechts = zahl(spiel, R.id.unten2) + zahl(spiel, R.id.unten3);

        mitte2.setText(String.valueOf(rechts));
        oben.setText(String.valueOf(links + rechts));
        // Only mitte1 is empty, and only it gets the input error.
        tippe(spiel, spiel.getString(R.string.pruefen));
        assertEquals(spiel.getString(R.string.Eingabefehler), mitte1.getError().toString());
        assertNull(mitte2.getError());
        assertNull(oben.getError());

        // Now mitte2 is the empty field and is flagged instead.
        mitte2.setText("");
        oben.setText("");
        mitte1.setText(String.valueOf(links));
        tippe(spiel, spiel.getString(R.string.pruefen));
        assertEquals(spiel.getString(R.string.Eingabefehler), mitte2.getError().toString());

        mitte2.setText(String.valueOf(rechts));
        // All fields are filled but oben is off by one, so it is marked wrong and no success image
        // appears.
        oben.setText(String.valueOf(links + rechts + 1));
        tippe(spiel, spiel.getString(R.string.pruefen));
        assertEquals(spiel.getString(R.string.falsch), oben.getError().toString());
        assertFalse(sichtbar(spiel, R.id.richtigBild));

        oben.setText(String.valueOf(links + rechts));
        tippe(spiel, spiel.getString(R.string.pruefen));
        assertTrue(sichtbar(spiel, R.id.richtigBild));
        // After success the image hides within 1.5 s and oben is emptied for the next wall.
        warte(1500);
        assertFalse(sichtbar(spiel, R.id.richtigBild));
        assertEquals("", oben.getText().toString());
    }

    /**
     * Field order matches the array built in loese: top, the two middle stones, then the three
     * bottom stones.
     */
    private static final int[] MAUER = {R.id.oben, R.id.mitte1, R.id.mitte2, R.id.unten1, R.id.unten2, R.id.unten3};

    /** Die eine Mauer aus drei verschiedenen Zahlen 1 bis 5 unten, zu der alle gegebenen Felder passen. */
    private static int[] loese(Zahlenmauer_subtraktion spiel) {
        // Tries all 125 bottom rows a, b, c from 1 to 5; the top is (a+b)+(b+c) = a+2b+c, e.g. 1,
        // 3, 2 gives {9, 4, 5, 1, 3, 2}. A row fits when its three numbers differ and every
        // non-empty field equals its value.
        List<int[]> loesungen = new ArrayList<>();
        for (int a = 1; a <= 5; a++) {
            for (int b = 1; b <= 5; b++) {
                for (int c = 1; c <= 5; c++) {
                    int[] mauer = {a + 2 * b + c, a + b, b + c, a, b, c};
                    boolean passt = a != b && b != c && a != c;
                    for (int i = 0; i < 6; i++) {
                        String gegeben = text(spiel, MAUER[i]);
                        passt &= gegeben.isEmpty() || gegeben.equals(String.valueOf(mauer[i]));
                    }
                    if (passt) {
                        loesungen.add(mauer);
                    }
                }
            }
        }
        assertEquals(1, loesungen.size());
        return loesungen.get(0);
    }

    @Test
    public void zahlenmauerSubtraktion_falschRichtigUndLeerNachNeuerMauer() {
        Zahlenmauer_subtraktion spiel = oeffne(ZahlenmauernMenu.class, R.id.Zahlenmauer_subtraktion, Zahlenmauer_subtraktion.class);
        int[] mauer = loese(spiel);
        List<EditText> offen = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            EditText feld = spiel.findViewById(MAUER[i]);
            // A field is editable exactly when it starts empty, and only those fields are filled
            // with the solution.
            assertEquals(feld.getText().length() == 0, feld.isEnabled());
            if (feld.isEnabled()) {
                offen.add(feld);
                feld.setText(String.valueOf(mauer[i]));
            }
        }
        // 0 never occurs in a solved wall, since every stone is at least 1.
        EditText falsch = offen.get(0);
        String richtig = falsch.getText().toString();
        falsch.setText("0");
        tippe(spiel, spiel.getString(R.string.pruefen));
        assertEquals(spiel.getString(R.string.falsch), falsch.getError().toString());
        assertFalse(sichtbar(spiel, R.id.richtigBild));

        falsch.setText(richtig);
        falsch.setError(null); // wie beim Tippen auf der Tastatur; setText allein lässt den Fehler stehen
        tippe(spiel, spiel.getString(R.string.pruefen));
        assertTrue(sichtbar(spiel, R.id.richtigBild));
        warte(1500);
        assertFalse(sichtbar(spiel, R.id.richtigBild));

        // After success a new wall is shown; loese asserts that it is again uniquely solvable, and
        // checking with the first open field still empty must flag that field.
        loese(spiel);
        for (int id : MAUER) {
            EditText feld = spiel.findViewById(id);
            if (feld.isEnabled()) {
                assertNull(feld.getError());
                tippe(spiel, spiel.getString(R.string.pruefen));
                assertEquals(spiel.getString(R.string.Eingabefehler), feld.getError().toString());
                return;
            }
        }
    }
}
