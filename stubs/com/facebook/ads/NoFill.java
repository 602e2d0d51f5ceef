// Stand-in for the Facebook Audience Network SDK (not served here): no ad is ever served here, so
// every load reports "no fill" to its listener later on the main thread, as a device without fill would.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    static void later(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }

    static void report(Ad ad, AbstractAdListener listener) {
        later(() -> {
            if (listener != null) {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
