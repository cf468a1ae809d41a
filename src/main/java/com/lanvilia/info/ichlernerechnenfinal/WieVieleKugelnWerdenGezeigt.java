/*
 * A counting game where each round shows a picture of 1 to 10 balls and the child taps the
 * matching number. newGame draws a number unlike the previous one and sets the matching picture;
 * onCreate runs it once, so zufallszahl always holds a valid answer. checkErgebnis compares a
 * button label with it: a correct answer passes the number to VergleicheDieZahl.sageZahl, shows
 * the success view for 1.5 seconds and then starts a new round, while a wrong answer only shows
 * the error view for 0.8 seconds and keeps the same picture.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

public class WieVieleKugelnWerdenGezeigt extends AppCompatActivity {

    private TextView bildFuerKugeln;
    /**
     * 18 is outside 1 to 10, so the first draw in onCreate never counts as a repeat.
     */
    private int zufallszahl = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wie_viele_kugeln_werden_gezeigt);

        bildFuerKugeln = (TextView) findViewById(R.id.bildFuerKugeln);
        newGame();
    }
    private void newGame(){
        zufallszahl = liefereAndereZahl();

        if (zufallszahl == 1) {
            bildFuerKugeln.setBackgroundResource(R.drawable.kugel_1);
        } else if (zufallszahl == 2) {
            bildFuerKugeln.setBackgroundResource(R.drawable.kugel_2);
        } else if (zufallszahl == 3) {
            bildFuerKugeln.setBackgroundResource(R.drawable.kugel_3);
        } else if (zufallszahl == 4) {
            bildFuerKugeln.setBackgroundResource(R.drawable.kugel_4);
        } else if (zufallszahl == 5) {
            bildFuerKugeln.setBackgroundResource(R.drawable.kugel_5);
        } else if (zufallszahl == 6) {
            bildFuerKugeln.setBackgroundResource(R.drawable.kugel_6);
        } else if (zufallszahl == 7) {
            bildFuerKugeln.setBackgroundResource(R.drawable.kugel_7);
        } else if (zufallszahl == 8) {
            bildFuerKugeln.setBackgroundResource(R.drawable.kugel_8);
        } else if (zufallszahl == 9) {
            bildFuerKugeln.setBackgroundResource(R.drawable.kugel_9);
        } else if (zufallszahl == 10) {
            bildFuerKugeln.setBackgroundResource(R.drawable.kugel_10);
        }
    }

    /**
     * Recurses until the draw differs from zufallszahl; e.g. with 6 on screen, a draw of 6 is
     * thrown away and the next draw, say 2, is returned.
     */
    private int liefereAndereZahl() {
        Random rand = new Random();
        int nextZahl = rand.nextInt(10) + 1;//-> 1 bis 10 (nextInt(10) =^=  0 bis 9
        if (zufallszahl == nextZahl) {//so das nicht zweimal hintereinander die gleiche Zahl angezeigt wird
            nextZahl = liefereAndereZahl();
        }
        return nextZahl;
    }
    public void checkErgebnis(View view) {
        // Input is ignored during the success pause, so a second tap cannot count the same answer
        // again or start an extra newGame.
        if (findViewById(R.id.richtigBild).getVisibility() == View.VISIBLE) return; // Pause nach richtig
        TextView buttonText = (TextView) view;
        if(Integer.parseInt(buttonText.getText().toString())==zufallszahl){
            richtig();

        }else{
            falsch();
        }
    }
    private void richtig() {
        VergleicheDieZahl.sageZahl(WieVieleKugelnWerdenGezeigt.this, new MediaPlayer(), zufallszahl);
        findViewById(R.id.richtigBild).setVisibility(View.VISIBLE);
        new CountDownTimer(1500, 1500) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                findViewById(R.id.richtigBild).setVisibility(View.GONE);
                // The next picture appears only after the success view is hidden.
                newGame();
            }
        }.start();
    }

    private void falsch() {
        findViewById(R.id.falschBild).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.falschBild)).setText(getResources().getString(R.string.versucheEsErneut));
        new CountDownTimer(800, 800) {
            public void onTick(long millisUntilFinished) {}
            public void onFinish() {
                findViewById(R.id.falschBild).setVisibility(View.GONE);
            }
        }.start();
    }
}
