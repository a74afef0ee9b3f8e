/*
 * Sends the user to the app's store page: on creation it starts a view intent for that address and
 * finishes at once, showing no screen of its own.
 */
package com.free.pay.daily;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class RateUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.free.pay.daily")));
        finish();
    }
}
