/*
 * Alert dialog fragment that reports which button the user pressed through a SingleLiveEvent of
 * Boolean. Texts travel in the argument Bundle filled by newInstance and are read back in
 * onCreateDialog, so the fragment must be created through newInstance to have arguments. The
 * Throwable variant picks its texts from string resources named after the exception class, falling
 * back to a generic title and message.
 */
package com.brivelia.mobileidlib.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LiveData;

import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.viewmodel.SingleLiveEvent;

public class ModalDialogFragment extends DialogFragment {
    private static final String BUNDLE_TITLE = "title";
    private static final String BUNDLE_MESSAGE = "message";
    private static final String BUNDLE_POSITIVE_BUTTON = "positive_button";
    private static final String BUNDLE_NEGATIVE_BUTTON = "negative_button";

    private SingleLiveEvent<Boolean> result;

    public ModalDialogFragment() {
        this.result = new SingleLiveEvent<>();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Bundle bundle = this.getArguments();

        String title = bundle.getString(ModalDialogFragment.BUNDLE_TITLE);
        String message = bundle.getString(ModalDialogFragment.BUNDLE_MESSAGE);
        String positiveButton = bundle.getString(ModalDialogFragment.BUNDLE_POSITIVE_BUTTON);
        String negativeButton = bundle.getString(ModalDialogFragment.BUNDLE_NEGATIVE_BUTTON);

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The negative button always exists and falls back to the default OK text when no label
        // was given. It reports true when there is no positive button, making a lone button an
        // acknowledgement, and false when it sits beside a positive one. Example: newInstance(t,
        // m, null, null) shows one OK button that yields true.
        builder
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(negativeButton == null ? getString(R.string.okButtonDialog) : negativeButton,
                        (dialog, which) -> result.setValue(positiveButton == null));

        if (positiveButton != null) {
            builder
                    .setPositiveButton(positiveButton, (dialog, which) -> result.setValue(true));
        }

        // Create the AlertDialog object and return it
        return builder.create();
    }

    public LiveData<Boolean> getResult() {
        return this.result;
    }


    public static ModalDialogFragment newInstance(String title, String message) {
        return ModalDialogFragment
                .newInstance(title, message, null, null);
    }

    public static ModalDialogFragment newInstance(String title, String message, String positiveButton, String negativeButton) {
        ModalDialogFragment fragment = new ModalDialogFragment();

        Bundle bundle = new Bundle();

        bundle.putString(ModalDialogFragment.BUNDLE_TITLE, title);
        bundle.putString(ModalDialogFragment.BUNDLE_MESSAGE, message);
        bundle.putString(ModalDialogFragment.BUNDLE_POSITIVE_BUTTON, positiveButton);
        bundle.putString(ModalDialogFragment.BUNDLE_NEGATIVE_BUTTON, negativeButton);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Resource fields are found by name: an IllegalStateException looks for
     * IllegalStateException_title and IllegalStateException_message and uses
     * InternalException_title or InternalException_message for whichever is missing.
     */
    public static ModalDialogFragment newInstance(Context context, Throwable throwable) {
        String exceptionName = throwable.getClass().getSimpleName();

        int titleId = getStringResourceIdByName(exceptionName + "_title");
        String title = context.getString(titleId != 0 ?
                titleId :
                getStringResourceIdByName("InternalException_title"));
        int messageId = getStringResourceIdByName(exceptionName + "_message");
        String message = context.getString(messageId != 0 ?
                messageId :
                getStringResourceIdByName("InternalException_message"));

        return ModalDialogFragment.newInstance(title, message, null, null);
    }

    /**
     * Any lookup failure, such as no field with that name, is reported as 0, which the caller
     * treats as absent.
     */
    private static int getStringResourceIdByName(String resourceName) {
        try {
            return R.string.class.getField(resourceName).getInt(null);
        } catch (Exception ex) {
            return 0;
        }
    }
}
