/*
 * Runs a number-wall puzzle: three bottom numbers are drawn, each middle brick is the sum of the
 * two below it, and the top is the sum of both middle bricks. newGame fills some of the six
 * EditTexts with locked values and leaves the rest for input. checkErgebnis parses all six and
 * marks the first empty or unparsable field; otherwise it marks every wrong one, and on a full
 * match it calls richtig. richtig shows a success image for 1.5 s, then clears and unlocks all
 * fields and starts the next round through newGame. The zahl fields hold the current round's
 * solution and are read by newGame and checkErgebnis.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Random;

public class Zahlenmauer_subtraktion extends AppCompatActivity {
    /**
     * Wall fields: oben is the top brick, mitte1 and mitte2 are the middle row from left to right,
     * and unten1 to unten3 are the bottom row from left to right, matching the sums built in
     * newGame.
     */
    private EditText oben, mitte1, mitte2, unten1, unten2, unten3;

    /**
     * Solution of the current round, in the same order as the fields: zahl1 is the top, zahl2 and
     * zahl3 the middle row, and zahl4 to zahl6 the bottom row.
     */
    private int zahl1, zahl2, zahl3, zahl4, zahl5, zahl6;
    private int[] zahlenArray1, zahlenArray2;

    /**
     * Parsed entries; 1000 marks a field that was empty or not a number, since no brick can reach
     * it (the top is at most 5 + 2·5 + 5 = 20).
     */
    private int Ezahl1 = 1000, Ezahl2 = 1000, Ezahl3 = 1000, Ezahl4 = 1000, Ezahl5 = 1000, Ezahl6 = 1000;
    /**
     * Set to true in newGame for each field left open for input.
     */
    private boolean obenB, mitte1B, mitte2B, unten1B, unten2B, unten3B;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zahlenmauer_subtraktion);
        // initEditTexts must run first, because newGame writes to the fields.
        initEditTexts();
        newGame();
        closeKeyBoard();
    }

    /**
     * Expects all six fields to be empty on entry: the open branches below only enable a field and
     * never clear it, and the checks further down decide by text length.
     */
    private void newGame() {
        obenB = false;
        mitte1B = false;
        mitte2B = false;
        unten1B = false;
        unten2B = false;
        unten3B = false;
        // The first three entries of the twice-processed array become the bottom row. Example: a
        // result starting 3, 1, 4 gives zahl4=3, zahl5=1 and zahl6=4, so zahl2=3+1=4, zahl3=1+4=5
        // and zahl1=4+5=9.
        zahlenArray1 = Memory40Fields.mischeArray(Memory40Fields.mischeArray(new int[]{1, 2, 3, 4, 5}));
        zahl4 = zahlenArray1[0];
        zahl5 = zahlenArray1[1];
        zahl6 = zahlenArray1[2];
        zahl3 = zahl5 + zahl6;
        zahl2 = zahl5 + zahl4;
        zahl1 = zahl3 + zahl2;
        // Each entry decides one field in the order oben, mitte1, mitte2, unten1, unten2, unten3:
        // an even value (2) shows the solution and locks the field, while an odd one (1) leaves it
        // empty and enabled.
        int[] zufallsWerte = Memory40Fields.mischeArray(Memory40Fields.mischeArray(new int[]{2, 2, 2, 1, 1, 1}));
        if (zufallsWerte[0] % 2 == 0) {
            oben.setText(String.valueOf(zahl1));
            oben.setEnabled(false);
        } else {
            obenB = true;
            oben.setEnabled(true);
        }
        if (zufallsWerte[1] % 2 == 0) {
            mitte1.setText(String.valueOf(zahl2));
            mitte1.setEnabled(false);
        } else {
            mitte1B = true;
            mitte1.setEnabled(true);
        }
        if (zufallsWerte[2] % 2 == 0) {
            mitte2.setText(String.valueOf(zahl3));
            mitte2.setEnabled(false);
        } else {
            mitte2B = true;
            mitte2.setEnabled(true);
        }
        if (zufallsWerte[3] % 2 == 0) {
            unten1.setText(String.valueOf(zahl4));
            unten1.setEnabled(false);
        } else {
            unten1B = true;
            unten1.setEnabled(true);
        }
        if (zufallsWerte[4] % 2 == 0) {
            unten2.setText(String.valueOf(zahl5));
            unten2.setEnabled(false);
        } else {
            unten2B = true;
            unten2.setEnabled(true);
        }
        if (zufallsWerte[5] % 2 == 0) {
            unten3.setText(String.valueOf(zahl6));
            unten3.setEnabled(false);
        } else {
            unten3B = true;
            unten3.setEnabled(true);
        }
        // The four checks below run in order on the current text, so each one sees the changes
        // made before it. Here the top and both middle bricks are shown, so the top is reopened
        // and one bottom corner is revealed instead; nextInt(2)+1 yields 1 or 2, giving each side
        // an even chance.
        if (oben.getText().toString().length() > 0 && mitte1.getText().toString().length() > 0 && mitte2.getText().toString().length() > 0) {
            oben.setText("");
            oben.setEnabled(true);
            if (new Random().nextInt(2) + 1 == 2) {
                unten3.setText(String.valueOf(zahl6));
                unten3.setEnabled(false);
            } else {
                unten1.setText(String.valueOf(zahl4));
                unten1.setEnabled(false);
            }
        }
        // The left triangle, mitte1 over unten1 and unten2, is fully shown: unten1 is reopened and
        // either the top or unten3 is revealed.
        if (mitte1.getText().toString().length() > 0 && unten1.getText().toString().length() > 0 && unten2.getText().toString().length() > 0) {
            unten1.setText("");
            unten1.setEnabled(true);
            if (new Random().nextInt(2) + 1 == 2) {
                oben.setText(String.valueOf(zahl1));
                oben.setEnabled(false);
            } else {
                unten3.setText(String.valueOf(zahl6));
                unten3.setEnabled(false);
            }
        }
        // The right triangle, mitte2 over unten2 and unten3, is fully shown: unten3 is reopened
        // and either unten1 or the top is revealed.
        if (mitte2.getText().toString().length() > 0 && unten2.getText().toString().length() > 0 && unten3.getText().toString().length() > 0) {
            unten3.setText("");
            unten3.setEnabled(true);
            if (new Random().nextInt(2) + 1 == 2) {
                unten1.setText(String.valueOf(zahl4));
                unten1.setEnabled(false);
            } else {
                oben.setText(String.valueOf(zahl1));
                oben.setEnabled(false);
            }
        }
        // The top and both bottom corners are shown: one corner is reopened and one middle brick
        // is revealed. These checks change only text and enabled state, not the B flags.
        if (oben.getText().toString().length() > 0 && unten3.getText().toString().length() > 0 && unten1.getText().toString().length() > 0) {
            if (new Random().nextInt(2) + 1 == 2) {
                unten1.setEnabled(true);
                unten1.setText("");
            } else {
                unten3.setEnabled(true);
                unten3.setText("");
            }
            if (new Random().nextInt(2) + 1 == 2) {
                mitte1.setText(String.valueOf(zahl2));
                mitte1.setEnabled(false);
            } else {
                mitte2.setText(String.valueOf(zahl3));
                mitte2.setEnabled(false);
            }
        }
    }

    /**
     * Does nothing when no view has focus; a NullPointerException from the service lookup or the
     * call is only printed to standard error, prefixed with the app name.
     */
    private void closeKeyBoard() {
        // Holt die View, die gerade den Fokus hat
        View view = this.getCurrentFocus();
        //wenn view nicht gleich null ist
        if (view != null) {
            try {
                InputMethodManager imn = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imn.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (NullPointerException npe) {
                System.err.println(this.getResources().getString(R.string.app_name) + npe.toString());
            }

        }
    }

    private void initEditTexts() {
        oben = findViewById(R.id.oben);
        mitte1 = findViewById(R.id.mitte1);
        mitte2 = findViewById(R.id.mitte2);
        unten1 = findViewById(R.id.unten1);
        unten2 = findViewById(R.id.unten2);
        unten3 = findViewById(R.id.unten3);
    }

    /**
     * Click handler; the View argument is not read. Each field is read again by id, and a failed
     * parse leaves its value at 1000.
     */
    public void checkErgebnis(View v) {
        Ezahl1 = Ezahl2 = Ezahl3 = Ezahl4 = Ezahl5 = Ezahl6 = 1000;
        try {
            Ezahl1 = Integer.parseInt(((EditText) findViewById(R.id.oben)).getText().toString());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            Ezahl2 = Integer.parseInt(((EditText) findViewById(R.id.mitte1)).getText().toString());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            Ezahl3 = Integer.parseInt(((EditText) findViewById(R.id.mitte2)).getText().toString());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            Ezahl4 = Integer.parseInt(((EditText) findViewById(R.id.unten1)).getText().toString());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            Ezahl5 = Integer.parseInt(((EditText) findViewById(R.id.unten2)).getText().toString());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            Ezahl6 = Integer.parseInt(((EditText) findViewById(R.id.unten3)).getText().toString());

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // Only the first missing field, in order from the top down to unten3, gets the input error
        // before returning, so nothing is compared until all six parse.
        if (Ezahl1 == 1000) {
            oben.setError(getResources().getString(R.string.Eingabefehler));
            return;
        }
        if (Ezahl2 == 1000) {
            mitte1.setError(getResources().getString(R.string.Eingabefehler));
            return;
        }
        if (Ezahl3 == 1000) {
            mitte2.setError(getResources().getString(R.string.Eingabefehler));
            return;
        }
        if (Ezahl4 == 1000) {
            unten1.setError(getResources().getString(R.string.Eingabefehler));
            return;
        }
        if (Ezahl5 == 1000) {
            unten2.setError(getResources().getString(R.string.Eingabefehler));
            return;
        }
        if (Ezahl6 == 1000) {
            unten3.setError(getResources().getString(R.string.Eingabefehler));
            return;
        }
        // With all six entered, every field that differs from the solution gets its own error, so
        // several can be flagged at once; locked fields already hold their solution.
        if (Ezahl6 != zahl6) {
            unten3.setError(getResources().getString(R.string.falsch));
        }
        if (Ezahl5 != zahl5) {
            unten2.setError(getResources().getString(R.string.falsch));
        }
        if (Ezahl4 != zahl4) {
            unten1.setError(getResources().getString(R.string.falsch));
        }
        if (Ezahl3 != zahl3) {
            mitte2.setError(getResources().getString(R.string.falsch));
        }
        if (Ezahl2 != zahl2) {
            mitte1.setError(getResources().getString(R.string.falsch));
        }
        if (Ezahl1 != zahl1) {
            oben.setError(getResources().getString(R.string.falsch));
        }
        // Only a complete match moves on to the next round.
        if (Ezahl1 == zahl1 && Ezahl2 == zahl2 && Ezahl3 == zahl3 && Ezahl4 == zahl4 && Ezahl5 == zahl5 && Ezahl6 == zahl6)
            richtig();
    }

    /**
     * Shows the success image; the timer's interval equals its length, so onTick has nothing to do
     * and onFinish runs after 1.5 s.
     */
    private void richtig() {
        findViewById(R.id.richtigBild).setVisibility(View.VISIBLE);
        new CountDownTimer(1500, 1500) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Clearing and enabling every field has to come before newGame, which relies on
                // empty fields and only locks the ones it fills.
                oben.setText("");
                oben.setEnabled(true);
                mitte1.setText("");
                mitte1.setEnabled(true);
                mitte2.setText("");
                mitte2.setEnabled(true);
                unten1.setText("");
                unten1.setEnabled(true);
                unten2.setText("");
                unten2.setEnabled(true);
                unten3.setText("");
                unten3.setEnabled(true);
                findViewById(R.id.richtigBild).setVisibility(View.GONE);
                newGame();

            }
        }.start();
    }

    /**
     * Shows the error image for one second, then hides it.
     */
    private void falsch() {
        findViewById(R.id.falschBild).setVisibility(View.VISIBLE);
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

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP returns to an existing menu instance in the task and removes the
        // activities above it; finish ends this screen in either case.
        startActivity(new Intent(this, ZahlenmauernMenu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();

    }
}
