/*
 * Runs a 16-card memory game in which the numbers 1 to 8 each appear on two cards, laid out as
 * text views on a four-by-four grid. init wires the restart button, starts a clock and deals the
 * cards. dreheKarteUm handles each card tap: it keeps the first uncovered card in a field and
 * compares it with the second one inside a countdown timer, while a flag blocks further taps.
 * Matched pairs lose their click listeners and are counted. At the eighth pair, GameOver stops the
 * clock and later shows the elapsed seconds, the move count and a choice between a new game and
 * the menu.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class Memory16NatuerlicheZahlenMenu extends AppCompatActivity {

    /**
     * One text view per grid cell, each showing one entry of kartenVorderseit: eins1 to eins4 get
     * indexes 0 to 3, zwei1 to zwei4 get 4 to 7, and so on, so drei2 shows index 9.
     */
    private TextView eins1;private TextView eins2;private TextView eins3;private TextView eins4;
    private TextView zwei1;private TextView zwei2;private TextView zwei3;private TextView zwei4;
    private TextView drei1;private TextView drei2;private TextView drei3;private TextView drei4;
    private TextView vier1;private TextView vier2;private TextView vier3;private TextView vier4;

    private boolean Beins1;private boolean Beins2;private boolean Beins3;private boolean Beins4;
    private boolean Bzwei1;private boolean Bzwei2;private boolean Bzwei3;private boolean Bzwei4;
    private boolean Bdrei1;private boolean Bdrei2;private boolean Bdrei3;private boolean Bdrei4;
    private boolean Bvier1;private boolean Bvier2;private boolean Bvier3;private boolean Bvier4;

    /**
     * Number of matched pairs; reaching eight means every card is matched and the game ends.
     */
    private int pärchen;
    /**
     * Counts every accepted tap, not every pair of taps, so uncovering two cards adds two moves.
     */
    private int moves;
    private TextView timeAnzeige;
    private TextView movesAnzeige;
    /**
     * Card values in dealing order, 16 entries with each of 1 to 8 twice, read by index in
     * initKarten.
     */
    private int[] kartenVorderseit;
    /**
     * Start in milliseconds; both the live display and the final result subtract it from the
     * current time.
     */
    private long startTime;
    /**
     * Clock timer refreshing the elapsed-time display; it is cancelled in GameOver and onDestroy.
     */
    private CountDownTimer uhr;
    /**
     * First card of the current pair, or null when no card is waiting for a partner; this null
     * check decides whether the next tap starts or completes a pair.
     */
    private TextView zuletztAufgedecktesTextView;
    /**
     * True while a second card is being compared, and dreheKarteUm ignores every tap during that
     * time.
     */
    private boolean countdowntimerAktiv=false;

    /**
     * Card recorded by the last first-of-pair tap; unlike zuletztAufgedecktesTextView it is not
     * reset after a comparison, and it stops a repeated tap on the waiting card from being paired
     * with itself.
     */
    private TextView letzteAufgedeckteKarte=null;
    /**
     * Comparison timer for the current second card, kept in a field so its own onTick can cancel
     * it on a match.
     */
    private CountDownTimer countDownTimer2;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory16_natuerliche_zahlen_menu);
        init();
    }

    private void init() {
        // The start button launches a new instance of this activity and finishes the current one,
        // so the new game gets fresh fields, a new deal and a new clock.
        findViewById(R.id.startGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(),Memory16NatuerlicheZahlenMenu.class));
                finish();
            }
        });

        timeAnzeige=(TextView)findViewById(R.id.timeAnzeige);
        movesAnzeige=(TextView)findViewById(R.id.movesAnzeige);
        starteUhr();
        moves=0;
        pärchen=0;
        startTime=System.currentTimeMillis();
        zuletztAufgedecktesTextView =null;
        // The pair list goes through Memory40Fields.mischeArray twice before dealing; initKarten
        // reads this array, so it must be filled first.
        kartenVorderseit=Memory40Fields.mischeArray(Memory40Fields.mischeArray(new int[]{1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8}));
        initKarten();
        Beins1=false;Beins2=false;Beins3=false;Beins4=false;
        Bzwei1=false;Bzwei2=false;Bzwei3=false;Bzwei4=false;
        Bdrei1=false;Bdrei2=false;Bdrei3=false;Bdrei4=false;
        Bvier1=false;Bvier2=false;Bvier3=false;Bvier4=false;
    }

    private void initKarten() {
        eins1=(TextView)findViewById(R.id.eins1); eins2=(TextView)findViewById(R.id.eins2); eins3=(TextView)findViewById(R.id.eins3); eins4=(TextView)findViewById(R.id.eins4);
        zwei1=(TextView)findViewById(R.id.zwei1); zwei2=(TextView)findViewById(R.id.zwei2); zwei3=(TextView)findViewById(R.id.zwei3); zwei4=(TextView)findViewById(R.id.zwei4);
        drei1=(TextView)findViewById(R.id.drei1); drei2=(TextView)findViewById(R.id.drei2); drei3=(TextView)findViewById(R.id.drei3); drei4=(TextView)findViewById(R.id.drei4);
        vier1=(TextView)findViewById(R.id.vier1); vier2=(TextView)findViewById(R.id.vier2); vier3=(TextView)findViewById(R.id.vier3); vier4=(TextView)findViewById(R.id.vier4);

        // Every card carries its number as text from the start; taps only change a card's
        // background and text color.
        eins1.setText(String.valueOf(kartenVorderseit[0])); eins2.setText(String.valueOf(kartenVorderseit[1])); eins3.setText(String.valueOf(kartenVorderseit[2])); eins4.setText(String.valueOf(kartenVorderseit[3]));
        zwei1.setText(String.valueOf(kartenVorderseit[4])); zwei2.setText(String.valueOf(kartenVorderseit[5])); zwei3.setText(String.valueOf(kartenVorderseit[6])); zwei4.setText(String.valueOf(kartenVorderseit[7]));
        drei1.setText(String.valueOf(kartenVorderseit[8])); drei2.setText(String.valueOf(kartenVorderseit[9])); drei3.setText(String.valueOf(kartenVorderseit[10])); drei4.setText(String.valueOf(kartenVorderseit[11]));
        vier1.setText(String.valueOf(kartenVorderseit[12])); vier2.setText(String.valueOf(kartenVorderseit[13])); vier3.setText(String.valueOf(kartenVorderseit[14])); vier4.setText(String.valueOf(kartenVorderseit[15]));
    }
    private void setPastTime() {
        try {
            // The millisecond difference is cast to int before the division, giving whole seconds:
            // 12,345 ms shows as 12.
            timeAnzeige.setText(getResources().getString(R.string.vergangeneZeit)+"  "+(int) (System.currentTimeMillis() - startTime) / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void refreshTextViewMoves() {
        movesAnzeige.setText(getResources().getString(R.string.zuege)+ " " +moves);
    }

    /**
     * Handles a tap on the card passed in as view. A first tap only records and reveals the card;
     * a second tap on a different card starts the comparison timer.
     */
    public void dreheKarteUm(View view) {
        if (!countdowntimerAktiv) {
            // Counted before the branch, so a repeated tap on the waiting card also adds a move.
            moves++;
            refreshTextViewMoves();
            // A tap completes a pair only when a card is waiting and the tapped view is not that
            // recorded card; tapping the same card again falls through to the else branch.
            if (zuletztAufgedecktesTextView != null && letzteAufgedeckteKarte!= view) {
                countdowntimerAktiv = true;
                view.setBackgroundResource(R.drawable.button_hintergrund_mittel);
                ((TextView) view).setTextColor(getResources().getColor(R.color.black));
                // Runs for 1.5 seconds with a tick every 15 ms. A match is detected on the first
                // tick and ends the timer at once, while a mismatch leaves both cards shown until
                // onFinish turns them back.
                countDownTimer2 = new CountDownTimer(1500, 15) {
                    @Override
                    public void onTick(long l) {
                        // Compares the displayed texts of both cards; the values come in pairs, so
                        // equal text marks a pair.
                        if (zuletztAufgedecktesTextView.getText().equals(((TextView) view).getText().toString())) {
                            // Shows the richtig view for one second and then hides it; this timer
                            // runs independently of the comparison timer cancelled below.
                            new CountDownTimer(1000, 100){
                                @Override
                                public void onTick(long l) {
                                    findViewById(R.id.richtig).setVisibility(View.VISIBLE);

                                }
                                @Override
                                public void onFinish() {
                                    findViewById(R.id.richtig).setVisibility(View.GONE);
                                }
                            }.start();

                            // Clearing the flag and cancelling the timer here means onFinish does
                            // not run for a match, and taps are accepted again right away.
                            countdowntimerAktiv=false;
                            countDownTimer2.cancel();
                            // Removing both click listeners keeps matched cards out of later
                            // pairs.
                            zuletztAufgedecktesTextView.setOnClickListener(null);
                            view.setOnClickListener(null);
                            pärchen++;
                            zuletztAufgedecktesTextView =null;

                            // After the eighth pair, a one-second pause runs before GameOver,
                            // which adds its own second, so the result appears about two seconds
                            // after the last match and the reported time includes the first pause.
                            if (pärchen==8) {
                                new CountDownTimer(1000, 1000){
                                    @Override
                                    public void onTick(long l) {
                                    }
                                    @Override
                                    public void onFinish() {
                                        GameOver((int) ((System.currentTimeMillis()-startTime)/1000));
                                    }
                                }.start();

                            }
                        }
                    }
                    @Override
                    public void onFinish() {
                        // Runs only when no tick found a match, since a match cancels this timer;
                        // the texts are compared once more and, if they differ, both cards get the
                        // back background and transparent text.
                        countdowntimerAktiv = false;
                        if (zuletztAufgedecktesTextView.getText().equals(((TextView) view).getText().toString())) {
                            zuletztAufgedecktesTextView.setOnClickListener(null);
                            view.setOnClickListener(null);
                            pärchen++;
                            zuletztAufgedecktesTextView =null;

                            if (pärchen==8) {
                                GameOver((int) ((System.currentTimeMillis()-startTime)/1000));
                            }
                        } else {
                            zuletztAufgedecktesTextView.setBackgroundResource(R.drawable.rueckseite);
                            zuletztAufgedecktesTextView.setTextColor(getResources().getColor(R.color.trans));
                            zuletztAufgedecktesTextView =null;
                            view.setBackgroundResource(R.drawable.rueckseite);
                            ((TextView) view).setTextColor(getResources().getColor(R.color.trans));
                        }
                    }
                }.start();
            }


            else {
                // Both fields point at the new first card; letzteAufgedeckteKarte keeps it even
                // after the pair is resolved.
                letzteAufgedeckteKarte=zuletztAufgedecktesTextView = (TextView) view;
                zuletztAufgedecktesTextView.setBackgroundResource(R.drawable.button_hintergrund);
                zuletztAufgedecktesTextView.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }
    /**
     * Ends the game, with vergangeneZeit being the elapsed time in whole seconds.
     */
    private void GameOver(final int vergangeneZeit){
        // Stopping the clock freezes the on-screen time at its last tick.
        uhr.cancel();
        new CountDownTimer(1000,1000){
            @Override
            public void onTick(long l) {
            }
            @Override
            public void onFinish() {
                TextView gameOverUeberschrift = (TextView) findViewById(R.id.gameOverUeberschrift);
                TextView gameOverView = (TextView) findViewById(R.id.gameOverView);
                TextView gameOverZurueckZumMenu = (TextView) findViewById(R.id.gameOverButtonNEIN);
                TextView gameOverNeuesSpiel = (TextView) findViewById(R.id.gameOverButtonJA);


                // The heading lists the elapsed seconds, the move count and then the new-game
                // question, on separate lines.
                gameOverUeberschrift.setText(getResources().getString(R.string.vergangeneZeitGameOver)+" "+vergangeneZeit+" "+getResources().getString(R.string.sekunden)+"\n"+ getResources().getString(R.string.zuege) +" "+ moves +"\n\n"+getResources().getString(R.string.newGameFrage));

                gameOverView.setVisibility(View.VISIBLE);
                gameOverUeberschrift.setVisibility(View.VISIBLE);
                gameOverZurueckZumMenu.setVisibility(View.VISIBLE);
                gameOverNeuesSpiel.setVisibility(View.VISIBLE);

                // The yes button restarts the game the same way the start button does.
                gameOverNeuesSpiel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(),Memory16NatuerlicheZahlenMenu.class));
                        finish();
                    }
                });
                gameOverZurueckZumMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing
                        // GedaechtnisspieleMitNatuerlichenZahlen instance if one is on the back
                        // stack, closing the activities above it.
                        startActivity(new Intent(Memory16NatuerlicheZahlenMenu.this,GedaechtnisspieleMitNatuerlichenZahlen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
            }
        }.start();
    }

    private void starteUhr(){
        // A very long run with 100 ms ticks, each rewriting the elapsed time, so the whole-second
        // display stays within a tenth of a second of the real time.
        uhr = new CountDownTimer(999999999,100){
            @Override
            public void onTick(long l) {
                setPastTime();
            }
            @Override
            public void onFinish() {

            }
        }.start();
    }

    @Override
    public void onBackPressed() {
        // Back leads to the same screen as the no button in GameOver.
        startActivity(new Intent(this,GedaechtnisspieleMitNatuerlichenZahlen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the clock ticks once the activity is destroyed, so setPastTime is no longer called
        // afterwards.
        uhr.cancel();
    }
}
