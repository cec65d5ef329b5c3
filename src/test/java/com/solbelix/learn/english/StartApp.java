/*
 * Runs the app in Robolectric and prints its screens to standard output; it asserts nothing. For
 * each activity in the manifest under the launcher category, it builds the activity from a
 * launcher intent and prints it. It then lets one second of main-looper time pass and, if that
 * started another activity, builds and prints that one too. Printing walks the content view
 * depth-first and writes out each visible text view that has text.
 */
package com.solbelix.learn.english;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test: the README's start command. Starts each launcher activity of the manifest in
 * Robolectric, as a device's launcher would, follows the screen it opens, and prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // setPackage limits the query to this app's own activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            Intent intent = new Intent(launcher).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            Activity activity = Robolectric.buildActivity(
                    Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            print(activity);
            // One second lets a start delayed by up to that long fire before the next started
            // activity is read.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only one step is followed, so a screen started by the second activity is not
            // printed.
            if (next != null) {
                print(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get());
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        // The cast requires each printed activity to be an AppCompatActivity, and the next line
        // requires it to have an action bar.
        android.support.v7.app.ActionBar bar = ((AppCompatActivity) activity).getSupportActionBar();
        System.out.println("[action bar] " + bar.getTitle() + (bar.getSubtitle() == null ? "" : " | " + bar.getSubtitle()));
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // A view that is invisible or gone is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty text views are left out. TextView subclasses such as buttons and edit fields print
        // too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
