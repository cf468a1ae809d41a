package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class Memory24NatuerlicheZahlen extends AppCompatActivity {
    // Variablen für alle 24 Karten und deren Aufdeckstatus
    //TODO: Einen Kartenstapel Klasse mit allen Karten erstellen und diese als generelle Variable verwenden (dadurch wird die init() Methode andere sein müssen)
    private TextView eins1, eins2, eins3, eins4, zwei1, zwei2, zwei3, zwei4, drei1, drei2, drei3,drei4, vier1,vier2,vier3,vier4 , fuenf1, fuenf2, fuenf3, fuenf4, sechs1, sechs2, sechs3, sechs4;
    private boolean  Beins1, Beins2, Beins3, Beins4, Bzwei1, Bzwei2, Bzwei3, Bzwei4, Bdrei1, Bdrei2, Bdrei3, Bdrei4, Bvier1, Bvier2, Bvier3, Bvier4, Bfuenf1, Bfuenf2, Bfuenf3, Bfuenf4, Bsechs1, Bsechs2, Bsechs3, Bsechs4;
    // Anzeigen für Zeit und Züge sowie die zuletzt aufgedeckte Karte
    private TextView timeAnzeige, movesAnzeige, zuletztAufgedecktesTextView, letzteAufgedeckteKarte= null;
    // Ein CountDownTimer beim Überprüfen der Gleichheit zweier aufgedeckter Karten
    private CountDownTimer countDownTimer2;
    // Boolean für einen Delay, um schnelles auf-Karten-Klicken auszuschliessen
    private boolean countdowntimerAktiv= false;
    // pärchen= gefundene Pärchen; moves= bisherige Versuche (jedes Aufdecken einer Karte zählt; Kriterium für einen Spielgewinn sind 12 gefundene Pärchen)
    private int pärchen, moves;
    // Startzeitpunkt des Spiels, um die vergangene Zeit anzuzeigen
    private long startTime;
    private CountDownTimer uhr;

    // Im Array sind alle Kartenwerte paarweise geordnet, dann gemischt und auf die 24 Karten verteilt
    private int[] kartenVorderseit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_memory24_natuerliche_zahlen);
        init();
    }

    private void init(){
        findViewById(R.id.startGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new game launches a fresh instance and finishes this one instead of resetting
                // fields. All game state is built again in init.
                startActivity(new Intent(getApplicationContext(), Memory24NatuerlicheZahlen.class));
                finish();
            }
        });

        timeAnzeige= (TextView) findViewById(R.id.timeAnzeige);
        movesAnzeige= (TextView) findViewById(R.id.movesAnzeige);
        // The clock starts before startTime is set. Its ticks run on the main thread only after
        // init returns, so they already see the new startTime.
        starteUhr();

        moves= 0;
        pärchen= 0;
        startTime= System.currentTimeMillis();
        zuletztAufgedecktesTextView= null;

        // Array mischen
        kartenVorderseit= Memory40Fields.mischeArray(Memory40Fields.mischeArray(new int[]{1, 1, 2, 2, 3, 3, 4,4,5,5,6,6,7,7,8,8,9, 9,10, 10,11, 11,12,12}));

        // Methode starten, die alle 24 TextViews der Karten mit den gemischten Werten füllt
        initKarten();

        // Alle 24 Variablen der Boolean Kartenaufdeckstatuse auf false setzen
        Beins1= false;
        Beins2= false;
        Beins3= false;
        Beins4= false;
        Bzwei1= false;
        Bzwei2= false;
        Bzwei3= false;
        Bzwei4= false;
        Bdrei1= false;
        Bdrei2= false;
        Bdrei3= false;
        Bdrei4= false;
        Bvier1= false;
        Bvier2= false;
        Bvier3= false;
        Bvier4= false;
        Bfuenf1= false;
        Bfuenf2= false;
        Bfuenf3= false;
        Bfuenf4= false;
        Bsechs1= false;
        Bsechs2= false;
        Bsechs3= false;
        Bsechs4= false;
    }

    // Alle 24 TextView "Karten" auf das auf sie verweisende Integer des gemischten Arrays setzen
    private void initKarten() {
        //TODO nicht mehr neu initialisieren, sondern nur einsetzen
        eins1=(TextView) findViewById(R.id.eins1);
        eins2=(TextView) findViewById(R.id.eins2);
        eins3=(TextView) findViewById(R.id.eins3);
        eins4=(TextView) findViewById(R.id.eins4);
        zwei1=(TextView) findViewById(R.id.zwei1);
        zwei2=(TextView) findViewById(R.id.zwei2);
        zwei3=(TextView) findViewById(R.id.zwei3);
        zwei4=(TextView) findViewById(R.id.zwei4);
        drei1=(TextView) findViewById(R.id.drei1);
        drei2=(TextView) findViewById(R.id.drei2);
        drei3=(TextView) findViewById(R.id.drei3);
        drei4=(TextView) findViewById(R.id.drei4);
        vier1=(TextView) findViewById(R.id.vier1);
        vier2=(TextView) findViewById(R.id.vier2);
        vier3=(TextView) findViewById(R.id.vier3);
        vier4=(TextView) findViewById(R.id.vier4);
        fuenf1=(TextView) findViewById(R.id.fuenf1);
        fuenf2=(TextView) findViewById(R.id.fuenf2);
        fuenf3=(TextView) findViewById(R.id.fuenf3);
        fuenf4=(TextView) findViewById(R.id.fuenf4);
        sechs1=(TextView) findViewById(R.id.sechs1);
        sechs2=(TextView) findViewById(R.id.sechs2);
        sechs3=(TextView) findViewById(R.id.sechs3);
        sechs4=(TextView) findViewById(R.id.sechs4);
        // Cards are filled in row order: eins1 to eins4 get indices 0 to 3, zwei1 to zwei4 get 4
        // to 7, and so on up to sechs4 at 23.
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
    }

    // Zeigt die seit Spielstart vergangene Zeit in ganzen Sekunden an
    private void setPastTime() {
        try {
            // The cast applies to the difference before dividing. For example, 12345 ms shows as
            // 12.
            timeAnzeige.setText( getResources().getString(R.string.vergangeneZeit) + "  " + (int)(System.currentTimeMillis()-startTime)/1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshTextViewMoves() {
        movesAnzeige.setText( getResources().getString(R.string.zuege) + " " + moves);

    }

    // Methode wird von jeder Karte aufgerufen, um den "Flipeffekt" zu geben sowie Pärchen und Züge zu prüfen
    public void dreheKarteUm(final View view) {
        // Wenn der CountdownTimer, (da paralleles Karten Aufdecken nicht beabsichtigt ist), inaktiv ist...
        if(!countdowntimerAktiv){
            // ...wird ein Zug gezählt und die Anzeige aktualisiert...
            moves++;
            refreshTextViewMoves();
            // ... wird überprüft, ob schon eine erste, andere Karte aufgedeckt ist; wenn dies der Fall ist...
            if(zuletztAufgedecktesTextView != null && letzteAufgedeckteKarte != view){

                // ... wird der CountDownTimer aktiviert, sodass keine weitere Karte aufgedeckt werden kann...
                countdowntimerAktiv = true;

                // ... wird diese gerade selektierte Karte aufgedeckt dargestellt...
                view.setBackgroundResource(R.drawable.button_hintergrund);
                ((TextView)view).setTextColor(getResources().getColor(R.color.black));

                // ... ich benutze einen CountDownTimer, da 1.5sek wirklich gewartet werden möchte
                countDownTimer2 = new CountDownTimer(1500, 15) {

                    // The first tick arrives right after start, so a matching pair is resolved at
                    // once and never waits the 1.5 seconds. Only a mismatch stays visible until
                    // onFinish.
                    public void onTick(long millisUntilFinished) {
                        // ... und wenn gerade ein Pärchen gefunden wurde, ...
                        if(zuletztAufgedecktesTextView.getText().equals(((TextView)view).getText().toString())){
                            // ... wird "richtig" für eine Sekunde angezeigt und danach ausgeblendet
                            new CountDownTimer(1000, 100) {
                                public void onTick(long millisUntilFinished) {
                                    findViewById(R.id.richtig).setVisibility(View.VISIBLE);
                                }

                                public void onFinish() {
                                    findViewById(R.id.richtig).setVisibility(View.GONE);
                                }
                            }.start();

                            // ... lasse ich den CountDownTimer inaktiv,...
                            countdowntimerAktiv = false;

                            // ... breche ich den CountdownTimer dieses Pärchens ab
                            countDownTimer2.cancel();

                            // ... lösche ich den ClickListener der beiden Textviews...
                            zuletztAufgedecktesTextView.setOnClickListener(null);
                            // Removing the listeners keeps matched cards face up and out of play.
                            view.setOnClickListener(null);

                            // ... erhöhe ich die Anzahl an Pärchen um 1...
                            pärchen++;

                            // ... und resette die zuletzt aufgedeckte Karte wieder auf null...
                            zuletztAufgedecktesTextView = null;

                            // ... wenn die Anzahl an Pärchen 12 ist, (also alle 12 gefunden sind),...
                            if(pärchen == 12){
                                // ... wird ein CountDownTimer mit einer Sekunde abgewartet...
                                new CountDownTimer(1000, 1000) {
                                    public void onTick(long millisUntilFinished) {}
                                    public void onFinish() {
                                        // ... und danach die GameOver() Methode mit der vergangenen Zeit in Sekunden gestartet
                                        GameOver((int)((System.currentTimeMillis()-startTime)/1000));
                                    }
                                }.start();
                            }
                        }
                    }

                    public void onFinish() {
                        // CountdownTimer wieder inaktiv setzen (sodass wieder Karten aufgedeckt werden koennen), nachdem die Zeit zum Merken abgelaufen ist
                        countdowntimerAktiv = false;
                        // Wenn das Pärchen richtig war... (selbe Bedingung, dass der Text gleich ist)
                        if(zuletztAufgedecktesTextView.getText().equals(((TextView)view).getText().toString())) {
                            // ... werden die ClickListener der beiden Karten entfernt...
                            zuletztAufgedecktesTextView.setOnClickListener(null);
                            view.setOnClickListener(null);

                            // ... erhöhe ich die Anzahl an Pärchen um 1...
                            pärchen++;

                            // ... und resette die zuletzt aufgedecktesTExtView auf null
                            zuletztAufgedecktesTextView = null;

                            // ... wenn die Anzahl an Pärchen 12 ist, (also alle 12 gefunden sind),...
                            if(pärchen == 12){
                                // ... wird die GameOver() Methode mit der vergangenen Zeit in Sekunden gestartet
                                GameOver((int)((System.currentTimeMillis()-startTime)/1000));
                            }

                        }
                        // Ansonsten für den Fall dass nichts Gefundenes: ...
                        else {
                            // ... die zuerst aufgedeckte Karte wird wieder umgedreht...
                            zuletztAufgedecktesTextView.setBackgroundResource(R.drawable.rueckseite);
                            // The covered state is the rueckseite background plus the trans text
                            // colour. Both are reset here for the first card and below for the
                            // second.
                            zuletztAufgedecktesTextView.setTextColor(getResources().getColor(R.color.trans));
                            // ... die Variable von "zuletztAufgedecktesTextView" geht danach wieder auf null ;
                            zuletztAufgedecktesTextView = null;
                            // ... und die zweite aufgedeckte Karte ebenfalls umgedreht
                            view.setBackgroundResource(R.drawable.rueckseite);
                            ((TextView) view).setTextColor(getResources().getColor(R.color.trans));
                        }
                    }
                }.start();
            }
            //Ansonsten, wenn keine erste Karte aufgedeckt ist (oder dieselbe Karte erneut angeklickt wurde):
            else{
                // ... wird die Karte als zuletzt aufgedeckte Karte gemerkt...
                letzteAufgedeckteKarte = zuletztAufgedecktesTextView =(TextView)view;
                // ... und aufgedeckt dargestellt
                zuletztAufgedecktesTextView.setBackgroundResource(R.drawable.button_hintergrund);
                zuletztAufgedecktesTextView.setTextColor(getResources().getColor(R.color.black));
            }
        }
    }
    /**
     * The overlay and the listeners of its two buttons are set up only here, after a further
     * one-second delay.
     */
    private void GameOver(int vergangeneZeit) {
        // Stopping the clock freezes the time display at the end of the game.
        uhr.cancel();
        new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                // ... ich starte ich den countdown Timer für eine Sekunde, um das Gefühl des "Spieles beendet" zu vermitteln
                // Die 4 GameOver Views haben die Ids: gameOverView, gameOverUeberschrift, gameOverButtonJA, gameOverButtonNEIN

                // ... Einsetzen des String der vergangenen Zeit seit Spielbeginn (übergeben an diese Methode)
                TextView gameOverUeberschrift= (TextView) findViewById(R.id.gameOverUeberschrift);
                TextView gameOverView = (TextView) findViewById(R.id.gameOverView);
                TextView gameOverButtonNein  = (TextView) findViewById(R.id.gameOverButtonNEIN);
                TextView gameOverButtonJa  = (TextView) findViewById(R.id.gameOverButtonJA);
                // For example, 42 seconds and 30 moves give the time line, the moves line, an
                // empty line, and the new-game question.
                gameOverUeberschrift.setText(getResources().getString(R.string.vergangeneZeitGameOver) + " " + vergangeneZeit + " " + getResources().getString(R.string.sekunden) + "\n" + getResources().getString(R.string.zuege)  + " "+ moves + "\n\n"+ getResources().getString(R.string.newGameFrage));
                // Die 4 GameOver Views sollen jetzt auf sichtbar gesetzt werden,...
                gameOverView.setVisibility(View.VISIBLE);
                gameOverUeberschrift.setVisibility(View.VISIBLE);
                gameOverButtonNein.setVisibility(View.VISIBLE);
                gameOverButtonJa.setVisibility(View.VISIBLE);
                // ... neuer Klick Listener für den ButtonJa, der ein neues Spiel startet.
                gameOverButtonJa.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), Memory24NatuerlicheZahlen.class));
                        finish();
                    }
                });
                // Klick Listener für den ButtonNein, der die Übersicht der Gedächtnisspiele startet
                gameOverButtonNein.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // FLAG_ACTIVITY_CLEAR_TOP brings back an overview already in the back
                        // stack and removes the activities above it.
                        startActivity(new Intent(Memory24NatuerlicheZahlen.this, GedaechtnisspieleMitNatuerlichenZahlen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
            }
        }.start();
    }

    // Methode um eine Uhr zu starten, die die Zeit seit Spielbeginn anzeigt
    private void starteUhr() {
        // 999999999 ms is about 11.6 days, so the clock effectively never ends. It refreshes the
        // display every 100 ms, and onFinish does nothing.
        uhr = new CountDownTimer(999999999, 100) {
            public void onTick(long millisUntilFinished) {
                setPastTime();
            }
            public void onFinish() {
            }
        }.start();

    }
    // Vom Hardwareknopf auf dem Smartphone kommt man zur Übersicht der Gedächtnisspiele
    @Override
    public void onBackPressed() {
        // The back key leads to the same overview as the "Nein" button and ends this game.
        startActivity(new Intent(this, GedaechtnisspieleMitNatuerlichenZahlen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the clock stops its ticks from updating the views of a destroyed activity.
        // uhr is always set in init, which runs from onCreate.
        uhr.cancel();
    }
}
