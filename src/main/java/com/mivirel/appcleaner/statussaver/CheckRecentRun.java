/*
 * Runs a self-rescheduling check on the main thread. Each start cancels any pending check and runs
 * one at once. Each check stops the service when "enabled" is off; otherwise it posts a reminder
 * if "lastRun" is more than DELAY old, then schedules itself CHECK_INTERVAL later. onDestroy
 * cancels the pending check.
 */
package com.mivirel.appcleaner.statussaver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.smart.developers.watsapp.statussaver.manager.R;

/**
 * While "enabled" is set in "PrefsFile", checks every hour whether the app has run within the last
 * three days ("lastRun") and otherwise posts a reminder that opens the app.
 */
public class CheckRecentRun extends Service {
    /**
     * Three days: 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms.
     */
    static final long DELAY = 3 * 24 * 60 * 60 * 1000L;
    static final long CHECK_INTERVAL = 60 * 60 * 1000L;
    /**
     * A fixed id makes a new reminder replace the previous one instead of adding another.
     */
    static final int NOTIFICATION_ID = 1;
    private static final String CHANNEL_ID = "reminder";

    private final Handler handler = new Handler();
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            SharedPreferences prefs = getSharedPreferences("PrefsFile", 0);
            if (!prefs.getBoolean("enabled", false)) {
                // Returns without rescheduling, so the loop ends here.
                stopSelf();
                return;
            }
            // With no stored "lastRun", the default Long.MAX_VALUE makes the difference negative,
            // so no reminder is sent.
            if (System.currentTimeMillis() - prefs.getLong("lastRun", Long.MAX_VALUE) > DELAY) {
                sendNotification();
            }
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Cancels a pending check first, so repeated starts don't run two chains of checks.
        handler.removeCallbacks(check);
        check.run();
        // Asks the system to recreate the service after it is killed, which starts the loop again.
        return START_STICKY;
    }

    private void sendNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O; creating one again with an existing
            // id is allowed.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(this, splash.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_IMMUTABLE);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.img)
                .setContentTitle("Time to clean up")
                .setContentText("You have not cleaned your media for a while.")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build());
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(check);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
