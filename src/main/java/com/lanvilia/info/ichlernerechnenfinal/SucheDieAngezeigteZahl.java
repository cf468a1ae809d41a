/*
 * Runs a number-finding game for one Android screen: a target from 1 to 10 is shown, and 30 fields
 * are filled with random numbers from 1 to 10 so that the target appears at least once. The player
 * taps fields to hide them, and each tap adds to a per-value tally of removed numbers. Pressing
 * the check view compares those tallies with the board tallies. It then shows a right or wrong
 * view for one second, after which init() starts a fresh round with a new target. Board tallies,
 * removed tallies, the target and the pause timer are fields shared by all methods, and init()
 * resets them together.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

public class SucheDieAngezeigteZahl extends AppCompatActivity {

    /**
     * zuSuchendeZahl displays the target, the thirty fields form six rows of five, and checkButton
     * triggers the answer check.
     */
    private TextView zuSuchendeZahl, eins1, eins2, eins3, eins4, eins5, zwei1, zwei2, zwei3, zwei4, zwei5, drei1, drei2, drei3, drei4, drei5,
    vier1, vier2, vier3, vier4, vier5, fuenf1, fuenf2, fuenf3, fuenf4, fuenf5, sechs1, sechs2, sechs3, sechs4, sechs5, checkButton;
    /**
     * eins to zehn hold how many board fields show each value 1 to 10; gesuchteZahl is the target,
     * where 0 means no target has been chosen yet this round.
     */
    private int eins, zwei, drei, vier, fünf, sechs, sieben, acht, neun, zehn, gesuchteZahl;
    private MediaPlayer mediaPlayer;
    private CountDownTimer pausenTimer;
    /**
     * How many fields of each value the player has removed this round; checkErgebnis compares
     * these with the board tallies above.
     */
    private int einsGezählt, zweiGezählt, dreiGezählt, vierGezählt, fünfGezählt, sechsGezählt, siebenGezählt, achtGezählt,
    neunGezählt, zehnGezählt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suche_die_angezeigte_zahl);

        init();
    }

    /**
     * Starts a round: zeroing gesuchteZahl here forces verteileZufälligZahlen to pick a new
     * target, whereas its own recursive redistribution keeps the current one. Views and listeners
     * are looked up again on every call, including calls from the new-game button and the timers.
     */
    private void init() {
        eins = 0;
        zwei = 0;
        drei = 0;
        vier = 0;
        fünf = 0;
        sechs = 0;
        sieben = 0;
        acht = 0;
        neun = 0;
        zehn = 0;
        gesuchteZahl = 0;

        einsGezählt = 0;
        zweiGezählt = 0;
        dreiGezählt = 0;
        vierGezählt = 0;
        fünfGezählt = 0;
        sechsGezählt = 0;
        siebenGezählt = 0;
        achtGezählt = 0;
        neunGezählt = 0;
        zehnGezählt = 0;

        initTextViewsSpielFelder();
        initButtons();
        InitTextViewZuSuchendeZahl();
        verteileZufälligZahlen();
    }


    /**
     * Fills all 30 fields, rebuilds the board tallies from them, and redistributes until the
     * target occurs at least once.
     */
    private void verteileZufälligZahlen() {
        // Must reset before counting, because a recursive redistribution would otherwise add the
        // new board's tallies to the old ones.
        eins = zwei = drei = vier = fünf = sechs = sieben = acht = neun = zehn = 0;

        // Shows again any fields that entfernen hid in an earlier round or redistribution.
        eins1.setVisibility(View.VISIBLE);   eins2.setVisibility(View.VISIBLE);   eins3.setVisibility(View.VISIBLE);   eins4.setVisibility(View.VISIBLE);   eins5.setVisibility(View.VISIBLE);
        zwei1.setVisibility(View.VISIBLE);   zwei2.setVisibility(View.VISIBLE);   zwei3.setVisibility(View.VISIBLE);   zwei4.setVisibility(View.VISIBLE);   zwei5.setVisibility(View.VISIBLE);
        drei1.setVisibility(View.VISIBLE);   drei2.setVisibility(View.VISIBLE);   drei3.setVisibility(View.VISIBLE);   drei4.setVisibility(View.VISIBLE);   drei5.setVisibility(View.VISIBLE);
        vier1.setVisibility(View.VISIBLE);   vier2.setVisibility(View.VISIBLE);   vier3.setVisibility(View.VISIBLE);   vier4.setVisibility(View.VISIBLE);   vier5.setVisibility(View.VISIBLE);
        fuenf1.setVisibility(View.VISIBLE);   fuenf2.setVisibility(View.VISIBLE);   fuenf3.setVisibility(View.VISIBLE);   fuenf4.setVisibility(View.VISIBLE);   fuenf5.setVisibility(View.VISIBLE);
        sechs1.setVisibility(View.VISIBLE);   sechs2.setVisibility(View.VISIBLE);   sechs3.setVisibility(View.VISIBLE);   sechs4.setVisibility(View.VISIBLE);   sechs5.setVisibility(View.VISIBLE);

        Random r = new Random();
        if (gesuchteZahl == 0) { // beim neu Verteilen bleibt die gesuchte Zahl
            gesuchteZahl = r.nextInt(10) + 1;
            zuSuchendeZahl.setText(gesuchteZahl+"");
            // The previous player is passed in and the returned one is kept, so the next round
            // hands it back to sageZahl. This only happens when a new target is chosen, not on a
            // redistribution.
            mediaPlayer = VergleicheDieZahl.sageZahl(this, mediaPlayer, gesuchteZahl);
        }

        // nextInt(10) yields 0 to 9, so every field value is 1 to 10, the same range as the
        // target.
        int zahl1 = r.nextInt(10) + 1;   int zahl2 = r.nextInt(10) + 1;   int zahl3 = r.nextInt(10) + 1;   int zahl4 = r.nextInt(10) + 1;   int zahl5 = r.nextInt(10) + 1;
        int zahl6 = r.nextInt(10) + 1;   int zahl7 = r.nextInt(10) + 1;   int zahl8 = r.nextInt(10) + 1;   int zahl9 = r.nextInt(10) + 1;   int zahl10 = r.nextInt(10) + 1;
        int zahl11 = r.nextInt(10) + 1;   int zahl12 = r.nextInt(10) + 1;   int zahl13 = r.nextInt(10) + 1;   int zahl14 = r.nextInt(10) + 1;   int zahl15 = r.nextInt(10) + 1;
        int zahl16 = r.nextInt(10) + 1;   int zahl17 = r.nextInt(10) + 1;   int zahl18 = r.nextInt(10) + 1;   int zahl19 = r.nextInt(10) + 1;   int zahl20 = r.nextInt(10) + 1;
        int zahl21 = r.nextInt(10) + 1;   int zahl22 = r.nextInt(10) + 1;   int zahl23 = r.nextInt(10) + 1;   int zahl24 = r.nextInt(10) + 1;   int zahl25 = r.nextInt(10) + 1;
        int zahl26 = r.nextInt(10) + 1;   int zahl27 = r.nextInt(10) + 1;   int zahl28 = r.nextInt(10) + 1;   int zahl29 = r.nextInt(10) + 1;   int zahl30 = r.nextInt(10) + 1;

        eins1.setText(zahl1 +"");   eins2.setText(zahl2 +"");   eins3.setText(zahl3 +"");   eins4.setText(zahl4 +"");   eins5.setText(zahl5 +"");
        zwei1.setText(zahl6 +"");   zwei2.setText(zahl7 +"");   zwei3.setText(zahl8 +"");   zwei4.setText(zahl9 +"");   zwei5.setText(zahl10 +"");
        drei1.setText(zahl11 +"");   drei2.setText(zahl12 +"");   drei3.setText(zahl13 +"");   drei4.setText(zahl14 +"");   drei5.setText(zahl15 +"");
        vier1.setText(zahl16 +"");   vier2.setText(zahl17 +"");   vier3.setText(zahl18 +"");   vier4.setText(zahl19 +"");   vier5.setText(zahl20 +"");
        fuenf1.setText(zahl21+""); fuenf2.setText(zahl22+""); fuenf3.setText(zahl23+""); fuenf4.setText(zahl24+""); fuenf5.setText(zahl25+"");
        sechs1.setText(zahl26+""); sechs2.setText(zahl27+""); sechs3.setText(zahl28+""); sechs4.setText(zahl29+""); sechs5.setText(zahl30+"");

        // Each of the 30 values is counted once, so eins through zehn always sum to 30 after this
        // block.
        zähleZahlen(zahl1); zähleZahlen(zahl2); zähleZahlen(zahl3); zähleZahlen(zahl4); zähleZahlen(zahl5); zähleZahlen(zahl6); zähleZahlen(zahl7);
        zähleZahlen(zahl8); zähleZahlen(zahl9); zähleZahlen(zahl10); zähleZahlen(zahl11); zähleZahlen(zahl12); zähleZahlen(zahl13); zähleZahlen(zahl14);
        zähleZahlen(zahl15); zähleZahlen(zahl16); zähleZahlen(zahl17); zähleZahlen(zahl18); zähleZahlen(zahl19); zähleZahlen(zahl20); zähleZahlen(zahl21);
        zähleZahlen(zahl22); zähleZahlen(zahl23); zähleZahlen(zahl24); zähleZahlen(zahl25); zähleZahlen(zahl26); zähleZahlen(zahl27); zähleZahlen(zahl28);
        zähleZahlen(zahl29); zähleZahlen(zahl30);

        // neu verteilen, falls die gesuchte Zahl in keinem Feld vorkommt
        if (gesuchteZahl == 1) {
            // A board lacks a given target with probability 0.9^30, about 4 percent, so the
            // recursion is shallow in practice. Each branch below applies the same check to its
            // own tally.
            if (eins < 1) verteileZufälligZahlen();
        } else if (gesuchteZahl == 2) {
            if (zwei < 1) verteileZufälligZahlen();
        } else if (gesuchteZahl == 3) {
            if (drei < 1) verteileZufälligZahlen();
        } else if (gesuchteZahl == 4) {
            if (vier < 1) verteileZufälligZahlen();
        } else if (gesuchteZahl == 5) {
            if (fünf < 1) verteileZufälligZahlen();
        } else if (gesuchteZahl == 6) {
            if (sechs < 1) verteileZufälligZahlen();
        } else if (gesuchteZahl == 7) {
            if (sieben < 1) verteileZufälligZahlen();
        } else if (gesuchteZahl == 8) {
            if (acht < 1) verteileZufälligZahlen();
        } else if (gesuchteZahl == 9) {
            if (neun < 1) verteileZufälligZahlen();
        } else if (gesuchteZahl == 10) {
            if (zehn < 1) verteileZufälligZahlen();
        }
    }

    /**
     * Adds one to the board tally for the given value; values outside 1 to 10 are ignored, though
     * nextInt never produces them here.
     */
    private void zähleZahlen(int zahl) {
        if (zahl == 1) eins += 1;
        else if (zahl == 2) zwei+=1;
        else if (zahl == 3) drei+=1;
        else if (zahl == 4) vier+=1;
        else if (zahl == 5) fünf+=1;
        else if (zahl == 6) sechs+=1;
        else if (zahl == 7) sieben+=1;
        else if (zahl == 8) acht+=1;
        else if (zahl == 9) neun+=1;
        else if (zahl == 10) zehn+=1;
    }

    private void InitTextViewZuSuchendeZahl() {
        zuSuchendeZahl = (TextView) findViewById(R.id.zuSuchendeZahl);
    }


    private void initButtons() {
        // The new-game control restarts the round straight away with a new target and board.
        findViewById(R.id.newGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init();
            }
        });
        // The check view is kept in a field, but only its click listener is set here.
        checkButton = (TextView)findViewById(R.id.checkButton);
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pausenTimer != null) return; // während der Pause nach der Prüfung
                if (checkErgebnis()) {
                    richtig();
                } else {
                    falsch();
                }
            }
        });
    }

    /**
     * A round is correct only if every target field was removed and no other value was. Example:
     * target 4 with three 4s on the board; removing exactly those three gives vierGezählt 3 ==
     * vier 3 with all others 0, so true. Removing only two, or also one 7, gives false.
     */
    private boolean checkErgebnis() {
        if (gesuchteZahl == 1) {
            return einsGezählt == eins && zweiGezählt == 0 && dreiGezählt == 0 && vierGezählt == 0
                    && fünfGezählt == 0 && sechsGezählt == 0 && siebenGezählt == 0 && achtGezählt == 0
                    && neunGezählt == 0 && zehnGezählt == 0;
        } else if (gesuchteZahl == 2) {
            return einsGezählt == 0 && zweiGezählt == zwei && dreiGezählt == 0 && vierGezählt == 0
                    && fünfGezählt == 0 && sechsGezählt == 0 && siebenGezählt == 0 && achtGezählt == 0
                    && neunGezählt == 0 && zehnGezählt == 0;
        } else if (gesuchteZahl == 3) {
            return einsGezählt == 0 && zweiGezählt == 0 && dreiGezählt == drei && vierGezählt == 0
                    && fünfGezählt == 0 && sechsGezählt == 0 && siebenGezählt == 0 && achtGezählt == 0
                    && neunGezählt == 0 && zehnGezählt == 0;
        } else if (gesuchteZahl == 4) {
            return einsGezählt == 0 && zweiGezählt == 0 && dreiGezählt == 0 && vierGezählt == vier
                    && fünfGezählt == 0 && sechsGezählt == 0 && siebenGezählt == 0 && achtGezählt == 0
                    && neunGezählt == 0 && zehnGezählt == 0;
        } else if (gesuchteZahl == 5) {
            return einsGezählt == 0 && zweiGezählt == 0 && dreiGezählt == 0 && vierGezählt == 0
                    && fünf == fünfGezählt && sechsGezählt == 0 && siebenGezählt == 0 && achtGezählt == 0
                    && neunGezählt == 0 && zehnGezählt == 0;
        } else if (gesuchteZahl == 6) {
            return einsGezählt == 0 && zweiGezählt == 0 && dreiGezählt == 0 && vierGezählt == 0
                    && fünfGezählt == 0 && sechsGezählt == sechs && siebenGezählt == 0 && achtGezählt == 0
                    && neunGezählt == 0 && zehnGezählt == 0;
        } else if (gesuchteZahl == 7) {
            return einsGezählt == 0 && zweiGezählt == 0 && dreiGezählt == 0 && vierGezählt == 0
                    && fünfGezählt == 0 && sechsGezählt == 0 && siebenGezählt == sieben && achtGezählt == 0
                    && neunGezählt == 0 && zehnGezählt == 0;
        } else if (gesuchteZahl == 8) {
            return einsGezählt == 0 && zweiGezählt == 0 && dreiGezählt == 0 && vierGezählt == 0
                    && fünfGezählt == 0 && sechsGezählt == 0 && siebenGezählt == 0 && achtGezählt == acht
                    && neunGezählt == 0 && zehnGezählt == 0;
        } else if (gesuchteZahl == 9) {
            return einsGezählt == 0 && zweiGezählt == 0 && dreiGezählt == 0 && vierGezählt == 0
                    && fünfGezählt == 0 && sechsGezählt == 0 && siebenGezählt == 0 && achtGezählt == 0
                    && neunGezählt == neun && zehnGezählt == 0;
        } else if (gesuchteZahl == 10) {
            return einsGezählt == 0 && zweiGezählt == 0 && dreiGezählt == 0 && vierGezählt == 0
                    && fünfGezählt == 0 && sechsGezählt == 0 && siebenGezählt == 0 && achtGezählt == 0
                    && neunGezählt == 0 && zehnGezählt == zehn;
        } else {
            // Reached when gesuchteZahl is outside 1 to 10, for example 0, so the check fails.
            return false;
        }
    }

    /**
     * Binds the thirty fields in row order eins to sechs, matching the order in which zahl1 to
     * zahl30 are written into them.
     */
    private void initTextViewsSpielFelder() {
        eins1 = (TextView) findViewById(R.id.eins1);   eins2 = (TextView) findViewById(R.id.eins2);   eins3 = (TextView) findViewById(R.id.eins3);   eins4 = (TextView) findViewById(R.id.eins4);   eins5 = (TextView) findViewById(R.id.eins5);
        zwei1 = (TextView) findViewById(R.id.zwei1);   zwei2 = (TextView) findViewById(R.id.zwei2);   zwei3 = (TextView) findViewById(R.id.zwei3);   zwei4 = (TextView) findViewById(R.id.zwei4);   zwei5 = (TextView) findViewById(R.id.zwei5);
        drei1 = (TextView) findViewById(R.id.drei1);   drei2 = (TextView) findViewById(R.id.drei2);   drei3 = (TextView) findViewById(R.id.drei3);   drei4 = (TextView) findViewById(R.id.drei4);   drei5 = (TextView) findViewById(R.id.drei5);
        vier1 = (TextView) findViewById(R.id.vier1);   vier2 = (TextView) findViewById(R.id.vier2);   vier3 = (TextView) findViewById(R.id.vier3);   vier4 = (TextView) findViewById(R.id.vier4);   vier5 = (TextView) findViewById(R.id.vier5);
        fuenf1 = (TextView) findViewById(R.id.fuenf1);   fuenf2 = (TextView) findViewById(R.id.fuenf2);   fuenf3 = (TextView) findViewById(R.id.fuenf3);   fuenf4 = (TextView) findViewById(R.id.fuenf4);   fuenf5 = (TextView) findViewById(R.id.fuenf5);
        sechs1 = (TextView) findViewById(R.id.sechs1);   sechs2 = (TextView) findViewById(R.id.sechs2);   sechs3 = (TextView) findViewById(R.id.sechs3);   sechs4 = (TextView) findViewById(R.id.sechs4);   sechs5 = (TextView) findViewById(R.id.sechs5);
    }

    /**
     * Writes the found-so-far message into the wrong view as text, removed count, slash, board
     * count. Example: two of three 4s removed gives "… 2/3". No text is set when the target is
     * outside 1 to 10.
     */
    private void setTextAufFalschMeldung() {
        if (gesuchteZahl == 1) {
            ((TextView)findViewById(R.id.falschBild)).setText(getResources().getString(R.string.gefundeneZahlen)+" "+einsGezählt+"/"+eins);
        } else if (gesuchteZahl == 2) {
            ((TextView)findViewById(R.id.falschBild)).setText(getResources().getString(R.string.gefundeneZahlen)+" "+zweiGezählt+"/"+zwei);
        } else if (gesuchteZahl == 3) {
            ((TextView)findViewById(R.id.falschBild)).setText(getResources().getString(R.string.gefundeneZahlen)+" "+dreiGezählt+"/"+drei);
        } else if (gesuchteZahl == 4) {
            ((TextView)findViewById(R.id.falschBild)).setText(getResources().getString(R.string.gefundeneZahlen)+" "+vierGezählt+"/"+vier);
        } else if (gesuchteZahl == 5) {
            ((TextView)findViewById(R.id.falschBild)).setText(getResources().getString(R.string.gefundeneZahlen)+" "+fünfGezählt+"/"+fünf);
        } else if (gesuchteZahl == 6) {
            ((TextView)findViewById(R.id.falschBild)).setText(getResources().getString(R.string.gefundeneZahlen)+" "+sechsGezählt+"/"+sechs);
        } else if (gesuchteZahl == 7) {
            ((TextView)findViewById(R.id.falschBild)).setText(getResources().getString(R.string.gefundeneZahlen)+" "+siebenGezählt+"/"+sieben);
        } else if (gesuchteZahl == 8) {
            ((TextView)findViewById(R.id.falschBild)).setText(getResources().getString(R.string.gefundeneZahlen)+" "+achtGezählt+"/"+acht);
        } else if (gesuchteZahl == 9) {
            ((TextView)findViewById(R.id.falschBild)).setText(getResources().getString(R.string.gefundeneZahlen)+" "+neunGezählt+"/"+neun);
        } else if (gesuchteZahl == 10) {
            ((TextView)findViewById(R.id.falschBild)).setText(getResources().getString(R.string.gefundeneZahlen)+" "+zehnGezählt+"/"+zehn);
        }
    }

    @Override
    public void onBackPressed() {
        // Returns to Hannahs_Zahlen_Activity, with FLAG_ACTIVITY_CLEAR_TOP removing activities
        // above it, and closes this screen instead of the default back behaviour.
        startActivity(new Intent(getApplicationContext(), Hannahs_Zahlen_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping a pending timer keeps its onFinish from touching views and calling init() after
        // the screen is gone.
        if (pausenTimer != null) pausenTimer.cancel();
    }

    /**
     * Handles a tap on a field: it hides the field and counts its value. A field hidden with GONE
     * receives no further taps, so each field counts at most once per board.
     */
    public void entfernen(View v) {
        TextView feld = (TextView)v;
        feld.setVisibility(View.GONE);
        // The text compared below is the number written by verteileZufälligZahlen, so "1" to "10"
        // cover every field value.
        String zahl = feld.getText().toString();
        if (zahl.equals("1")) einsGezählt++;
        else if (zahl.equals("2")) zweiGezählt++;
        else if (zahl.equals("3")) dreiGezählt++;
        else if (zahl.equals("4")) vierGezählt++;
        else if (zahl.equals("5")) fünfGezählt++;
        else if (zahl.equals("6")) sechsGezählt++;
        else if (zahl.equals("7")) siebenGezählt++;
        else if (zahl.equals("8")) achtGezählt++;
        else if (zahl.equals("9")) neunGezählt++;
        else if (zahl.equals("10")) zehnGezählt++;
    }

    /**
     * Shows the right view and starts a one-second pause; while pausenTimer is set, the check
     * listener ignores taps.
     */
    private void richtig() {
        findViewById(R.id.richtigBild).setVisibility(View.VISIBLE);
        // Both the total and the interval are 1000 ms, so onTick has nothing to do and only
        // onFinish matters.
        pausenTimer = new CountDownTimer(1000,1000) {
            @Override
            public void onFinish() {
                findViewById(R.id.richtigBild).setVisibility(View.GONE);
                // Cleared before init() so that checks work again in the new round.
                pausenTimer = null;
                init();
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }

    /**
     * Shows the wrong view with the found/total message, then starts a new round after one second,
     * just like richtig.
     */
    private void falsch() {
        // The text is filled in before the view becomes visible, so it shows the current round's
        // counts.
        setTextAufFalschMeldung();
        findViewById(R.id.falschBild).setVisibility(View.VISIBLE);
        pausenTimer = new CountDownTimer(1000,1000) {
            @Override
            public void onFinish() {
                findViewById(R.id.falschBild).setVisibility(View.GONE);
                pausenTimer = null;
                init();
            }

            @Override
            public void onTick(long millisUntilFinished) {

            }
        }.start();
    }
}
