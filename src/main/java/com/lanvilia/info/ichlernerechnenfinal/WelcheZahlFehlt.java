/*
 * Runs a quiz. Ten labels show the numbers 1 to 10 in order, one of them replaced by the
 * fragezeichen string and coloured red. Ten buttons carry the values 1 to 10 in the order returned
 * by Memory40Fields.mischeArray. init builds each round and stores the hidden number in
 * fehlendeZahl, and checkErgebnis compares a tapped button's number with it. A right answer shows
 * richtigBild, passes the number to VergleicheDieZahl.sageZahl and calls init after one second for
 * a new round; a wrong one shows falschBild for one second. liefereAndereZahl keeps two rounds in
 * a row from hiding the same number.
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

public class WelcheZahlFehlt extends AppCompatActivity {

    /**
     * Holds whatever VergleicheDieZahl.sageZahl returns, which is passed back in on the next
     * correct answer.
     */
    private MediaPlayer mediaPlayer;
    /**
     * 18 lies outside 1 to 10, so the first draw in liefereAndereZahl never has to be repeated.
     * After that the field holds the number hidden in the current round.
     */
    private int fehlendeZahl = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welche_zahl_fehlt);

        init();
    }

    /**
     * Rebuilds the whole round every time it runs: from onCreate, from startGame and after a
     * correct answer. The views are looked up again on each call.
     */
    private void init() {
        TextView zahl1 = (TextView) this.findViewById(R.id.zahl1);
        TextView zahl2 = (TextView) this.findViewById(R.id.zahl2);
        TextView zahl3 = (TextView) this.findViewById(R.id.zahl3);
        TextView zahl4 = (TextView) this.findViewById(R.id.zahl4);
        TextView zahl5 = (TextView) this.findViewById(R.id.zahl5);
        TextView zahl6 = (TextView) this.findViewById(R.id.zahl6);
        TextView zahl7 = (TextView) this.findViewById(R.id.zahl7);
        TextView zahl8 = (TextView) this.findViewById(R.id.zahl8);
        TextView zahl9 = (TextView) this.findViewById(R.id.zahl9);
        TextView zahl10 = (TextView) this.findViewById(R.id.zahl10);
        TextView button1 = (TextView) this.findViewById(R.id.button1);
        TextView button2 = (TextView) this.findViewById(R.id.button2);
        TextView button3 = (TextView) this.findViewById(R.id.button3);
        TextView button4 = (TextView) this.findViewById(R.id.button4);
        TextView button5 = (TextView) this.findViewById(R.id.button5);
        TextView button6 = (TextView) this.findViewById(R.id.button6);
        TextView button7 = (TextView) this.findViewById(R.id.button7);
        TextView button8 = (TextView) this.findViewById(R.id.button8);
        TextView button9 = (TextView) this.findViewById(R.id.button9);
        TextView button10 = (TextView) this.findViewById(R.id.button10);

        // Must come before the labels are filled, and it reads the previous value of the field so
        // that value is not repeated.
        fehlendeZahl = liefereAndereZahl();

        // Each branch writes all ten labels, so the gap from the previous round is overwritten.
        // With fehlendeZahl 4, zahl4 gets the fragezeichen string and the other nine get their own
        // number strings.
        if(fehlendeZahl == 1) {
            zahl1.setText(getResources().getString(R.string.fragezeichen));
            zahl2.setText(getResources().getString(R.string.zwei));
            zahl3.setText(getResources().getString(R.string.drei));
            zahl4.setText(getResources().getString(R.string.vier));
            zahl5.setText(getResources().getString(R.string.fuenf));
            zahl6.setText(getResources().getString(R.string.sechs));
            zahl7.setText(getResources().getString(R.string.sieben));
            zahl8.setText(getResources().getString(R.string.acht));
            zahl9.setText(getResources().getString(R.string.neun));
            zahl10.setText(getResources().getString(R.string.zehn));
        } else if(fehlendeZahl == 2) {
            zahl1.setText(getResources().getString(R.string.eins));
            zahl2.setText(getResources().getString(R.string.fragezeichen));
            zahl3.setText(getResources().getString(R.string.drei));
            zahl4.setText(getResources().getString(R.string.vier));
            zahl5.setText(getResources().getString(R.string.fuenf));
            zahl6.setText(getResources().getString(R.string.sechs));
            zahl7.setText(getResources().getString(R.string.sieben));
            zahl8.setText(getResources().getString(R.string.acht));
            zahl9.setText(getResources().getString(R.string.neun));
            zahl10.setText(getResources().getString(R.string.zehn));
        } else if(fehlendeZahl == 3) {
            zahl1.setText(getResources().getString(R.string.eins));
            zahl2.setText(getResources().getString(R.string.zwei));
            zahl3.setText(getResources().getString(R.string.fragezeichen));
            zahl4.setText(getResources().getString(R.string.vier));
            zahl5.setText(getResources().getString(R.string.fuenf));
            zahl6.setText(getResources().getString(R.string.sechs));
            zahl7.setText(getResources().getString(R.string.sieben));
            zahl8.setText(getResources().getString(R.string.acht));
            zahl9.setText(getResources().getString(R.string.neun));
            zahl10.setText(getResources().getString(R.string.zehn));
        } else if(fehlendeZahl == 4) {
            zahl1.setText(getResources().getString(R.string.eins));
            zahl2.setText(getResources().getString(R.string.zwei));
            zahl3.setText(getResources().getString(R.string.drei));
            zahl4.setText(getResources().getString(R.string.fragezeichen));
            zahl5.setText(getResources().getString(R.string.fuenf));
            zahl6.setText(getResources().getString(R.string.sechs));
            zahl7.setText(getResources().getString(R.string.sieben));
            zahl8.setText(getResources().getString(R.string.acht));
            zahl9.setText(getResources().getString(R.string.neun));
            zahl10.setText(getResources().getString(R.string.zehn));
        } else if(fehlendeZahl == 5) {
            zahl1.setText(getResources().getString(R.string.eins));
            zahl2.setText(getResources().getString(R.string.zwei));
            zahl3.setText(getResources().getString(R.string.drei));
            zahl4.setText(getResources().getString(R.string.vier));
            zahl5.setText(getResources().getString(R.string.fragezeichen));
            zahl6.setText(getResources().getString(R.string.sechs));
            zahl7.setText(getResources().getString(R.string.sieben));
            zahl8.setText(getResources().getString(R.string.acht));
            zahl9.setText(getResources().getString(R.string.neun));
            zahl10.setText(getResources().getString(R.string.zehn));
        } else if(fehlendeZahl == 6) {
            zahl1.setText(getResources().getString(R.string.eins));
            zahl2.setText(getResources().getString(R.string.zwei));
            zahl3.setText(getResources().getString(R.string.drei));
            zahl4.setText(getResources().getString(R.string.vier));
            zahl5.setText(getResources().getString(R.string.fuenf));
            zahl6.setText(getResources().getString(R.string.fragezeichen));
            zahl7.setText(getResources().getString(R.string.sieben));
            zahl8.setText(getResources().getString(R.string.acht));
            zahl9.setText(getResources().getString(R.string.neun));
            zahl10.setText(getResources().getString(R.string.zehn));
        } else if(fehlendeZahl == 7) {
            zahl1.setText(getResources().getString(R.string.eins));
            zahl2.setText(getResources().getString(R.string.zwei));
            zahl3.setText(getResources().getString(R.string.drei));
            zahl4.setText(getResources().getString(R.string.vier));
            zahl5.setText(getResources().getString(R.string.fuenf));
            zahl6.setText(getResources().getString(R.string.sechs));
            zahl7.setText(getResources().getString(R.string.fragezeichen));
            zahl8.setText(getResources().getString(R.string.acht));
            zahl9.setText(getResources().getString(R.string.neun));
            zahl10.setText(getResources().getString(R.string.zehn));
        } else if(fehlendeZahl == 8) {
            zahl1.setText(getResources().getString(R.string.eins));
            zahl2.setText(getResources().getString(R.string.zwei));
            zahl3.setText(getResources().getString(R.string.drei));
            zahl4.setText(getResources().getString(R.string.vier));
            zahl5.setText(getResources().getString(R.string.fuenf));
            zahl6.setText(getResources().getString(R.string.sechs));
            zahl7.setText(getResources().getString(R.string.sieben));
            zahl8.setText(getResources().getString(R.string.fragezeichen));
            zahl9.setText(getResources().getString(R.string.neun));
            zahl10.setText(getResources().getString(R.string.zehn));
        } else if(fehlendeZahl == 9) {
            zahl1.setText(getResources().getString(R.string.eins));
            zahl2.setText(getResources().getString(R.string.zwei));
            zahl3.setText(getResources().getString(R.string.drei));
            zahl4.setText(getResources().getString(R.string.vier));
            zahl5.setText(getResources().getString(R.string.fuenf));
            zahl6.setText(getResources().getString(R.string.sechs));
            zahl7.setText(getResources().getString(R.string.sieben));
            zahl8.setText(getResources().getString(R.string.acht));
            zahl9.setText(getResources().getString(R.string.fragezeichen));
            zahl10.setText(getResources().getString(R.string.zehn));
        } else if(fehlendeZahl == 10) {
            zahl1.setText(getResources().getString(R.string.eins));
            zahl2.setText(getResources().getString(R.string.zwei));
            zahl3.setText(getResources().getString(R.string.drei));
            zahl4.setText(getResources().getString(R.string.vier));
            zahl5.setText(getResources().getString(R.string.fuenf));
            zahl6.setText(getResources().getString(R.string.sechs));
            zahl7.setText(getResources().getString(R.string.sieben));
            zahl8.setText(getResources().getString(R.string.acht));
            zahl9.setText(getResources().getString(R.string.neun));
            zahl10.setText(getResources().getString(R.string.fragezeichen));
        }

        // Finds the gap by comparing the label text with the literal "?", so a label turns red
        // only if the fragezeichen string reads exactly that. Every other label is set back to
        // black, which removes the red from the last round.
        if(zahl1.getText().toString().equals("?")) {
            zahl1.setTextColor(getResources().getColor(R.color.rot));
        } else {
            zahl1.setTextColor(getResources().getColor(R.color.black));
        }
        if(zahl2.getText().toString().equals("?")) {
            zahl2.setTextColor(getResources().getColor(R.color.rot));
        } else {
            zahl2.setTextColor(getResources().getColor(R.color.black));
        }
        if(zahl3.getText().toString().equals("?")) {
            zahl3.setTextColor(getResources().getColor(R.color.rot));
        } else {
            zahl3.setTextColor(getResources().getColor(R.color.black));
        }
        if(zahl4.getText().toString().equals("?")) {
            zahl4.setTextColor(getResources().getColor(R.color.rot));
        } else {
            zahl4.setTextColor(getResources().getColor(R.color.black));
        }
        if(zahl5.getText().toString().equals("?")) {
            zahl5.setTextColor(getResources().getColor(R.color.rot));
        } else {
            zahl5.setTextColor(getResources().getColor(R.color.black));
        }
        if(zahl6.getText().toString().equals("?")) {
            zahl6.setTextColor(getResources().getColor(R.color.rot));
        } else {
            zahl6.setTextColor(getResources().getColor(R.color.black));
        }
        if(zahl7.getText().toString().equals("?")) {
            zahl7.setTextColor(getResources().getColor(R.color.rot));
        } else {
            zahl7.setTextColor(getResources().getColor(R.color.black));
        }
        if(zahl8.getText().toString().equals("?")) {
            zahl8.setTextColor(getResources().getColor(R.color.rot));
        } else {
            zahl8.setTextColor(getResources().getColor(R.color.black));
        }
        if(zahl9.getText().toString().equals("?")) {
            zahl9.setTextColor(getResources().getColor(R.color.rot));
        } else {
            zahl9.setTextColor(getResources().getColor(R.color.black));
        }
        if(zahl10.getText().toString().equals("?")) {
            zahl10.setTextColor(getResources().getColor(R.color.rot));
        } else {
            zahl10.setTextColor(getResources().getColor(R.color.black));
        }

        // Filled with 1 to 10 before mischeArray: index 0 holds 1 and index 9 holds 10.
        int[] gesamtArray = new int[10];
        for(int x=0;x<gesamtArray.length;x++) {
            gesamtArray[x] = x+1;
        }
        // The buttons read the returned array, not the one built above, at indices 0 to 9, so it
        // needs at least ten entries.
        gesamtArray = Memory40Fields.mischeArray(gesamtArray);
        // String concatenation turns each int into the button text that checkErgebnis later parses
        // back.
        button1.setText(gesamtArray[0]+"");
        button2.setText(gesamtArray[1]+"");
        button3.setText(gesamtArray[2]+"");
        button4.setText(gesamtArray[3]+"");
        button5.setText(gesamtArray[4]+"");
        button6.setText(gesamtArray[5]+"");
        button7.setText(gesamtArray[6]+"");
        button8.setText(gesamtArray[7]+"");
        button9.setText(gesamtArray[8]+"");
        button10.setText(gesamtArray[9]+"");
    }

    /**
     * Receives the tapped view. It must be a TextView whose text is a whole number, otherwise the
     * cast or Integer.parseInt throws.
     */
    public void checkErgebnis(View view) {
        // While the praise image is visible a new round is about to be built, so taps are ignored
        // until the one-second timer in richtig hides it.
        if (findViewById(R.id.richtigBild).getVisibility() == View.VISIBLE) return; // Pause nach richtig
        int angetippteZahl = Integer.parseInt(((TextView) view).getText().toString());

        // For example, with fehlendeZahl 7, tapping the button showing 7 calls richtig and any
        // other button calls falsch.
        if(fehlendeZahl == angetippteZahl) {
            richtig();
        } else {
            falsch();
        }

        // Writes debug output to standard error for every tap that passes the guard.
        System.err.println("gesuchte Zahl = " + fehlendeZahl + "////" + "angetippteZahl = " + angetippteZahl);
        System.err.println();
    }

    /**
     * fehlendeZahl still holds the number just found here, so that number is what goes to
     * sageZahl. The next round is only drawn when the timer finishes.
     */
    private void richtig() {
        findViewById(R.id.richtigBild).setVisibility(View.VISIBLE);
        mediaPlayer = VergleicheDieZahl.sageZahl(this, mediaPlayer, fehlendeZahl);

        // nach 1 Sekunde verschwindet das Lobbild wieder und eine neue Aufgabe beginnt
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Hiding the image first releases the guard in checkErgebnis. init then draws a
                // number different from the one just solved.
                findViewById(R.id.richtigBild).setVisibility(View.GONE);
                init();
            }
        }.start();
    }

    /**
     * Shows the wrong-answer image for one second without changing the round. Nothing blocks
     * further taps in the meantime, so several wrong taps start several timers and the first one
     * to finish hides the image.
     */
    private void falsch() {
        findViewById(R.id.falschBild).setVisibility(View.VISIBLE);

        // nach 1 Sekunde verschwindet das Falschbild wieder
        new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                findViewById(R.id.falschBild).setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Starts a fresh round with a new hidden number without waiting for an answer. The single View
     * parameter fits a click-handler signature.
     */
    public void startGame(View view) {
        init();
    }

    /**
     * Draws a number from 1 to 10 and, if it equals the current fehlendeZahl, calls itself again
     * until the draw differs. For example, with fehlendeZahl 3 a draw of 3 is rejected and a later
     * draw of 8 is returned.
     */
    private int liefereAndereZahl() {
        // nextInt(10) gives 0 to 9, so adding 1 gives 1 to 10.
        int zahl = new Random().nextInt(10) + 1;
        if(fehlendeZahl == zahl) {
            return liefereAndereZahl();
        }
        return zahl;
    }

    @Override
    public void onBackPressed() {
        // Returns to Hannahs_Zahlen_Activity, clearing any activities above an existing instance,
        // and finishes this screen.
        startActivity(new Intent(this, Hannahs_Zahlen_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
