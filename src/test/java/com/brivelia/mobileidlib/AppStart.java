/*
 * Starts the SignatureProviderStub server on port 8181 and installs the AndroidKeyStoreStandIn,
 * then launches SplashScreenActivity under Robolectric with a fully set-up lifecycle. It then
 * waits for the first of two outcomes: a dialog fragment holds a dialog, or the activity has
 * started another activity. It prints the activity's visible texts, the dialog's texts if there is
 * one, and the class of the next screen. It saves a PNG of the dialog if one was found, otherwise
 * of the activity window. The server is stopped even when a step throws; a BindException from a
 * taken port ends the run at once, since there is no retry.
 */
package com.brivelia.mobileidlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivelia.mobileidlib.splash.SplashScreenActivity;
import com.brivelia.stubs.AndroidKeyStoreStandIn;
import com.brivelia.stubs.SignatureProviderStub;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start, not a test: the README's start command runs it alone. It starts the
 * stand-in signature-provider server on the port the shipped settings name, launches the app from
 * its launcher activity under Robolectric, and prints which screen shows, with its texts
 * (and saves a screenshot to target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        SignatureProviderStub server = new SignatureProviderStub(8181);
        AndroidKeyStoreStandIn.install();
        try {
            FragmentActivity activity = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
            Dialog dialog = null;
            Intent next = null;
            // The loop runs at most 200 rounds of 50 ms, about 10 s. Sleeping before each idle
            // gives work on other threads wall-clock time to post results to the main looper.
            for (int i = 0; i < 200 && dialog == null && next == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                // Only a non-null dialog is required here, not a showing one. If several dialog
                // fragments qualify, the last one in the fragment list wins the round.
                for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                        dialog = ((DialogFragment) fragment).getDialog();
                    }
                }
                // Peeking leaves the intent in Robolectric's queue, unlike getNextStartedActivity,
                // which removes it.
                next = shadowOf(activity).peekNextStartedActivity();
            }
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            // The activity window is printed even when a dialog covers it, so both sets of texts
            // appear.
            print(activity.getWindow().getDecorView());
            View shown = activity.getWindow().getDecorView();
            if (dialog != null) {
                System.out.println("Dialog:");
                print(dialog.getWindow().getDecorView());
                shown = dialog.getWindow().getDecorView();
            }
            if (next != null) {
                System.out.println("Next screen: " + next.getComponent().getClassName());
            }
            screenshot(shown, new File("target/start-screen.png"));
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first and prints each non-empty TextView text indented by two spaces;
     * buttons are TextViews, so their labels print too. A view that is INVISIBLE or GONE is
     * skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void screenshot(View view, File file) throws Exception {
        // Bitmap.createBitmap throws for a width or height of 0. A view that was never laid out
        // therefore gets a 1x1 bitmap instead of failing the run.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ is created there if absent.
        // The quality of 100 is ignored for PNG, which is lossless.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getPath());
    }
}
