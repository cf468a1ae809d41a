/*
 * Builds the start menu: onCreate inflates the activity_menu layout and then passes each entry's
 * view ID and target activity class to oeffneBeiKlick, which attaches a click listener that
 * launches that activity. The layout must be set before any wiring call, because each call looks
 * its entry up in the current content view.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class MenuActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first: findViewById only searches the inflated layout, so without it the
        // lookups return null and setOnClickListener throws.
        setContentView(R.layout.activity_menu);
        oeffneBeiKlick(this, R.id.Hannahs_Zahlen_Activity, Hannahs_Zahlen_Activity.class);
        oeffneBeiKlick(this, R.id.AddiereDieZahlen, AddiereDieZahlen.class);
        oeffneBeiKlick(this, R.id.SubtrahiereDieZahlen, SubtrahiereDieZahlen.class);
        oeffneBeiKlick(this, R.id.ErgaenzeDieAufgabe, ErgaenzeDieAufgabe.class);
        oeffneBeiKlick(this, R.id.MengenAddieren, MengenAddieren.class);
        oeffneBeiKlick(this, R.id.ZahlenmauernMenu, ZahlenmauernMenu.class);
        oeffneBeiKlick(this, R.id.GedaechtnisspieleMitNatuerlichenZahlen, GedaechtnisspieleMitNatuerlichenZahlen.class);
        oeffneBeiKlick(this, R.id.MemoryGameGeometrischeFormen, MemoryGameGeometrischeFormen.class);
    }

    ////////////////////////////////////////////////////////////
    // Ein Menüeintrag öffnet beim Klick seine Aktivität

    static void oeffneBeiKlick(final Activity menu, int eintragId, final Class<?> aktivitaet) {
        // The ID must exist in the menu's layout; menu and aktivitaet are captured by the
        // listener, so each entry keeps its own target.
        menu.findViewById(eintragId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu.startActivity(new Intent(menu, aktivitaet));
            }
        });
    }
}
