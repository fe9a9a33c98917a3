package com.brivelia.mobileidlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brivelia.identity.Enrolment;
import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.identity.Identity;
import com.brivelia.mobileidlib.util.ArrayUtils;
import com.brivelia.stubs.AndroidKeyStoreStandIn;
import com.brivelia.stubs.SignatureProviderStub;

import java.net.BindException;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Test helper for app runs: the stand-in where the shipped settings point, and an enrolled identity. */
public final class AppRuns {
    /** The PIN that enrol() defines. */
    public static final int[] PIN = {1, 3, 5, 8};

    private AppRuns() { }

    /** Installs the key-store stand-in and starts the stand-in server on 8181 (stop() it after); waits while another run holds the port. */
    public static SignatureProviderStub start() throws Exception {
        AndroidKeyStoreStandIn.install();
        for (long end = System.currentTimeMillis() + 600000; ; Thread.sleep(100)) {
            try {
                return new SignatureProviderStub(8181);
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) throw e;
            }
        }
    }

    /** The app graph's IdentityManager: the one the screens use. */
    public static IdentityManager manager() {
        return ((BaseApplication) RuntimeEnvironment.getApplication()).getApplicationComponent().getIdentityManager();
    }

    /** Enrols as ObtainCredentials does: store deleted, PIN set in passwords().get(""), then the web flow. */
    public static Identity enrol() throws Throwable {
        IdentityManager manager = manager();
        return softwareKeys(() -> {
            Enrolment.Outcome<Object> deleted = new Enrolment.Outcome<>();
            manager.store().delete(deleted);
            deleted.await();
            manager.passwords().get("").set(ArrayUtils.toBytes(PIN));
            return Enrolment.enrol(manager);
        });
    }

    /**
     * Runs call with API 22 (restored after): below API 23 the library's best-effort policy keeps
     * keys in its software store, since Robolectric's AndroidKeyStore generates none.
     */
    public static <T> T softwareKeys(ThrowingCall<T> call) throws Throwable {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            return call.call();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** Idles the main looper until condition gives a value other than null or false (30 s at most). */
    public static <T> T until(Callable<T> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
        }
        throw new AssertionError("condition not met in 30 s");
    }

    /** The AlertDialog of the dialog fragment the activity shows, or null. */
    public static AlertDialog dialog(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() instanceof AlertDialog
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return (AlertDialog) ((DialogFragment) fragment).getDialog();
            }
        }
        return null;
    }

    public interface ThrowingCall<T> {
        T call() throws Throwable;
    }
}
