/*
 * Runs a 16-card memory game in which eight pictures, each present twice, are shuffled over a grid
 * of 16 TextViews, and a card's position in the shuffled array decides both its text and the
 * picture it shows. init resets state, shuffles, binds the grid and starts a 100 ms clock that
 * writes the elapsed seconds. A tap goes through a click listener to deckeKarteAuf, which shows
 * the picture and hands the view id to checkAufPärchen. That method counts the move and remembers
 * a first card. On a second card it either records the pair or lets nichtGetroffen flip both back
 * after one second, while karteNochOffen blocks further taps. After the eighth pair the clock
 * stops and, 1.5 seconds later, an overlay offers a new game or a return to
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

public class Memory16Fields extends AppCompatActivity
{

    /**
     * Sixteen card views whose number word and digit select positions 0 to 15 of bilder16, in the
     * order eins1 to eins4, zwei1 and on to vier4, plus the match notice, the parts of the end
     * overlay and the move and time readouts.
     */
    private TextView eins1, eins2, eins3, eins4, zwei1, zwei2, zwei3, zwei4, drei1, drei2, drei3, drei4, vier1, vier2,
            vier3, vier4, richtig, gameOverView, gameOverUeberschrift, gameOverButtonJA, gameOverButtonNEIN,
            movesAnzeige, timeAnzeige;
    /**
     * True only during the one-second pause after a mismatch; both the click listeners and
     * checkAufPärchen ignore taps while it is set, so a third card cannot be opened before the
     * wrong pair is hidden again.
     */
    private boolean karteNochOffen = false;
    /**
     * Counts every accepted card reveal, not every pair: finding a pair at the first attempt adds
     * 2.
     */
    private int moves = 0;
    /**
     * Built once in init with FLAG_ACTIVITY_CLEAR_TOP and reused by the back key and the overlay's
     * NEIN button to go to MemoryGameGeometrischeFormen.
     */
    private Intent memoryGameGeometrischeFormen;
    /**
     * View id of the first card of the current attempt; 0, which is also its default, means no
     * card is waiting, and it goes back to 0 after each match or once a mismatch has been turned
     * back.
     */
    private int idAufgedecktekarte;
    /**
     * aufgedeckteKarte holds the ids of all matched cards, growing by two per pair from an empty
     * array up to 16 entries.
     */
    private int [] liste, aufgedeckteKarte = new int[0];
    /**
     * Matched pairs so far; reaching 8 means all 16 cards are open and ends the game.
     */
    private int pärchenAufgedeckt;
    /**
     * Tells checkAufPärchen whether the current tap is the second card of an attempt.
     */
    private boolean eineKarteBereitsAufgedeckt;
    /**
     * Drawable ids for eight pictures, each listed twice so every picture has exactly one partner;
     * after shuffling, index i belongs to the i-th card both for the text that is compared and for
     * the picture that is shown.
     */
    private int [] bilder16 = {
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
            R.drawable.hellblaues_plus};
    /**
     * Gate checked in deckeKarteAuf; set false after the last pair so no further taps are handled,
     * and set true again by getroffen and nichtGetroffen.
     */
    private boolean erlaubtAufzudecken;
    /**
     * Wall-clock start in milliseconds, used by the running display and for the final time passed
     * to GameOver.
     */
    private long startTime;
    /**
     * Running clock, kept in a field so GameOver and onDestroy can cancel it.
     */
    private CountDownTimer uhr;

    /**
     * The layout is inflated before init because init looks up its views.
     */
    @Override

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory16_fields);
        init();
    }

    /**
     * Uses a CountDownTimer only for its ticks: every 100 ms it refreshes the elapsed-time text,
     * and its finish does nothing.
     */
    private void starteUhr()
    {
        uhr = new CountDownTimer(999999999, 100)
        {

            public void onTick(long millisUntilFinished)
            {
                setPastTime();
            }

            public void onFinish()
            {
            }

        }.start();}

    /**
     * Writes the elapsed whole seconds; the int cast applies to the millisecond difference before
     * the integer division, so 12345 ms shows as 12. Any exception during the update is printed
     * and the next tick carries on.
     */
    private void setPastTime()
    {
        try
        {
            timeAnzeige.setText(getResources().getString(R.string.vergangeneZeit) + "  " + (int)(System.currentTimeMillis() - startTime) / 1000);
        }
        catch (Exception e){e.printStackTrace();}
    }

    /**
     * Shows the move counter after its localized label; checkAufPärchen calls it at its end, also
     * for taps it rejects.
     */
    private void refreshTextViewMoves()
    {
        movesAnzeige.setText(getResources().getString(R.string.zuege)+ " "+moves);
    }
    /**
     * Resets game state and wires the screen. The shuffle must come before initButton, because the
     * card texts are taken from bilder16 there while the pictures are read from it later on each
     * tap; a later shuffle would make text and picture disagree.
     */
    private void init()
    {
        startTime = System.currentTimeMillis();
        timeAnzeige = (TextView)findViewById(R.id.timeAnzeige);
        movesAnzeige = (TextView)findViewById(R.id.movesAnzeige);
        // Started after timeAnzeige is found so the ticks have a view to write to.
        starteUhr();
        liste = new int[]{};
        memoryGameGeometrischeFormen = new Intent(getApplicationContext(),MemoryGameGeometrischeFormen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        pärchenAufgedeckt = 0;
        eineKarteBereitsAufgedeckt = false;
        erlaubtAufzudecken = true;
        // Shuffles in place twice; mischeArray returns the same array, so the field keeps pointing
        // at it.
        bilder16 = mischeArray(mischeArray(bilder16));
        initButton();
        initOnclickListener();
    }

    /**
     * Applies one tap to the game state. A tap counts only if it is not the waiting first card,
     * not an already matched card, and no mismatch is pending; otherwise it is only logged.
     * Example: tapping eins1 and then drei3 with the same picture gives moves 2 and one pair, and
     * stores both ids in aufgedeckteKarte.
     */
    private void checkAufPärchen(int id)
    {
        if (id!=idAufgedecktekarte && !angetippteKarteBereitsOffen(id) && !karteNochOffen)
        {
            moves++;
            if (eineKarteBereitsAufgedeckt)
            {
                // Two cards form a pair when their text (set from the same image resource) is equal
                if (((TextView)findViewById(id)).getText().toString().equals(((TextView)findViewById(idAufgedecktekarte)).getText().toString()))
                {
                    pärchenAufgedeckt++;
                    // Both ids are stored so that later taps on these cards are rejected by
                    // angetippteKarteBereitsOffen.
                    merkeAufgedeckteKarte(id,idAufgedecktekarte);
                    if (pärchenAufgedeckt == 8)
                    {
                        erlaubtAufzudecken = false;
                        // Passes whole seconds, computed here by long division before the cast.
                        GameOver((int) ((System.currentTimeMillis() - startTime) / 1000));
                    }
                    else {getroffen();}
                    // Clearing the pending card makes the next tap the start of a new attempt.
                    idAufgedecktekarte = 0;
                    eineKarteBereitsAufgedeckt = false;
                }
                else
                {
                    // The first card stays in idAufgedecktekarte until the timer in nichtGetroffen
                    // turns both cards back.
                    nichtGetroffen(id);
                }
            }
            else
            {
                eineKarteBereitsAufgedeckt = true;
                idAufgedecktekarte = id;
            }
        }
        else {System.err.println("bereits offen");}
        refreshTextViewMoves();
    }

    /**
     * Appends both ids by copying into an array two entries longer; for example, length 4 becomes
     * 6 with the new ids at indices 4 and 5.
     */
    private void merkeAufgedeckteKarte (int id1, int id2)
    {
        int [] kopie = new int[aufgedeckteKarte.length+2];
        for (int i = 0; i < aufgedeckteKarte.length; i++){kopie[i]=aufgedeckteKarte[i];}
        kopie[kopie.length-2] = id1;
        kopie[kopie.length-1] = id2;
        aufgedeckteKarte = kopie;
    }

    /**
     * Linear search over the matched ids; with at most 16 entries, the scan runs to the end
     * without stopping early.
     */
    private boolean angetippteKarteBereitsOffen(int id)
    {
        boolean bereitsAufgedeckt = false;
        for (int i = 0; i < aufgedeckteKarte.length; i++)
        {
            if (aufgedeckteKarte[i] == id){bereitsAufgedeckt = true;}
        }
        return bereitsAufgedeckt;
    }
    /**
     * Ends the game: stops the clock at once so the display freezes, then after 1.5 s fills the
     * overlay text with time, moves and the new-game question, shows the overlay and attaches the
     * two button handlers.
     */
    private void GameOver (final int vergangeneZeit)
    {
        uhr.cancel();

        new CountDownTimer(1500, 1500)
        {

            public void onTick(long millisUntilFinished)
            {

            }

            public void onFinish()
            {
                gameOverUeberschrift.setText(getResources().getString(R.string.vergangeneZeitGameOver) +" " + vergangeneZeit + " "+getResources().getString(R.string.sekunden) + "\n"+getResources().getString(R.string.zuege)+" "+moves + "\n" + "\n" + getResources().getString(R.string.newGameFrage) );
                gameOverView.setVisibility(View.VISIBLE);
                gameOverUeberschrift.setVisibility(View.VISIBLE);
                gameOverButtonNEIN.setVisibility(View.VISIBLE);
                gameOverButtonJA.setVisibility(View.VISIBLE);
                gameOverButtonJA.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // JA opens a fresh instance of this activity, whose own init reshuffles,
                        // and finishes this one.
                        startActivity(new Intent(getApplicationContext(), Memory16Fields.class));
                        finish();
                    }
                });
                gameOverButtonNEIN.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        startActivity(memoryGameGeometrischeFormen);
                        finish();
                    }
                });
            }

        }.start();
    }

    /**
     * Replaces the default back behaviour: goes to the menu intent and finishes this game.
     */
    public void onBackPressed()
    {
        startActivity(memoryGameGeometrischeFormen);
        finish();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancels the clock so it stops ticking after the activity is gone; uhr is always set,
        // because onCreate calls init, which calls starteUhr.
        uhr.cancel();
    }
    /**
     * Handles a match that is not the last one: shows the richtig notice for one second without
     * blocking taps meanwhile.
     */
    private void getroffen ()
    {
        richtig.setVisibility(View.VISIBLE);
        erlaubtAufzudecken = true;
        new CountDownTimer(1000, 1000)
        {

            public void onTick(long millisUntilFinished){}

            public void onFinish()
            {
                richtig.setVisibility(View.GONE);

            }

        }.start();

    }

    /**
     * Handles a mismatch: blocks taps through karteNochOffen, and after one second turns both
     * cards back to the card back, then clears the attempt so the next tap starts a new one.
     */
    private void nichtGetroffen (final int id)
    {
        karteNochOffen = true;

        new CountDownTimer(1000, 1000)
        {

            public void onTick(long millisUntilFinished){}

            public void onFinish()
            {
                try
                {
                    karteNochOffen = false;
                    findViewById(id).setBackgroundResource(R.drawable.rueckseite);
                }
                catch (Exception e){e.printStackTrace();}
                // idAufgedecktekarte still holds the first card here, because checkAufPärchen does
                // not clear it on a mismatch.
                findViewById(idAufgedecktekarte).setBackgroundResource(R.drawable.rueckseite);
                erlaubtAufzudecken = true;
                eineKarteBereitsAufgedeckt = false;
                idAufgedecktekarte = 0;
            }

        }.start();
    }
    /**
     * Wires the restart button, binds the overlay and notice views, then binds each card and sets
     * its text from bilder16 by position. setText with an int looks the id up as a resource, so
     * two cards with the same drawable id get equal text, which is what checkAufPärchen compares.
     */
    private void initButton()
    {
        findViewById(R.id.startGame).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(Memory16Fields.this, Memory16Fields.class));
                finish();
            }
        });
        gameOverView = (TextView)findViewById(R.id.gameOverView);
        gameOverUeberschrift = (TextView)findViewById(R.id.gameOverUeberschrift);
        gameOverButtonJA = (TextView)findViewById(R.id.gameOverButtonJA);
        gameOverButtonNEIN = (TextView)findViewById(R.id.gameOverButtonNEIN);
        richtig = (TextView)findViewById(R.id.richtig);
        eins1 = (TextView)findViewById(R.id.eins1);
        eins1.setText(bilder16[0]);
        eins2 = (TextView)findViewById(R.id.eins2);
        eins2.setText(bilder16[1]);
        eins3 = (TextView)findViewById(R.id.eins3);
        eins3.setText(bilder16[2]);
        eins4 = (TextView)findViewById(R.id.eins4);
        eins4.setText(bilder16[3]);
        zwei1 = (TextView)findViewById(R.id.zwei1);
        zwei1.setText(bilder16[4]);
        zwei2 = (TextView)findViewById(R.id.zwei2);
        zwei2.setText(bilder16[5]);
        zwei3 = (TextView)findViewById(R.id.zwei3);
        zwei3.setText(bilder16[6]);
        zwei4 = (TextView)findViewById(R.id.zwei4);
        zwei4.setText(bilder16[7]);
        drei1 = (TextView)findViewById(R.id.drei1);
        drei1.setText(bilder16[8]);
        drei2 = (TextView)findViewById(R.id.drei2);
        drei2.setText(bilder16[9]);
        drei3 = (TextView)findViewById(R.id.drei3);
        drei3.setText(bilder16[10]);
        drei4 = (TextView)findViewById(R.id.drei4);
        drei4.setText(bilder16[11]);
        vier1 = (TextView)findViewById(R.id.vier1);
        vier1.setText(bilder16[12]);
        vier2 = (TextView)findViewById(R.id.vier2);
        vier2.setText(bilder16[13]);
        vier3 = (TextView)findViewById(R.id.vier3);
        vier3.setText(bilder16[14]);
        vier4 = (TextView)findViewById(R.id.vier4);
        vier4.setText(bilder16[15]);
    }

    /**
     * Every card gets the same listener body: a tap is passed on only while no mismatch is
     * pending.
     */
    private void initOnclickListener()
    {

        eins1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });
        eins2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });
        eins3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });

        eins4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });

        zwei1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });

        zwei2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });

        zwei3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });

        zwei4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });


        drei1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });

        drei2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });

        drei3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });

        drei4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });
        vier1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });
        vier2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });

        vier3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });

        vier4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (!karteNochOffen)
                {
                    deckeKarteAuf(view.getId());
                }
            }
        });

    }

    /**
     * Finds the tapped card's position among the 16 views and shows the picture at the same
     * bilder16 index as its text, then evaluates the tap. The picture is set before
     * checkAufPärchen decides whether the tap counts, so tapping an open card only redraws the
     * picture it already shows.
     */
    private void deckeKarteAuf(int id)
    {
        if (erlaubtAufzudecken)
        {
            if (id == eins1.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[0]);
            } else if (id == eins2.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[1]);
            } else if (id == eins3.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[2]);
            } else if (id == eins4.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[3]);
            } else if (id == zwei1.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[4]);
            } else if (id == zwei2.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[5]);
            } else if (id == zwei3.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[6]);
            } else if (id == zwei4.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[7]);
            } else if (id == drei1.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[8]);
            } else if (id == drei2.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[9]);
            } else if (id == drei3.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[10]);
            } else if (id == drei4.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[11]);
            }else if (id == vier1.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[12]);
            } else if (id == vier2.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[13]);
            } else if (id == vier3.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[14]);
            } else if (id == vier4.getId())
            {
                findViewById(id).setBackgroundResource(bilder16[15]);
            }
            checkAufPärchen(id);
        }

    }

    /**
     * Shuffles the array in place and returns it: for each i, a random index from 0 to i is
     * swapped with i. At i = 0 nothing moves, and at i = 3 any of the first four slots may trade
     * places with slot 3.
     */
    public static int[] mischeArray(int[] a)
    {
        Random rnd = new Random();
        for (int i = 0; i < a.length; ++i)
        {
            int tmp, index = rnd.nextInt(i + 1);
            tmp = a[i];
            a[i] = a[index];
            a[index] = tmp;
        }
        return a;
    }
}
