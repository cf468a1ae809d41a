/*
 * Runs a 32-card memory game of 16 image pairs with a running clock and a move counter. The image
 * ids are shuffled once, then each card gets its id as text (used for matching) and as its face
 * image (shown when tapped). Each tap passes the card's view id through deckeKarteAuf to
 * checkAufPärchen, which tracks the first card of a turn, counts matched pairs and records their
 * ids. On a miss, a one-second timer turns both cards back while taps are blocked. After the 16th
 * pair, the clock stops and an overlay offers a new game or a return to another screen.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

/**
 * One instance is one game; a new game is begun by starting a fresh instance and finishing this
 * one, not by resetting fields.
 */
public class Memory32Fields extends AppCompatActivity {


    /**
     * True between the first and second accepted tap of a turn; checkAufPärchen uses it to tell
     * whether to remember the tapped card or compare it.
     */
    boolean eineKarteBereitsAufgedeckt;
    /**
     * Gate checked in deckeKarteAuf; it goes false only once all 16 pairs are found, which freezes
     * the board for the game-over overlay.
     */
    boolean erlaubtAufzudecken;
    /**
     * Count of matched pairs, from 0 to 16; reaching 16 ends the game.
     */
    int pärchenAufgedeckt;

    /**
     * Wall-clock start in milliseconds, used both for the live display and for the final time.
     */
    long startTime;
    /**
     * Kept so the ticking clock can be stopped at game over and in onDestroy.
     */
    CountDownTimer uhr;
    TextView timeAnzeige;
    TextView movesAnzeige;
    /**
     * Counts every accepted tap, not every pair attempt, so a turn of two cards adds 2.
     */
    int moves;
    /**
     * True for the one second after a miss while both cards stay face up; click listeners and
     * checkAufPärchen ignore taps while it is set.
     */
    boolean karteNochOffen = false;
    /**
     * View id of the first card of the current turn, or 0 when no turn is in progress.
     */
    int idAufgedecktekarte;
    int[] liste;
    /**
     * View ids of every matched card, two per pair, so 32 entries at the end; taps on these ids
     * are rejected.
     */
    int[] aufgedeckteKarte;

    /**
     * Row words eins to acht with columns 1 to 4 map to bilder32 index (row-1)*4+(col-1), e.g.
     * drei2 is 2*4+1 = 9; initButton and deckeKarteAuf both rely on this mapping.
     */
    TextView eins1, eins2, eins3, eins4, zwei1, zwei2, zwei3, zwei4, drei1, drei2, drei3, drei4, vier1, vier2, vier3,
            vier4, fuenf1, fuenf2, fuenf3, fuenf4, sechs1, sechs2, sechs3, sechs4, sieben1, sieben2, sieben3, sieben4,
            acht1, acht2, acht3, acht4;
    /**
     * Short "correct" notice shown for one second after a match.
     */
    TextView richtig;
    TextView gameOverView;
    TextView gameOverButtonJA;
    TextView gameOverButtonNEIN;
    TextView gameOverUeberschrift;
    TextView startGame;
    /**
     * Target of the back button and of the "no" choice at game over; FLAG_ACTIVITY_CLEAR_TOP
     * reuses an existing instance of that screen in the task instead of stacking a new one.
     */
    Intent memoryGameGeometrischeFormen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Starts with no matched cards; merkeAufgedeckteKarte grows this array by two per pair.
        aufgedeckteKarte=new int[0];
        moves=0;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory32_fields);
        // Must follow setContentView, because init looks up every view by id.
        init();
    }

    private void init() {

        // Taken before the clock starts so the first tick already measures from here.
        startTime = System.currentTimeMillis();
        timeAnzeige = (TextView) findViewById(R.id.timeAnzeige);
        movesAnzeige=(TextView)findViewById(R.id.movesAnzeige);
        starteUhr();
        liste=new int[0];

        memoryGameGeometrischeFormen=new Intent(getApplicationContext(),MemoryGameGeometrischeFormen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        pärchenAufgedeckt=0;
        eineKarteBereitsAufgedeckt=false;
        erlaubtAufzudecken=true;

        // Shuffled before initButton deals the cards, since the dealt text and the face image are
        // both read by index from this same array; shuffling later would break the link between
        // the two.
        bilder32 = mischeArray(bilder32);

        initButton();
        initOnclickListener();
    }

    /**
     * Uses a CountDownTimer as a repeating ticker: its length of 999999999 ms is about 11.6 days,
     * so in practice it runs until cancelled, firing every 100 ms.
     */
    private void starteUhr() {
        uhr = new CountDownTimer(999999999, 100) {

            @Override
            public void onFinish() {
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Redraws the elapsed seconds on each tick; the timer's own remaining time is not
                // used.
                setPastTime();
            }
        }.start();
    }

    private void setPastTime() {
        try {

            // Elapsed milliseconds are cast to int and then divided by 1000, so 12345 ms shows as
            // 12.
            timeAnzeige.setText((getResources().getString(R.string.vergangeneZeit) + "  " + ((int) (System.currentTimeMillis() - startTime)) / 1000));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshTextViewMoves(){
        movesAnzeige.setText(getResources().getString(R.string.zuege)+" "+moves);
    }

    /**
     * Accepts a tap only if it is not the card already open this turn, not part of a found pair,
     * and not during the post-miss delay. An accepted tap either opens a turn or closes it with a
     * match or a miss. The move display is refreshed in every case.
     */
    private void checkAufPärchen(int idAufgedecktekarte) {
        // Comparing with this.idAufgedecktekarte stops a double tap on the same first card from
        // being compared with itself and counted as a pair.
        if (idAufgedecktekarte != this.idAufgedecktekarte && !angetippteKarteBereitsOffen(idAufgedecktekarte) && !karteNochOffen) {
            moves++;
            if(eineKarteBereitsAufgedeckt){

                // Cards match when their texts are equal; both texts were set from bilder32, so
                // two cards dealt the same image id carry the same text.
                if (((TextView) findViewById(idAufgedecktekarte)).getText().toString().equals(((TextView) findViewById(this.idAufgedecktekarte)).getText().toString())) {
                    pärchenAufgedeckt++;

                    // Records both ids so later taps on these cards fall into the rejected branch.
                    merkeAufgedeckteKarte(idAufgedecktekarte, this.idAufgedecktekarte);
                    // 32 cards make 16 pairs, so the 16th match ends the game.
                    if (pärchenAufgedeckt == 16) {
                        erlaubtAufzudecken = false;
                        // The time is taken at the last match, before GameOver's one-second delay,
                        // so the shown seconds do not include that pause.
                        GameOver((int) ((System.currentTimeMillis() - startTime) / 1000L));
                    } else {
                        getroffen();
                    }
                    // Clears the turn for both the ongoing-game and final-match paths; a miss
                    // clears it later inside nichtGetroffen's timer instead.
                    this.idAufgedecktekarte = 0;
                    eineKarteBereitsAufgedeckt=false;
                } else {
                    // On a miss the turn state stays set until the delay ends, so nichtGetroffen
                    // can still turn back the first card.
                    nichtGetroffen(idAufgedecktekarte);
                }
            }
            else{
                eineKarteBereitsAufgedeckt=true;
                // The first card's face stays visible; only its id is remembered for the
                // comparison.
                this.idAufgedecktekarte=idAufgedecktekarte;



            }
        } else {

            // Rejected taps still reach refreshTextViewMoves below but do not change the count.
            System.err.println("bereits offen");
        }
        refreshTextViewMoves();
    }



    /**
     * Appends two ids by copying into an array two longer; e.g. with 4 stored ids, the new array
     * has length 6 and the ids go to indexes 4 and 5.
     */
    private void merkeAufgedeckteKarte(int id, int id2) {


        int[] neueListe=new int[aufgedeckteKarte.length+2];

        for (int i = 0; i < aufgedeckteKarte.length; i++) {
            neueListe[i]=aufgedeckteKarte[i];
        }
        neueListe[neueListe.length-2]=id;
        neueListe[neueListe.length-1]=id2;
        aufgedeckteKarte=neueListe;

    }

    /**
     * Linear search of all matched ids; with an empty array it returns false, so every card counts
     * as closed at the start.
     */
    private boolean angetippteKarteBereitsOffen(int id) {

        boolean gefunden=false;


        for (int i = 0; i < aufgedeckteKarte.length; i++) {
            if(aufgedeckteKarte[i]==id)gefunden=true;
        }
        return gefunden;

    }

    /**
     * Stops the clock at once, then waits one second so the last pair stays visible before the
     * overlay covers the board.
     */
    private void GameOver(final int vergangeneZeit) {
        uhr.cancel();

        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Builds the summary from the seconds passed in and the move count as it stands
                // when the timer fires.
                gameOverUeberschrift.setText(getResources().getString(R.string.vergangeneZeitGameOver) + " " + vergangeneZeit + " "+getResources().getString(R.string.sekunden)+"\n"+getResources().getString(R.string.zuege)+" "+moves+"\n\n"+getResources().getString(R.string.newGameFrage));
                gameOverView.setVisibility(View.VISIBLE);
                gameOverUeberschrift.setVisibility(View.VISIBLE);
                gameOverButtonNEIN.setVisibility(View.VISIBLE);
                gameOverButtonJA.setVisibility(View.VISIBLE);
                // "Yes" starts a fresh instance of this screen, which reshuffles, and finishes
                // this one.
                gameOverButtonJA.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getApplicationContext(),Memory32Fields.class));
                        finish();
                    }
                });
                // "No" leaves for the screen held in memoryGameGeometrischeFormen and closes the
                // game.
                gameOverButtonNEIN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(memoryGameGeometrischeFormen);
                        finish();

                    }
                });
            }
        }.start();
    }

    /**
     * Back goes to the same screen as the "no" choice, rather than to whatever lies below in the
     * back stack.
     */
    @Override
    public void onBackPressed() {
        startActivity(memoryGameGeometrischeFormen);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the ticking clock so it does not keep updating views after this instance is gone.
        uhr.cancel();
    }

    /**
     * After a match the board stays open; the notice shows for one second, while taps are not held
     * back.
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
     * Keeps the tapped card and the remembered first card face up for one second, then turns both
     * back and clears the turn. During that second, karteNochOffen blocks further taps.
     */
    private void nichtGetroffen(final int id) {
        karteNochOffen = true;
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {


            }

            @Override
            public void onFinish() {
                try {
                    // Cleared before the cards are turned back, so an exception from the lookup
                    // below still releases the board for taps.
                    karteNochOffen = false;
                    findViewById(id).setBackgroundResource(R.drawable.rueckseite);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reads the field at finish time; since taps were blocked during the delay, it
                // still holds this turn's first card.
                findViewById(idAufgedecktekarte).setBackgroundResource(R.drawable.rueckseite);
                erlaubtAufzudecken = true;
                eineKarteBereitsAufgedeckt=false;
                // Reset last, so the 0 means no first card is open for the next turn.
                idAufgedecktekarte = 0;

            }
        }.start();
    }


    /**
     * Wires the restart button, finds the overlay and notice views, and deals the shuffled image
     * ids to the 32 card views in row-major order.
     */
    private void initButton() {

        findViewById(R.id.startGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restarting means launching a new instance of this screen and finishing the
                // current one, which gives a fresh shuffle.
                startActivity(new Intent(Memory32Fields.this,Memory32Fields.class));
                finish();
            }
        });

        gameOverView = (TextView) findViewById(R.id.gameOverView);
        gameOverUeberschrift = (TextView) findViewById(R.id.gameOverUeberschrift);
        gameOverButtonJA = (TextView) findViewById(R.id.gameOverButtonJA);
        gameOverButtonNEIN = (TextView) findViewById(R.id.gameOverButtonNEIN);

        richtig = (TextView) findViewById(R.id.richtig);

        eins1 = (TextView) findViewById(R.id.eins1);
        // The text holds the card's image id, the value checkAufPärchen compares; the visible face
        // comes only from the background set on a tap.
        eins1.setText(bilder32[0]);
        eins2 = (TextView) findViewById(R.id.eins2);
        eins2.setText(bilder32[1]);
        eins3 = (TextView) findViewById(R.id.eins3);
        eins3.setText(bilder32[2]);
        eins4 = (TextView) findViewById(R.id.eins4);
        eins4.setText(bilder32[3]);
        zwei1 = (TextView) findViewById(R.id.zwei1);
        zwei1.setText(bilder32[4]);
        zwei2 = (TextView) findViewById(R.id.zwei2);
        zwei2.setText(bilder32[5]);
        zwei3 = (TextView) findViewById(R.id.zwei3);
        zwei3.setText(bilder32[6]);
        zwei4 = (TextView) findViewById(R.id.zwei4);
        zwei4.setText(bilder32[7]);
        drei1 = (TextView) findViewById(R.id.drei1);
        drei1.setText(bilder32[8]);
        drei2 = (TextView) findViewById(R.id.drei2);
        drei2.setText(bilder32[9]);
        drei3 = (TextView) findViewById(R.id.drei3);
        drei3.setText(bilder32[10]);
        drei4 = (TextView) findViewById(R.id.drei4);
        drei4.setText(bilder32[11]);
        vier1 = (TextView) findViewById(R.id.vier1);
        vier1.setText(bilder32[12]);
        vier2 = (TextView) findViewById(R.id.vier2);
        vier2.setText(bilder32[13]);
        vier3 = (TextView) findViewById(R.id.vier3);
        vier3.setText(bilder32[14]);
        vier4 = (TextView) findViewById(R.id.vier4);
        vier4.setText(bilder32[15]);
        fuenf1 = (TextView) findViewById(R.id.fuenf1);
        fuenf1.setText(bilder32[16]);
        fuenf2 = (TextView) findViewById(R.id.fuenf2);
        fuenf2.setText(bilder32[17]);
        fuenf3 = (TextView) findViewById(R.id.fuenf3);
        fuenf3.setText(bilder32[18]);
        fuenf4 = (TextView) findViewById(R.id.fuenf4);
        fuenf4.setText(bilder32[19]);
        sechs1 = (TextView) findViewById(R.id.sechs1);
        sechs1.setText(bilder32[20]);
        sechs2 = (TextView) findViewById(R.id.sechs2);
        sechs2.setText(bilder32[21]);
        sechs3 = (TextView) findViewById(R.id.sechs3);
        sechs3.setText(bilder32[22]);
        sechs4 = (TextView) findViewById(R.id.sechs4);
        sechs4.setText(bilder32[23]);
        sieben1 = (TextView) findViewById(R.id.sieben1);
        sieben1.setText(bilder32[24]);
        sieben2 = (TextView) findViewById(R.id.sieben2);
        sieben2.setText(bilder32[25]);
        sieben3 = (TextView) findViewById(R.id.sieben3);
        sieben3.setText(bilder32[26]);
        sieben4 = (TextView) findViewById(R.id.sieben4);
        sieben4.setText(bilder32[27]);
        acht1 = (TextView) findViewById(R.id.acht1);
        acht1.setText(bilder32[28]);
        acht2 = (TextView) findViewById(R.id.acht2);
        acht2.setText(bilder32[29]);
        acht3 = (TextView) findViewById(R.id.acht3);
        acht3.setText(bilder32[30]);
        acht4 = (TextView) findViewById(R.id.acht4);
        acht4.setText(bilder32[31]);
    }

    /**
     * Gives all 32 cards the same handler, which forwards the view id unless the post-miss delay
     * is running.
     */
    private void initOnclickListener() {
        eins1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        eins2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        eins3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        eins4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        zwei1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        zwei2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        zwei3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        zwei4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        drei1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        drei2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        drei3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        drei4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        vier1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        vier2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        vier3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        vier4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        fuenf1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        fuenf2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        fuenf3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        fuenf4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        sechs1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        sechs2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        sechs3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        sechs4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        sieben1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        sieben2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        sieben3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        sieben4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        acht1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        acht2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        acht3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });
        acht4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!karteNochOffen) {
                    deckeKarteAuf(v.getId());
                }
            }
        });


    }

    /**
     * Shows the tapped card's face by matching its id to a view and using the bilder32 entry at
     * that view's index, then passes the id on for the pair check. Already matched or already open
     * cards are redrawn with the same image, and checkAufPärchen then rejects them.
     */
    private void deckeKarteAuf(int id) {
        // False only after the last pair, so taps then neither flip cards nor change the count.
        if (erlaubtAufzudecken) {
            if (id == eins1.getId()) {
                // Index 0 here must equal the index eins1 got its text from in initButton, or face
                // and match key would disagree.
                findViewById(id).setBackgroundResource(bilder32[0]);
            } else if (id == eins2.getId()) {
                findViewById(id).setBackgroundResource(bilder32[1]);
            } else if (id == eins3.getId()) {
                findViewById(id).setBackgroundResource(bilder32[2]);
            } else if (id == eins4.getId()) {
                findViewById(id).setBackgroundResource(bilder32[3]);
            } else if (id == zwei1.getId()) {
                findViewById(id).setBackgroundResource(bilder32[4]);
            } else if (id == zwei2.getId()) {
                findViewById(id).setBackgroundResource(bilder32[5]);
            } else if (id == zwei3.getId()) {
                findViewById(id).setBackgroundResource(bilder32[6]);
            } else if (id == zwei4.getId()) {
                findViewById(id).setBackgroundResource(bilder32[7]);
            } else if (id == drei1.getId()) {
                findViewById(id).setBackgroundResource(bilder32[8]);
            } else if (id == drei2.getId()) {
                findViewById(id).setBackgroundResource(bilder32[9]);
            } else if (id == drei3.getId()) {
                findViewById(id).setBackgroundResource(bilder32[10]);
            } else if (id == drei4.getId()) {
                findViewById(id).setBackgroundResource(bilder32[11]);
            } else if (id == vier1.getId()) {
                findViewById(id).setBackgroundResource(bilder32[12]);
            } else if (id == vier2.getId()) {
                findViewById(id).setBackgroundResource(bilder32[13]);
            } else if (id == vier3.getId()) {
                findViewById(id).setBackgroundResource(bilder32[14]);
            } else if (id == vier4.getId()) {
                findViewById(id).setBackgroundResource(bilder32[15]);
            } else if (id == fuenf1.getId()) {
                findViewById(id).setBackgroundResource(bilder32[16]);
            } else if (id == fuenf2.getId()) {
                findViewById(id).setBackgroundResource(bilder32[17]);
            } else if (id == fuenf3.getId()) {
                findViewById(id).setBackgroundResource(bilder32[18]);
            } else if (id == fuenf4.getId()) {
                findViewById(id).setBackgroundResource(bilder32[19]);
            } else if (id == sechs1.getId()) {
                findViewById(id).setBackgroundResource(bilder32[20]);
            } else if (id == sechs2.getId()) {
                findViewById(id).setBackgroundResource(bilder32[21]);
            } else if (id == sechs3.getId()) {
                findViewById(id).setBackgroundResource(bilder32[22]);
            } else if (id == sechs4.getId()) {
                findViewById(id).setBackgroundResource(bilder32[23]);
            } else if (id == sieben1.getId()) {
                findViewById(id).setBackgroundResource(bilder32[24]);
            } else if (id == sieben2.getId()) {
                findViewById(id).setBackgroundResource(bilder32[25]);
            } else if (id == sieben3.getId()) {
                findViewById(id).setBackgroundResource(bilder32[26]);
            } else if (id == sieben4.getId()) {
                findViewById(id).setBackgroundResource(bilder32[27]);
            } else if (id == acht1.getId()) {
                findViewById(id).setBackgroundResource(bilder32[28]);
            } else if (id == acht2.getId()) {
                findViewById(id).setBackgroundResource(bilder32[29]);
            } else if (id == acht3.getId()) {
                findViewById(id).setBackgroundResource(bilder32[30]);
            } else if (id == acht4.getId()) {
                findViewById(id).setBackgroundResource(bilder32[31]);
            }

            // Called after the face is set, so the second card of a miss is visible during
            // nichtGetroffen's delay.
            checkAufPärchen(id);

        }


    }

    /**
     * Shuffles in place and returns the same array. Step i swaps entry i with a random index from
     * 0 to i, e.g. for i = 3, nextInt(4) gives 0 to 3; at i = 0, nextInt(1) is always 0, so that
     * step swaps an entry with itself.
     */
    public static int[] mischeArray(int[] werte) {
        Random r = new Random();
        for (int i = 0; i < werte.length; i++) {
            int randomPosition = r.nextInt(i + 1);
            int temp = werte[i];
            werte[i] = werte[randomPosition];
            werte[randomPosition] = temp;
        }
        return werte;

    }

    /**
     * Sixteen drawables, each listed exactly twice, for 32 entries; the order here is irrelevant
     * because init shuffles it before dealing.
     */
    private int[] bilder32 = {
            R.drawable.blitz,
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
            R.drawable.orangener_zylinder,
            R.drawable.pfeil,
            R.drawable.pfeil,
            R.drawable.rosa_donat,
            R.drawable.rosa_donat,
            R.drawable.roter_kreis_mit_kreuz,
            R.drawable.roter_kreis_mit_kreuz,
            R.drawable.rotes_herz,
            R.drawable.rotes_herz
    };
}
