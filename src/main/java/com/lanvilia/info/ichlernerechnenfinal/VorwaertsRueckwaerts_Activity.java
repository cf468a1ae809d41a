/*
 * Counts from 1 up to 10 or from 10 down to 1, moving a marker along one of two rows of ten views
 * and playing a raw sound resource for each number. Each start button cancels the other
 * direction's timer, resets its own counter and starts a CountDownTimer. Its onTick advances the
 * shared counter, calls ZeigeZeiger so that at most one marker in that row is visible, and calls
 * playSound. The timers, counters and the single MediaPlayer are fields shared by both listeners,
 * so starting one direction stops the other. Pressing back silences the screen and returns to
 * Hannahs_Zahlen_Activity.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class VorwaertsRueckwaerts_Activity extends AppCompatActivity {

    /**
     * Used only as a direction tag for ZeigeZeiger. The value matters only in being different from
     * rückwärts, because any richtung other than vorwärts selects the back row.
     */
    private final int vorwärts = 1157;
    private final int rückwärts = 4845;

    /**
     * Holds at most one live timer per direction. The field is reassigned on every start, so the
     * old timer has to be cancelled through it before it is replaced.
     */
    private CountDownTimer timerVorwärts;
    private CountDownTimer timerRückwärts;
    /**
     * A single player shared by both directions. playSound releases it and creates a new one for
     * every number, and both start buttons and the back press pass it to
     * VergleicheDieZahl.MediaPlayerReset and then clear it.
     */
    private MediaPlayer mp;
    /**
     * Set true in init and false in onBackPressed, so any tick after the back press plays nothing.
     */
    private boolean playSoundBool;

    /**
     * Starts below 1 because onTick increments before showing, so the first tick shows 1. The
     * backward counter starts at 11 for the same reason and reaches 10 on its first tick.
     */
    private int aktuelleZahlVorwärts = 0;
    private int aktuelleZahlRückwärts = 11;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vorwaerts_rueckwaerts_);

        init();
    }

    private void init() {
        this.playSoundBool = true;

        findViewById(R.id.vorwaertsStartBTN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VergleicheDieZahl.MediaPlayerReset(mp);
                mp = null;

                // If the backward timer was never started, the field is null and cancel throws.
                // The catch logs this and the back-row markers are left untouched. Otherwise the
                // timer stops and 555, which matches no marker, hides the whole back row.
                try {
                    timerRückwärts.cancel();
                    timerRückwärts = null;
                    ZeigeZeiger(555, rückwärts);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                aktuelleZahlVorwärts = 0;
                // Pressing the button again during a run cancels the running forward timer, so two
                // timers never advance the same counter.
                if(timerVorwärts != null) {
                    timerVorwärts.cancel();
                    timerVorwärts = null;
                }
                // Ticks every 1850 ms over 20350 ms, which is 20350 / 1850 = 11 intervals, so the
                // counter runs 1, 2, ... up to about 11. Values above 10 show no marker and play
                // nothing.
                timerVorwärts = new CountDownTimer(20350, 1850) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        aktuelleZahlVorwärts = aktuelleZahlVorwärts + 1;
                        ZeigeZeiger(aktuelleZahlVorwärts,vorwärts);

                        if(playSoundBool) {
                            playSound(aktuelleZahlVorwärts);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // 555 equals none of 1 to 10, so every forward marker is hidden when the
                        // run ends.
                        ZeigeZeiger(555,vorwärts);
                    }
                }.start();
            }
        });

        findViewById(R.id.rueckwaertsStartBTN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VergleicheDieZahl.MediaPlayerReset(mp);
                mp = null;

                // Mirrors the forward start: it stops the forward run and hides its markers,
                // handling a null timer the same way.
                try {
                    timerVorwärts.cancel();
                    timerVorwärts = null;
                    ZeigeZeiger(555,vorwärts);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                aktuelleZahlRückwärts = 11;
                if(timerRückwärts != null) {
                    timerRückwärts.cancel();
                    timerRückwärts = null;
                }
                // Uses the same timing as forward. The counter goes 10, 9, ... down to about 0,
                // and 0 hides every back marker and has no sound.
                timerRückwärts = new CountDownTimer(20350, 1850) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        aktuelleZahlRückwärts = aktuelleZahlRückwärts - 1;
                        ZeigeZeiger(aktuelleZahlRückwärts,rückwärts);

                        if(playSoundBool) {
                            playSound(aktuelleZahlRückwärts);
                        }
                    }

                    @Override
                    public void onFinish() {
                        ZeigeZeiger(555,rückwärts);
                    }
                }.start();
            }
        });
    }

    /**
     * Makes the view for nummer visible in the row chosen by richtung and hides the other nine.
     * Any nummer outside 1 to 10, such as 555, 0 or 11, hides all ten. For example, ZeigeZeiger(3,
     * vorwärts) leaves only dreiPfeil visible and does not touch the back row.
     */
    private void ZeigeZeiger(int nummer, int richtung) {
        if(vorwärts == richtung) {
            // Vorwärts-Richtung
            if (nummer == 1) {
                findViewById(R.id.einsPfeil).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.einsPfeil).setVisibility(View.GONE);
            }
            if (nummer == 2) {
                findViewById(R.id.zweiPfeil).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.zweiPfeil).setVisibility(View.GONE);
            }
            if (nummer == 3) {
                findViewById(R.id.dreiPfeil).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.dreiPfeil).setVisibility(View.GONE);
            }
            if (nummer == 4) {
                findViewById(R.id.vierPfeil).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.vierPfeil).setVisibility(View.GONE);
            }
            if (nummer == 5) {
                findViewById(R.id.fuenfPfeil).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.fuenfPfeil).setVisibility(View.GONE);
            }
            if (nummer == 6) {
                findViewById(R.id.sechsPfeil).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.sechsPfeil).setVisibility(View.GONE);
            }
            if (nummer == 7) {
                findViewById(R.id.siebenPfeil).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.siebenPfeil).setVisibility(View.GONE);
            }
            if (nummer == 8) {
                findViewById(R.id.achtPfeil).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.achtPfeil).setVisibility(View.GONE);
            }
            if (nummer == 9) {
                findViewById(R.id.neunPfeil).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.neunPfeil).setVisibility(View.GONE);
            }
            if (nummer == 10) {
                findViewById(R.id.zehnPfeil).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.zehnPfeil).setVisibility(View.GONE);
            }
        } else {
            // Rückwärts-Richtung
            if (nummer == 1) {
                findViewById(R.id.einsPfeilBack).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.einsPfeilBack).setVisibility(View.GONE);
            }
            if (nummer == 2) {
                findViewById(R.id.zweiPfeilBack).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.zweiPfeilBack).setVisibility(View.GONE);
            }
            if (nummer == 3) {
                findViewById(R.id.dreiPfeilBack).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.dreiPfeilBack).setVisibility(View.GONE);
            }
            if (nummer == 4) {
                findViewById(R.id.vierPfeilBack).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.vierPfeilBack).setVisibility(View.GONE);
            }
            if (nummer == 5) {
                findViewById(R.id.fuenfPfeilBack).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.fuenfPfeilBack).setVisibility(View.GONE);
            }
            if (nummer == 6) {
                findViewById(R.id.sechsPfeilBack).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.sechsPfeilBack).setVisibility(View.GONE);
            }
            if (nummer == 7) {
                findViewById(R.id.siebenPfeilBack).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.siebenPfeilBack).setVisibility(View.GONE);
            }
            if (nummer == 8) {
                findViewById(R.id.achtPfeilBack).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.achtPfeilBack).setVisibility(View.GONE);
            }
            if (nummer == 9) {
                findViewById(R.id.neunPfeilBack).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.neunPfeilBack).setVisibility(View.GONE);
            }
            if (nummer == 10) {
                findViewById(R.id.zehnPfeilBack).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.zehnPfeilBack).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Plays the raw resource that matches nummer. For nummer outside 1 to 10 the previous player
     * is still released and mp stays null.
     */
    private void playSound(int nummer) {
        // On the first tick, or after a start button has set mp to null, release throws on null
        // and the catch only logs it.
        try {
            mp.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared so that a number without a resource leaves no released player for the start call
        // below.
        mp = null;
        // MediaPlayer.create can return null when the resource cannot be prepared, and the null
        // check before start covers that case too.
        if(nummer == 1) {
            mp = MediaPlayer.create(this, R.raw.eins);
        } else
            if(nummer == 2) {
                mp = MediaPlayer.create(this, R.raw.zwei);
            } else
                if(nummer == 3) {
                    mp = MediaPlayer.create(this, R.raw.drei);
                } else
                    if(nummer == 4) {
                        mp = MediaPlayer.create(this, R.raw.vier);
                    } else
                        if(nummer == 5) {
                            mp = MediaPlayer.create(this, R.raw.fuenf);
                        } else
                            if(nummer == 6) {
                                mp = MediaPlayer.create(this, R.raw.sechs);
                            } else
                                if(nummer == 7) {
                                    mp = MediaPlayer.create(this, R.raw.sieben);
                                } else
                                    if(nummer == 8) {
                                        mp = MediaPlayer.create(this, R.raw.acht);
                                    } else
                                        if(nummer == 9) {
                                            mp = MediaPlayer.create(this, R.raw.neun);
                                        } else
                                            if(nummer == 10) {
                                                mp = MediaPlayer.create(this, R.raw.zehn);
                                            }
        // Nach der Zehn zählt der Timer noch einmal: dann gibt es keine Zahl zu sprechen
        if(mp != null) {
            mp.start();
        }
    }

    @Override
    public void onBackPressed() {
        // Passes the player to VergleicheDieZahl.MediaPlayerReset, mutes playSound and cancels
        // both timers before leaving. A cancelled CountDownTimer no longer calls onTick or
        // onFinish.
        VergleicheDieZahl.MediaPlayerReset(mp);
        mp = null;
        playSoundBool = false;
        if (timerVorwärts != null) timerVorwärts.cancel();
        if (timerRückwärts != null) timerRückwärts.cancel();
        aktuelleZahlVorwärts = 0;
        // FLAG_ACTIVITY_CLEAR_TOP brings back an existing Hannahs_Zahlen_Activity by removing the
        // activities above it. finish() removes this screen in any case.
        startActivity(new Intent(getApplicationContext(), Hannahs_Zahlen_Activity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
}
