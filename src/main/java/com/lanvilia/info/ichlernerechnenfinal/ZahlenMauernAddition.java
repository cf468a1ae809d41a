/*
 * Runs an addition number wall: three bottom bricks get numbers, and the player fills in the two
 * middle bricks and the top. newGame takes the first three entries of an array of 1 to 5 passed
 * twice through Memory40Fields.mischeArray, shows them at the bottom and clears the inputs.
 * checkErgebnis parses the inputs and checks each middle brick against the two below it and the
 * top against the two middle bricks. On success, richtig starts a new game after 1.5 seconds. The
 * unten*Int fields hold the current bottom values that checkErgebnis compares against.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class ZahlenMauernAddition extends AppCompatActivity {

    private EditText oben, mitte1, mitte2;
    private TextView unten1, unten2, unten3;
    private int[] zahlen1Bis5;
    private int unten1Int, unten2Int, unten3Int;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zahlen_mauern_addition);


        initTextViewsAndEditTexts();
        newGame();
        closeKeyBoard();


    }


    private void newGame () {


        zahlen1Bis5 = Memory40Fields.mischeArray(Memory40Fields.mischeArray(new int[]{1,2,3,4,5}));
        unten1Int = zahlen1Bis5[0];
        unten2Int = zahlen1Bis5[1];
        unten3Int = zahlen1Bis5[2];

        oben.setText("");
        mitte1.setText("");
        mitte2.setText("");
        unten1.setText(String.valueOf(unten1Int));
        unten2.setText(String.valueOf(unten2Int));
        unten3.setText(String.valueOf(unten3Int));

    }


    /**
     * Hides the soft keyboard only when a view has focus, using that view's window token; a
     * NullPointerException is logged together with the app name.
     */
    private void closeKeyBoard() {
        View closeKeyBoardView = this.getCurrentFocus();
        if (closeKeyBoardView != null) {
            try {
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(closeKeyBoardView.getWindowToken(), 0);
            } catch (NullPointerException e) {
                System.err.println(getResources().getString(R.string.app_name) + e.toString());
            }
        }
    }


    private void initTextViewsAndEditTexts() {
        oben = findViewById(R.id.oben);
        mitte1 = findViewById(R.id.mitte1);
        mitte2 = findViewById(R.id.mitte2);
        unten1 = findViewById(R.id.unten1);
        unten2 = findViewById(R.id.unten2);
        unten3 = findViewById(R.id.unten3);
    }


    public void checkErgebnis(View view) {
        closeKeyBoard();
        // 1000 marks a field whose text was not parsed: parsing stops at the first failure, so
        // every field after the failing one keeps this value.
        int mitte1Int = 1000, mitte2Int = 1000, obenInt = 1000;
        try {

            mitte1Int = Integer.parseInt(mitte1.getText().toString());
            mitte2Int = Integer.parseInt(mitte2.getText().toString());
            obenInt = Integer.parseInt(oben.getText().toString());

            // Levels are checked bottom-up and only the first wrong sum gets an error. With bottom
            // 2, 4, 1 the expected values are mitte1 6, mitte2 5 and oben 11; a wrong mitte1
            // leaves mitte2 and oben unchecked.
            if (unten1Int + unten2Int == mitte1Int) {
                if (unten2Int + unten3Int == mitte2Int) {
                    if (mitte1Int + mitte2Int == obenInt) {
                        richtig();
                    }
                    else {
                        oben.setError(getResources().getString(R.string.falsch));
                    }
                }
                else {
                    mitte2.setError(getResources().getString(R.string.falsch));
                }
            }
            else {
                mitte1.setError(getResources().getString(R.string.falsch));
            }


        } catch (NumberFormatException e) {
            if (mitte2Int == 1000 && (mitte1Int != 1000 || mitte2.length() == 0)) // nach einem Fehler ungelesen: nur leer markieren
                mitte2.setError(getResources().getString(R.string.Eingabefehler));
            // oben is marked when it was the field that failed (mitte2 parsed) or when it is
            // empty. For example, mitte1 "3", mitte2 "x" and oben "" marks mitte2 and oben but not
            // mitte1.
            if (obenInt == 1000 && (mitte2Int != 1000 || oben.length() == 0))
                oben.setError(getResources().getString(R.string.Eingabefehler));
            if (mitte1Int == 1000)
                mitte1.setError(getResources().getString(R.string.Eingabefehler));
        }



    }


    /**
     * Shows richtigBild for 1.5 seconds, then hides it and calls newGame for fresh bottom numbers.
     */
    private void richtig() {

        findViewById(R.id.richtigBild).setVisibility(View.VISIBLE);

        new CountDownTimer(1500, 1500) {

            public void onFinish() {
                findViewById(R.id.richtigBild).setVisibility(View.GONE);

                newGame();
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();

    }

    /**
     * Shows falschBild for one second and hides it again without changing the game.
     */
    private void falsch() {

        findViewById(R.id.falschBild).setVisibility(View.VISIBLE);
        new CountDownTimer(1000, 1000) {

            public void onFinish() {
                findViewById(R.id.falschBild).setVisibility(View.GONE);
            }

            @Override
            public void onTick(long millisUntilFinished) {
            }
        }.start();

    }

    @Override
    public void onBackPressed() {
        // Returns to ZahlenmauernMenu; FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing
        // instance of it instead of stacking a new one.
        startActivity(new Intent(this, ZahlenmauernMenu.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

}
