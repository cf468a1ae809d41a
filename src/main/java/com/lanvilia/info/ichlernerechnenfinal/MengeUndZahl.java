/*
 * Lets the user mark and unmark up to ten buttons and keeps a running count of how many are
 * marked. Each tap on a button goes through markiere, which flips that button's entry in markiert,
 * changes anzahl by one and swaps the button's background. It then calls playSound and zeigeZahl
 * in that order, so both read the updated count. The field mp holds the one current MediaPlayer,
 * which is shared by playSound, its completion listener and onBackPressed.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class MengeUndZahl extends AppCompatActivity {
    /**
     * Number of buttons currently marked. It rises or falls by one only together with a flip of a
     * markiert entry, so it equals the number of true entries and stays between 0 and 10.
     */
    private int anzahl=0;
    /**
     * Marked state per button, where index i belongs to button i+1 (for example, index 0 to
     * R.id.button1). It is created in onCreate, so markiere must not run before that.
     */
    private boolean [] markiert;
    /**
     * The player for the sound now playing, or null when none is active. The completion listener
     * and onBackPressed reset it to null after they are done with it.
     */
    private MediaPlayer mp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menge_und_zahl);
        // Every button starts unmarked, which matches the starting count of 0.
        markiert = new boolean[10];
        for (int i=0;i<10;i++){
            markiert[i]=false;
        }
    }

    /**
     * Stops any earlier sound first, then creates a player from the raw resource that matches
     * anzahl (1 to 10) and starts it.
     */
    private void playSound(){
        // nach jeder playSound wird vorher alter Sound gestoppt!
        if (mp !=null){
            // If the old player is still playing it is released. In every case the reference is
            // then dropped, so the new sound never overlaps the old one.
            try {
                if(mp.isPlaying()){
                    mp.release();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            mp = null;
        }
        if (anzahl==1){
            mp = MediaPlayer.create(this, R.raw.eins);
        }
        else if(anzahl==2){
            mp = MediaPlayer.create(this, R.raw.zwei);
        }
        else if(anzahl==3){
            mp = MediaPlayer.create(this, R.raw.drei);
        }
        else if(anzahl==4){
            mp = MediaPlayer.create(this, R.raw.vier);
        }
        else if(anzahl==5){
            mp = MediaPlayer.create(this, R.raw.fuenf);
        }
        else if(anzahl==6){
            mp = MediaPlayer.create(this, R.raw.sechs);
        }
        else if(anzahl==7){
            mp = MediaPlayer.create(this, R.raw.sieben);
        }
        else if(anzahl==8){
            mp = MediaPlayer.create(this, R.raw.acht);
        }
        else if(anzahl==9){
            mp = MediaPlayer.create(this, R.raw.neun);
        }
        else if(anzahl==10){
            mp = MediaPlayer.create(this, R.raw.zehn);
        }
        // When anzahl is 0 none of the branches above creates a player and mp stays null. This
        // range check keeps setOnCompletionListener and start from being called on null.
        if (anzahl>0&&anzahl<11){

            // Once playback finishes, the player frees its own resources and clears the field. A
            // later playSound or onBackPressed then finds null and skips the cleanup.
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer player) {
                    try {
                        MengeUndZahl.this.mp.release();
                        MengeUndZahl.this.mp = null;
                    } catch (Exception e) {
                    }
                }
            });
            mp.start();
        }

    }

    /**
     * Click handler for the ten buttons. A tap on an unmarked button marks it and adds one, and a
     * tap on a marked one unmarks it and subtracts one. For example, with three buttons marked,
     * tapping a marked one gives anzahl 2, plays R.raw.zwei and shows "2".
     */
    public void markiere(View v){
        // The clicked view must be a TextView or a subclass of it, or this cast throws a
        // ClassCastException.
        TextView meinButton = (TextView) v;
        // If the view's id matches none of the ten buttons, neither the count nor the marks
        // change. The sound and the display still update for the unchanged count.
        if (v.getId() == (R.id.button1)) {
            if (!markiert[0]){
                markiert[0]=true;
                anzahl++;
            }
            else{
                markiert[0]=false;
                anzahl--;
            }
        }
        else if (v.getId() == (R.id.button2)) {
            if (!markiert[1]){
                markiert[1]=true;
                anzahl++;
            }
            else{
                markiert[1]=false;
                anzahl--;
            }
        }
        else if (v.getId() == (R.id.button3)) {
            if (!markiert[2]){
                markiert[2]=true;
                anzahl++;
            }
            else{
                markiert[2]=false;
                anzahl--;
            }
        }
        else if (v.getId() == (R.id.button4)) {
            if (!markiert[3]){
                markiert[3]=true;
                anzahl++;
            }
            else{
                markiert[3]=false;
                anzahl--;
            }
        }
        else if (v.getId() == (R.id.button5)) {
            if (!markiert[4]){
                markiert[4]=true;
                anzahl++;
            }
            else{
                markiert[4]=false;
                anzahl--;
            }
        }
        else if (v.getId() == (R.id.button6)) {
            if (!markiert[5]){
                markiert[5]=true;
                anzahl++;
            }
            else{
                markiert[5]=false;
                anzahl--;
            }
        }
        else if (v.getId() == (R.id.button7)) {
            if (!markiert[6]){
                markiert[6]=true;
                anzahl++;
            }
            else{
                markiert[6]=false;
                anzahl--;
            }
        }
        else if (v.getId() == (R.id.button8)) {
            if (!markiert[7]){
                markiert[7]=true;
                anzahl++;
            }
            else{
                markiert[7]=false;
                anzahl--;
            }
        }
        else if (v.getId() == (R.id.button9)) {
            if (!markiert[8]){
                markiert[8]=true;
                anzahl++;
            }
            else{
                markiert[8]=false;
                anzahl--;
            }
        }
        else if (v.getId() == (R.id.button10)) {
            if (!markiert[9]){
                markiert[9]=true;
                anzahl++;
            }
            else{
                markiert[9]=false;
                anzahl--;
            }
        }
        // Runs after the toggle, so the background reflects the new state: the marked drawable
        // when the entry is true, the plain one when it is false.
        if (meinButton.getId() == (R.id.button1)) {
            if (markiert[0]){
                meinButton.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }
            else {
                meinButton.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (meinButton.getId() == (R.id.button2)) {
            if (markiert[1]){
                meinButton.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }

            else {
                meinButton.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }
        }
        if (meinButton.getId() == (R.id.button3)) {
            if (markiert[2]){
                meinButton.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }
            else {
                meinButton.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }

        }
        if (meinButton.getId() == (R.id.button4)) {
            if (markiert[3]){
                meinButton.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }
            else {
                meinButton.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }

        }
        if (meinButton.getId() == (R.id.button5)) {
            if (markiert[4]){
                meinButton.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }
            else {
                meinButton.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }

        }
        if (meinButton.getId() == (R.id.button6)) {
            if (markiert[5]){
                meinButton.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }
            else {
                meinButton.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }

        }
        if (meinButton.getId() == (R.id.button7)) {
            if (markiert[6]){
                meinButton.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }
            else {
                meinButton.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }

        }
        if (meinButton.getId() == (R.id.button8)) {
            if (markiert[7]){
                meinButton.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }
            else {
                meinButton.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }

        }
        if (meinButton.getId() == (R.id.button9)) {
            if (markiert[8]){
                meinButton.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }
            else {
                meinButton.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }

        }
        if (meinButton.getId() == (R.id.button10)) {
            if (markiert[9]){
                meinButton.setBackgroundResource(R.drawable.menge_und_zahlen_markiert);
            }
            else {
                meinButton.setBackgroundResource(R.drawable.button_hintergrund_mini);
            }

        }

        // Sound first, then display. Both read the anzahl value set above.
        playSound();
        zeigeZahl();
    }

    /**
     * Writes the count into the zahlAnzeige text view. Appending "" turns the int into text, so 7
     * becomes "7".
     */
    private void zeigeZahl(){
        ((TextView) findViewById(R.id.zahlAnzeige)).setText(anzahl+"");
    }


    @Override
    public void onBackPressed() {
        // Cleans up the player the same way playSound does before leaving, so a sound does not
        // keep playing after navigation.
        if (mp !=null){
            try {
                if(mp.isPlaying()){
                    mp.release();
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            mp = null;
        }
        // FLAG_ACTIVITY_CLEAR_TOP reuses the target activity if it is already in the back stack
        // and clears the activities above it. finish then removes this screen as well.
        startActivity(new Intent(this, Hannahs_Zahlen_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
