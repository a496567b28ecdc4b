/*
 * Runs the first launch once, start to finish, and asserts nothing. The privacy dialog is agreed
 * to, the storage guide is closed, and StarterActivity is followed to MainActivity. Each screen's
 * visible texts are printed before the step that leaves it. The open, shown and follow helpers
 * from AppTest reach each screen.
 */
package com.garvizo.waleclean;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvizo.waleclean.ui.activity.MainActivity;
import com.garvizo.waleclean.ui.activity.StarterActivity;
import com.garvizo.waleclean.ui.dialog.NotifyGuideDialog;
import com.garvizo.waleclean.ui.dialog.PermissionDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (mvn test -Dtest=StartApp; the normal test run leaves it out): starts
 * the app in Robolectric from its launcher activity, goes through the first launch as a user does,
 * and prints the texts of each screen and the activity it reaches.
 */
public class StartApp extends AppTest {

    @Test
    public void firstLaunch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StarterActivity.class);
        StarterActivity start = open(StarterActivity.class, launcher);
        PermissionDialog privacy = shown(start, PermissionDialog.class);
        print("StarterActivity, privacy dialog", privacy.getBinding().getRoot());
        System.out.println("-> tap \"" + privacy.getBinding().btnAgree.getText() + "\"");
        privacy.getBinding().btnAgree.performClick();
        idle(0);

        NotifyGuideDialog guide = shown(start, NotifyGuideDialog.class);
        print("StarterActivity, storage guide", guide.getBinding().getRoot());
        System.out.println("-> close the guide");
        guide.getBinding().imgClose.performClick();
        // Closing the guide starts the animation; StartTest shows home opening 2.5 s later, so
        // 3000 covers it.
        idle(3000);

        MainActivity main = follow(start, MainActivity.class);
        idle(3000);
        print("MainActivity", main.getWindow().getDecorView());
    }

    private static void print(String screen, View root) {
        System.out.println("== " + screen);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // A hidden view ends the walk for its whole subtree, since none of its texts are on screen
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // The walk goes depth first in child order, so texts come out in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
