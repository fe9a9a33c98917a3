/*
 * Wraps ModalDialogFragment in lazy Rx types: nothing appears until subscription, which shows a
 * non-cancelable dialog in the held activity and emits the user's boolean choice. Disposing the
 * subscription dismisses the dialog and stops observing its result. A static counter shared by
 * every instance goes up with each dialog shown and down only in dismiss, logging an error when
 * more than one seems active.
 */
package com.brivelia.mobileidlib.dialogs;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import io.reactivex.Completable;
import io.reactivex.Single;

public class ModalDialog {

    private static String MODAL_DIALOG_TAG = "ModalDialog";

    private FragmentActivity activity;
    private static int inProgress = 0;

    public ModalDialog(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes no button labels, so the fragment shows a single default button; its boolean is
     * discarded and only completion is signalled.
     */
    public Completable show(String title, String message, String tag) {
        return this.show(title, message, null, null, tag)
                .ignoreElement();
    }

    public Single<Boolean> show(
            String title, String message, String positiveButton, String negativeButton, String tag) {
        return Single.create(emitter -> {
            ModalDialogFragment dialogFragment = ModalDialogFragment
                    .newInstance(title, message, positiveButton, negativeButton);

            this.show(dialogFragment, tag == null ? "generic_dialog_tag" : tag, emitter::onSuccess);
            emitter.setCancellable(() -> this.dismiss(dialogFragment));
        });
    }

    /**
     * Logs the throwable, then shows a title and message chosen from the exception's class name.
     */
    public Single<Boolean> show(Throwable throwable) {
        return Single
                .create(emitter  -> {
                    Log.e("generic_error_tag", throwable.getLocalizedMessage(), throwable);
                    ModalDialogFragment dialogFragment = ModalDialogFragment.newInstance(this.activity, throwable);

                    this.show(dialogFragment, "generic_error_tag", emitter::onSuccess);
                    emitter.setCancellable(() -> this.dismiss(dialogFragment));
                });
    }

    private void show(ModalDialogFragment dialogFragment, String tag, final Observer<Boolean> observer)
    {
        ++ModalDialog.inProgress;

        if (ModalDialog.inProgress > 1)
            Log.e(ModalDialog.MODAL_DIALOG_TAG, "Multiples modal dialog active");

        // Back presses and outside taps cannot close the dialog, so only a button press produces
        // the result.
        dialogFragment.setCancelable(false);

        dialogFragment.show(this.activity.getSupportFragmentManager(), tag);
        dialogFragment.getResult().observe(this.activity, observer);
    }

    private void dismiss(ModalDialogFragment dialogFragment) {
        --ModalDialog.inProgress;

        dialogFragment.getResult().removeObservers(this.activity);
        dialogFragment.dismiss();
    }
}
