/*
 * Callback that receives a batch of loaded native ads as untyped objects.
 */
package com.mivirel.appcleaner.statussaver.adverising;

import java.util.ArrayList;

public interface NativeLisner {

    public void onNativeLoadedAd1(ArrayList<Object> ads);
}
