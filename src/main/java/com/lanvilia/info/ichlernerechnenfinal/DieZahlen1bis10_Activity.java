/*
 * Presents the numbers 1 to 10 one after another, each with a spoken sound and an animated
 * picture, and then asks whether to repeat. nächsteZahl handles the current value of aktuelle_Zahl
 * and then increments it. The completion listener of each sound calls nächsteZahl again after 0.7
 * seconds, so the end of playback drives the sequence. After 10, the call with 11 shows the repeat
 * question and two buttons, whose handlers either restart this activity or leave to
 * Hannahs_Zahlen_Activity.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class DieZahlen1bis10_Activity extends AppCompatActivity {

    //Variablen
    private MediaPlayer mediaPlayer;
    /**
     * Next number to present, 1 to 10, with 11 meaning the repeat question; it is incremented at
     * the end of each nächsteZahl call.
     */
    private int aktuelle_Zahl;


    ////////////////////////////////////////////////////////////
    // OnCreate Methode

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_die_zahlen1bis10_);

        // MediaPlayer Variable initialisieren
        mediaPlayer = null;

        //Start Zahl
        aktuelle_Zahl = 1;
        nächsteZahl();
    }


    ////////////////////////////////////////////////////////////
    // Methode die Ton und Bild der Zahl spielt

    private void nächsteZahl(){

        ImageView zahlBild = (ImageView) findViewById(R.id.imageViewFuerZahl);
        // The previous player is handed to VergleicheDieZahl.MediaPlayerReset before the field is
        // replaced by a new one.
        VergleicheDieZahl.MediaPlayerReset(mediaPlayer); // die letzte Zahl ist gesprochen

        if (aktuelle_Zahl == 1) {
            mediaPlayer = MediaPlayer.create(this, R.raw.eins);
            zahlBild.setBackgroundResource(R.drawable.zahl1);
        } else if (aktuelle_Zahl == 2) {
            mediaPlayer = MediaPlayer.create(this, R.raw.zwei);
            zahlBild.setBackgroundResource(R.drawable.zahl2);
        } else if (aktuelle_Zahl == 3) {
            mediaPlayer = MediaPlayer.create(this, R.raw.drei);
            zahlBild.setBackgroundResource(R.drawable.zahl3);
        } else if (aktuelle_Zahl == 4) {
            mediaPlayer = MediaPlayer.create(this, R.raw.vier);
            zahlBild.setBackgroundResource(R.drawable.zahl4);
        } else if (aktuelle_Zahl == 5) {
            mediaPlayer = MediaPlayer.create(this, R.raw.fuenf);
            zahlBild.setBackgroundResource(R.drawable.zahl5);
        } else if (aktuelle_Zahl == 6) {
            mediaPlayer = MediaPlayer.create(this, R.raw.sechs);
            zahlBild.setBackgroundResource(R.drawable.zahl6);
        } else if (aktuelle_Zahl == 7) {
            mediaPlayer = MediaPlayer.create(this, R.raw.sieben);
            zahlBild.setBackgroundResource(R.drawable.zahl7);
        } else if (aktuelle_Zahl == 8) {
            mediaPlayer = MediaPlayer.create(this, R.raw.acht);
            zahlBild.setBackgroundResource(R.drawable.zahl8);
        } else if (aktuelle_Zahl == 9) {
            mediaPlayer = MediaPlayer.create(this, R.raw.neun);
            zahlBild.setBackgroundResource(R.drawable.zahl9);
        } else if (aktuelle_Zahl == 10) {
            mediaPlayer = MediaPlayer.create(this, R.raw.zehn);
            zahlBild.setBackgroundResource(R.drawable.zahl10);
        } else if (aktuelle_Zahl == 11) {

            // For 11 no new player is created, so the field still holds the player of number 10
            // when the listener is set below.
            findViewById(R.id.again1to10).setVisibility(View.VISIBLE);
            findViewById(R.id.btnYES).setVisibility(View.VISIBLE);
            findViewById(R.id.btnNO).setVisibility(View.VISIBLE);
        }

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

                // aktuelle_Zahl has already been incremented when the sound ends: after zehn it is
                // 11, so one more call shows the question, and after that call it is 12 and
                // nothing follows.
                if (aktuelle_Zahl <= 11) {
                    new CountDownTimer(700,700) {
                        public void onTick(long millisUntilFinished) {

                        }
                        public void onFinish() {
                            nächsteZahl();
                        }
                    }.start();
                }

            }
        });

        // Only numbers 1 to 10 are played; for 11 the field is set to null, so onBackPressed finds
        // no player to release.
        if(aktuelle_Zahl <= 10){
            mediaPlayer.start();
        }else{
            mediaPlayer = null;
        }

        // The picture background must be an AnimationDrawable, because it is cast and started
        // after this increment; at 11 the picture of 10 is kept and started again.
        aktuelle_Zahl++;

        ((AnimationDrawable) zahlBild.getBackground()).start();
    }


    ////////////////////////////////////////////////////////////
    // BackButton Methode

    @Override
    public void onBackPressed() {

        // Releases the player only while it is playing, then drops the reference in either case.
        if(mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.release();

        mediaPlayer = null;

        startActivity(new Intent(this, Hannahs_Zahlen_Activity.class));
        // System.exit(0) ends the whole process right after Hannahs_Zahlen_Activity has been
        // started.
        System.exit(0);
    }


    ////////////////////////////////////////////////////////////
    // NEIN - Methode

    public void noNein(View view) {
        onBackPressed();
    }




    ////////////////////////////////////////////////////////////
    // JA - Methode

    public void yesJa(View view) {
        // Starting a new instance and finishing this one restarts the sequence from 1, since
        // onCreate sets aktuelle_Zahl again.
        startActivity(new Intent(this, DieZahlen1bis10_Activity.class));
        finish();
    }
}
