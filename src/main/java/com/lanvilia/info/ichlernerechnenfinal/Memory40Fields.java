/*
 * Runs a 40-card memory game. A fixed list of 20 drawable ids, each present twice, is shuffled on
 * start and written onto 40 card views. Each tap goes from a click listener through deckeKarteAuf,
 * which shows the card's image, into checkAufPärchen, which decides whether the tap opens a turn,
 * completes a pair or is a miss. Shared state ties these together: eineKarteBereitsAufgedeckt and
 * idAufgedecktekarte hold the first card of a turn, karteNochOffen blocks taps while a miss is
 * shown for one second, erlaubtAufzudecken stops flipping once the game ends, and aufgedeckteKarte
 * collects matched card ids. A 100 ms timer keeps an elapsed-seconds label current; after the
 * twentieth pair it is cancelled, and one second later an overlay offers a new game or a return to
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

public class Memory40Fields extends AppCompatActivity {
    /**
     * Besides the card views, these are the end-screen overlay views, the feedback view for a
     * found pair, and the time and move labels. The eins1 to acht5 fields are the 40 cards: each
     * prefix covers five consecutive bilder40 indices, and the digit picks the position within
     * that block.
     */
    TextView eins1, eins2, eins3, eins4, eins5, gameOverUeberschrift, gameOverView, gameOverButtonJA, gameOverButtonNEIN, richtig, timeAnzeige, movesAnzeige;
    TextView zwei1, zwei2, zwei3, zwei4, zwei5, drei1, drei2, drei3, drei4, drei5, vier1, vier2, vier3, vier4, vier5;
    TextView fuenf1, fuenf2, fuenf3, fuenf4, fuenf5, sechs1, sechs2, sechs3, sechs4, sechs5;
    TextView sieben1, sieben2, sieben3, sieben4, sieben5, acht1, acht2, acht3, acht4, acht5;
    int[] liste;
    /**
     * View id of the first card of the running turn. It is compared with each new tap to reject
     * tapping the same card twice, and it is reset to 0 when a turn ends.
     */
    int idAufgedecktekarte;
    /**
     * Wall-clock milliseconds taken in init; both the live label and the final time are computed
     * as seconds since this moment.
     */
    long startTime;
    /**
     * Display timer started in init and cancelled in GameOver and onDestroy.
     */
    CountDownTimer uhr;
    /**
     * Built once in init with FLAG_ACTIVITY_CLEAR_TOP and reused by the NEIN button and by
     * onBackPressed.
     */
    Intent memoryGameGeometrischeFormen;
    /**
     * Matched pairs so far; reaching 20, the number of distinct images in bilder40, ends the game.
     */
    int pärchenAufgedeckt;
    /**
     * eineKarteBereitsAufgedeckt is true between the first and second card of a turn.
     * erlaubtAufzudecken gates deckeKarteAuf and is cleared only when the last pair is found.
     * karteNochOffen is true during the one-second pause after a miss.
     */
    boolean eineKarteBereitsAufgedeckt, erlaubtAufzudecken, karteNochOffen = false;
    /**
     * Counts each accepted card tap, so a complete turn adds 2, e.g. two turns give 4; rejected
     * taps leave it unchanged.
     */
    int moves = 0;
    int punkte = 2000;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must exist before the first tap, because angetippteKarteBereitsOffen reads its length;
        // it starts empty since no pair is matched yet.
        aufgedeckteKarte = new int[0];
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory40_fields);
        // Runs after setContentView because init and the methods it calls look up views in the
        // inflated layout.
        init();
    }

    private void init() {
        // Taken before the timer starts, so every tick measures from this moment.
        startTime = System.currentTimeMillis();
        timeAnzeige = (TextView) findViewById(R.id.timeAnzeige);
        movesAnzeige = (TextView) findViewById(R.id.movesAnzeige);

        // timeAnzeige is already looked up above, so the ticks have a view to write into.
        starteUhr();

        liste = new int[0];
        memoryGameGeometrischeFormen = new Intent(getApplicationContext(), MemoryGameGeometrischeFormen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pärchenAufgedeckt = 0;
        eineKarteBereitsAufgedeckt = false;
        erlaubtAufzudecken = true;

        // bilder40 is filled by its field initializer before onCreate runs, so it can be shuffled
        // here. This must happen before initButton, which writes entry i onto card view i, while
        // deckeKarteAuf later reads the same index for the image, so both see one order.
        bilder40 = mischeArray(bilder40);
        initButton();
        // Listeners are attached only after initButton has assigned all 40 card fields they are
        // set on.
        initOnclickListener();
    }

    private void starteUhr() {
        // Ticks every 100 ms, so the seconds label refreshes ten times a second. onFinish is
        // empty, so updates stop only when the timer is cancelled.
        uhr = new CountDownTimer(999999999, 100) {
            public void onTick(long millisUntilFinished) {
                //zeit wird angezeigt
                setPastTime();
                punkte--;
            }

            public void onFinish() {
            }
        }.start();
    }


    private void setPastTime() {
        try {
            // The cast applies to the parenthesised difference before the division, so integer
            // division truncates, e.g. 12,345 ms shows as 12. Any exception is printed and
            // swallowed, so a tick never crashes the activity.
            timeAnzeige.setText(getResources().getString(R.string.vergangeneZeit) + "  " + (int) (System.currentTimeMillis() - startTime) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshTextViewMoves() {
        // Called at the end of every checkAufPärchen call, including ignored taps, so the label is
        // rewritten after each tap that reaches the pair check.
        movesAnzeige.setText(getResources().getString(R.string.zuege) + " " + moves);
    }


    /**
     * Turn logic for one tapped card. A rejected tap changes nothing but the label refresh.
     * Otherwise the first card of a turn is stored. A second card either matches, in which case it
     * is recorded and the turn is reset at once, or misses, in which case nichtGetroffen turns
     * both cards back after a delay.
     */
    private void checkAufPärchen(int idAufgedecktekarte) {
        // Ignored when the tap is the stored first card again, a card that is already part of a
        // matched pair, or arrives while a miss is still being shown.
        if (idAufgedecktekarte == this.idAufgedecktekarte || (angetippteKarteBereitsOffen(idAufgedecktekarte)) || karteNochOffen)
            System.err.println("bereits offen");
        else {
            punkte--;
            moves++;
            if (eineKarteBereitsAufgedeckt) {
                // Cards match when the text of the two views is equal. initButton gave each view
                // its text from the shuffled bilder40 entry at the same index that deckeKarteAuf
                // uses for its image.
                if (((TextView) findViewById(idAufgedecktekarte)).getText().toString().equals(((TextView) findViewById(this.idAufgedecktekarte)).getText().toString())) {//Pärchen gefunden
                    pärchenAufgedeckt++;
                    // Both ids are recorded so that later taps on either card are rejected by
                    // angetippteKarteBereitsOffen.
                    merkeAufgedeckteKarte(idAufgedecktekarte, this.idAufgedecktekarte);
                    // Twenty pairs cover all 40 cards. erlaubtAufzudecken is cleared first, so no
                    // tap can flip a card while the delayed end overlay is pending.
                    if (pärchenAufgedeckt == 20) {
                        erlaubtAufzudecken = false;
                        GameOver((int) ((System.currentTimeMillis() - startTime) / 1000));
                    } else
                        getroffen();
                    // On a match the turn ends immediately; on a miss the same reset happens only
                    // when nichtGetroffen's timer finishes.
                    this.idAufgedecktekarte = 0;
                    eineKarteBereitsAufgedeckt = false;
                } else
                    nichtGetroffen(idAufgedecktekarte);

            } else//erste Karte des Zuges aufgedeckt
            {
                // First card of the turn: it stays face up and its id is kept for comparison with
                // the next tap.
                eineKarteBereitsAufgedeckt = true;
                this.idAufgedecktekarte = idAufgedecktekarte;
            }
        }
        refreshTextViewMoves();
    }

    /**
     * Ids of all cards in matched pairs, in match order. It grows by 2 per match, so its length is
     * twice pärchenAufgedeckt.
     */
    int aufgedeckteKarte[];

    /**
     * Copies the array into one that is two entries longer and appends both ids; e.g. length 4
     * becomes 6, with the new ids at indices 4 and 5.
     */
    private void merkeAufgedeckteKarte(int idErsteKarte, int idZweiteKarte) {
        int neuesArray[] = new int[aufgedeckteKarte.length + 2];
        for (int i = 0; i < aufgedeckteKarte.length; i++)
            neuesArray[i] = aufgedeckteKarte[i];
        neuesArray[neuesArray.length - 2] = idErsteKarte;
        neuesArray[neuesArray.length - 1] = idZweiteKarte;
        aufgedeckteKarte = neuesArray;
    }

    /**
     * @param id der Karte
     * @return true wenn die Karte bereits offen ist
     */
    private boolean angetippteKarteBereitsOffen(int id) {
        // Linear scan with no early exit. It returns true if any entry equals id, and false for an
        // empty array, as at the start of a game.
        boolean angetippteKarteBereitsOffen = false;
        for (int i = 0; i < aufgedeckteKarte.length; i++)//geht alle Karten durch die offen sind
        {
            if (aufgedeckteKarte[i] == id)//wenn eine die zu prüfende id hat
            {
                angetippteKarteBereitsOffen = true;
            }
        }
        return angetippteKarteBereitsOffen;
    }

    /**
     * Ends the game: stops the display timer at once, then after a one-second pause fills and
     * shows the overlay and wires its two buttons. vergangeneZeit is the whole seconds measured by
     * the caller when the last pair was found.
     */
    private void GameOver(final int vergangeneZeit) {
        uhr.cancel();

        // The one-second pause leaves the last pair visible before the overlay appears; only
        // onFinish does work.
        new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                // Builds the summary from string resources: elapsed seconds, then the move count,
                // then the new-game question on separate lines.
                gameOverUeberschrift.setText(getResources().getString(R.string.vergangeneZeitGameOver) + " " + vergangeneZeit + " " +
                        getResources().getString(R.string.sekunden) + "\n" + getResources().getString(R.string.zuege) + " " + moves +
                        "\n\n" + getResources().getString(R.string.newGameFrage));
                gameOverView.setVisibility(View.VISIBLE);
                gameOverUeberschrift.setVisibility(View.VISIBLE);
                gameOverButtonNEIN.setVisibility(View.VISIBLE);
                gameOverButtonJA.setVisibility(View.VISIBLE);

                gameOverButtonJA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts a fresh instance of this activity and finishes the current one,
                        // so onCreate rebuilds and reshuffles all game state.
                        startActivity(new Intent(getApplicationContext(), Memory40Fields.class));
                        finish();
                    }
                });

                gameOverButtonNEIN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns to the selection screen through the shared CLEAR_TOP intent and
                        // closes this game.
                        startActivity(memoryGameGeometrischeFormen);
                        finish();
                    }
                });
            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the selection screen through the shared intent instead of the default back
        // behaviour, and finish closes this game.
        startActivity(memoryGameGeometrischeFormen);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the display timer so its ticks no longer update this activity's views after it is
        // destroyed; uhr is created in init during onCreate.
        uhr.cancel();
    }

    /**
     * Feedback for a match that does not finish the game: shows the richtig view for one second
     * and allows flipping again. The caller resets the turn state.
     */
    private void getroffen() {
        richtig.setVisibility(View.VISIBLE);
        erlaubtAufzudecken = true;

        new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                richtig.setVisibility(View.GONE);
            }
        }.start();
    }


    /**
     * Handles a miss. id is the second card; the first card's id is read from idAufgedecktekarte
     * when the timer fires. It still holds that card because karteNochOffen blocks every tap in
     * between, both in the click listeners and in checkAufPärchen.
     */
    private void nichtGetroffen(final int id) {
        karteNochOffen = true;
        // The one-second delay keeps both mismatched images visible before they are turned back.
        new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                try {
                    // Clearing this flag re-enables taps, but no tap can run until this callback
                    // returns, because both run on the main thread.
                    karteNochOffen = false;
                    findViewById(id).setBackgroundResource(R.drawable.rueckseite);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                findViewById(idAufgedecktekarte).setBackgroundResource(R.drawable.rueckseite);

                // The turn is reset only after both cards are turned back;
                // eineKarteBereitsAufgedeckt stays true for the whole pause.
                erlaubtAufzudecken = true;
                eineKarteBereitsAufgedeckt = false;
                idAufgedecktekarte = 0;
            }
        }.start();
    }

    /**
     * Wires the restart button, looks up the overlay and feedback views, and looks up the 40 card
     * views. Each card gets the shuffled bilder40 entry at its index: the prefix picks a block of
     * five in order eins to acht, and the digit adds its position minus one, e.g. drei4 gets 10 +
     * 3 = 13.
     */
    private void initButton() {

        // Relaunches this activity for a new shuffled game, as the JA button on the end overlay
        // does.
        findViewById(R.id.startGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Memory40Fields.this, Memory40Fields.class));
                finish();
            }
        });

        // Looked up here for GameOver, which fills and shows them.
        gameOverView = (TextView) findViewById(R.id.gameOverView);
        gameOverUeberschrift = (TextView) findViewById(R.id.gameOverUeberschrift);
        gameOverButtonJA = (TextView) findViewById(R.id.gameOverButtonJA);
        gameOverButtonNEIN = (TextView) findViewById(R.id.gameOverButtonNEIN);

        // Shown for one second by getroffen.
        richtig = (TextView) findViewById(R.id.richtig);


        eins1 = (TextView) findViewById(R.id.eins1);
        eins1.setText(bilder40[0]);
        eins2 = (TextView) findViewById(R.id.eins2);
        eins2.setText(bilder40[1]);
        eins3 = (TextView) findViewById(R.id.eins3);
        eins3.setText(bilder40[2]);
        eins4 = (TextView) findViewById(R.id.eins4);
        eins4.setText(bilder40[3]);
        eins5 = (TextView) findViewById(R.id.eins5);
        eins5.setText(bilder40[4]);

        zwei1 = (TextView) findViewById(R.id.zwei1);
        zwei1.setText(bilder40[5]);
        zwei2 = (TextView) findViewById(R.id.zwei2);
        zwei2.setText(bilder40[6]);
        zwei3 = (TextView) findViewById(R.id.zwei3);
        zwei3.setText(bilder40[7]);
        zwei4 = (TextView) findViewById(R.id.zwei4);
        zwei4.setText(bilder40[8]);
        zwei5 = (TextView) findViewById(R.id.zwei5);
        zwei5.setText(bilder40[9]);

        drei1 = (TextView) findViewById(R.id.drei1);
        drei1.setText(bilder40[10]);
        drei2 = (TextView) findViewById(R.id.drei2);
        drei2.setText(bilder40[11]);
        drei3 = (TextView) findViewById(R.id.drei3);
        drei3.setText(bilder40[12]);
        drei4 = (TextView) findViewById(R.id.drei4);
        drei4.setText(bilder40[13]);
        drei5 = (TextView) findViewById(R.id.drei5);
        drei5.setText(bilder40[14]);

        vier1 = (TextView) findViewById(R.id.vier1);
        vier1.setText(bilder40[15]);
        vier2 = (TextView) findViewById(R.id.vier2);
        vier2.setText(bilder40[16]);
        vier3 = (TextView) findViewById(R.id.vier3);
        vier3.setText(bilder40[17]);
        vier4 = (TextView) findViewById(R.id.vier4);
        vier4.setText(bilder40[18]);
        vier5 = (TextView) findViewById(R.id.vier5);
        vier5.setText(bilder40[19]);

        fuenf1 = (TextView) findViewById(R.id.fuenf1);
        fuenf1.setText(bilder40[20]);
        fuenf2 = (TextView) findViewById(R.id.fuenf2);
        fuenf2.setText(bilder40[21]);
        fuenf3 = (TextView) findViewById(R.id.fuenf3);
        fuenf3.setText(bilder40[22]);
        fuenf4 = (TextView) findViewById(R.id.fuenf4);
        fuenf4.setText(bilder40[23]);
        fuenf5 = (TextView) findViewById(R.id.fuenf5);
        fuenf5.setText(bilder40[24]);

        sechs1 = (TextView) findViewById(R.id.sechs1);
        sechs1.setText(bilder40[25]);
        sechs2 = (TextView) findViewById(R.id.sechs2);
        sechs2.setText(bilder40[26]);
        sechs3 = (TextView) findViewById(R.id.sechs3);
        sechs3.setText(bilder40[27]);
        sechs4 = (TextView) findViewById(R.id.sechs4);
        sechs4.setText(bilder40[28]);
        sechs5 = (TextView) findViewById(R.id.sechs5);
        sechs5.setText(bilder40[29]);

        sieben1 = (TextView) findViewById(R.id.sieben1);
        sieben1.setText(bilder40[30]);
        sieben2 = (TextView) findViewById(R.id.sieben2);
        sieben2.setText(bilder40[31]);
        sieben3 = (TextView) findViewById(R.id.sieben3);
        sieben3.setText(bilder40[32]);
        sieben4 = (TextView) findViewById(R.id.sieben4);
        sieben4.setText(bilder40[33]);
        sieben5 = (TextView) findViewById(R.id.sieben5);
        sieben5.setText(bilder40[34]);

        acht1 = (TextView) findViewById(R.id.acht1);
        acht1.setText(bilder40[35]);
        acht2 = (TextView) findViewById(R.id.acht2);
        acht2.setText(bilder40[36]);
        acht3 = (TextView) findViewById(R.id.acht3);
        acht3.setText(bilder40[37]);
        acht4 = (TextView) findViewById(R.id.acht4);
        acht4.setText(bilder40[38]);
        acht5 = (TextView) findViewById(R.id.acht5);
        acht5.setText(bilder40[39]);

    }

    /**
     * All 40 listeners are the same: each drops the tap while karteNochOffen is set and otherwise
     * passes the tapped view's id to deckeKarteAuf.
     */
    private void initOnclickListener() {
        eins1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        eins2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        eins3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        eins4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        eins5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });

        zwei1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        zwei2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        zwei3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        zwei4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        zwei5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });

        drei1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        drei2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        drei3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        drei4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        drei5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });

        vier1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        vier2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        vier3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        vier4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        vier5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });

        fuenf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        fuenf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        fuenf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        fuenf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        fuenf5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });

        sechs1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        sechs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        sechs3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        sechs4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        sechs5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });

        sieben1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        sieben2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        sieben3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        sieben4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        sieben5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });

        acht1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        acht2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        acht3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        acht4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
        acht5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen)
                    deckeKarteAuf(v.getId());
            }
        });
    }

    /**
     * Finds which card was tapped, sets its background to the bilder40 image at that card's index,
     * then passes the id on to checkAufPärchen. The image is set before the pair check, but a tap
     * the check rejects is on a card that is already face up, so that card keeps the image it
     * shows.
     */
    private void deckeKarteAuf(int id) {
        // Once the last pair is found, taps do nothing at all, not even refresh the move label.
        if (erlaubtAufzudecken) {//solange das Spiel nicht beendet ist
            // Uses the same id-to-index mapping as initButton, so the image shown matches the text
            // set on that view.
            if (id == eins1.getId())
                findViewById(id).setBackgroundResource(bilder40[0]);
            else if (id == eins2.getId())
                findViewById(id).setBackgroundResource(bilder40[1]);
            else if (id == eins3.getId())
                findViewById(id).setBackgroundResource(bilder40[2]);
            else if (id == eins4.getId())
                findViewById(id).setBackgroundResource(bilder40[3]);
            else if (id == eins5.getId())
                findViewById(id).setBackgroundResource(bilder40[4]);
            else if (id == zwei1.getId())
                findViewById(id).setBackgroundResource(bilder40[5]);
            else if (id == zwei2.getId())
                findViewById(id).setBackgroundResource(bilder40[6]);
            else if (id == zwei3.getId())
                findViewById(id).setBackgroundResource(bilder40[7]);
            else if (id == zwei4.getId())
                findViewById(id).setBackgroundResource(bilder40[8]);
            else if (id == zwei5.getId())
                findViewById(id).setBackgroundResource(bilder40[9]);
            else if (id == drei1.getId())
                findViewById(id).setBackgroundResource(bilder40[10]);
            else if (id == drei2.getId())
                findViewById(id).setBackgroundResource(bilder40[11]);
            else if (id == drei3.getId())
                findViewById(id).setBackgroundResource(bilder40[12]);
            else if (id == drei4.getId())
                findViewById(id).setBackgroundResource(bilder40[13]);
            else if (id == drei5.getId())
                findViewById(id).setBackgroundResource(bilder40[14]);
            else if (id == vier1.getId())
                findViewById(id).setBackgroundResource(bilder40[15]);
            else if (id == vier2.getId())
                findViewById(id).setBackgroundResource(bilder40[16]);
            else if (id == vier3.getId())
                findViewById(id).setBackgroundResource(bilder40[17]);
            else if (id == vier4.getId())
                findViewById(id).setBackgroundResource(bilder40[18]);
            else if (id == vier5.getId())
                findViewById(id).setBackgroundResource(bilder40[19]);
            else if (id == fuenf1.getId())
                findViewById(id).setBackgroundResource(bilder40[20]);
            else if (id == fuenf2.getId())
                findViewById(id).setBackgroundResource(bilder40[21]);
            else if (id == fuenf3.getId())
                findViewById(id).setBackgroundResource(bilder40[22]);
            else if (id == fuenf4.getId())
                findViewById(id).setBackgroundResource(bilder40[23]);
            else if (id == fuenf5.getId())
                findViewById(id).setBackgroundResource(bilder40[24]);
            else if (id == sechs1.getId())
                findViewById(id).setBackgroundResource(bilder40[25]);
            else if (id == sechs2.getId())
                findViewById(id).setBackgroundResource(bilder40[26]);
            else if (id == sechs3.getId())
                findViewById(id).setBackgroundResource(bilder40[27]);
            else if (id == sechs4.getId())
                findViewById(id).setBackgroundResource(bilder40[28]);
            else if (id == sechs5.getId())
                findViewById(id).setBackgroundResource(bilder40[29]);
            else if (id == sieben1.getId())
                findViewById(id).setBackgroundResource(bilder40[30]);
            else if (id == sieben2.getId())
                findViewById(id).setBackgroundResource(bilder40[31]);
            else if (id == sieben3.getId())
                findViewById(id).setBackgroundResource(bilder40[32]);
            else if (id == sieben4.getId())
                findViewById(id).setBackgroundResource(bilder40[33]);
            else if (id == sieben5.getId())
                findViewById(id).setBackgroundResource(bilder40[34]);
            else if (id == acht1.getId())
                findViewById(id).setBackgroundResource(bilder40[35]);
            else if (id == acht2.getId())
                findViewById(id).setBackgroundResource(bilder40[36]);
            else if (id == acht3.getId())
                findViewById(id).setBackgroundResource(bilder40[37]);
            else if (id == acht4.getId())
                findViewById(id).setBackgroundResource(bilder40[38]);
            else if (id == acht5.getId())
                findViewById(id).setBackgroundResource(bilder40[39]);

            // Called only after the image is set, so the second card of a miss is visible during
            // nichtGetroffen's pause.
            checkAufPärchen(id);
        }
    }

    /**
     * 40 entries, one per card: 20 distinct drawables, each exactly twice. The order here does not
     * matter, because init shuffles the array in place before any card is set.
     */
    private int[] bilder40 = new int[]{
            R.drawable.blitz, R.drawable.braunes_parallelogramm, R.drawable.dunkelblaues_dreieck, R.drawable.dunkelgelber_viereckstern,
            R.drawable.dunkelgraues_sechseck, R.drawable.gelber_kreis, R.drawable.gelbes_viereck, R.drawable.hellblaues_plus, R.drawable.blitz,
            R.drawable.braunes_parallelogramm, R.drawable.dunkelblaues_dreieck, R.drawable.dunkelgelber_viereckstern,
            R.drawable.dunkelgraues_sechseck, R.drawable.gelber_kreis, R.drawable.gelbes_viereck, R.drawable.hellblaues_plus,
            R.drawable.hellbraunes_fuenfeck, R.drawable.hellbraunes_fuenfeck, R.drawable.hellgelber_secheckstern, R.drawable.hellgelber_secheckstern,
            R.drawable.lila_dreieck, R.drawable.lila_dreieck, R.drawable.orangener_zylinder, R.drawable.orangener_zylinder,
            R.drawable.pfeil, R.drawable.pfeil, R.drawable.rosa_donat, R.drawable.rosa_donat,
            R.drawable.roter_kreis_mit_kreuz, R.drawable.roter_kreis_mit_kreuz, R.drawable.rotes_herz, R.drawable.rotes_herz,
            R.drawable.rotes_quadrat, R.drawable.rotes_quadrat, R.drawable.wolke, R.drawable.wolke,
            R.drawable.wuerfel_braun, R.drawable.wuerfel_braun, R.drawable.zwei_farbiger_stern, R.drawable.zwei_farbiger_stern
    };

    /**
     * Mischelt das Array mit den Ids der Pictures mit dem die Memory vorher gefüllt wird
     *
     * @return Array mit gemischten Ids der Pictures
     */
    public static int[] mischeArray(int[] array) {
        // Shuffles in place: each position i is swapped with a random position from 0 to i, which
        // gives every ordering the same chance. For example, a 3-element array has 1 × 2 × 3 = 6
        // equally likely swap sequences, one for each of its 6 orderings.
        Random random = new Random();
        for (int i = 0; i < array.length; i++) {
            // nextInt(i + 1) returns 0 to i inclusive, so at i = 0 the element is swapped with
            // itself.
            int zufallsIndex = random.nextInt(i + 1);
            int temp = array[i];
            array[i] = array[zufallsIndex];
            array[zufallsIndex] = temp;
        }
        // Returns the argument itself, so the caller's assignment to bilder40 rebinds the same,
        // now shuffled, array.
        return array;
    }
}
