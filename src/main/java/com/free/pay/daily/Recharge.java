/*
 * Receives the credit total from AddsDrawer and lets the user redeem it in steps of 15. The
 * Recharge button opens a web form and deducts 15, or shows a toast when the balance is too low.
 * The balance lives only in this activity instance.
 */
package com.free.pay.daily;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppSDK;

public class Recharge extends AppCompatActivity {
    int points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);


        //IMPLEMENTING ADS

        AdView adView4 = findViewById(R.id.AdView04);
        AdRequest adRequest4 = new AdRequest.Builder().build();
        adView4.loadAd(adRequest4);
        // Defaults to 2 when the extra is absent, which is below the 15 threshold.
        points = getIntent().getIntExtra("points", 2);
        Button rec = findViewById(R.id.Recharge);
        Button link = findViewById(R.id.link);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.free.pay.daily")));
            }
        });


        rec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: receiving 20 allows one redemption, leaving 5, and a second tap then
                // shows the toast.
                if (points >= 15) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://forms.example/recharge"));
                    startActivity(browserIntent);
                    points -= 15;
                } else
                    Toast.makeText(getApplicationContext(),"Install minimum 3 applications to get Recharge",Toast.LENGTH_LONG).show();

            }
        });

    }
}
