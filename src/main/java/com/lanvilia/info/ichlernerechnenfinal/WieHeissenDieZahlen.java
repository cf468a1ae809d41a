/*
 * A listen-and-tap screen for the numbers 1 to 10. sageZahl plays the sound for the number on the
 * tapped button, while sageZahl2 picks a random number different from the last one, stores it in
 * letzteGesagteZahl, sets spielAktiv and plays it. Check then compares a tapped label with that
 * number: a match shows the success view and clears spielAktiv, a miss shows the error view and
 * keeps the round open, and with no round active it shows an explanation text instead. Both
 * sageZahl methods hand the previous player to VergleicheDieZahl.MediaPlayerReset before creating
 * a new one, and each new player releases itself when its sound completes.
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

public class WieHeissenDieZahlen extends AppCompatActivity {
    private TextView erklaerungsBild;
    /**
     * Most recent player from either sageZahl method; null until the first sound is played.
     */
    private MediaPlayer mediaPlayer;
    /**
     * True from sageZahl2 until a correct Check; decides whether Check judges an answer or shows
     * the explanation.
     */
    private boolean spielAktiv = false;
    /**
     * 18 lies outside 1 to 10, so the first draw is never rejected as a repeat.
     */
    private int letzteGesagteZahl = 18;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wie_heissen_die_zahlen);

        erklaerungsBild = (TextView) findViewById(R.id.erklaerungsBild);//muss nach setContentView stehen
    }
    /**
     * Draws 1 to 10 and recurses until the draw differs from letzteGezogeneZahl's counterpart
     * letzteGesagteZahl; each attempt repeats with chance 1 in 10, so deep recursion is unlikely.
     */
    private int liefereAndereZahl() {
        Random rand = new Random();
        int nextZahl = rand.nextInt(10) + 1;//-> 1 bis 10 (nextInt(10) =^=  0 bis 9
        if (letzteGesagteZahl == nextZahl) {//so das nicht zweimal hintereinander die gleiche Zahle gesprochen wird
            nextZahl = liefereAndereZahl();
        }
        return nextZahl;
    }

    private void richtig() {
        findViewById(R.id.richtigBild).setVisibility(View.VISIBLE);
        new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                findViewById(R.id.richtigBild).setVisibility(View.GONE);
            }
        }.start();
    }

    private void falsch() {
        findViewById(R.id.falschBild).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.falschBild)).setText(getResources().getString(R.string.versucheEsErneut));
        new CountDownTimer(1500, 1500) {
            public void onTick(long millisUntilFinished) {}

            public void onFinish() {
                findViewById(R.id.falschBild).setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Matches the exact label text "1" to "10" to its sound; spielAktiv is not touched, so this is
     * free listening outside a round.
     */
    public void sageZahl(View v) {
        String text = ((TextView) v).getText().toString();
        VergleicheDieZahl.MediaPlayerReset(mediaPlayer);//mediaPlayer ist leer am Anfang
        if (text.equals("1")) {
            mediaPlayer = MediaPlayer.create(this, R.raw.eins);
        } else if (text.equals("2")) {
            mediaPlayer = MediaPlayer.create(this, R.raw.zwei);
        } else if (text.equals("3")) {
            mediaPlayer = MediaPlayer.create(this, R.raw.drei);
        } else if (text.equals("4")) {
            mediaPlayer = MediaPlayer.create(this, R.raw.vier);
        } else if (text.equals("5")) {
            mediaPlayer = MediaPlayer.create(this, R.raw.fuenf);
        } else if (text.equals("6")) {
            mediaPlayer = MediaPlayer.create(this, R.raw.sechs);
        } else if (text.equals("7")) {
            mediaPlayer = MediaPlayer.create(this, R.raw.sieben);
        } else if (text.equals("8")) {
            mediaPlayer = MediaPlayer.create(this, R.raw.acht);
        } else if (text.equals("9")) {
            mediaPlayer = MediaPlayer.create(this, R.raw.neun);
        } else if (text.equals("10")) {
            mediaPlayer = MediaPlayer.create(this, R.raw.zehn);
        }

        // The player releases itself when playback ends, though the field still refers to it.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
        mediaPlayer.start();


    }

    /**
     * Hands the current player to MediaPlayerReset before leaving for the numbers menu with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
        //zurück zum Zahlen-Menü
        VergleicheDieZahl.MediaPlayerReset(mediaPlayer);
        startActivity(new Intent(this, Hannahs_Zahlen_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }


    /**
     * Starts a round; the number is stored before playback, so Check can compare against it while
     * the sound is still playing.
     */
    public void sageZahl2(View v) {
        spielAktiv = true;
        letzteGesagteZahl = liefereAndereZahl();
        VergleicheDieZahl.MediaPlayerReset(mediaPlayer);

        if (letzteGesagteZahl == 1) {
            mediaPlayer = MediaPlayer.create(this, R.raw.eins);
        } else if (letzteGesagteZahl == 2) {
            mediaPlayer = MediaPlayer.create(this, R.raw.zwei);
        } else if (letzteGesagteZahl == 3) {
            mediaPlayer = MediaPlayer.create(this, R.raw.drei);
        } else if (letzteGesagteZahl == 4) {
            mediaPlayer = MediaPlayer.create(this, R.raw.vier);
        } else if (letzteGesagteZahl == 5) {
            mediaPlayer = MediaPlayer.create(this, R.raw.fuenf);
        } else if (letzteGesagteZahl == 6) {
            mediaPlayer = MediaPlayer.create(this, R.raw.sechs);
        } else if (letzteGesagteZahl == 7) {
            mediaPlayer = MediaPlayer.create(this, R.raw.sieben);
        } else if (letzteGesagteZahl == 8) {
            mediaPlayer = MediaPlayer.create(this, R.raw.acht);
        } else if (letzteGesagteZahl == 9) {
            mediaPlayer = MediaPlayer.create(this, R.raw.neun);
        } else if (letzteGesagteZahl == 10) {
            mediaPlayer = MediaPlayer.create(this, R.raw.zehn);
        }

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
        mediaPlayer.start();


    }
    /**
     * Answer handler for the number buttons, e.g. last number 7: label "7" calls richtig, label
     * "4" calls falsch and the round continues.
     */
    public void Check(View v) {
        if (spielAktiv){//sonst wird die Erklärung angezeigt
            String text = ((TextView) v).getText().toString();
            System.err.println("letzteGesagteZahl= "+letzteGesagteZahl);
            System.err.println("text= "+text);
            VergleicheDieZahl.MediaPlayerReset(mediaPlayer);
            if (Integer.parseInt(text) == letzteGesagteZahl) {
                richtig();
                // Closing the round makes further taps show the explanation until sageZahl2 starts
                // a new one.
                spielAktiv = false;
            } else {
                falsch();
            }
        }else{
            // No round active: the explanation text is shown for 1.5 seconds.
            erklaerungsBild.setVisibility(View.VISIBLE);
            erklaerungsBild.setText(getResources().getString(R.string.WieHeissenDieZahlen_erklaerung2));
            new CountDownTimer(1500, 1500) {
                public void onTick(long millisUntilFinished) {}
                public void onFinish() {
                    findViewById(R.id.erklaerungsBild).setVisibility(View.GONE);
                }
            }.start();
        }
    }
    }
