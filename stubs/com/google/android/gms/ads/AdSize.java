/* Stand-in for the Google Mobile Ads banner size (see AdView): only the size the screens name. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
