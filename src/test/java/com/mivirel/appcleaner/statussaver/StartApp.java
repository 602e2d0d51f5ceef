/*
 * Runs the app under Robolectric from its launcher intent. show builds and sets up the activity an
 * intent names, and printTexts walks its window's view tree depth first, printing each shown,
 * non-empty TextView. start shows the launcher activity, advances the main looper's clock, reports
 * whether that activity is finishing, then shows at most one activity it started.
 */
package com.mivirel.appcleaner.statussaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Not a test: the README's start command. Starts the manifest's launcher activity as Android
 * would, lets the splash delay pass and prints each activity shown and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        // Runs main-looper tasks due within 5.5 seconds of fake time, so delayed posts such as a
        // splash timer fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        System.out.println(activity.getClass().getSimpleName() + (activity.isFinishing() ? " finished" : " still showing"));
        // Takes only the oldest intent the activity started; any later ones are not shown.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            show(next);
        }
    }

    private static Activity show(Intent intent) throws Exception {
        // Throws NullPointerException if the intent names no component, and ClassCastException if
        // the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start, resume and visible, so its view tree
        // exists before printing.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Showing " + type.getSimpleName() + ":");
        printTexts(activity.getWindow().getDecorView());
        return activity;
    }

    private static void printTexts(View view) {
        // isShown also needs every ancestor visible and attached, so texts inside hidden
        // containers are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
