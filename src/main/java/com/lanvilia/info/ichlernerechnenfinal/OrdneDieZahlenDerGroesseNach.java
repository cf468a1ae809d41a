/*
 * Runs a sorting game. Four ball images are laid out on four views, and each view's text holds the
 * ball's zero-based index in the ordered ball list. Tapping two views swaps their numbers and
 * images, and a check button tests whether the four are in ascending order. tausche keeps a
 * pending first selection in ausgewähltesTextView between taps. checkErgebnis either shows a
 * wrong-answer notice for 1.5 seconds or a success image for 1 second, after which newGame starts
 * a fresh round. The number text on each ball view is the shared state that swapping, redrawing
 * and checking all read.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class OrdneDieZahlenDerGroesseNach extends AppCompatActivity {

    /**
     * Drawable ids after passing through Memory40Fields.mischeArray; only the first four entries
     * are placed on the board.
     */
    private int[] kugelBilder;
    /**
     * The ten ball drawables in ball order 1 to 10, so an id's position here is the number it
     * stands for minus one.
     */
    private int[] kugelBilderGeordnet;

    private TextView bgButton1;
    private TextView bgButton2;
    private TextView bgButton3;
    private TextView bgButton4;

    /**
     * Each of these shows the zero-based index as text and the matching ball as background; the
     * text is what gets swapped and compared.
     */
    private TextView button1;
    private TextView button2;
    private TextView button3;
    private TextView button4;

    /**
     * Labels showing each ball's index plus one, e.g. index 4 is labelled 5.
     */
    private TextView button1Text;
    private TextView button2Text;
    private TextView button3Text;
    private TextView button4Text;

    /**
     * First tapped view of a pending swap; null when no swap is in progress.
     */
    private TextView ausgewähltesTextView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordne_die_zahlen_der_groesse_nach);
        newGame();
    }

    /**
     * Rebuilds the round from scratch and is also called after each correct answer, so it looks up
     * the views again every time.
     */
    private void newGame() {
        kugelBilderGeordnet = new int[]{R.drawable.kugel_1, R.drawable.kugel_2, R.drawable.kugel_3, R.drawable.kugel_4, R.drawable.kugel_5, R.drawable.kugel_6, R.drawable.kugel_7, R.drawable.kugel_8, R.drawable.kugel_9, R.drawable.kugel_10};
        kugelBilder = Memory40Fields.mischeArray(new int[]{R.drawable.kugel_1, R.drawable.kugel_2, R.drawable.kugel_3, R.drawable.kugel_4, R.drawable.kugel_5, R.drawable.kugel_6, R.drawable.kugel_7, R.drawable.kugel_8, R.drawable.kugel_9, R.drawable.kugel_10});

        bgButton1 = (TextView) findViewById(R.id.bgButton1);
        bgButton2 = (TextView) findViewById(R.id.bgButton2);
        bgButton3 = (TextView) findViewById(R.id.bgButton3);
        bgButton4 = (TextView) findViewById(R.id.bgButton4);

        button1 = (TextView) findViewById(R.id.button1);
        button2 = (TextView) findViewById(R.id.button2);
        button3 = (TextView) findViewById(R.id.button3);
        button4 = (TextView) findViewById(R.id.button4);

        button1Text = (TextView) findViewById(R.id.button1Text);
        button2Text = (TextView) findViewById(R.id.button2Text);
        button3Text = (TextView) findViewById(R.id.button3Text);
        button4Text = (TextView) findViewById(R.id.button4Text);

        // The text is the position in kugelBilderGeordnet, not the ball number, so kugel_3 is
        // shown as 2.
        button1.setText(String.valueOf(getIdImArray(kugelBilder[0])));
        button2.setText(String.valueOf(getIdImArray(kugelBilder[1])));
        button3.setText(String.valueOf(getIdImArray(kugelBilder[2])));
        button4.setText(String.valueOf(getIdImArray(kugelBilder[3])));

        button1Text.setText(String.valueOf((Integer.parseInt(button1.getText().toString()) + 1)));
        button2Text.setText(String.valueOf((Integer.parseInt(button2.getText().toString()) + 1)));
        button3Text.setText(String.valueOf((Integer.parseInt(button3.getText().toString()) + 1)));
        button4Text.setText(String.valueOf((Integer.parseInt(button4.getText().toString()) + 1)));

        button1.setBackgroundResource(kugelBilder[0]);
        button2.setBackgroundResource(kugelBilder[1]);
        button3.setBackgroundResource(kugelBilder[2]);
        button4.setBackgroundResource(kugelBilder[3]);
    }

    /**
     * Linear search over all ten ordered ids; returns 18 when the id is not among them, which
     * zahlGegenBildID would later draw as kugel_1.
     */
    private int getIdImArray(int bildId) {
        int ergebnis = 18;
        for (int i = 0; i < 10; i++) {
            if (bildId == kugelBilderGeordnet[i]) {
                ergebnis = i;
            }
        }
        return ergebnis;
    }

    /**
     * Two-tap swap: the first tap only remembers the view, the second exchanges its text with the
     * remembered one. Tapping the same view twice leaves it unchanged but still ends the
     * selection.
     */
    public void tausche(View view) {
        if (ausgewähltesTextView != null) {
            String altText = ausgewähltesTextView.getText().toString();

            TextView geklicktesTextView = (TextView) view;
            String neuText = geklicktesTextView.getText().toString();

            ausgewähltesTextView.setText(neuText);
            geklicktesTextView.setText(altText);

            int neueZahl = Integer.parseInt(geklicktesTextView.getText().toString());
            int alteZahl = Integer.parseInt(ausgewähltesTextView.getText().toString());

            // Backgrounds are derived from the swapped text rather than moved directly, so image
            // and number stay in step.
            geklicktesTextView.setBackgroundResource(zahlGegenBildID(neueZahl));
            ausgewähltesTextView.setBackgroundResource(zahlGegenBildID(alteZahl));

            button1Text.setText(String.valueOf((Integer.parseInt(button1.getText().toString()) + 1)));
            button2Text.setText(String.valueOf((Integer.parseInt(button2.getText().toString()) + 1)));
            button3Text.setText(String.valueOf((Integer.parseInt(button3.getText().toString()) + 1)));
            button4Text.setText(String.valueOf((Integer.parseInt(button4.getText().toString()) + 1)));
            // Clearing here makes the next tap start a new pair.
            ausgewähltesTextView = null;
        } else {
            ausgewähltesTextView = (TextView) view;
        }
    }

    public void checkErgebnis(View view) {
        if (findViewById(R.id.richtigBild).getVisibility() == View.VISIBLE) return; // Pause nach richtig
        // Drops any half-finished swap so a tap made before checking is not paired with the next
        // one.
        ausgewähltesTextView = null;
        int eins = Integer.parseInt(button1.getText().toString());
        int zwei = Integer.parseInt(button2.getText().toString());
        int drei = Integer.parseInt(button3.getText().toString());
        int vier = Integer.parseInt(button4.getText().toString());
        System.err.println("eins = " + eins);
        System.err.println("zwei = " + zwei);
        System.err.println("drei = " + drei);
        System.err.println("vier = " + vier);

        // Indices are distinct, so strict comparison is enough; e.g. 1, 4, 6, 9 passes while 4, 1,
        // 6, 9 fails.
        if (eins < zwei && zwei < drei && drei < vier) {
            richtig();
        } else {
            falsch();
        }
    }

    private void richtig() {
        findViewById(R.id.richtigBild).setVisibility(View.VISIBLE);
        // A single tick at the end acts as a one-second delay before the new round; while the
        // image is visible checkErgebnis ignores further checks.
        new CountDownTimer(1000, 1000) {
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
        // Only the notice is hidden afterwards; the board keeps its current order so the player
        // can keep swapping.
        new CountDownTimer(1500, 1500) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                findViewById(R.id.falschBild).setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * Maps a zero-based index 0 to 9 to drawable kugel_(index+1), e.g. 4 gives kugel_5; any value
     * outside that range, such as the 18 from getIdImArray, falls through to kugel_1.
     */
    private int zahlGegenBildID(int zahl) {
        // The button texts hold zero-based indices; shift to the one-based ball number
        int nummer = zahl + 1;

        if (nummer == 2) {
            return R.drawable.kugel_2;
        } else if (nummer == 3) {
            return R.drawable.kugel_3;
        } else if (nummer == 4) {
            return R.drawable.kugel_4;
        } else if (nummer == 5) {
            return R.drawable.kugel_5;
        } else if (nummer == 6) {
            return R.drawable.kugel_6;
        } else if (nummer == 7) {
            return R.drawable.kugel_7;
        } else if (nummer == 8) {
            return R.drawable.kugel_8;
        } else if (nummer == 9) {
            return R.drawable.kugel_9;
        } else if (nummer == 10) {
            return R.drawable.kugel_10;
        } else {
            return R.drawable.kugel_1;
        }
    }
}
