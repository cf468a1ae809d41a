/*
 * Runs a set-building exercise: a target from 1 to 10 is shown and passed to
 * VergleicheDieZahl.sageZahl, and the child taps that many of ten buttons. markiere toggles one
 * entry of markiert per button and keeps anzahl equal to the number of marked entries, and
 * checkErgebnis compares anzahl with the target. A correct count resets anzahl and shows
 * richtigBild, and after one second newGame clears the marks and picks a different target. A wrong
 * count shows a retry message in falschBild for 1.5 seconds and leaves the marks in place so the
 * child can correct them.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import java.util.Random;

public class BildeMengenVon extends AppCompatActivity {

    private TextView zahlAnzeige;
    /**
     * Count of true entries in markiert; markiere changes it by one with each toggle, and richtig
     * sets it back to 0.
     */
    private int anzahl = 0;
    /**
     * Starts outside 1..10, so the first call to liefereAndereZahl accepts any draw.
     */
    private int zufallsZahl = 18;
    /**
     * Index 0..9 holds the marked state of button1..button10.
     */
    private boolean[] markiert;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bilde_mengen_von);

        // The array must exist before newGame runs, because newGame writes all ten entries.
        markiert = new boolean[10];
        newGame();
    }


    private void newGame(){
        // Clears every mark; anzahl is not touched here, because richtig has already set it to 0
        // before its timer calls this method.
        for (int i = 0; i < 10; i++) {
            markiert[i] = false;
        }
        zufallsZahl = liefereAndereZahl();

        VergleicheDieZahl.sageZahl(this, new MediaPlayer(), zufallsZahl);

        // The view is looked up again each round and stored in zahlAnzeige before its text is set.
        zahlAnzeige = (TextView) findViewById(R.id.zahlAnzeige);

        zahlAnzeige.setText(""+zufallsZahl);

        // Resets the look of all ten buttons for the new round, matching the cleared markiert
        // entries.
        findViewById(R.id.button1).setBackgroundResource(R.drawable.button_hintergrund);
        findViewById(R.id.button2).setBackgroundResource(R.drawable.button_hintergrund);
        findViewById(R.id.button3).setBackgroundResource(R.drawable.button_hintergrund);
        findViewById(R.id.button4).setBackgroundResource(R.drawable.button_hintergrund);
        findViewById(R.id.button5).setBackgroundResource(R.drawable.button_hintergrund);
        findViewById(R.id.button6).setBackgroundResource(R.drawable.button_hintergrund);
        findViewById(R.id.button7).setBackgroundResource(R.drawable.button_hintergrund);
        findViewById(R.id.button8).setBackgroundResource(R.drawable.button_hintergrund);
        findViewById(R.id.button9).setBackgroundResource(R.drawable.button_hintergrund);
        findViewById(R.id.button10).setBackgroundResource(R.drawable.button_hintergrund);
    }

    // Liefert eine Zahl von 1 bis 10, die sich von der bisherigen unterscheidet
    private int liefereAndereZahl(){

        // Draws 1..10 and recurses when the draw repeats the previous target, so two rounds in a
        // row never share a target: with the target 4, a draw of 4 is discarded and a later draw
        // such as 7 is returned.
        int neueZahl = new Random().nextInt(10)+1;

        if(zufallsZahl==neueZahl){
            return liefereAndereZahl();
        }else{
            return neueZahl;
        }
    }

    public void markiere(View view){


        // The clicked view is cast to TextView for the background change below, so each view wired
        // to this handler must be one.
        TextView angeklickt = (TextView)view;

        // Maps each button id to its index: a first tap marks it and adds one to anzahl, a second
        // tap unmarks it and subtracts one, so tapping button3 twice leaves anzahl unchanged.
        if(view.getId() == R.id.button1){
            if(!markiert[0]){
                markiert[0] =true;
                anzahl++;
            }else{
                markiert[0] =false;
                anzahl--;
            }
        }else if(view.getId() == R.id.button2){
            if(!markiert[1]){
                markiert[1] =true;
                anzahl++;
            }else{
                markiert[1] =false;
                anzahl--;
            }
        }else if(view.getId() == R.id.button3){
            if(!markiert[2]){
                markiert[2] =true;
                anzahl++;
            }else{
                markiert[2] =false;
                anzahl--;
            }
        }else if(view.getId() == R.id.button4){
            if(!markiert[3]){
                markiert[3] =true;
                anzahl++;
            }else{
                markiert[3] =false;
                anzahl--;
            }
        }else if(view.getId() == R.id.button5){
            if(!markiert[4]){
                markiert[4] =true;
                anzahl++;
            }else{
                markiert[4] =false;
                anzahl--;
            }
        }else if(view.getId() == R.id.button6){
            if(!markiert[5]){
                markiert[5] =true;
                anzahl++;
            }else{
                markiert[5] =false;
                anzahl--;
            }
        }else if(view.getId() == R.id.button7){
            if(!markiert[6]){
                markiert[6] =true;
                anzahl++;
            }else{
                markiert[6] =false;
                anzahl--;
            }
        }else if(view.getId() == R.id.button8){
            if(!markiert[7]){
                markiert[7] =true;
                anzahl++;
            }else{
                markiert[7] =false;
                anzahl--;
            }
        }else if(view.getId() == R.id.button9){
            if(!markiert[8]){
                markiert[8] =true;
                anzahl++;
            }else{
                markiert[8] =false;
                anzahl--;
            }
        }else if(view.getId() == R.id.button10){
            if(!markiert[9]){
                markiert[9] =true;
                anzahl++;
            }else{
                markiert[9] =false;
                anzahl--;
            }
        }

        // Sets the clicked button's background from its new state: the marked drawable when true,
        // the mini background when false.
        if(angeklickt.getId() == R.id.button1) {
            if(markiert[0]){
                angeklickt.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }else{
                angeklickt.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if(angeklickt.getId() == R.id.button2) {
            if(markiert[1]){
                angeklickt.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }else{
                angeklickt.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if(angeklickt.getId() == R.id.button3) {
            if(markiert[2]){
                angeklickt.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }else{
                angeklickt.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if(angeklickt.getId() == R.id.button4) {
            if(markiert[3]){
                angeklickt.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }else{
                angeklickt.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if(angeklickt.getId() == R.id.button5) {
            if(markiert[4]){
                angeklickt.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }else{
                angeklickt.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if(angeklickt.getId() == R.id.button6) {
            if(markiert[5]){
                angeklickt.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }else{
                angeklickt.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if(angeklickt.getId() == R.id.button7) {
            if(markiert[6]){
                angeklickt.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }else{
                angeklickt.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if(angeklickt.getId() == R.id.button8) {
            if(markiert[7]){
                angeklickt.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }else{
                angeklickt.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if(angeklickt.getId() == R.id.button9) {
            if(markiert[8]){
                angeklickt.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }else{
                angeklickt.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if(angeklickt.getId() == R.id.button10) {
            if(markiert[9]){
                angeklickt.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }else{
                angeklickt.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
    }


    public void checkErgebnis(View view){

        // Writes the current count and target to standard error before comparing them.
        System.err.println("anzahl = " + anzahl);
        System.err.println("zufallsZahl = " + zufallsZahl);
        // Only an exact match counts; with target 5 and six marks the answer is wrong, and one
        // mark has to be removed.
        if(anzahl==zufallsZahl){
            richtig();
        }else{
            falsch();
        }
    }
    private void richtig(){
        // Resetting the count here matches the marks that newGame clears when the timer ends.
        anzahl =0;


        findViewById(R.id.richtigBild).setVisibility(View.VISIBLE);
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
        ((TextView) findViewById(R.id.falschBild)).setText(getResources().getString(R.string.versucheEsErneut));

        // After 1500 ms only the message is hidden; marks, count and target stay for another try.
        new CountDownTimer(1500,1500) {

            public void onTick(long millisUntilFinished) {

            }
            public void onFinish() {
                findViewById(R.id.falschBild).setVisibility(View.GONE);   //Bild falsch ausblenden nach Zeit

            }
        }.start();
    }
}
