/*
 * Menu screen whose two buttons open the addition or the subtraction number-wall activity; Back
 * returns to MenuActivity.
 */
package com.lanvilia.info.ichlernerechnenfinal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class ZahlenmauernMenu extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zahlenmauern_menu);
        findViewById(R.id.ZahlenmauernAddition).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ZahlenmauernMenu.this, ZahlenMauernAddition.class));
            }
        });
        findViewById(R.id.Zahlenmauer_subtraktion).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ZahlenmauernMenu.this, Zahlenmauer_subtraktion.class));
            }
        });
    }
    @Override
    public void onBackPressed() {
        // CLEAR_TOP reuses a MenuActivity already in the task and drops the screens above it, and
        // finish removes this menu as well.
        startActivity(new Intent(this, MenuActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();

    }
}
