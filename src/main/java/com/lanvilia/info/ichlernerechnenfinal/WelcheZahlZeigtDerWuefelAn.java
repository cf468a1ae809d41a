/*
 * A card game for the numbers 1 to 6. Tapping the face-down card draws a number different from the
 * last one, passes it to VergleicheDieZahl.sageZahl and turns the card to the matching picture,
 * animated as a flip from Lollipop on. The number buttons call checkErgebnis, which reads the
 * drawn number back from the picture in kartenBilder[0] and shows the right or wrong view. A
 * correct answer locks input for one second and then resets the card through resettKarte, while a
 * wrong answer leaves the card open for another try.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

public class WelcheZahlZeigtDerWuefelAn extends AppCompatActivity {
    private TextView karte;
    private int rotate;
    private CountDownTimer countDownTimer;
    private int[] kartenBilder;
    private boolean isEineKarteOffen;//true wenn die Karte aufgedeckt wurde
    private int gezogeneKarte = -1;//-1 wenn keine Karte aufgedeckt ist
    /**
     * 18 lies outside 1 to 6, so the first draw is never rejected as a repeat.
     */
    private int letzteGezogeneZahl = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welche_zahl_zeigt_der_wuefel_an);

        karte = (TextView) findViewById(R.id.karte);

        kartenBilder = null;
        rotate = 0;
        isEineKarteOffen = false;

        karte.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//Karte
                if (!isEineKarteOffen) {//Klick darf Animation nicht behindern
                    // Set at once so further taps are ignored until resettKarte clears it after a
                    // correct answer.
                    isEineKarteOffen = true;
                    kartenBilder = new int[]{R.drawable.karte_1, R.drawable.karte_2, R.drawable.karte_3, R.drawable.karte_4, R.drawable.karte_5, R.drawable.karte_6};//in Reihenfolge
                    letzteGezogeneZahl = liefereAndereZahl();//so das es nicht die gleiche Zahl wie letzte Zahl ist
                    VergleicheDieZahl.sageZahl(WelcheZahlZeigtDerWuefelAn.this, new MediaPlayer(), letzteGezogeneZahl);
                    //kartenBilder[0] enthält das Bild der gezogenen Karte
                    if(letzteGezogeneZahl==1){
                        kartenBilder[0]=R.drawable.karte_1;
                    }
                    if(letzteGezogeneZahl==2){
                        kartenBilder[0]=R.drawable.karte_2;
                    }
                    if(letzteGezogeneZahl==3){
                        kartenBilder[0]=R.drawable.karte_3;
                    }
                    if(letzteGezogeneZahl==4){
                        kartenBilder[0]=R.drawable.karte_4;
                    }
                    if(letzteGezogeneZahl==5){
                        kartenBilder[0]=R.drawable.karte_5;
                    }
                    if(letzteGezogeneZahl==6){
                        kartenBilder[0]=R.drawable.karte_6;
                    }



                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {//ohne Drehanimation
                        karte.setBackgroundResource(kartenBilder[0]);//Kartenbild direkt in Background des TextView setzen
                    } else {
                        // Ticks every 10 ms for up to one second, but the rotation is finished
                        // after 36 ticks.
                        countDownTimer = new CountDownTimer(1000, 10) {
                            public void onTick(long millisUntilFinished) {
                                // 5 degrees per tick: at the 18th tick rotate reaches 90, the card
                                // stands edge-on, and the face picture replaces the back while it
                                // cannot be seen.
                                rotate = rotate + 5;
                                karte.setRotationY(rotate);//um y-Achse drehen
                                if (rotate > 89) {
                                    karte.setBackgroundResource(kartenBilder[0]);
                                }
                                // At 180 degrees the timer is cancelled so the card stops turning.
                                if (rotate > 179){
                                    countDownTimer.cancel();
                                }
                            }

                            public void onFinish() {
                            }
                        }.start();
                    }
                }
            }
        });
    }

    /**
     * Returns the card to face-down; called only once the success pause ends.
     */
    private void resettKarte() {
        karte.setBackgroundResource(R.drawable.karte_backsite);
        karte.setRotationY(0);
        isEineKarteOffen = false;
        gezogeneKarte = -1;
        kartenBilder = null;
        rotate = 0;
    }

    public void checkErgebnis(View v) {
        // Taps during the success pause are dropped so one correct answer cannot be counted twice.
        if (findViewById(R.id.richtig).getVisibility() == View.VISIBLE) return; // Pause nach richtig
        // kartenBilder is null before the first tap and after a reset, so gezogeneKarte stays -1
        // and the press does nothing; since the picture is set on tap, answers count even
        // mid-flip.
        if (kartenBilder != null) {
            if (kartenBilder[0] == R.drawable.karte_1) {
                gezogeneKarte = 1;
            }
            if (kartenBilder[0] == R.drawable.karte_2) {
                gezogeneKarte = 2;
            }
            if (kartenBilder[0] == R.drawable.karte_3) {
                gezogeneKarte = 3;
            }
            if (kartenBilder[0] == R.drawable.karte_4) {
                gezogeneKarte = 4;
            }
            if (kartenBilder[0] == R.drawable.karte_5) {
                gezogeneKarte = 5;
            }
            if (kartenBilder[0] == R.drawable.karte_6) {
                gezogeneKarte = 6;
            }
        }
        int btnValue = Integer.parseInt(((TextView) v).getText().toString());
        if (gezogeneKarte != -1) {
            if (btnValue == gezogeneKarte) {
                richtig();
            } else {
                falsch();
            }
        }
    }

    private void richtig() {
        findViewById(R.id.richtig).setVisibility(View.VISIBLE);
        new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                findViewById(R.id.richtig).setVisibility(View.GONE);
                resettKarte();
            }
        }.start();
    }

    /**
     * The card and number stay unchanged, so the child can answer again after the 1.5 second error
     * view.
     */
    private void falsch() {
        findViewById(R.id.falschBild).setVisibility(View.VISIBLE);
        new CountDownTimer(1500, 1500) {
            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                findViewById(R.id.falschBild).setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Draws 1 to 6 and recurses while the draw equals letzteGezogeneZahl, e.g. last 3, draw 3, the
     * retry draws 5, so 5 is returned.
     */
    private int liefereAndereZahl() {
        Random rand = new Random();
        int nextZahl = rand.nextInt(6) + 1;//-> 1 bis 6 (nextInt(6) =^=  0 bis 5
        if (letzteGezogeneZahl == nextZahl) {//so das nicht zweimal hintereinander die gleiche Zahle gesprochen wird
            nextZahl = liefereAndereZahl();
        }
        return nextZahl;
    }

    /**
     * Goes to Hannahs_Zahlen_Activity with FLAG_ACTIVITY_CLEAR_TOP, which clears activities above
     * it if it is already in the task, then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        //zurück zum Zahlen-Menü
        startActivity(new Intent(this, Hannahs_Zahlen_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
