package com.brivelia.mobileidlib.operationabstract;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.brivelia.identity.Enrolment;
import com.brivelia.identity.operation.Operation;
import com.brivelia.mobileidlib.AppRuns;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.credentials.CredentialsActivity;
import com.brivelia.stubs.SignatureProviderStub;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Base of the tests of screens that need an enrolled identity: the stand-in, the identity, and the steps of an operation. */
public abstract class OperationRuns {
    private static final int[] DIALS = {R.id.dial_0, R.id.dial_1, R.id.dial_2, R.id.dial_3, R.id.dial_4,
        R.id.dial_5, R.id.dial_6, R.id.dial_7, R.id.dial_8, R.id.dial_9};
    protected static final int[] WRONG_PIN = {0, 0, 0, 0};
    private static final List<ActivityController<?>> RUNNING = new ArrayList<>();
    protected SignatureProviderStub server;
    /** The id of the operation that open() created. */
    protected String operation;

    @Before
    public void start() throws Throwable {
        server = AppRuns.start();
        AppRuns.enrol();
    }

    @After
    public void stop() {
        RUNNING.clear();
        server.stop();
    }

    /** Runs the activity; those that finished are destroyed first, as a device does. */
    protected static <A extends FragmentActivity> A run(Class<A> type, Intent intent) {
        for (ActivityController<?> controller : new ArrayList<>(RUNNING)) {
            if (controller.get().isFinishing()) {
                controller.pause().stop().destroy();
                RUNNING.remove(controller);
            }
        }
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        RUNNING.add(controller);
        return controller.get();
    }

    /** Creates an operation of the type on the stand-in; the Credentials screen opens it in the screen it returns. */
    protected FragmentActivity open(String type) throws Exception {
        operation = server.createOperation(null, type).get("id");
        return next(run(CredentialsActivity.class, null));
    }

    /** The server's recorded result of the operation. */
    protected String result() {
        return server.operationResult(operation);
    }

    /** Waits until the activity starts another, and runs that one. */
    @SuppressWarnings("unchecked")
    protected static FragmentActivity next(Activity from) throws Exception {
        Intent intent = AppRuns.until(() -> shadowOf(from).getNextStartedActivity());
        return run((Class<FragmentActivity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Types the digits on the PIN screen. */
    protected static void type(Activity pinScreen, int[] pin) {
        for (int digit : pin) pinScreen.findViewById(DIALS[digit]).performClick();
    }

    /** Taps the button (sign or allow), types the PIN and returns the screen that follows. */
    protected static FragmentActivity sign(FragmentActivity screen, int button) throws Exception {
        screen.findViewById(button).performClick();
        type(next(screen), AppRuns.PIN);
        return next(screen);
    }

    /** The operation is answered elsewhere meanwhile (another instance cancels it). */
    protected void answerElsewhere() throws Exception {
        Enrolment.Outcome<Operation> fetched = new Enrolment.Outcome<>();
        AppRuns.manager().operations().get(operation, fetched);
        Enrolment.Outcome<Object> canceled = new Enrolment.Outcome<>();
        ((Operation) fetched.await()).cancel(canceled);
        canceled.await();
    }

    /** The dialog's message after it shows; closes it with its button. */
    protected static String confirm(FragmentActivity activity) throws Exception {
        AlertDialog dialog = AppRuns.until(() -> AppRuns.dialog(activity));
        String message = shadowOf(dialog).getMessage().toString();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }
}
