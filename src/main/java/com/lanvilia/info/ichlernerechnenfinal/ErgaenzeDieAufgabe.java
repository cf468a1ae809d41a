/*
 * Runs a missing-addend exercise: zahl1 and the sum zahl1+zahl2, which is at most 10, are shown
 * left and right, and the child taps the number that completes the sum. checkErgebnis compares the
 * tapped number with zahl2. A match passes zahl2 to VergleicheDieZahl.sageZahl, shows richtigBild
 * and after one second draws a new task. A mismatch shows falschBild for 1.5 seconds and leaves
 * the task unchanged.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

public class ErgaenzeDieAufgabe extends AppCompatActivity {

    // Variablen
    private TextView ErgaenzeDieAufgabeLeft;
    private TextView ErgaenzeDieAufgabeMitte;
    private TextView ErgaenzeDieAufgabeRight;

    private int zahl1;
    private int zahl2;


    ////////////////////////////////////////////////////////////
    // onCreate Methode

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ergaenze_die_aufgabe);

        ErgaenzeDieAufgabeLeft = (TextView) findViewById(R.id.ErgaenzeDieAufgabeLeft);
        ErgaenzeDieAufgabeMitte = (TextView) findViewById(R.id.ErgaenzeDieAufgabeMitte);
        ErgaenzeDieAufgabeRight = (TextView) findViewById(R.id.ErgaenzeDieAufgabeRight);

        // Gleich zum Start
        newGame();
    }


    ////////////////////////////////////////////////////////////
    // Erstellt eine neue Zahlkombi

    private void newGame() {

        // neue Zahlen
        setZufallsZahlBis10();

        // Gezeigt neue zahlen bis 10
        ErgaenzeDieAufgabeLeft.setText(String.valueOf(zahl1));
        // The right field shows the sum, not zahl2, so with zahl1 = 3 and zahl2 = 4 the screen
        // shows 3 and 7, and the expected tap is 4.
        ErgaenzeDieAufgabeRight.setText(String.valueOf(zahl1+zahl2));

    }


    ////////////////////////////////////////////////////////////
    // Erstellt zwei zufällige Zahlen, deren Summe höchstens 10 ist
    private void setZufallsZahlBis10(){
        // Each draw is 1..10; the recursion repeats until the sum is at most 10, so both numbers
        // end in 1..9.
        zahl1 = new Random().nextInt(10)+1;
        zahl2 = new Random().nextInt(10)+1;

        if(zahl1+zahl2>10){
            setZufallsZahlBis10();
        }
    }


    ////////////////////////////////////////////////////////////
    // Prüft die angeklickte Zahl gegen die fehlende Zahl
    public void checkErgebnis(View view){
        if (findViewById(R.id.richtigBild).getVisibility() == View.VISIBLE) return; // Pause nach richtig
        // The tapped view's text must parse as an int, otherwise Integer.parseInt throws.
        int eingabe = Integer.parseInt( ((TextView) view).getText().toString());

        if(zahl2 == eingabe)
            richtig();
        else
            falsch();
    }
    private void richtig(){
        VergleicheDieZahl.sageZahl(this, new MediaPlayer(), zahl2);

        findViewById(R.id.richtigBild).setVisibility(View.VISIBLE);
        // After 1000 ms the image is hidden and newGame draws new numbers; while the image is
        // visible, checkErgebnis ignores taps.
        new CountDownTimer(1000,1000) {
            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                findViewById(R.id.richtigBild).setVisibility(View.GONE);
                newGame();
            }
        }.start();
    }

    private void falsch() {

        findViewById(R.id.falschBild).setVisibility(View.VISIBLE);

        new CountDownTimer(1500,1500) {

            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                findViewById(R.id.falschBild).setVisibility(View.GONE);   //Bild falsch ausblenden nach Zeit

            }
        }.start();
    }

}
