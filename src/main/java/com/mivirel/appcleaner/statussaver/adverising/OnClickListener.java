/*
 * Callback for three kinds of item click, each passing a value and its list position.
 */
package com.mivirel.appcleaner.statussaver.adverising;

import android.net.Uri;

public interface OnClickListener {
    public void firstItemClick(Uri uri, int pos);
    public void secondItemClick(String url, int pos);

    public void thirdItemClick(String status, int pos);
}
