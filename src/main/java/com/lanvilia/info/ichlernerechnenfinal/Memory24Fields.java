/*
 * Runs a memory game of 24 cards on a 4x6 grid. Twelve drawables, each present twice, are shuffled
 * once in init, and each card TextView is bound by its grid position to one shuffled index. A tap
 * goes from the card's listener to deckeKarteAuf, which shows that index's picture, and then to
 * checkAufPärchen, which counts the move and either remembers the turn's first card or compares it
 * with the second. Matched ids collect in aufgedeckteKarte, and a mismatch blocks taps for one
 * second through karteNochOffen before both cards turn back. A running clock and a move counter
 * are shown, and after the twelfth pair an overlay offers a restart or a switch to
 * MemoryGameGeometrischeFormen.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

// MEMORY 24 felder (4x6)
public class Memory24Fields extends AppCompatActivity {


    /**
     * Twelve drawable ids, each listed exactly twice, so the 24 entries form 12 pairs. After
     * mischeArray reorders it, index i belongs to the i-th card in initButton's order.
     */
    private int[] bilder24 = {R.drawable.blitz,
                              R.drawable.braunes_parallelogramm,
                              R.drawable.dunkelblaues_dreieck,
                              R.drawable.dunkelgelber_viereckstern,
                              R.drawable.dunkelgraues_sechseck,
                              R.drawable.gelber_kreis,
                              R.drawable.gelbes_viereck,
                              R.drawable.hellblaues_plus,
                              R.drawable.blitz,
                              R.drawable.braunes_parallelogramm,
                              R.drawable.dunkelblaues_dreieck,
                              R.drawable.dunkelgelber_viereckstern,
                              R.drawable.dunkelgraues_sechseck,
                              R.drawable.gelber_kreis,
                              R.drawable.gelbes_viereck,
                              R.drawable.hellblaues_plus,
                              R.drawable.hellbraunes_fuenfeck,
                              R.drawable.hellbraunes_fuenfeck,
                              R.drawable.hellgelber_secheckstern,
                              R.drawable.hellgelber_secheckstern,
                              R.drawable.lila_dreieck,
                              R.drawable.lila_dreieck,
                              R.drawable.orangener_zylinder,
                              R.drawable.orangener_zylinder};

    /**
     * The card views are named by a row word and a column number; the rest are the overlay, the
     * richtig view and the two status displays.
     */
    TextView richtig, eins1, eins2,eins3, eins4, zwei1, zwei2, zwei3, zwei4, drei1, drei2, drei3, drei4,
             vier1, vier2, vier3, vier4, fuenf1, fuenf2, fuenf3, fuenf4, sechs1, sechs2, sechs3, sechs4,
             gameOverView, gameOverUeberschrift, gameOverButtonJA, gameOverButtonNEIN, startGame, movesAnzeige,
             timeAnzeige;

    /**
     * aufgedeckteKarte holds the view ids of matched cards, two per found pair, and starts empty.
     */
    int[] liste, aufgedeckteKarte;
    /**
     * pärchenAufgedeckt counts found pairs from 0 to 12; idAufgedecktekarte is the view id of the
     * current turn's first card, with 0 meaning none is open.
     */
    int pärchenAufgedeckt, idAufgedecktekarte;
    Intent memoryGameGeometrischeFormen;
    /**
     * eineKarteBereitsAufgedeckt is true between a turn's first and second accepted card;
     * erlaubtAufzudecken gates deckeKarteAuf and turns false when the game ends; karteNochOffen is
     * true during the one-second mismatch delay.
     */
    boolean eineKarteBereitsAufgedeckt, erlaubtAufzudecken, karteNochOffen = false;
    /**
     * Counted per accepted card, not per turn, so a game without a single miss ends at 24.
     */
    int moves = 0;
    /**
     * Wall-clock start in milliseconds; both the live display and the final time are measured from
     * it.
     */
    long startTime;
    /**
     * Kept so the display timer can be cancelled on game over and in onDestroy.
     */
    CountDownTimer uhr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts with no matched cards, before the layout and listeners exist.
        aufgedeckteKarte = new int[0];
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory24_fields);
        init();
    }

    private void init() {
        // Set before the clock starts, so the first tick shows 0 seconds.
        startTime = System.currentTimeMillis();
        timeAnzeige = (TextView) findViewById(R.id.timeAnzeige);
        movesAnzeige = (TextView) findViewById(R.id.movesAnzeige);
        // Started only after timeAnzeige is found, because every tick writes into it.
        starteUhr();

        liste = new int[0];
        // One intent reused by the NEIN button and the back key; FLAG_ACTIVITY_CLEAR_TOP makes an
        // existing instance of that activity come forward with the activities above it cleared.
        memoryGameGeometrischeFormen = new Intent(getApplicationContext(),MemoryGameGeometrischeFormen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pärchenAufgedeckt = 0;
        eineKarteBereitsAufgedeckt = false;
        erlaubtAufzudecken = true;

        // Must run before initButton: the card texts set there and the pictures chosen in
        // deckeKarteAuf both read bilder24 by the same index, so shuffling later would split the
        // picture shown from the text compared.
        bilder24 = mischeArray(bilder24);
        initButton();
        initOnclickListener();
    }

    private void checkAufPärchen(int idAufgedecktekarte){
        //testen, ob man auf die gleiche oder bereits offene Karte geklickt hat...keine Wirkung
        if(idAufgedecktekarte==this.idAufgedecktekarte || angetippteKarteBereitsOffen(idAufgedecktekarte) || karteNochOffen){
                    System.err.println("bereits offen");
            }else {
            // Each accepted card adds one, so a full turn of two cards adds 2.
            moves++;
            //zweite Karte aufgedeckt...
            if (eineKarteBereitsAufgedeckt) {
                // Pairs are matched by the cards' text, not their backgrounds; both texts come
                // from the cards' bilder24 entries, so two cards holding the same drawable id give
                // equal text.
                if (((TextView) findViewById(idAufgedecktekarte)).getText().toString().equals(((TextView) findViewById(this.idAufgedecktekarte)).getText().toString())) {
                    // pärchen...
                    pärchenAufgedeckt++;
                    // Both ids are stored so later taps on these cards are rejected by
                    // angetippteKarteBereitsOffen; nothing resets their background, so the
                    // pictures stay shown.
                    merkeAufgedeckteKarte(idAufgedecktekarte, this.idAufgedecktekarte);
                    // 12 pairs is the whole board of 24 cards.
                    if (pärchenAufgedeckt == 12) {
                        // Stops any further reveal while the overlay is pending and after it
                        // appears.
                        erlaubtAufzudecken = false;
                        // Elapsed time in whole seconds, truncated by integer division: 83 900 ms
                        // gives 83.
                        GameOver((int) ((System.currentTimeMillis() - startTime) / 1000));
                    } else {
                        getroffen();
                    }
                    // The turn ends here for a match; on a mismatch this reset waits for the timer
                    // in nichtGetroffen instead.
                    this.idAufgedecktekarte = 0;
                    eineKarteBereitsAufgedeckt = false;
                    //verschiedene Karten getroffen...
                } else {
                    // The first card's id and eineKarteBereitsAufgedeckt stay set on purpose,
                    // because the timer still needs that id to turn the first card back.
                    nichtGetroffen(idAufgedecktekarte);
                }
            } else {
                //erste aufzudeckende Karte
                eineKarteBereitsAufgedeckt = true;
                // Remembered so the second tap can be compared with it and so tapping this same
                // card again is rejected.
                this.idAufgedecktekarte = idAufgedecktekarte;
            }
        }
        // Runs for every call, including rejected taps.
        refreshTextViewMoves();
    }

    private void starteUhr() {
        // 999999999 ms is about 11.6 days, so in practice the timer runs until cancelled; it ticks
        // every 100 ms.
        uhr = new CountDownTimer(999999999, 100){
            @Override
            public void onTick(long l) {
                // Each tick recomputes from startTime instead of counting ticks, so a late tick
                // does not make the display drift.
                setPastTime();
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    private void setPastTime() {
        try{
            // The int cast applies to the millisecond difference before the division, which then
            // truncates: 12 345 ms shows 12.
            timeAnzeige.setText(getResources().getString(R.string.vergangeneZeit) + "  " + ((int) (System.currentTimeMillis() - startTime) / 1000));
        }catch (Exception e){
            // An exception in the update is printed and does not propagate out of the timer
            // callback.
            e.printStackTrace();
        }
    }

    private void refreshTextViewMoves() {
        // Shows the move count as it is after the last checkAufPärchen call.
        movesAnzeige.setText(getResources().getString(R.string.zuege) + " " + moves);
    }

    private void merkeAufgedeckteKarte(int karteId, int andereKarteId){
        // Copies into an array two slots longer; after 3 pairs the length grows from 6 to 8, and
        // the new ids land at indexes 6 and 7.
        int[] neueListe = new int[aufgedeckteKarte.length + 2];
        for (int i = 0; i < aufgedeckteKarte.length; i++) {
            neueListe[i] = aufgedeckteKarte[i];
        }

        neueListe[neueListe.length-2] = karteId;
        neueListe[neueListe.length-1] = andereKarteId;

        aufgedeckteKarte = neueListe;
    }
    private boolean angetippteKarteBereitsOffen(int karteId){
        // Linear scan over at most 24 ids; true if the id occurs anywhere in the list.
        boolean offen = false;
        for (int i = 0; i < aufgedeckteKarte.length; i++) {
            if(aufgedeckteKarte[i] == karteId){
                offen = true;
            }
        }
        return offen;
    }


    private void GameOver(final int vergangeneZeit) {
        // The clock stops at once so the display freezes at the finishing second.
        uhr.cancel();
        // The overlay appears only after one second, so the last pair stays visible first;
        // vergangeneZeit was taken by the caller at the finishing moment, so the delay does not
        // count.
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // moves can no longer change here, because erlaubtAufzudecken is false and
                // deckeKarteAuf then never reaches checkAufPärchen.
                gameOverUeberschrift.setText(getResources().getString(R.string.vergangeneZeitGameOver) + " " + vergangeneZeit + " " + getResources().getString(R.string.sekunden) + "\n" + getResources().getString(R.string.zuege) + " "  + moves + "\n\n" + getResources().getString(R.string.newGameFrage));
                findViewById(R.id.gameOverView).setVisibility(View.VISIBLE);
                gameOverUeberschrift.setVisibility(View.VISIBLE);
                // restart = nochmal die gleiche difficulty
                gameOverButtonNEIN.setVisibility(View.VISIBLE);
                gameOverButtonJA.setVisibility(View.VISIBLE);

                // The two answer listeners are attached only here, once the game is over.
                gameOverButtonJA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts a fresh instance of this activity, which shuffles a new board,
                        // and closes this one.
                        startActivity(new Intent(getApplicationContext(), Memory24Fields.class));
                        finish();
                    }
                });
                gameOverButtonNEIN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens MemoryGameGeometrischeFormen through the shared clear-top intent
                        // and closes this game.
                        startActivity(memoryGameGeometrischeFormen);
                        finish();
                    }
                });
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
                // Replaces the default back behaviour: the back key always leads to
                // MemoryGameGeometrischeFormen and ends this game.
                startActivity(memoryGameGeometrischeFormen);
                finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the display timer so it does not keep ticking after the activity is gone.
        uhr.cancel();
    }


    /**
     * Shows the richtig view for one second after a match; taps stay allowed meanwhile, so play
     * can go on during it.
     */
    private void getroffen() {
        richtig.setVisibility(View.VISIBLE);
        erlaubtAufzudecken = true;
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                richtig.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Called with the second card's id; the first card's id is read from the field when the timer
     * fires.
     */
    private void nichtGetroffen(final int id) {
              // Blocks taps both in the card listeners and in checkAufPärchen until both cards are
              // turned back.
              karteNochOffen = true;
              new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l) {

                }
                @Override
                public void onFinish() {
                    try {
                        karteNochOffen = false;
                        // Turns the second card back to the rueckseite drawable.
                        findViewById(id).setBackgroundResource(R.drawable.rueckseite);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // idAufgedecktekarte still holds the first card here, because the mismatch
                    // branch left it set.
                    findViewById(idAufgedecktekarte).setBackgroundResource(R.drawable.rueckseite);
                    erlaubtAufzudecken = true;
                    eineKarteBereitsAufgedeckt = false;
                    // Cleared only after the line above has used it; swapping this order would
                    // turn back the view with id 0 instead of the first card.
                    idAufgedecktekarte = 0;
                }
            }.start();
    }


    private void initButton() {
        // This button restarts the game by opening a new instance of this activity.
        findViewById(R.id.startGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Memory24Fields.this, Memory24Fields.class));
                finish();
            }
        });
        gameOverView = (TextView) findViewById(R.id.gameOverView);
        gameOverUeberschrift = (TextView) findViewById(R.id.gameOverUeberschrift);
        gameOverButtonJA = (TextView) findViewById(R.id.gameOverButtonJA);
        gameOverButtonNEIN = (TextView) findViewById(R.id.gameOverButtonNEIN);
        richtig = (TextView) findViewById(R.id.richtig);
        // The cards take bilder24 indexes row by row: eins1..eins4 get 0..3, zwei 4..7, and so on
        // up to sechs4 with 23.
        eins1 = (TextView) findViewById(R.id.eins1);                    // HIER IMMER VON OBEN LINKS EINSORTIEREN
        // The int overload of setText takes the entry as a resource id; the resulting text is what
        // checkAufPärchen compares.
        eins1.setText(bilder24[0]);
        eins2 = (TextView) findViewById(R.id.eins2);
        eins2.setText(bilder24[1]);
        eins3 = (TextView) findViewById(R.id.eins3);
        eins3.setText(bilder24[2]);
        eins4 = (TextView) findViewById(R.id.eins4);
        eins4.setText(bilder24[3]);
        zwei1 = (TextView) findViewById(R.id.zwei1);
        zwei1.setText(bilder24[4]);
        zwei2 = (TextView) findViewById(R.id.zwei2);
        zwei2.setText(bilder24[5]);
        zwei3 = (TextView) findViewById(R.id.zwei3);
        zwei3.setText(bilder24[6]);
        zwei4 = (TextView) findViewById(R.id.zwei4);
        zwei4.setText(bilder24[7]);
        drei1 = (TextView) findViewById(R.id.drei1);
        drei1.setText(bilder24[8]);
        drei2 = (TextView) findViewById(R.id.drei2);
        drei2.setText(bilder24[9]);
        drei3 = (TextView) findViewById(R.id.drei3);
        drei3.setText(bilder24[10]);
        drei4 = (TextView) findViewById(R.id.drei4);
        drei4.setText(bilder24[11]);
        vier1 = (TextView) findViewById(R.id.vier1);
        vier1.setText(bilder24[12]);
        vier2 = (TextView) findViewById(R.id.vier2);
        vier2.setText(bilder24[13]);
        vier3 = (TextView) findViewById(R.id.vier3);
        vier3.setText(bilder24[14]);
        vier4 = (TextView) findViewById(R.id.vier4);
        vier4.setText(bilder24[15]);
        fuenf1 = (TextView) findViewById(R.id.fuenf1);
        fuenf1.setText(bilder24[16]);
        fuenf2 = (TextView) findViewById(R.id.fuenf2);
        fuenf2.setText(bilder24[17]);
        fuenf3 = (TextView) findViewById(R.id.fuenf3);
        fuenf3.setText(bilder24[18]);
        fuenf4 = (TextView) findViewById(R.id.fuenf4);
        fuenf4.setText(bilder24[19]);
        sechs1 = (TextView) findViewById(R.id.sechs1);
        sechs1.setText(bilder24[20]);
        sechs2 = (TextView) findViewById(R.id.sechs2);
        sechs2.setText(bilder24[21]);
        sechs3 = (TextView) findViewById(R.id.sechs3);
        sechs3.setText(bilder24[22]);
        sechs4 = (TextView) findViewById(R.id.sechs4);
        sechs4.setText(bilder24[23]);
    }

        private void initOnclickListener() {
            // All 24 listeners behave the same: a tap during the mismatch delay is dropped, any
            // other passes the card's view id on.
            eins1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen){
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            eins2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            eins3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            eins4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            zwei1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            zwei2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            zwei3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            zwei4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            drei1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            drei2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            drei3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            drei4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            vier1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            vier2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            vier3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            vier4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            fuenf1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            fuenf2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            fuenf3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            fuenf4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            sechs1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            sechs2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            sechs3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
            sechs4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!karteNochOffen) {
                        deckeKarteAuf(v.getId());
                    }
                }
            });
        }

    private void deckeKarteAuf(int viewId) {
        if (erlaubtAufzudecken) {
            // Maps a view id to its grid index by comparing it with each card's id in turn, in the
            // same order initButton used; the picture is shown before checkAufPärchen decides
            // whether the tap counts, so re-tapping an open card only sets the same picture again.
            if (viewId == eins1.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[0]);
            } else if (viewId == eins2.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[1]);
            } else if (viewId == eins3.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[2]);
            } else if (viewId == eins4.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[3]);
            } else if (viewId == zwei1.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[4]);
            } else if (viewId == zwei2.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[5]);
            } else if (viewId == zwei3.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[6]);
            } else if (viewId == zwei4.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[7]);
            } else if (viewId == drei1.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[8]);
            } else if (viewId == drei2.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[9]);
            } else if (viewId == drei3.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[10]);
            } else if (viewId == drei4.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[11]);
            } else if (viewId == vier1.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[12]);
            } else if (viewId == vier2.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[13]);
            } else if (viewId == vier3.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[14]);
            } else if (viewId == vier4.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[15]);
            } else if (viewId == fuenf1.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[16]);
            } else if (viewId == fuenf2.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[17]);
            } else if (viewId == fuenf3.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[18]);
            } else if (viewId == fuenf4.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[19]);
            } else if (viewId == sechs1.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[20]);
            } else if (viewId == sechs2.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[21]);
            } else if (viewId == sechs3.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[22]);
            } else if (viewId == sechs4.getId()) {
                findViewById(viewId).setBackgroundResource(bilder24[23]);
            }
            // Reached only while reveals are allowed, so after game over taps neither change
            // pictures nor count moves.
            checkAufPärchen(viewId);
        }
    }


    // mischt das Array zufällig (in place)
    public static int[] mischeArray(int[] ar)
    {
        // Fisher–Yates shuffle running forward: each position i is swapped with a random position
        // from 0 to i, so every ordering is equally likely; the same array object is returned, and
        // an empty array is left unchanged.
        Random rnd = new Random();
        for (int i = 0; i < ar.length; i++)
        {
            // nextInt(i + 1) gives 0..i inclusive; for length 3 the choices are 1, then 2, then 3,
            // giving 6 outcomes, one per ordering. At i = 0 the index is always 0 and the swap
            // changes nothing.
            int index = rnd.nextInt(i + 1);
            // Simple swap
            int a = ar[index];
            ar[index] = ar[i];
            ar[i] = a;
        }
        return ar;
    }
}
