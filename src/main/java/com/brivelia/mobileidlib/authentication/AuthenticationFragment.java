/*
 * Builds the authentication confirmation view for an Operation and the result data for when it
 * finishes. createRootView logs the start, stores the deny and allow buttons and the loading and
 * cancel messages in inherited fields, and fills the prompt with the service name.
 * getFinishActivityParameters reads the current operation from the view model and packs an
 * operation type and the service name into a Bundle. Both paths go through boldServiceName, which
 * casts the operation input to AuthenticationInput.
 */
package com.brivelia.mobileidlib.authentication;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivelia.identity.operation.AuthenticationInput;
import com.brivelia.identity.operation.Operation;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.anotations.ActivityScoped;
import com.brivelia.mobileidlib.operationabstract.OperationAbstractFragment;

import javax.inject.Inject;

/**
 * Provides the main layout of the authentication view. See {@link AuthenticationActivity}.
 *
 */
@ActivityScoped
public class AuthenticationFragment extends OperationAbstractFragment {

    private static String ComponentName = "AuthenticationFragment";

    @Inject
    public AuthenticationFragment() {
    }

    @Override
    protected View createRootView(LayoutInflater inflater, @Nullable ViewGroup container,
                                  @NonNull Operation operation) {

        logger.log(ComponentName, "TransactionStarted");
        View uiView = inflater.inflate(R.layout.authentication_frag,
                container, false);

        btnDeny = uiView.findViewById(R.id.btnDeny);
        // The allow button is kept in the inherited btnSign field.
        btnSign = uiView.findViewById(R.id.btnAllow);

        // Set messages
        mLoadingMessage = getString(R.string.authDialog);
        mCancelMessage = getString(R.string.opCancelDialog);

        TextView authText = uiView.findViewById(R.id.textAuth);
        // boldServiceName wraps the name in <b> tags and Html.fromHtml renders them. The service name
        // therefore shows in bold where authText places its format argument.
        authText.setText(Html.fromHtml(String.format(getResources().getString(R.string.authText),
                boldServiceName(operation))));
        return uiView;
    }

    @Override
    public Bundle getFinishActivityParameters() {
        Bundle data = new Bundle();
        final Operation operation = viewModel.getOperation().getOperation();

        data.putString("OPERATION_TYPE_EXTRA", "AUTH_OPERATION");
        // The stored value keeps the <b> tags rather than plain text; for example, a service named
        // Bank gives "<b>Bank</b>".
        data.putString("SERVICE_ID_EXTRA", boldServiceName(operation));

        return data;
    }

    /**
     * Throws ClassCastException if the operation input is not an AuthenticationInput.
     */
    private String boldServiceName(Operation operation) {
        AuthenticationInput input = (AuthenticationInput) operation.getInput();
        return "<b>" + input.getService().getName() + "</b>";
    }
}
