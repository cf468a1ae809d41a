/*
 * Runs two counting exercises on one screen, each with its own views and state. The upper start
 * button calls init1, which shows a random number of zahl views (1 to 10). It then calls
 * sageJetztEineZahl, which counts them aloud with one sound and one zeigefinger marker per step,
 * starting each step from the previous sound's completion until zaehler reaches letzteZahl1. The
 * lower start button calls init2, which shows a random number of zahl_2 views, plays the sound for
 * that number and wires the check button; check compares the typed number with zaehler2, and a
 * correct answer starts a new init2 round after one second. Both exercises share the single
 * MediaPlayer field mp, which is passed to VergleicheDieZahl.MediaPlayerReset and cleared before
 * each new player is created.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Random;

public class ZaehleDieAngezeigteBaelle extends AppCompatActivity {





    /**
     * zahl1 to zahl10 and zeigefinger1 to zeigefinger10 belong to the upper exercise and zahl_2_1
     * to zahl_2_10 to the lower one; all are looked up in init1 or init2, not in onCreate, so they
     * stay null until a start button is pressed.
     */
    private TextView erklaerungOben, erklaerungUnten, zahl1, zeigefinger1, zahl2, zahl3, zeigefinger2, zeigefinger3, zahl4, zeigefinger4, zahl5, zeigefinger5,  zahl6, zeigefinger6, zahl7, zeigefinger7, zahl8, zeigefinger8, zahl9, zeigefinger9, zahl10, zeigefinger10, zahl_2_2, zahl_2_3, zahl_2_4, zahl_2_5, zahl_2_6, zahl_2_7, zahl_2_8, zahl_2_9, zahl_2_10, zahl_2_1;
    private MediaPlayer mp;



    /**
     * zaehler is the 0-based index of the next number the upper exercise speaks; zaehler2 is the
     * number of visible zahl_2 views, which check expects as the answer.
     */
    private int zaehler, zaehler2;






    /**
     * Entry i is played for a count of i+1: init2 uses index andereZahl - 1, and sageJetztEineZahl
     * plays entry zaehler together with marker zaehler+1.
     */
    final int[] töne = {R.raw.eins, R.raw.zwei, R.raw.drei, R.raw.vier, R.raw.fuenf, R.raw.sechs, R.raw.sieben, R.raw.acht, R.raw.neun, R.raw.zehn};

    /**
     * Both start at 18, outside the 1 to 10 range the liefereAndereZahl methods return, so the
     * first draw is never rejected; afterwards each holds the last count of its exercise so the
     * next round gets a different one.
     */
    private int letzteZahl1 = 18;
    private int letzteZahl2 = 18;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zaehle_die_angezeigte_baelle);










        mp = null;








        erklaerungUnten = findViewById(R.id.erklaerungUnten);





        // The two start buttons are the only entry points; nothing is shown or played until one of
        // them is pressed.
        findViewById(R.id.startButtonOben).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init1();

            }
        });

        findViewById(R.id.startButtonUnten).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                init2();

            }
        });


    }


    /**
     * Starts a round of the lower exercise: it hides the views of both exercises, draws a count
     * that differs from the last one, shows that many zahl_2 views, computes zaehler2 and plays
     * the matching sound. richtig calls it again after a correct answer.
     */
    public void init2 () {

        zahl1 = findViewById(R.id.zahl1);
        zahl2 = findViewById(R.id.zahl2);
        zahl3 = findViewById(R.id.zahl3);
        zahl4 = findViewById(R.id.zahl4);
        zahl5 = findViewById(R.id.zahl5);
        zahl6 = findViewById(R.id.zahl6);
        zahl7 = findViewById(R.id.zahl7);
        zahl8 = findViewById(R.id.zahl8);
        zahl9 = findViewById(R.id.zahl9);
        zahl10 = findViewById(R.id.zahl10);

        zeigefinger1 = findViewById(R.id.zeigefinger1);
        zeigefinger2 = findViewById(R.id.zeigefinger2);
        zeigefinger3 = findViewById(R.id.zeigefinger3);
        zeigefinger4 = findViewById(R.id.zeigefinger4);
        zeigefinger5 = findViewById(R.id.zeigefinger5);
        zeigefinger6 = findViewById(R.id.zeigefinger6);
        zeigefinger7 = findViewById(R.id.zeigefinger7);
        zeigefinger8 = findViewById(R.id.zeigefinger8);
        zeigefinger9 = findViewById(R.id.zeigefinger9);
        zeigefinger10 = findViewById(R.id.zeigefinger10);

        // The upper exercise's balls and markers are hidden so that only this round's views remain
        // on screen.
        zahl1.setVisibility(View.GONE);
        zahl2.setVisibility(View.GONE);
        zahl3.setVisibility(View.GONE);
        zahl4.setVisibility(View.GONE);
        zahl5.setVisibility(View.GONE);
        zahl6.setVisibility(View.GONE);
        zahl7.setVisibility(View.GONE);
        zahl8.setVisibility(View.GONE);
        zahl9.setVisibility(View.GONE);
        zahl10.setVisibility(View.GONE);
        zeigefinger1.setVisibility(View.GONE);
        zeigefinger2.setVisibility(View.GONE);
        zeigefinger3.setVisibility(View.GONE);
        zeigefinger4.setVisibility(View.GONE);
        zeigefinger5.setVisibility(View.GONE);
        zeigefinger6.setVisibility(View.GONE);
        zeigefinger7.setVisibility(View.GONE);
        zeigefinger8.setVisibility(View.GONE);
        zeigefinger9.setVisibility(View.GONE);
        zeigefinger10.setVisibility(View.GONE);

        VergleicheDieZahl.MediaPlayerReset(mp);
        mp = null;

        erklaerungUnten.setText(getResources().getString(R.string.zaehleDieAngezeigtenBaelle_erkaerung3));



        // zaehler2 starts at 1 because zahl_2_1 is always shown, and each following if adds one,
        // so it ends equal to andereZahl; for andereZahl 4 the tests >1, >2 and >3 pass, giving 4
        // with zahl_2_1 to zahl_2_4 visible.
        zaehler2 = 1;


        // The new count is stored in letzteZahl2 at once, so the next call to liefereAndereZahl2
        // avoids it.
        int andereZahl = letzteZahl2 = liefereAndereZahl2();



        zahl_2_1 = findViewById(R.id.zahl_2_1);
        zahl_2_2 = findViewById(R.id.zahl_2_2);
        zahl_2_3 = findViewById(R.id.zahl_2_3);
        zahl_2_4 = findViewById(R.id.zahl_2_4);
        zahl_2_5 = findViewById(R.id.zahl_2_5);
        zahl_2_6 = findViewById(R.id.zahl_2_6);
        zahl_2_7 = findViewById(R.id.zahl_2_7);
        zahl_2_8 = findViewById(R.id.zahl_2_8);
        zahl_2_9 = findViewById(R.id.zahl_2_9);
        zahl_2_10 = findViewById(R.id.zahl_2_10);


        // All ten are hidden first, because the previous round may have shown more views than this
        // one.
        zahl_2_1.setVisibility(View.GONE);
        zahl_2_2.setVisibility(View.GONE);
        zahl_2_3.setVisibility(View.GONE);
        zahl_2_4.setVisibility(View.GONE);
        zahl_2_5.setVisibility(View.GONE);
        zahl_2_6.setVisibility(View.GONE);
        zahl_2_7.setVisibility(View.GONE);
        zahl_2_8.setVisibility(View.GONE);
        zahl_2_9.setVisibility(View.GONE);
        zahl_2_10.setVisibility(View.GONE);



        zahl_2_1.setVisibility(View.VISIBLE);
        if (andereZahl > 1) {
            zaehler2++;
            zahl_2_2.setVisibility(View.VISIBLE);
        }
        if (andereZahl > 2) {
            zaehler2++;
            zahl_2_3.setVisibility(View.VISIBLE);

        }
        if (andereZahl > 3) {
            zaehler2++;
            zahl_2_4.setVisibility(View.VISIBLE);

        }
        if (andereZahl > 4) {
            zaehler2++;
            zahl_2_5.setVisibility(View.VISIBLE);

        }
        if (andereZahl > 5) {
            zaehler2++;
            zahl_2_6.setVisibility(View.VISIBLE);

        }
        if (andereZahl > 6) {
            zaehler2++;
            zahl_2_7.setVisibility(View.VISIBLE);

        }
        if (andereZahl > 7) {
            zaehler2++;
            zahl_2_8.setVisibility(View.VISIBLE);

        }
        if (andereZahl > 8) {
            zaehler2++;
            zahl_2_9.setVisibility(View.VISIBLE);

        }
        if (andereZahl > 9) {
            zaehler2++;
            zahl_2_10.setVisibility(View.VISIBLE);

        }



        // Plays töne[andereZahl - 1]; andereZahl is always between 1 and 10, so exactly one branch
        // assigns mp (andereZahl 4 selects töne[3]).
        if ((andereZahl - 1) == 0)
            mp = MediaPlayer.create(this, töne[0]);
        else if ((andereZahl - 1) == 1)
            mp = MediaPlayer.create(this, töne[1]);
        else if ((andereZahl - 1) == 2)
            mp = MediaPlayer.create(this, töne[2]);
        else if ((andereZahl - 1) == 3)
            mp = MediaPlayer.create(this, töne[3]);
        else if ((andereZahl - 1) == 4)
            mp = MediaPlayer.create(this, töne[4]);
        else if ((andereZahl - 1) == 5)
            mp = MediaPlayer.create(this, töne[5]);
        else if ((andereZahl - 1) == 6)
            mp = MediaPlayer.create(this, töne[6]);
        else if ((andereZahl - 1) == 7)
            mp = MediaPlayer.create(this, töne[7]);
        else if ((andereZahl - 1) == 8)
            mp = MediaPlayer.create(this, töne[8]);
        else if ((andereZahl - 1) == 9)
            mp = MediaPlayer.create(this, töne[9]);




        mp.start();


        // Registered again on every round; the new listener replaces the previous one, so each tap
        // runs check once.
        findViewById(R.id.checkButtonk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check(v);

            }
        });

    }

    /**
     * Scores the typed number against zaehler2 and shows the right or wrong picture.
     */
    public void check (View v) {
        // While the one-second success picture from richtig is showing, further taps are ignored,
        // so one round cannot be scored twice.
        if (findViewById(R.id.richtigBild).getVisibility() == View.VISIBLE) return; // Pause nach richtig

        EditText zahlEingabe = findViewById(R.id.zahlEingabe);

        // If parsing fails on empty or non-numeric text, eingabeInt keeps this initial value,
        // which lies outside 1 to 10, so it cannot equal zaehler2 and falsch runs.
        int eingabeInt = 988516584;
        try {

            eingabeInt = Integer.parseInt(zahlEingabe.getText().toString());


        } catch (NumberFormatException e) {

            e.printStackTrace();

            System.err.println("ERROR NumberFormatException");
        }

        if (eingabeInt == zaehler2) {

            richtig();
        }
        else {
            falsch();

        }



        // Replaces the lower explanation text after every checked answer, whether right or wrong.
        erklaerungUnten.setText(getResources().getString(R.string.zaehleDieAngezeigtenBaelle_erkaerung4));

    }

    /**
     * Shows richtigBild for one second, then hides it, clears the input and starts a new round
     * with init2; richtigBild is hidden before init2 runs, so check accepts input again in the new
     * round.
     */
    private void richtig() {

        findViewById(R.id.richtigBild).setVisibility(View.VISIBLE);
        // The timer is used only for onFinish after one second; onTick does nothing.
        new CountDownTimer(1000, 1000) {

            public void onFinish() {

                findViewById(R.id.richtigBild).setVisibility(View.GONE);

                ((EditText) findViewById(R.id.zahlEingabe)).setText("");

                init2();

            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();

    }

    /**
     * Shows falschBild for one second without starting a new round, so the same count can be tried
     * again.
     */
    private void falsch() {

        findViewById(R.id.falschBild).setVisibility(View.VISIBLE);
        new CountDownTimer(1000, 1000) {

            public void onFinish() {
                findViewById(R.id.falschBild).setVisibility(View.GONE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();

    }












    /**
     * Starts a round of the upper exercise: it sets the explanation text, resets zaehler, hides
     * all zahl views, draws a count that differs from the last one, shows that many views and
     * starts counting aloud.
     */
    private void init1 () {



        VergleicheDieZahl.MediaPlayerReset(mp);
        mp = null;


        erklaerungOben = findViewById(R.id.erklaerung2);

        erklaerungOben.setText(getResources().getString(R.string.zaehleDieAngezeigtenBaelle_erkaerung2));






        // Must be 0 before sageJetztEineZahl, which speaks töne[zaehler] and increments zaehler on
        // every step.
        zaehler = 0;

        zahl1 = findViewById(R.id.zahl1);
        zahl2 = findViewById(R.id.zahl2);
        zahl3 = findViewById(R.id.zahl3);
        zahl4 = findViewById(R.id.zahl4);
        zahl5 = findViewById(R.id.zahl5);
        zahl6 = findViewById(R.id.zahl6);
        zahl7 = findViewById(R.id.zahl7);
        zahl8 = findViewById(R.id.zahl8);
        zahl9 = findViewById(R.id.zahl9);
        zahl10 = findViewById(R.id.zahl10);

        zeigefinger1 = findViewById(R.id.zeigefinger1);
        zeigefinger2 = findViewById(R.id.zeigefinger2);
        zeigefinger3 = findViewById(R.id.zeigefinger3);
        zeigefinger4 = findViewById(R.id.zeigefinger4);
        zeigefinger5 = findViewById(R.id.zeigefinger5);
        zeigefinger6 = findViewById(R.id.zeigefinger6);
        zeigefinger7 = findViewById(R.id.zeigefinger7);
        zeigefinger8 = findViewById(R.id.zeigefinger8);


        zahl1.setVisibility(View.GONE);
        zahl2.setVisibility(View.GONE);
        zahl3.setVisibility(View.GONE);
        zahl4.setVisibility(View.GONE);
        zahl5.setVisibility(View.GONE);
        zahl6.setVisibility(View.GONE);
        zahl7.setVisibility(View.GONE);
        zahl8.setVisibility(View.GONE);
        zahl9.setVisibility(View.GONE);
        zahl10.setVisibility(View.GONE);




        // These two lookups must stay ahead of sageJetztEineZahl, which hides all ten markers.
        zeigefinger9 = findViewById(R.id.zeigefinger9);
        zeigefinger10 = findViewById(R.id.zeigefinger10);


        letzteZahl1 = liefereAndereZahl1();



        // zahl1 is always shown and zahlK is shown when letzteZahl1 > K-1, so exactly letzteZahl1
        // views are visible; for 3 that is zahl1 to zahl3.
        zahl1.setVisibility(View.VISIBLE);
        if (letzteZahl1 > 1)
            zahl2.setVisibility(View.VISIBLE);
        if (letzteZahl1 > 2)
            zahl3.setVisibility(View.VISIBLE);
        if (letzteZahl1 > 3)
            zahl4.setVisibility(View.VISIBLE);
        if (letzteZahl1 > 4)
            zahl5.setVisibility(View.VISIBLE);
        if (letzteZahl1 > 5)
            zahl6.setVisibility(View.VISIBLE);
        if (letzteZahl1 > 6)
            zahl7.setVisibility(View.VISIBLE);
        if (letzteZahl1 > 7)
            zahl8.setVisibility(View.VISIBLE);
        if (letzteZahl1 > 8)
            zahl9.setVisibility(View.VISIBLE);
        if (letzteZahl1 > 9)
            zahl10.setVisibility(View.VISIBLE);







        sageJetztEineZahl();


    }


    /**
     * Speaks one number of the upper count: it hides all markers, shows marker zaehler+1 with
     * sound töne[zaehler] and increments zaehler. When the sound ends, it either runs the next
     * step or finishes.
     */
    private void sageJetztEineZahl() {

        VergleicheDieZahl.MediaPlayerReset(mp);
        mp = null;




        zeigefinger1.setVisibility(View.GONE);
        zeigefinger2.setVisibility(View.GONE);
        zeigefinger3.setVisibility(View.GONE);
        zeigefinger4.setVisibility(View.GONE);
        zeigefinger5.setVisibility(View.GONE);
        zeigefinger6.setVisibility(View.GONE);
        zeigefinger7.setVisibility(View.GONE);
        zeigefinger8.setVisibility(View.GONE);
        zeigefinger9.setVisibility(View.GONE);
        zeigefinger10.setVisibility(View.GONE);

        System.err.println("letzteZahl1 = " + letzteZahl1);

        // zaehler is between 0 and 9 here, because steps stop once zaehler reaches letzteZahl1,
        // which is at most 10.
        if (zaehler == 0) {
            mp = MediaPlayer.create(this, töne[0]);
            zeigefinger1.setVisibility(View.VISIBLE);
        }
        else if (zaehler == 1) {
            mp = MediaPlayer.create(this, töne[1]);
            zeigefinger2.setVisibility(View.VISIBLE);
        }
        else if (zaehler == 2) {
            mp = MediaPlayer.create(this, töne[2]);
            zeigefinger3.setVisibility(View.VISIBLE);
        }
        else if (zaehler == 3) {
            mp = MediaPlayer.create(this, töne[3]);
            zeigefinger4.setVisibility(View.VISIBLE);
        }
        else if (zaehler == 4) {
            mp = MediaPlayer.create(this, töne[4]);
            zeigefinger5.setVisibility(View.VISIBLE);
        }
        else if (zaehler == 5) {
            mp = MediaPlayer.create(this, töne[5]);
            zeigefinger6.setVisibility(View.VISIBLE);
        }
        else if (zaehler == 6) {
            mp = MediaPlayer.create(this, töne[6]);
            zeigefinger7.setVisibility(View.VISIBLE);
        }
        else if (zaehler == 7) {
            mp = MediaPlayer.create(this, töne[7]);
            zeigefinger8.setVisibility(View.VISIBLE);
        }
        else if (zaehler == 8) {
            mp = MediaPlayer.create(this, töne[8]);
            zeigefinger9.setVisibility(View.VISIBLE);
        }
        else if (zaehler == 9) {
            mp = MediaPlayer.create(this, töne[9]);
            zeigefinger10.setVisibility(View.VISIBLE);
        }

        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer player) {
                // Reads zaehler after the zaehler++ below. For letzteZahl1 3: steps play töne[0],
                // töne[1] and töne[2], and the comparisons 1<3, 2<3 and then 3<3 mean exactly
                // three sounds play before the else branch runs.
                if (zaehler < letzteZahl1) {


                    // A one-millisecond timer runs the next step from its own callback rather than
                    // from inside onCompletion; that step then resets mp before creating the next
                    // player.
                    new CountDownTimer(1, 1) {

                        public void onFinish() {


                            sageJetztEineZahl();
                        }

                        @Override
                        public void onTick(long millisUntilFinished) {
                        }
                    }.start();

                }
                else {


                    // After the last number the player is released, the field cleared and every
                    // marker hidden; nothing more happens until a start button is pressed.
                    player.release();
                    mp = null;
                    zeigefinger1.setVisibility(View.GONE);
                    zeigefinger2.setVisibility(View.GONE);
                    zeigefinger3.setVisibility(View.GONE);
                    zeigefinger4.setVisibility(View.GONE);
                    zeigefinger5.setVisibility(View.GONE);
                    zeigefinger6.setVisibility(View.GONE);
                    zeigefinger7.setVisibility(View.GONE);
                    zeigefinger8.setVisibility(View.GONE);
                    zeigefinger9.setVisibility(View.GONE);
                    zeigefinger10.setVisibility(View.GONE);

                }
            }
        });

        // Incremented before start, so the completion listener compares the count already spoken.
        zaehler++;

        mp.start();


    }






    /** kehrt ins Zahlen-Hauptmenü der App zurück. */
    @Override
    public void onBackPressed() {
        VergleicheDieZahl.MediaPlayerReset(mp);


        mp = null;
        // FLAG_ACTIVITY_CLEAR_TOP makes Android close activities above an existing
        // Hannahs_Zahlen_Activity in the task and bring it to the front, rather than stacking a
        // new copy.
        startActivity(new Intent(this, Hannahs_Zahlen_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }


    /**
     * Draws 1 to 10 via nextInt(10) + 1 and draws again recursively while the value equals
     * letzteZahl1. It does not update letzteZahl1; init1 assigns the result. Each draw repeats the
     * last value with probability 1/10, so recursion is usually shallow.
     */
    private int liefereAndereZahl1() {

        Random rand = new Random();
        int neueZahl = rand.nextInt(10) + 1;
        int ergebnis;
        if (letzteZahl1 != neueZahl)
            ergebnis = neueZahl;
        else {

            ergebnis = liefereAndereZahl1();

        }

        return ergebnis;
    }


    /**
     * Same rule for the lower exercise against letzteZahl2, which init2 updates with the result.
     */
    private int liefereAndereZahl2() {

        Random rand = new Random();
        int neueZahl = rand.nextInt(10) + 1;
        int ergebnis;
        if (letzteZahl2 != neueZahl)
            ergebnis = neueZahl;
        else {

            ergebnis = liefereAndereZahl2();

        }

        return ergebnis;
    }



}
