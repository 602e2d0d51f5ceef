// Stand-in for the AdMob SDK (not served here): an ad request and its builder a_2, under the names the app calls them.
package com.google.android.gms.ads;

public final class d_2 {
    private d_2() {
    }

    public static final class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
