/*
 * Shows the number menu and wires eleven layout entries, each to the exercise screen whose class
 * has the same name as the id, through MenuActivity.oeffneBeiKlick; the tests open every exercise
 * from here by clicking that id. Back does not simply pop this screen: it starts MenuActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and then finishes itself.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Hannahs_Zahlen_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hannahs__zahlen_);
        MenuActivity.oeffneBeiKlick(this, R.id.DieZahlen1bis10_Activity, DieZahlen1bis10_Activity.class);
        MenuActivity.oeffneBeiKlick(this, R.id.MengeUndZahl, MengeUndZahl.class);
        MenuActivity.oeffneBeiKlick(this, R.id.BildeMengenVon, BildeMengenVon.class);
        MenuActivity.oeffneBeiKlick(this, R.id.WieVieleKugelnWerdenGezeigt, WieVieleKugelnWerdenGezeigt.class);
        MenuActivity.oeffneBeiKlick(this, R.id.WieHeissenDieZahlen, WieHeissenDieZahlen.class);
        MenuActivity.oeffneBeiKlick(this, R.id.WelcheZahlFehlt, WelcheZahlFehlt.class);
        MenuActivity.oeffneBeiKlick(this, R.id.SucheDieAngezeigteZahl, SucheDieAngezeigteZahl.class);
        MenuActivity.oeffneBeiKlick(this, R.id.VorwaertsRueckwaerts_Activity, VorwaertsRueckwaerts_Activity.class);
        MenuActivity.oeffneBeiKlick(this, R.id.WelcheZahlZeigtDerWuefelAn, WelcheZahlZeigtDerWuefelAn.class);
        MenuActivity.oeffneBeiKlick(this, R.id.ZaehleDieAngezeigteBaelle, ZaehleDieAngezeigteBaelle.class);
        MenuActivity.oeffneBeiKlick(this, R.id.OrdneDieZahlenDerGroesseNach, OrdneDieZahlenDerGroesseNach.class);
    }
    @Override
    public void onBackPressed() {
        // CLEAR_TOP removes the screens above an existing MenuActivity in the task instead of
        // stacking another menu on top, and finish() then closes this screen.
        startActivity(new Intent(this, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();

    }
}
