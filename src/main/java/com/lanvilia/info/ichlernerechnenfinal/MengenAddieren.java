/*
 * Runs an addition exercise with sets: the user taps up to nine items on a left side and nine on a
 * right side, and each tap switches that item between marked and unmarked. Each side keeps a
 * boolean array with one flag per item and a counter, and the two click handlers keep each pair in
 * step. After every tap the handler shows that side's count and then calls zeigeErgebnis.
 * zeigeErgebnis adds the two counters, marks that many of eighteen result fields and shows the
 * sum. onCreate has to run before any click, because it creates the arrays the handlers index
 * into.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * All state is held in the four fields, which stay valid only while this activity instance lives.
 * Nothing here saves them, so a newly created instance starts again with nothing marked.
 */
public class MengenAddieren extends AppCompatActivity {
    // Speichert, welche Mengen-Teile auf der linken oder rechten Seite markiert sind.
    // Ist bei einem bestimmten Index der Wert gesetzt, ist dieser Mengen-Teil vom Nutzer markiert.
    private boolean[] markiertLinks, markiertRechts;

    // Hält die Anzahl der markierten Mengen links und rechts:
    private int anzahlLinks = 0, anzahlRechts = 0;

    /**
     * Prepares the screen and the empty marking state that both click handlers and zeigeErgebnis
     * depend on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The superclass call comes first, as Android requires of every onCreate override.
        super.onCreate(savedInstanceState);
        // The layout has to be set before any findViewById call, so the handlers and zeigeErgebnis
        // can only find the count displays and result fields after this line.
        setContentView(R.layout.activity_mengen_addieren);

        // INIT: Alle 9 Knoepfe (von Index 0,1,2...8) sind einmal nicht gedrueckt / nicht makiert:
        markiertLinks = new boolean[9];
        markiertRechts = new boolean[9];

        // Puts each of the nine slots per side at false, so every item starts unmarked and agrees
        // with the counters starting at 0.
        for (int j = 0; j < 9; j++) {
            markiertLinks[j] = false;
            markiertRechts[j] = false;
        }
    }

    /**
     * Click handler for the left items; it has the public void (View) signature that Android needs
     * for handlers named in a layout's onClick attribute. It flips the flag for the tapped item
     * and moves anzahlLinks by one the same way, so the counter always equals the number of true
     * flags and stays between 0 and 9. For example, tapping l3 twice sets index 2 to true with
     * count 1, then back to false with count 0.
     */
    public void markiere1(View view) {

        // The cast requires the tapped view to be a TextView; any other view type throws
        // ClassCastException here, before any state changes.
        TextView cur = (TextView) view;

        // The view is looked up again on every tap, and the id has to exist in the layout set in
        // onCreate for the setText further down to work.
        TextView anzahlAnzeige = (TextView) findViewById(R.id.leftAnzahlAnzeige);

        // The ids l1 to l9 map to indices 0 to 8. A view with any other id matches no branch, so
        // no flag or counter changes, but the display and the result are still refreshed below.
        if (view.getId() == R.id.MengenAddierenl1) {
            // Toggling the flag and the counter in the same branch is what keeps them consistent.
            // Changing one without the other would make the count and the result drift away from
            // the marked items.
            if (markiertLinks[0] != true) {
                markiertLinks[0] = true;
                anzahlLinks = anzahlLinks + 1;
            } else {
                markiertLinks[0] = false;
                anzahlLinks--;
            }
        } else if (view.getId() == R.id.MengenAddierenl2) {
            if (markiertLinks[1] != true) {
                markiertLinks[1] = true;
                anzahlLinks = anzahlLinks + 1;
            } else {
                markiertLinks[1] = false;
                anzahlLinks--;
            }
        } else if (view.getId() == R.id.MengenAddierenl3) {
            if (markiertLinks[2] != true) {
                markiertLinks[2] = true;
                anzahlLinks = anzahlLinks + 1;
            } else {
                markiertLinks[2] = false;
                anzahlLinks--;
            }
        } else if (view.getId() == R.id.MengenAddierenl4) {
            if (markiertLinks[3] != true) {
                markiertLinks[3] = true;
                anzahlLinks = anzahlLinks + 1;
            } else {
                markiertLinks[3] = false;
                anzahlLinks--;
            }
        } else if (view.getId() == R.id.MengenAddierenl5) {
            if (markiertLinks[4] != true) {
                markiertLinks[4] = true;
                anzahlLinks = anzahlLinks + 1;
            } else {
                markiertLinks[4] = false;
                anzahlLinks--;
            }
        } else if (view.getId() == R.id.MengenAddierenl6) {
            if (markiertLinks[5] != true) {
                markiertLinks[5] = true;
                anzahlLinks = anzahlLinks + 1;
            } else {
                markiertLinks[5] = false;
                anzahlLinks--;
            }
        } else if (view.getId() == R.id.MengenAddierenl7) {
            if (markiertLinks[6] != true) {
                markiertLinks[6] = true;
                anzahlLinks = anzahlLinks + 1;
            } else {
                markiertLinks[6] = false;
                anzahlLinks--;
            }
        } else if (view.getId() == R.id.MengenAddierenl8) {
            if (markiertLinks[7] != true) {
                markiertLinks[7] = true;
                anzahlLinks = anzahlLinks + 1;
            } else {
                markiertLinks[7] = false;
                anzahlLinks--;
            }
        } else if (view.getId() == R.id.MengenAddierenl9) {
            if (markiertLinks[8] != true) {
                markiertLinks[8] = true;
                anzahlLinks = anzahlLinks + 1;
            } else {
                markiertLinks[8] = false;
                anzahlLinks--;
            }
        }
        // VISUALISIERUNG:
        // -----------------------------------------------------------------------------------------
        // Aendere Visualisierung der Menge auf der linken Seite,
        // ob sie markiert ist oder nicht:
        // LINKS:
        if (cur.getId() == R.id.MengenAddierenl1) {
            // This reads back the flag that was just toggled, so the background always shows the
            // stored state. Only the tapped view is restyled, and the other left items keep their
            // current backgrounds.
            if (markiertLinks[0] == true) {

                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }

        if (cur.getId() == R.id.MengenAddierenl2) {
            if (markiertLinks[1] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenl3) {
            if (markiertLinks[2] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenl4) {
            if (markiertLinks[3] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenl5) {
            if (markiertLinks[4] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenl6) {
            if (markiertLinks[5] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenl7) {
            if (markiertLinks[6] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenl8) {
            if (markiertLinks[7] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenl9) {
            if (markiertLinks[8] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }

        // Shows the updated left count as plain digits; for example, after marking l1 and l5 the
        // display reads 2.
        anzahlAnzeige.setText(String.valueOf(anzahlLinks));

        // The total is rebuilt on every tap, so the result fields follow both sides. It has to
        // come after the counter update above, or it would show the sum from before this tap.
        this.zeigeErgebnis();
    }

    /**
     * Mirrors markiere1 for the right side: ids R1 to R9 map to indices 0 to 8 of markiertRechts.
     * The ++ and -- keep anzahlRechts equal to the number of true flags, in the range 0 to 9.
     */
    public void markiere2(View view) {

        TextView cur = (TextView) view;

        // The right side has its own count display, so each side's number updates on its own while
        // the sum is handled in zeigeErgebnis.
        TextView anzahlAnzeige = (TextView) findViewById(R.id.rightAnzahlAnzeige);

        // Same matching as on the left. An unknown id leaves markiertRechts and anzahlRechts
        // unchanged, but the count and result are still redrawn.
        if (view.getId() == R.id.MengenAddierenR1) {
            if (markiertRechts[0] != true) {
                markiertRechts[0] = true;
                anzahlRechts++;
            } else {
                markiertRechts[0] = false;
                anzahlRechts--;
            }
        } else if (view.getId() == R.id.MengenAddierenR2) {
            if (markiertRechts[1] != true) {
                markiertRechts[1] = true;
                anzahlRechts++;
            } else {
                markiertRechts[1] = false;
                anzahlRechts--;
            }
        } else if (view.getId() == R.id.MengenAddierenR3) {
            if (markiertRechts[2] != true) {
                markiertRechts[2] = true;
                anzahlRechts++;
            } else {
                markiertRechts[2] = false;
                anzahlRechts--;
            }
        } else if (view.getId() == R.id.MengenAddierenR4) {
            if (markiertRechts[3] != true) {
                markiertRechts[3] = true;
                anzahlRechts++;
            } else {
                markiertRechts[3] = false;
                anzahlRechts--;
            }
        } else if (view.getId() == R.id.MengenAddierenR5) {
            if (markiertRechts[4] != true) {
                markiertRechts[4] = true;
                anzahlRechts++;
            } else {
                markiertRechts[4] = false;
                anzahlRechts--;
            }
        } else if (view.getId() == R.id.MengenAddierenR6) {
            if (markiertRechts[5] != true) {
                markiertRechts[5] = true;
                anzahlRechts++;
            } else {
                markiertRechts[5] = false;
                anzahlRechts--;
            }
        } else if (view.getId() == R.id.MengenAddierenR7) {
            if (markiertRechts[6] != true) {
                markiertRechts[6] = true;
                anzahlRechts++;
            } else {
                markiertRechts[6] = false;
                anzahlRechts--;
            }
        } else if (view.getId() == R.id.MengenAddierenR8) {
            if (markiertRechts[7] != true) {
                markiertRechts[7] = true;
                anzahlRechts++;
            } else {
                markiertRechts[7] = false;
                anzahlRechts--;
            }
        } else if (view.getId() == R.id.MengenAddierenR9) {
            if (markiertRechts[8] != true) {
                markiertRechts[8] = true;
                anzahlRechts++;
            } else {
                markiertRechts[8] = false;
                anzahlRechts--;
            }
        }

        // VISUALISIERUNG:
        // -----------------------------------------------------------------------------------------
        // Aendere Visualisierung der Menge auf der rechten Seite,
        // ob sie markiert ist oder nicht:
        // RECHTS:
        if (cur.getId() == R.id.MengenAddierenR1) {
            // As on the left, the background is taken from the stored flag, not flipped directly,
            // so a tap always leaves view and state in agreement.
            if (markiertRechts[0] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenR2) {
            if (markiertRechts[1] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenR3) {
            if (markiertRechts[2] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenR4) {
            if (markiertRechts[3] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenR5) {
            if (markiertRechts[4] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenR6) {
            if (markiertRechts[5] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenR7) {
            if (markiertRechts[6] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenR8) {
            if (markiertRechts[7] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (cur.getId() == R.id.MengenAddierenR9) {
            if (markiertRechts[8] == true) {
                cur.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            } else {
                cur.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }

        // Shows the right count right after the toggle, for example 3 after marking R2, R4 and R9.
        anzahlAnzeige.setText(String.valueOf(anzahlRechts));

        // Recomputes the sum with the new right count; the left counter is read as it stands and
        // is not changed here.
        this.zeigeErgebnis();
    }

    /**
     * Rebuilds the whole result display from the two counters alone. It first sets all eighteen
     * fields to unmarked, because the total can shrink: going from 7 to 5 must clear U6 and U7,
     * which the marking steps never touch. It then marks the first fields up to the total and
     * writes the total as text. For example, left 4 and right 3 give 7, so U1 to U7 are marked and
     * the text reads "= 7".
     */
    private void zeigeErgebnis() {

        // Erstmal loeschen von alten Markierungen: Alle werden auf
        // unmarkiert gesetzt:
        findViewById(R.id.MengenAddierenU1).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        // The reset runs for every field on every call, so the outcome depends only on the current
        // total and never on the previous display.
        findViewById(R.id.MengenAddierenU2).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU3).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU4).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU5).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU6).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU7).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU8).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU9).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU10).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU11).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU12).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU13).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU14).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU15).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU16).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU17).setBackgroundResource(
                R.drawable.button_hintergrund_mini);
        findViewById(R.id.MengenAddierenU18).setBackgroundResource(
                R.drawable.button_hintergrund_mini);

        // Each counter lies between 0 and 9, so the sum lies between 0 and 18, and the eighteen
        // fields U1 to U18 cover every possible total.
        int anzahlGesamt = anzahlLinks + anzahlRechts;

        // Und jetzt neues markieren nach dem Ergebnis, das durch die Markierungen
        // links und rechts gegeben ist:
        if (anzahlGesamt > 0)
        {
            // Field Uk is marked when the total is greater than k minus 1, that is, at least k. A
            // total of 0 therefore leaves every field unmarked.
            findViewById(R.id.MengenAddierenU1).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        // Each check stands on its own rather than in an else chain, so a total of 3 passes the
        // first three checks and marks U1, U2 and U3 together.
        if (anzahlGesamt > 1) {
            findViewById(R.id.MengenAddierenU2).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        if (anzahlGesamt > 2) {
            findViewById(R.id.MengenAddierenU3).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        if (anzahlGesamt > 3) {
            findViewById(R.id.MengenAddierenU4).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        if (anzahlGesamt > 4) {
            findViewById(R.id.MengenAddierenU5).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        if (anzahlGesamt > 5) {
            findViewById(R.id.MengenAddierenU6).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        // With a total of 6 this check fails, and U7 keeps the unmarked background set by the
        // reset at the top.
        if (anzahlGesamt > 6)
        {
            findViewById(R.id.MengenAddierenU7).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        if (anzahlGesamt > 7) {
            findViewById(R.id.MengenAddierenU8).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        if (anzahlGesamt > 8) {
            findViewById(R.id.MengenAddierenU9).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        // From U10 upward a field can only be marked when both sides add to the total, since one
        // side alone reaches at most 9.
        if (anzahlGesamt > 9) {
            findViewById(R.id.MengenAddierenU10).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        if (anzahlGesamt > 10) {
            findViewById(R.id.MengenAddierenU11).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        if (anzahlGesamt > 11) {
            findViewById(R.id.MengenAddierenU12).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        // U13 needs a total of at least 13, for example 9 on the left with 4 on the right, or 6
        // with 7.
        if (anzahlGesamt > 12)
        {
            findViewById(R.id.MengenAddierenU13).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        if (anzahlGesamt > 13) {
            findViewById(R.id.MengenAddierenU14).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        if (anzahlGesamt > 14) {
            findViewById(R.id.MengenAddierenU15).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        // A total of 16 needs at least 7 marked items on each side, since one side gives at most
        // 9.
        if (anzahlGesamt > 15) {
            findViewById(R.id.MengenAddierenU16).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        if (anzahlGesamt > 16) {
            findViewById(R.id.MengenAddierenU17).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }
        // The last field is marked only when all nine items on both sides are marked, giving the
        // largest total of 18.
        if (anzahlGesamt > 17) {
            // Once the fields are set, the sum is also written as "= " followed by the digits, so
            // it is shown both as marked fields and as a number.
            findViewById(R.id.MengenAddierenU18).setBackgroundResource(
                    R.drawable.menge_und_zahlen_markiert);
        }

        ((TextView) findViewById(R.id.MengenAddierenErgebnis)).setText(
                "= " + String.valueOf(anzahlGesamt));
    }
}
