// Stand-in for the StartApp SDK's StartAppAd: no ad service here.
package com.startapp.android.publish;

import android.content.Context;

/**
 * Has no load or show methods, unlike the SDK's.
 */
public class StartAppAd {
    public StartAppAd(Context context) {
    }
}
