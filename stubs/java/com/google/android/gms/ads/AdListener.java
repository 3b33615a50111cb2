// Stand-in for the ads SDK (an ad service is not rebuilt here): callbacks of an ad; none is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
