/*
 * Runs a 40-card memory game in which the numbers 1 to 20 each appear on two cards, laid out as
 * eight groups of five TextViews. init resets the counters, starts the running clock and shuffles
 * the faces, and initKarten writes one face onto each card. Each tap goes to dreheKarteUm, which
 * either turns up a first card or turns up a second one. During a check of up to 1.5 seconds it
 * then keeps the pair if the numbers match or turns both cards back. The fields
 * zuletztAufgedecktesTextView, countdowntimerAktiv, moves and pärchen carry the game state between
 * taps, and after the twentieth pair GameOver stops the clock and offers a new game or a return to
 * the game menu.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class Memory40NatuerlicheZahlen extends AppCompatActivity {

    /**
     * Card faces after shuffling: 40 entries, two of each number from 1 to 20, which initKarten
     * reads by index.
     */
    private int[] kartenVorderseit;
    /**
     * Check timer for the current second card; its own onTick cancels it as soon as a match is
     * seen.
     */
    private CountDownTimer countDownTimer2;
    /**
     * True while two cards are face up and being checked; while it is set, dreheKarteUm ignores
     * taps and counts no move.
     */
    private boolean countdowntimerAktiv = false;
    /**
     * zuletztAufgedecktesTextView is the face-up first card of the pair in progress, or null when
     * none is up. letzteAufgedeckteKarte keeps the card last turned up as a first card, so tapping
     * that card again does not make it a second card. The card fields are filled in initKarten.
     */
    private TextView zuletztAufgedecktesTextView,letzteAufgedeckteKarte = null,eins1,eins2,eins3,eins4,eins5,zwei1,zwei2,zwei3,zwei4,zwei5,drei1,drei2,drei3,drei4,drei5,
            vier1,vier2,vier3,vier4,vier5,fuenf1,fuenf2,fuenf3,fuenf4,fuenf5,sechs1,sechs2,sechs3,sechs4,sechs5,
            sieben1,sieben2,sieben3,sieben4,sieben5,acht1,acht2,acht3,acht4,acht5,movesAnzeige,timeAnzeige;
    /**
     * Matched pairs so far; 20 means all 40 cards are found.
     */
    private int pärchen;
    /**
     * Counts every accepted tap, including a repeat tap on the same first card.
     */
    private int moves;
    /**
     * Wall-clock start in milliseconds, used for both the live display and the final time.
     */
    private long startTime;
    /**
     * Display clock created in starteUhr; it is cancelled in GameOver and in onDestroy, since its
     * duration is far longer than any game.
     */
    private CountDownTimer uhr;
    private boolean Beins1,Beins2,Beins3,Beins4,Beins5,Bzwei1,Bzwei2,Bzwei3,Bzwei4,Bzwei5,Bdrei1,Bdrei2,Bdrei3,Bdrei4,
            Bdrei5,Bvier1,Bvier2,Bvier3,Bvier4,Bvier5,Bfuenf1,Bfuenf2,Bfuenf3,Bfuenf4,Bfuenf5,Bsechs1,Bsechs2,Bsechs3,Bsechs4,
            Bsechs5,Bsieben1,Bsieben2,Bsieben3,Bsieben4,Bsieben5,Bacht1,Bacht2,Bacht3,Bacht4,Bacht5;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because init and initKarten look up their views in
        // it.
        setContentView(R.layout.activity_memory40_natuerliche_zahlen);
    init();


    }

    /**
     * Starts a fresh game: wires the restart button, resets counters and time, shuffles the faces
     * and fills the cards. The faces must be shuffled before initKarten runs, because it reads
     * kartenVorderseit.
     */
    private void init(){
        findViewById(R.id.startGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Restarting launches a new instance of this activity and finishes the current one,
               // so all state starts over; the old clock is cancelled in onDestroy.
               startActivity(new Intent(getApplicationContext(),Memory40NatuerlicheZahlen.class));
               finish();
            }
        });
        timeAnzeige =(TextView)findViewById(R.id.timeAnzeige);
        movesAnzeige =(TextView)findViewById(R.id.movesAnzeige);
        starteUhr();
        moves=0;
        pärchen=0;
        startTime = System.currentTimeMillis();
        zuletztAufgedecktesTextView = null;
        // The pair list is passed through Memory40Fields.mischeArray twice, and the result is the
        // face order that initKarten places.
        kartenVorderseit = Memory40Fields.mischeArray(Memory40Fields.mischeArray(new int[]{1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, 9, 9, 10, 10, 11, 11, 12, 12, 13, 13, 14, 14, 15, 15, 16, 16, 17, 17, 18, 18, 19, 19, 20, 20}));
        initKarten();
        Beins1=false;
        Beins2=false;
        Beins3=false;
        Beins4=false;
        Beins5=false;
        Bzwei1=false;
        Bzwei2=false;
        Bzwei3=false;
        Bzwei4=false;
        Bzwei5=false;
        Bdrei1=false;
        Bdrei2=false;
        Bdrei3=false;
        Bdrei4=false;
        Bdrei5=false;
        Bvier1=false;
        Bvier2=false;
        Bvier3=false;
        Bvier4=false;
        Bvier5=false;
        Bfuenf1=false;
        Bfuenf2=false;
        Bfuenf3=false;
        Bfuenf4=false;
        Bfuenf5=false;
        Bsechs1=false;
        Bsechs2=false;
        Bsechs3=false;
        Bsechs4=false;
        Bsechs5=false;
        Bsieben1=false;
        Bsieben2=false;
        Bsieben3=false;
        Bsieben4=false;
        Bsieben5=false;
        Bacht1=false;
        Bacht2=false;
        Bacht3=false;
        Bacht4=false;
        Bacht5=false;
    }

    /**
     * Looks up the 40 card views and writes their numbers. The first four cards of each group take
     * consecutive indices, so eins1 to eins4 get 0 to 3 and acht1 to acht4 get 28 to 31. The fifth
     * card of each group takes 32 to 39, from eins5 at 32 through acht5 at 39, so every index is
     * used exactly once.
     */
    private void initKarten(){
        eins1=(TextView)findViewById(R.id.eins1);
        eins2=(TextView)findViewById(R.id.eins2);
        eins3=(TextView)findViewById(R.id.eins3);
        eins4=(TextView)findViewById(R.id.eins4);
        eins5=(TextView)findViewById(R.id.eins5);
        zwei1=(TextView)findViewById(R.id.zwei1);
        zwei2=(TextView)findViewById(R.id.zwei2);
        zwei3=(TextView)findViewById(R.id.zwei3);
        zwei4=(TextView)findViewById(R.id.zwei4);
        zwei5=(TextView)findViewById(R.id.zwei5);
        drei1=(TextView)findViewById(R.id.drei1);
        drei2=(TextView)findViewById(R.id.drei2);
        drei3=(TextView)findViewById(R.id.drei3);
        drei4=(TextView)findViewById(R.id.drei4);
        drei5=(TextView)findViewById(R.id.drei5);
        vier1=(TextView)findViewById(R.id.vier1);
        vier2=(TextView)findViewById(R.id.vier2);
        vier3=(TextView)findViewById(R.id.vier3);
        vier4=(TextView)findViewById(R.id.vier4);
        vier5=(TextView)findViewById(R.id.vier5);
        fuenf1=(TextView)findViewById(R.id.fuenf1);
        fuenf2=(TextView)findViewById(R.id.fuenf2);
        fuenf3=(TextView)findViewById(R.id.fuenf3);
        fuenf4=(TextView)findViewById(R.id.fuenf4);
        fuenf5=(TextView)findViewById(R.id.fuenf5);
        sechs1=(TextView)findViewById(R.id.sechs1);
        sechs2=(TextView)findViewById(R.id.sechs2);
        sechs3=(TextView)findViewById(R.id.sechs3);
        sechs4=(TextView)findViewById(R.id.sechs4);
        sechs5=(TextView)findViewById(R.id.sechs5);
        sieben1=(TextView)findViewById(R.id.sieben1);
        sieben2=(TextView)findViewById(R.id.sieben2);
        sieben3=(TextView)findViewById(R.id.sieben3);
        sieben4=(TextView)findViewById(R.id.sieben4);
        sieben5=(TextView)findViewById(R.id.sieben5);
        acht1=(TextView)findViewById(R.id.acht1);
        acht2=(TextView)findViewById(R.id.acht2);
        acht3=(TextView)findViewById(R.id.acht3);
        acht4=(TextView)findViewById(R.id.acht4);
        acht5=(TextView)findViewById(R.id.acht5);

        eins1.setText(String.valueOf(kartenVorderseit[0]));
        eins2.setText(String.valueOf(kartenVorderseit[1]));
        eins3.setText(String.valueOf(kartenVorderseit[2]));
        eins4.setText(String.valueOf(kartenVorderseit[3]));
        eins5.setText(String.valueOf(kartenVorderseit[32]));

        zwei1.setText(String.valueOf(kartenVorderseit[4]));
        zwei2.setText(String.valueOf(kartenVorderseit[5]));
        zwei3.setText(String.valueOf(kartenVorderseit[6]));
        zwei4.setText(String.valueOf(kartenVorderseit[7]));
        zwei5.setText(String.valueOf(kartenVorderseit[33]));

        drei1.setText(String.valueOf(kartenVorderseit[8]));
        drei2.setText(String.valueOf(kartenVorderseit[9]));
        drei3.setText(String.valueOf(kartenVorderseit[10]));
        drei4.setText(String.valueOf(kartenVorderseit[11]));
        drei5.setText(String.valueOf(kartenVorderseit[34]));

        vier1.setText(String.valueOf(kartenVorderseit[12]));
        vier2.setText(String.valueOf(kartenVorderseit[13]));
        vier3.setText(String.valueOf(kartenVorderseit[14]));
        vier4.setText(String.valueOf(kartenVorderseit[15]));
        vier5.setText(String.valueOf(kartenVorderseit[35]));

        fuenf1.setText(String.valueOf(kartenVorderseit[16]));
        fuenf2.setText(String.valueOf(kartenVorderseit[17]));
        fuenf3.setText(String.valueOf(kartenVorderseit[18]));
        fuenf4.setText(String.valueOf(kartenVorderseit[19]));
        fuenf5.setText(String.valueOf(kartenVorderseit[36]));

        sechs1.setText(String.valueOf(kartenVorderseit[20]));
        sechs2.setText(String.valueOf(kartenVorderseit[21]));
        sechs3.setText(String.valueOf(kartenVorderseit[22]));
        sechs4.setText(String.valueOf(kartenVorderseit[23]));
        sechs5.setText(String.valueOf(kartenVorderseit[37]));

        sieben1.setText(String.valueOf(kartenVorderseit[24]));
        sieben2.setText(String.valueOf(kartenVorderseit[25]));
        sieben3.setText(String.valueOf(kartenVorderseit[26]));
        sieben4.setText(String.valueOf(kartenVorderseit[27]));
        sieben5.setText(String.valueOf(kartenVorderseit[38]));

        acht1.setText(String.valueOf(kartenVorderseit[28]));
        acht2.setText(String.valueOf(kartenVorderseit[29]));
        acht3.setText(String.valueOf(kartenVorderseit[30]));
        acht4.setText(String.valueOf(kartenVorderseit[31]));
        acht5.setText(String.valueOf(kartenVorderseit[39]));
    }

    /**
     * Shows whole seconds since startTime. The long difference is cast to int before the division,
     * so 12345 ms shows as 12. Errors from the resource lookup or the view are printed and
     * otherwise ignored.
     */
    private void setPastTime(){
        try{
            timeAnzeige.setText(""+getResources().getString(R.string.vergangeneZeit)+"  "+(int)(System.currentTimeMillis() - startTime)/1000);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rewrites the move label from moves; called after each counted tap.
     */
    private void refreshTextViewMoves(){
        movesAnzeige.setText(getResources().getString(R.string.zuege)+" "+ moves);
    }

    /**
     * Handles a tap on a card view. With no first card up, or when the tapped view is the last
     * first card, that view becomes or stays the first card and is shown face up. Otherwise it is
     * the second card: taps are locked, and a 1500 ms timer ticking every 15 ms compares the two
     * texts.
     */
    public void dreheKarteUm(final View view){
        // Taps made while a pair is being checked are dropped entirely, so they neither flip a
        // card nor count as moves.
        if(!countdowntimerAktiv){

            moves++;
            refreshTextViewMoves();

        // A repeat tap on the first card still counts a move: tapping one card twice gives moves 2
        // with one card up.
        if(zuletztAufgedecktesTextView==null||letzteAufgedeckteKarte== view) {
            letzteAufgedeckteKarte = zuletztAufgedecktesTextView = (TextView) view;
            zuletztAufgedecktesTextView.setBackgroundResource(R.drawable.button_hintergrund);
            zuletztAufgedecktesTextView.setTextColor(getResources().getColor(R.color.black));

        }else{//countdowntimer

       // Locks further taps until the match path in onTick or the end of onFinish clears the flag.
       countdowntimerAktiv=true;

        view.setBackgroundResource(R.drawable.button_hintergrund);
        ((TextView)view).setTextColor(getResources().getColor(R.color.black));


        countDownTimer2 = new CountDownTimer(1500,15){
            @Override
            public void onTick(long millisUntilFinished) {
                // A match is handled on the first tick that sees equal texts, so a matched pair is
                // settled during the check rather than after the full 1.5 seconds.
                if(zuletztAufgedecktesTextView.getText().equals(((TextView)view).getText().toString())){//RICHTIG
                    // Shows the richtig view for one second and then hides it again. This timer
                    // runs on its own, so cancelling the check timer below does not stop it.
                    new CountDownTimer(1000,100){
                        @Override
                        public void onTick(long millisUntilFinished) {
                            findViewById(R.id.richtig).setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFinish() {
                            findViewById(R.id.richtig).setVisibility(View.GONE);
                        }
                    }.start();

                        countdowntimerAktiv=false;
                        // Cancelling stops further ticks and onFinish, so the pair is counted once
                        // here and not again in onFinish.
                        countDownTimer2.cancel();

                        // Removing the listeners leaves both matched cards face up and unclickable
                        // for the rest of the game.
                        zuletztAufgedecktesTextView.setOnClickListener(null);
                        view.setOnClickListener(null);
                        pärchen++;
                        zuletztAufgedecktesTextView=null;
                        // Twenty pairs make the full board of 40 cards; the time passed on is in
                        // whole seconds.
                        if(pärchen==20){
                            GameOver((int)((System.currentTimeMillis() - startTime)/1000));
                        }

                }

            }

            @Override
            public void onFinish() {
                // Runs only when no tick cancelled the timer after seeing a match; the match
                // branch here repeats the tick's bookkeeping.
                countdowntimerAktiv=false;
                if(zuletztAufgedecktesTextView.getText().equals(((TextView)view).getText().toString())){//RICHTIG
                   zuletztAufgedecktesTextView.setOnClickListener(null);
                    view.setOnClickListener(null);
                    pärchen++;
                    zuletztAufgedecktesTextView=null;
                    if(pärchen==20){
                        GameOver((int)((System.currentTimeMillis() - startTime)/1000));
                    }
                }else{//FALSCH!!!
                   // On a mismatch, both cards get the back image and transparent text, which
                   // hides the number. The first-card slot is cleared so that the next tap starts
                   // a new pair.
                   zuletztAufgedecktesTextView.setBackgroundResource(R.drawable.rueckseite);
                    zuletztAufgedecktesTextView.setTextColor(getResources().getColor(R.color.trans));
                   zuletztAufgedecktesTextView=null;
                    view.setBackgroundResource(R.drawable.rueckseite);
                    ((TextView)view).setTextColor(getResources().getColor(R.color.trans));
                }
            }
        }.start();






        }




    }}


    /**
     * Ends the game: stops the display clock at once, then after one second shows the result
     * overlay with the time, the moves and a new-game question.
     */
    private void GameOver(final int vergangeneZeit){
        uhr.cancel();

        // Only onFinish does any work, so this timer acts as a one-second delay before the overlay
        // appears.
        new CountDownTimer(1000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                TextView gameOverUeberschriftView = (TextView) findViewById(R.id.gameOverUeberschrift);
                TextView gameOverView = (TextView) findViewById(R.id.gameOverView);
                TextView neinButton = (TextView) findViewById(R.id.gameOverButtonNEIN);
                TextView jaButton = (TextView) findViewById(R.id.gameOverButtonJA);

                gameOverUeberschriftView.setText(getResources().getString(R.string.vergangeneZeitGameOver)+" "+vergangeneZeit+" "+getResources().getString(R.string.sekunden)+  "\n"+
                        getResources().getString(R.string.zuege)+" "+moves+"\n\n"+getResources().getString(R.string.newGameFrage));
                gameOverView.setVisibility(View.VISIBLE);
                gameOverUeberschriftView.setVisibility(View.VISIBLE);
                neinButton.setVisibility(View.VISIBLE);
                jaButton.setVisibility(View.VISIBLE);
                jaButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ja restarts the game the same way the startGame button does.
                        startActivity(new Intent(getApplicationContext(),Memory40NatuerlicheZahlen.class));
                        finish();
                    }
                });
                neinButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nein returns to GedaechtnisspieleMitNatuerlichenZahlen with
                        // FLAG_ACTIVITY_CLEAR_TOP, which removes any activities above it if it is
                        // already on the back stack.
                        startActivity(new Intent(Memory40NatuerlicheZahlen.this,GedaechtnisspieleMitNatuerlichenZahlen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
            }
        }.start();




    }





    /**
     * Starts the display clock: a CountDownTimer of 999999999 ms, about 11.5 days, whose only job
     * is to call setPastTime every 100 ms; onFinish does nothing.
     */
    private void starteUhr(){
        uhr = new CountDownTimer(999999999,100) {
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

        // Back leads to the same game menu as Nein, not to whatever activity came before.
        startActivity(new Intent(this,GedaechtnisspieleMitNatuerlichenZahlen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the clock here stops ticks that would keep writing to the views of a finished
        // activity.
        uhr.cancel();
    }
}
