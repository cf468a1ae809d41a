/*
 * Shows the explanation screen for the memory games with natural numbers. It has a scrollable
 * text, a looping explanation video and four buttons that open Memory16NatuerlicheZahlenMenu,
 * Memory24NatuerlicheZahlen, Memory32NatuerlicheZahlen and Memory40NatuerlicheZahlen. onCreate
 * wires the buttons and then chooses between the video layout and a full-width text, and the back
 * button returns to MenuActivity.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

public class GedaechtnisspieleMitNatuerlichenZahlen extends AppCompatActivity {


    private VideoView erklaerVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gedaechtnisspiele_mit_natuerlichen_zahlen);



        ((TextView) findViewById(R.id.erklaerungMemoryTextView2)).setMovementMethod(new ScrollingMovementMethod());


        // Each field-count button starts its game on top of this screen, which is not finished and
        // so stays in the back stack.
        findViewById(R.id.tv16Fields).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GedaechtnisspieleMitNatuerlichenZahlen.this, Memory16NatuerlicheZahlenMenu.class));
            }
        });
        findViewById(R.id.tv24Fields).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GedaechtnisspieleMitNatuerlichenZahlen.this, Memory24NatuerlicheZahlen.class));
            }
        });
        findViewById(R.id.tv32Fields).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GedaechtnisspieleMitNatuerlichenZahlen.this, Memory32NatuerlicheZahlen.class));
            }
        });
        findViewById(R.id.tv40Fields).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GedaechtnisspieleMitNatuerlichenZahlen.this, Memory40NatuerlicheZahlen.class));
            }
        });


        // SDK_INT is a positive API level, so this test passes on every device: the video with the
        // narrow text is used, and the full-width text branch is not reached.
        if ( Build.VERSION.SDK_INT >= 0) {
            initVideoPlayer();
            findViewById(R.id.gesammteBreiteText).setVisibility(View.GONE);
            findViewById(R.id.erklaerungMemoryTextView2).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.gesammteBreiteText).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.gesammteBreiteText)).setMovementMethod(new ScrollingMovementMethod());
            findViewById(R.id.erklaerungMemoryTextView2).setVisibility(View.GONE);
        }
    }

    private void initVideoPlayer() {

        try {

            erklaerVideoView = (VideoView) findViewById(R.id.videoView);
            erklaerVideoView.setVisibility(View.VISIBLE);
            findViewById(R.id.videoBackground).setVisibility(View.VISIBLE);

            // The android.resource URI is built from the package name and the raw resource id of
            // the video.
            erklaerVideoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.erklaervideo_natuerliche_zahlen));

            // Erklärvideo in Schleife abspielen
            erklaerVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {


                    // Starting again each time playback ends makes the explanation video loop.
                    erklaerVideoView.start();
                }
            });



            erklaerVideoView.requestFocus();
            erklaerVideoView.start();
        } catch (Exception e){
            // Any exception during setup is printed and swallowed, which leaves the screen without
            // a running video while the buttons keep working.
            e.printStackTrace();
        }


    }

    @Override
    public void onBackPressed() {

        // FLAG_ACTIVITY_CLEAR_TOP removes the activities above an existing MenuActivity in the
        // task, and finish closes this screen as well.
        startActivity(new Intent(this, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();

    }
}
