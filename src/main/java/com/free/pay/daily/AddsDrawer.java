/*
 * An ad-driven home screen with a navigation drawer. onCreate loads one banner and four
 * interstitials, then wires buttons that each add one to the shown point total and five to
 * counter, showing interstitials along the way. The drawer's recharge item passes counter, not
 * point, to Recharge as its "points" extra, so three button presses (3 × 5 = 15) reach Recharge's
 * threshold. Each interstitial reloads itself in its close listener, so it can be shown again
 * after it is dismissed. Back handling is split: onKeyDown shows an ad and an exit dialog while
 * the drawer is closed, and onBackPressed closes an open drawer.
 */
package com.free.pay.daily;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class AddsDrawer extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    PublisherInterstitialAd Ads;

    public PublisherInterstitialAd getAds() {
        return Ads;
    }

    /**
     * Interstitial 1 is shown by show() after every points or install button press, 3 and 4
     * together by the two points buttons, and 4 also on back; 2 is only loaded and reloaded on
     * close.
     */
    InterstitialAd InterstitialAds1;
    InterstitialAd InterstitialAds2;
    InterstitialAd InterstitialAds3;
    InterstitialAd InterstitialAds4;
    private StartAppAd startAppAd = new StartAppAd(this);
    /**
     * Recharge credit: it grows by 5 on each points or install button press and is the value
     * Recharge receives, while point grows by 1 per press and is only displayed.
     */
    int counter = 0;
    AlertDialog.Builder alertDialog;
    /**
     * Shared by the floating button and the drawer's rate item; only the first two prompts (values
     * 1 and 2) open RateUs.
     */
    int rateUs = 0;
    int point = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adds_drawer);

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final TextView points = findViewById(R.id.points);
        // point is still 0 at this stage, so the label starts at "Your points: 0".
        points.setText("Your points: " + point);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Rate this app 5* and get your pay within 6 hour", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                // The counter is incremented before the check, so the first tap gives 1 and the
                // second gives 2, both below 3. From the third tap on, only the snackbar appears.
                rateUs++;
                if (rateUs < 3) {
                    // The thread waits 5 seconds and then opens RateUs from the finally block, so
                    // the screen opens even if the sleep is interrupted.
                    Thread timer = new Thread() {
                        public void run() {
                            try {
                                sleep(5000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            } finally {
                                Intent Open = new Intent(AddsDrawer.this, RateUs.class);
                                startActivity(Open);
                            }
                        }
                    };
                    timer.start();

                }
            }
        });

        // Interstitial ads

        InterstitialAds1 = new InterstitialAd(this);
        InterstitialAds1.setAdUnitId("YOUR_AD_UNIT_ID_1");
        // One request object serves ads 1 and 2, and a second one serves ads 3 and 4.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAds1.loadAd(adRequest);
        InterstitialAds2 = new InterstitialAd(this);
        InterstitialAds2.setAdUnitId("YOUR_AD_UNIT_ID_2");
        InterstitialAds2.loadAd(adRequest);
        InterstitialAds3 = new InterstitialAd(this);
        InterstitialAds3.setAdUnitId("YOUR_AD_UNIT_ID_3");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        InterstitialAds3.loadAd(adRequest2);
        InterstitialAds4 = new InterstitialAd(this);
        InterstitialAds4.setAdUnitId("YOUR_AD_UNIT_ID_4");
        InterstitialAds4.loadAd(adRequest2);

        final Button linkButton = findViewById(R.id.button);
        final Button pointsButton1 = findViewById(R.id.button2);
        final Button pointsButton2 = findViewById(R.id.button3);
        final Button installButton1 = findViewById(R.id.button4);
        final Button installButton2 = findViewById(R.id.button5);
        final AdView adView2 = findViewById(R.id.AdView02);
        AdRequest adRequest4 = new AdRequest.Builder().build();
        adView2.loadAd(adRequest4);

        // InterstitialAd listeners
        InterstitialAds1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInt1();
            }
        });
        InterstitialAds2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                InterstitialAds2.loadAd(new AdRequest.Builder().build());
            }
        });
        InterstitialAds3.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                InterstitialAds3.loadAd(new AdRequest.Builder().build());
            }
        });
        InterstitialAds4.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                InterstitialAds4.loadAd(new AdRequest.Builder().build());
            }
        });

        linkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.free.pay.daily"));
                startActivity(localIntent);
            }
        });
        pointsButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: after three presses spread over any of the four buttons, counter is 15
                // and point is 3, which is enough for one redemption in Recharge.
                counter += 5;
                point++;
                points.setText("Your points: " + point);
                // Only ad 3's load state is checked here; ad 4 is shown right after it in the same
                // branch.
                if (InterstitialAds3.isLoaded()) {
                    InterstitialAds3.show();
                    InterstitialAds4.show();
                }
                // show() runs on every press whatever the branch above did, so ad 1 is requested
                // each time.
                show();
            }
        });
        pointsButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter += 5;
                point++;
                points.setText("Your points: " + point);
                if (InterstitialAds3.isLoaded()) {
                    InterstitialAds3.show();
                    InterstitialAds4.show();
                }
                show();

            }
        });
        // The install buttons credit the same amounts as the points buttons, but they show only ad
        // 1 and then a toast.
        installButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter += 5;
                point++;
                points.setText("Your points: " + point);
                show();
                Toast.makeText(getApplicationContext(), "Install The Full app", Toast.LENGTH_LONG).show();
            }
        });
        installButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                counter += 5;
                point++;
                points.setText("Your points: " + point);
                show();
                Toast.makeText(getApplicationContext(), "Install The Full app", Toast.LENGTH_LONG).show();
            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's drawer icon to the drawer, and syncState sets the icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

    }

    // Reloads the first interstitial ad
    private void requestNewInt1() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAds1.loadAd(adRequest);
    }

    /**
     * Shows interstitial 1, which its close listener reloads after each dismissal.
     */
    private void show() {
        InterstitialAds1.show();
    }


    /**
     * Back presses with a closed drawer are consumed by onKeyDown, so in practice this method
     * mostly closes an open drawer.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // This runs only while the drawer is closed: it shows ad 4 and an exit dialog. Returning
        // true stops the default back handling, so the activity ends only if the user taps Yes.
        if (keyCode == KeyEvent.KEYCODE_BACK && !((DrawerLayout) findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START)) {
            InterstitialAds4.show();
            alertDialog = new AlertDialog.Builder(AddsDrawer.this);
            alertDialog.setCancelable(true);
            alertDialog.setMessage("Sure to exit Taskbacks?");
            alertDialog.setTitle("TASKBACKS");
            alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            // The No button has an empty handler; the dialog still closes because its buttons
            // dismiss it.
            alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            alertDialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The offer item falls through to the shared drawer-closing code below.
        if (id == R.id.nav_Offer) {
            // The offer item needs no action
        } else if (id == R.id.nav_recharge) {
            Intent rec = new Intent(this, Recharge.class);
            // This passes counter (5 per press), not point, and Recharge reads it under the key
            // "points".
            rec.putExtra("points", counter);
            startActivity(rec);
        } else if (id == R.id.nav_rate) {
            rateUs++;
            if (rateUs < 3) {
                // Same rule as the floating button's prompt: only while rateUs is 1 or 2, but
                // after a one-second delay instead of five.
                Thread timer = new Thread() {
                    public void run() {
                        try {
                            sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            Intent Open = new Intent(AddsDrawer.this, RateUs.class);
                            startActivity(Open);
                        }
                    }
                };
                timer.start();

            }
        } else if (id == R.id.nav_share) {
            // Sends a plain-text share intent whose text carries the store link.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "Check out- 'Mobile daily' app https://play.google.com/store/apps/details?id=com.free.pay.daily");
            startActivity(shareIntent);

        }

        // Every item, including nav_Offer, ends here: the drawer closes and returning true marks
        // the item as selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
