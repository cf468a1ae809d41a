package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Context;
import android.media.MediaPlayer;

public class VergleicheDieZahl {

    /**
     * Index zahl - 1 picks the sound, so the order must run one to ten and zahl must be 1 to 10.
     * Spielhilfe.TÖNE relies on the same order.
     */
    private static final int[] töne = {R.raw.eins, R.raw.zwei, R.raw.drei, R.raw.vier, R.raw.fuenf, R.raw.sechs, R.raw.sieben, R.raw.acht, R.raw.neun, R.raw.zehn};


    ////////////////////////////////////////////////////////////
    // Spricht die Zahl 1 bis 10; der übergebene MediaPlayer wird vorher beendet, der neue zurückgegeben

    public static MediaPlayer sageZahl(Context context, MediaPlayer mediaPlayer, int zahl) {
        // Stops the previous number first so two numbers never play over each other.
        MediaPlayerReset(mediaPlayer);

        MediaPlayer player = MediaPlayer.create(context, töne[zahl - 1]);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Frees the player as soon as it has finished, so the returned player may already
                // be released when it is handed back later.
                mediaPlayer.release();
            }
        });
        player.start();
        return player;
    }


    ////////////////////////////////////////////////////////////
    // Stoppt und gibt den MediaPlayer frei (leer am Anfang, vielleicht schon freigegeben)

    public static void MediaPlayerReset(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // bereits freigegeben
            }
            mediaPlayer.release();
        }
    }
}
