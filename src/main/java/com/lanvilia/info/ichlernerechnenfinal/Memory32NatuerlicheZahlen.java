/*
 * Runs a memory game of 32 face-down number cards, where each of the numbers 1 to 16 appears on
 * exactly two cards and the player uncovers two at a time to find matching pairs. On creation,
 * init shuffles the numbers, writes them onto the card TextViews through initKarten and starts a
 * stopwatch timer that refreshes the elapsed-seconds label. Each card click goes through
 * dreheKarteUm: the first click uncovers a card, and the second locks input while a short timer
 * compares both numbers. A match disables both cards, and after 16 matches GameOver stops the
 * stopwatch and offers a new game or a return to the menu.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class Memory32NatuerlicheZahlen extends AppCompatActivity {
    /**
     * Count of matched pairs; the game ends when it reaches 16, the number of distinct values
     * dealt.
     */
    private int pärchen;

    private TextView timeAnzeige, movesAnzeige;
    /**
     * Counts every accepted click, first and second card alike, so one pair attempt adds 2.
     */
    private int moves;          //Züge
    private long startTime;     //Die Startzeit für die Stoppuhr
    private CountDownTimer uhr;
    private CountDownTimer countDownTimer2;
    /**
     * While true, dreheKarteUm ignores clicks entirely, so no third card can be opened and no move
     * is counted during a comparison.
     */
    private boolean countdowntimerAktiv = false;
    /**
     * First card uncovered in the current attempt, or null when no attempt is open; it is reset
     * after every match and every mismatch.
     */
    private TextView zuletztAufgedecktesTextView = null;
    /**
     * The card most recently opened as a first card; it is never cleared and only serves to stop a
     * repeated click on that same card from counting as its own pair partner.
     */
    private TextView letzteAufgedeckteKarte = null;
    /**
     * Value at index i is the number printed on the i-th card in the order initKarten binds them.
     */
    private int[] kartenVorderseit;

    //Für die Karten
    private boolean Beins1, Beins2, Beins3, Beins4,
            Bzwei1, Bzwei2, Bzwei3, Bzwei4,
            Bdrei1, Bdrei2, Bdrei3, Bdrei4,
            Bvier1, Bvier2, Bvier3, Bvier4,
            Bfuenf1, Bfuenf2, Bfuenf3, Bfuenf4,
            Bsechs1, Bsechs2, Bsechs3, Bsechs4,
            Bsieben1, Bsieben2, Bsieben3, Bsieben4,
            Bacht1, Bacht2, Bacht3, Bacht4;


    /**
     * The 32 card views; card group g (eins = 0 … acht = 7) with suffix n shows
     * kartenVorderseit[g*4 + n - 1], e.g. drei2 shows index 9.
     */
    private TextView eins1, eins2, eins3, eins4,
            zwei1, zwei2, zwei3, zwei4,
            drei1, drei2, drei3, drei4,
            vier1, vier2, vier3, vier4,
            fuenf1, fuenf2, fuenf3, fuenf4,
            sechs1, sechs2, sechs3, sechs4,
            sieben1, sieben2, sieben3, sieben4,
            acht1, acht2, acht3, acht4;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory32_natuerliche_zahlen);
        init();
    }

    private void init() {
        // Restarts by launching a fresh instance and finishing this one, so shuffle, counters and
        // stopwatch are all rebuilt by onCreate.
        findViewById(R.id.startGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), Memory32NatuerlicheZahlen.class));
                finish();
            }
        });

        //Für die Stoppuhr
        timeAnzeige = (TextView) findViewById(R.id.timeAnzeige);
        movesAnzeige = (TextView) findViewById(R.id.movesAnzeige);
        // The stopwatch's ticks arrive through the main thread's handler rather than inside
        // start(), so startTime, assigned a few lines below, is set before the first label update.
        starteUhr();
        moves = 0;
        pärchen = 0;
        startTime = System.currentTimeMillis();

        //Das Array füllen (jede Zahl kommt zweimal vor)
        zuletztAufgedecktesTextView = null;
        // The literal holds each of 1..16 twice, matching the 32 cards and the 16 pairs GameOver
        // waits for; it is passed through Memory40Fields.mischeArray twice and the result is used
        // as the deal.
        kartenVorderseit = Memory40Fields.mischeArray(Memory40Fields.mischeArray(new int[]{1, 1, 2, 2, 3, 3, 4, 4, 5, 5,
                6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13, 14, 14, 15, 15, 16, 16}));

        //Die Vorderseiten der Karten festlegen
        initKarten();

        Beins1 = false;
        Beins2 = false;
        Beins3 = false;
        Beins4 = false;
        Bzwei1 = false;
        Bzwei2 = false;
        Bzwei3 = false;
        Bzwei4 = false;
        Bdrei1 = false;
        Bdrei2 = false;
        Bdrei3 = false;
        Bdrei4 = false;
        Bvier1 = false;
        Bvier2 = false;
        Bvier3 = false;
        Bvier4 = false;
        Bfuenf1 = false;
        Bfuenf2 = false;
        Bfuenf3 = false;
        Bfuenf4 = false;
        Bsechs1 = false;
        Bsechs2 = false;
        Bsechs3 = false;
        Bsechs4 = false;
        Bsieben1 = false;
        Bsieben2 = false;
        Bsieben3 = false;
        Bsieben4 = false;
        Bacht1 = false;
        Bacht2 = false;
        Bacht3 = false;
        Bacht4 = false;
    }

    private void initKarten() {
        eins1 = (TextView) findViewById(R.id.eins1);
        eins2 = (TextView) findViewById(R.id.eins2);
        eins3 = (TextView) findViewById(R.id.eins3);
        eins4 = (TextView) findViewById(R.id.eins4);

        zwei1 = (TextView) findViewById(R.id.zwei1);
        zwei2 = (TextView) findViewById(R.id.zwei2);
        zwei3 = (TextView) findViewById(R.id.zwei3);
        zwei4 = (TextView) findViewById(R.id.zwei4);

        drei1 = (TextView) findViewById(R.id.drei1);
        drei2 = (TextView) findViewById(R.id.drei2);
        drei3 = (TextView) findViewById(R.id.drei3);
        drei4 = (TextView) findViewById(R.id.drei4);

        vier1 = (TextView) findViewById(R.id.vier1);
        vier2 = (TextView) findViewById(R.id.vier2);
        vier3 = (TextView) findViewById(R.id.vier3);
        vier4 = (TextView) findViewById(R.id.vier4);

        fuenf1 = (TextView) findViewById(R.id.fuenf1);
        fuenf2 = (TextView) findViewById(R.id.fuenf2);
        fuenf3 = (TextView) findViewById(R.id.fuenf3);
        fuenf4 = (TextView) findViewById(R.id.fuenf4);

        sechs1 = (TextView) findViewById(R.id.sechs1);
        sechs2 = (TextView) findViewById(R.id.sechs2);
        sechs3 = (TextView) findViewById(R.id.sechs3);
        sechs4 = (TextView) findViewById(R.id.sechs4);

        sieben1 = (TextView) findViewById(R.id.sieben1);
        sieben2 = (TextView) findViewById(R.id.sieben2);
        sieben3 = (TextView) findViewById(R.id.sieben3);
        sieben4 = (TextView) findViewById(R.id.sieben4);

        acht1 = (TextView) findViewById(R.id.acht1);
        acht2 = (TextView) findViewById(R.id.acht2);
        acht3 = (TextView) findViewById(R.id.acht3);
        acht4 = (TextView) findViewById(R.id.acht4);

        // Indices 0..31 are consumed in the same group order as the view lookups above; the array
        // must hold at least 32 entries or this throws.
        eins1.setText(String.valueOf(kartenVorderseit[0]));
        eins2.setText(String.valueOf(kartenVorderseit[1]));
        eins3.setText(String.valueOf(kartenVorderseit[2]));
        eins4.setText(String.valueOf(kartenVorderseit[3]));
        zwei1.setText(String.valueOf(kartenVorderseit[4]));
        zwei2.setText(String.valueOf(kartenVorderseit[5]));
        zwei3.setText(String.valueOf(kartenVorderseit[6]));
        zwei4.setText(String.valueOf(kartenVorderseit[7]));
        drei1.setText(String.valueOf(kartenVorderseit[8]));
        drei2.setText(String.valueOf(kartenVorderseit[9]));
        drei3.setText(String.valueOf(kartenVorderseit[10]));
        drei4.setText(String.valueOf(kartenVorderseit[11]));
        vier1.setText(String.valueOf(kartenVorderseit[12]));
        vier2.setText(String.valueOf(kartenVorderseit[13]));
        vier3.setText(String.valueOf(kartenVorderseit[14]));
        vier4.setText(String.valueOf(kartenVorderseit[15]));
        fuenf1.setText(String.valueOf(kartenVorderseit[16]));
        fuenf2.setText(String.valueOf(kartenVorderseit[17]));
        fuenf3.setText(String.valueOf(kartenVorderseit[18]));
        fuenf4.setText(String.valueOf(kartenVorderseit[19]));
        sechs1.setText(String.valueOf(kartenVorderseit[20]));
        sechs2.setText(String.valueOf(kartenVorderseit[21]));
        sechs3.setText(String.valueOf(kartenVorderseit[22]));
        sechs4.setText(String.valueOf(kartenVorderseit[23]));
        sieben1.setText(String.valueOf(kartenVorderseit[24]));
        sieben2.setText(String.valueOf(kartenVorderseit[25]));
        sieben3.setText(String.valueOf(kartenVorderseit[26]));
        sieben4.setText(String.valueOf(kartenVorderseit[27]));
        acht1.setText(String.valueOf(kartenVorderseit[28]));
        acht2.setText(String.valueOf(kartenVorderseit[29]));
        acht3.setText(String.valueOf(kartenVorderseit[30]));
        acht4.setText(String.valueOf(kartenVorderseit[31]));
    }

    //Setzt den Text für die Stoppuhr/Timer
    private void setPastTime() {
        try {
            // The cast binds to the millisecond difference before the division, so 12345 ms
            // elapsed displays as 12; any exception while updating is only printed.
            timeAnzeige.setText(getResources().getString(R.string.vergangeneZeit) + "  " + (int) (System.currentTimeMillis() - startTime) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Aktualisiert den TextView, der die gmachten Züge anzeigt
    private void refreshTextViewMoves() {
        // Called after each increment of moves so the label always shows the current count.
        movesAnzeige.setText(getResources().getString(R.string.zuege) + " " + moves);
    }

    //Dreht die Jeweiligen Karten um, wenn Matching nicht übereinstimmt oder nicht passiert
    public void dreheKarteUm(final View view) {
        // Clicks during a pending comparison fall through here without effect.
        if (!countdowntimerAktiv) {
            moves++;
            refreshTextViewMoves();


            //Lässt ich die Karte vorübergehend umdrehen und setzt ein countdowntimer auf dieser Hostanz, um zu sehen,
            //ob irgendeine andere Karte übereinstimmt.
            if (zuletztAufgedecktesTextView != null && letzteAufgedeckteKarte != view) {

                // Reached only for a second card: a first card is open and this view is not the
                // card that was last opened first; the lock is set before anything else so further
                // clicks are dropped.
                countdowntimerAktiv = true;
                TextView aktuellAufgedeckteKarte = (TextView) view;
                //Die angeklickte Karte aufdecken
                aktuellAufgedeckteKarte.setBackgroundResource(R.drawable.button_hintergrund);
                aktuellAufgedeckteKarte.setTextColor(getResources().getColor(R.color.black));


                // Runs 1500 ms with 15 ms ticks; a match is detected on an early tick and resolved
                // at once, while a mismatch keeps both cards visible for the full 1.5 s before
                // onFinish flips them back.
                countDownTimer2 = new CountDownTimer(1500, 15) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Compares the displayed numbers of both uncovered cards as text, e.g. "7"
                        // and "7" count as a pair.
                        if (zuletztAufgedecktesTextView.getText().equals(((TextView) view).getText().toString())) {
                            //Kurz "richtig" anzeigen
                            new CountDownTimer(1000, 100) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Re-shows the hint on every 100 ms tick of the 1 s timer;
                                    // onFinish hides it again.
                                    findViewById(R.id.richtig).setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onFinish() {
                                    findViewById(R.id.richtig).setVisibility(View.GONE);
                                }
                            }.start();
                            // Cancelling here keeps onFinish from running the match check a second
                            // time and counting the same pair twice.
                            countdowntimerAktiv = false;
                            countDownTimer2.cancel();
                            // Removing both click listeners leaves the matched cards face up and
                            // unclickable for the rest of the game.
                            zuletztAufgedecktesTextView.setOnClickListener(null);
                            view.setOnClickListener(null);
                            pärchen++;


                            //Reset the first card
                            zuletztAufgedecktesTextView = null;

                            //If all the pairs were discovered
                            if (pärchen == 16) {
                                // Time is measured at the moment of the last match, so the 1 s
                                // delay in GameOver is not included.
                                GameOver((int) ((System.currentTimeMillis() - startTime) / 1000));
                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Only reached if no tick found a match, so the comparison below normally
                        // ends in the mismatch branch.
                        countdowntimerAktiv = false;
                        //Sehen, ob 2 Zahlen übereinstimmen
                        if (zuletztAufgedecktesTextView.getText().equals(((TextView) view).getText().toString())) {
                            // Same pair handling as in onTick, minus the hint, for a match first
                            // seen at the end of the timer.
                            zuletztAufgedecktesTextView.setOnClickListener(null);
                            view.setOnClickListener(null);
                            pärchen++;

                            //Reset the first card
                            zuletztAufgedecktesTextView = null;

                            //If all the pairs were discovered
                            if (pärchen == 16) {
                                GameOver((int) ((System.currentTimeMillis() - startTime) / 1000));
                            }

                        } else {
                            //Wenn die Nummern nicht übereinstimmen, werden beide Karten wieder umgedreht.
                            zuletztAufgedecktesTextView.setBackgroundResource(R.drawable.rueckseite);
                            // The back drawable plus the trans text color hide the number again;
                            // both cards stay clickable for later attempts.
                            zuletztAufgedecktesTextView.setTextColor(getResources().getColor(R.color.trans));
                            zuletztAufgedecktesTextView = null;
                            view.setBackgroundResource(R.drawable.rueckseite);
                            ((TextView) view).setTextColor(getResources().getColor(R.color.trans));

                        }
                    }


                }.start();
            }

            //Andernfalls wird die zufällig angeklickte Karte angezeigt, wenn dies der erste ist.
            else {
                // First card of an attempt, or a repeated click on the card just opened first;
                // either way it becomes the open first card and is shown with black text on the
                // front background.
                letzteAufgedeckteKarte = zuletztAufgedecktesTextView = (TextView) view;
                zuletztAufgedecktesTextView.setBackgroundResource(R.drawable.button_hintergrund);
                zuletztAufgedecktesTextView.setTextColor(getResources().getColor(R.color.black));

            }
        }
    }

    private void GameOver(final int vergangeneZeit) {
        // Stops the stopwatch ticks so the elapsed-time label freezes at its last value.
        uhr.cancel();
        // Waits one second, with no work per tick, before showing the result overlay, leaving the
        // last pair visible briefly.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                TextView gameOverUeberschrift = (TextView) findViewById(R.id.gameOverUeberschrift);
                TextView gameOverView = (TextView) findViewById(R.id.gameOverView);
                TextView TVButtonNEIN = (TextView) findViewById(R.id.gameOverButtonNEIN);
                TextView TVButtonJA = (TextView) findViewById(R.id.gameOverButtonJA);

                // Builds the summary from the seconds passed in, the final move count and the
                // new-game question, each on its own line.
                gameOverUeberschrift.setText(getResources().getString(R.string.vergangeneZeitGameOver) + " " +
                                vergangeneZeit + " " + getResources().getString(R.string.sekunden) + "\n" +
                                getResources().getString(R.string.zuege) + " " + moves + "\n\n" +
                                getResources().getString(R.string.newGameFrage)
                );
                gameOverView.setVisibility(View.VISIBLE);
                gameOverUeberschrift.setVisibility(View.VISIBLE);
                TVButtonNEIN.setVisibility(View.VISIBLE);
                TVButtonJA.setVisibility(View.VISIBLE);

                TVButtonJA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Yes starts a new game the same way as the start button: a fresh
                        // instance, with this one finished.
                        startActivity(new Intent(getApplicationContext(), Memory32NatuerlicheZahlen.class));
                        finish();
                    }
                });

                TVButtonNEIN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // No returns to the menu activity; FLAG_ACTIVITY_CLEAR_TOP drops
                        // activities above it if it is already on the back stack.
                        startActivity(new Intent(Memory32NatuerlicheZahlen.this, GedaechtnisspieleMitNatuerlichenZahlen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
            }
        }.start();
    }

    //Startet die Stoppuhr
    private void starteUhr() {

        // The long total duration turns the CountDownTimer into a repeating 100 ms tick; onFinish
        // does nothing, and the displayed time comes from startTime, not from millisUntilFinished.
        uhr = new CountDownTimer(999999999, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                setPastTime();
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the menu activity with FLAG_ACTIVITY_CLEAR_TOP and finishes this game
        // instead of performing the default back navigation.
        startActivity(new Intent(this, GedaechtnisspieleMitNatuerlichenZahlen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the stopwatch so its ticks stop updating views of a destroyed activity; this
        // also covers restarts, which finish the old instance.
        uhr.cancel();
    }
}
