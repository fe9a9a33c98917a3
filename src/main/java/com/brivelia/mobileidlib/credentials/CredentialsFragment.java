/*
 * Shows the user's identity in a WebView rendered from a Mustache template, and launches the
 * screen for any pending operation. The view model's state LiveData drives render: each state
 * first clears dialogs, the loading indicator and the refresh spinner, then shows identity data,
 * an error, or opens the operation activity. Pending operations are re-checked on every resume, on
 * pull-to-refresh and from the refresh menu item. A second LiveData reports push-notification
 * registration errors, and shows the Google Play Services error dialog when that is the cause.
 */
package com.brivelia.mobileidlib.credentials;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.brivelia.identity.CorruptedDataException;
import com.brivelia.identity.identity.Identity;
import com.brivelia.identity.operation.Operation;
import com.brivelia.mobileidlib.BaseApplication;
import com.brivelia.mobileidlib.BaseFragment;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.anotations.ActivityScoped;
import com.brivelia.mobileidlib.authentication.AuthenticationActivity;
import com.brivelia.mobileidlib.basedependencies.ApplicationOptions;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.operation.RetrievedOperation;
import com.brivelia.mobileidlib.operationabstract.OperationViewModel;
import com.brivelia.mobileidlib.settings.SettingsActivity;
import com.brivelia.mobileidlib.signpdf.SignPdfActivity;
import com.brivelia.mobileidlib.transaction.TransactionActivity;
import com.brivelia.mobileidlib.viewmodel.ViewState;
import com.brivelia.mobileidlib.welcome.WelcomeActivity;
import com.samskivert.mustache.Template;

import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

@ActivityScoped
public class CredentialsFragment extends BaseFragment<CredentialsViewModel> {

    private static String ComponentName = "CredentialsFragment";
    @Inject
    ApplicationOptions applicationOptions;
    private WebView mCredentialInfoView;

    private SwipeRefreshLayout swipeRefresh;
    /**
     * Request code handed to the Play Services error dialog.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * The injected constructor lets Dagger build the fragment through its factory, which the
     * activity's Lazy field relies on.
     */
    @Inject
    public CredentialsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.credentials_frag, container, false);

        swipeRefresh = root.findViewById(R.id.credentialInfo);
        // Pull-to-refresh runs the same path as the refresh menu item.
        swipeRefresh.setOnRefreshListener(() -> checkOperations());
        swipeRefresh.setColorSchemeResources(R.color.actionbar_color);

        mCredentialInfoView = root.findViewById(R.id.credentialInfoWebview);
        // A colour of zero is fully transparent, so the layout behind shows through the HTML page.
        mCredentialInfoView.setBackgroundColor(0);

        viewModel = support.getViewModel(CredentialsViewModel.class);
        // Both observers are bound to this fragment's view lifecycle.
        viewModel().getState().observe(getViewLifecycleOwner(), this::render);
        viewModel().getNotificationRegistrationError().observe(getViewLifecycleOwner(), this::onNotificationRegistrationError);

        // Only a view model that has never held a state is reset. One that survived a view
        // recreation keeps its current state, which the observer above then renders.
        if(viewModel().getState().getValue() == null){
            viewModel.reset();
        }

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning from an operation screen re-checks for pending
        // operations.
        this.viewModel.processPendingOperations();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.action_refresh) {
            logger.log(ComponentName, "Refresh");
            checkOperations();
        } else if (itemId == R.id.action_settings) {
            logger.log(ComponentName, "LoadSettings");
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        }

        // Reports every item as handled, including unknown ids. CredentialsActivity passes an item
        // to its superclass only when this returns true.
        return true;
    }

    private void checkOperations() {
        NotificationManager notificationManager =
                (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the notification posted with id 1 before re-fetching, so a manual refresh also
        // dismisses it.
        notificationManager.cancel(1);

        viewModel.processPendingOperations();
    }

    private CredentialsViewModel viewModel() {
        return super.viewModel;
    }

    @Override
    protected void render(ViewState state) {

        // Every state starts from a clean screen, so the loading states show the indicator again
        // after this reset.
        support.modalDialogDismiss();
        support.getLoadingIndicator().dismiss();
        swipeRefresh.setRefreshing(false);

        if (state instanceof CredentialsViewState.LoadingIdentity) {
            support.getLoadingIndicator().show();
        } else if (state instanceof CredentialsViewState.LoadingOperation) {
            showIdentity(((CredentialsViewState.LoadingOperation) state).getIdentity());
            support.getLoadingIndicator().show();
        } else if (state instanceof CredentialsViewState.GetIdentityError) {
            renderGetIdentityFailure(((CredentialsViewState.GetIdentityError) state.typed()));
        } else if (state instanceof ViewState.WithError) {
            ViewState.WithError errorState = (ViewState.WithError) state;
            support.getErrorHandler().handle(errorState.getError(), viewModel()::errorProcessed);
        } else if (state instanceof CredentialsViewState.ShowCredentials) {
            showIdentity(((CredentialsViewState.ShowCredentials) state).getIdentity());
        } else if (state instanceof CredentialsViewState.OperationLoaded) {
            openOperationActivity(((CredentialsViewState.OperationLoaded) state).getOperation());
        }
    }

    private void renderGetIdentityFailure(CredentialsViewState.GetIdentityError state) {

        Throwable error = state.getError();
        Runnable onConfirm;
        // A deleted or corrupted identity can't be recovered here. Confirming opens the welcome
        // screen, runs the operation URL's failure actions if there are any, then closes this
        // activity and those below it with the same affinity. Any other error only tells the view
        // model it was handled.
        if (error instanceof DeletedIdentityException || error instanceof CorruptedDataException) {
            onConfirm = () -> {

                Intent intent = new Intent(getContext(), WelcomeActivity.class);
                getActivity().startActivity(intent);

                if (state.getOperationUrl() != null) {
                    state.getOperationUrl().failureActions(getActivity());
                }
                getActivity().finishAffinity();
            };
        } else {
            onConfirm = viewModel()::errorProcessed;
        }

        support.getErrorHandler().handle(error, onConfirm);
    }

    private void showIdentity(Identity identity) {

        //Obtain the values to replace into the HTML template
        String styleCss = applicationOptions.getCredentialsInfoCss();

        // Masks off the alpha byte and formats the six RGB hex digits; for example, 0xFF1E88E5
        // becomes #1E88E5.
        String brandingColor = String.format("#%06X", (0xFFFFFF & getResources().getColor(R.color.actionbar_color)));

        String dirLan = BaseApplication.getLayoutDirection(getActivity());

        Map<String, String> infoVars = new HashMap<>();
        infoVars.put("dirLan", dirLan);
        // getSecureValue turns null into an empty string, so the template never receives null for
        // these keys.
        infoVars.put("brandingColor", getSecureValue(brandingColor));
        infoVars.put("styleCss", getSecureValue(styleCss));
        infoVars.put("owner", getSecureValue(identity.getOwner()));
        infoVars.put("usageTitle", getSecureValue(getString(R.string.usageIntroText)));
        String usageValue = getString(R.string.usageValueText);
        // The resource marks line breaks with the token $br$, and here each one becomes an HTML br
        // tag.
        usageValue = usageValue.replace("$br$", "<br>");//Include the line breaks
        infoVars.put("usage", getSecureValue(usageValue));
        infoVars.put("expirationTitle", getSecureValue(getString(R.string.expirationText)));
        // Not wrapped, because getExpirationValue already returns a non-null string.
        infoVars.put("expirationDate", getExpirationValue(identity));
        infoVars.put("issuerTitle", getSecureValue(getString(R.string.issuerText)));
        infoVars.put("brandinglogoPath", getSecureValue("file:///android_asset/branding_logo.png"));
        infoVars.put("legalStatementLink", getSecureValue(getString(R.string.legalStatementLink)));
        infoVars.put("legalStatement", getSecureValue(getString(R.string.legalStatement)));

        //Load the data into the web view
        Template credentialsHtmlTemplate = applicationOptions.getCredentialsInfoHtml();
        String html = credentialsHtmlTemplate.execute(infoVars);
        // Loads the rendered HTML as a UTF-8 text/html page with no base URL and no history URL.
        mCredentialInfoView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

    }

    private static String getSecureValue(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * Formats the expiry as a long date in the device locale. A missing date, or any exception
     * from getExpiration or the formatting, yields an empty string.
     */
    private String getExpirationValue(Identity identity) {
        String expirationDateText = "";
        try {
            Date expirationDate = identity.getExpiration();
            if (expirationDate != null) {
                DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault());
                expirationDateText = dateFormat.format(expirationDate);
            }
        } catch (Exception ex) {
            //Do nothing
        }
        return expirationDateText;
    }

    private void openOperationActivity(RetrievedOperation operation) {

        Operation.Type type = operation.getOperation().getType();

        logger.log(ComponentName, new LogMessageBuilder("OperationRetrieved").put("operationType", type.toString()).build());

        Class<?> activityClass;

        // Authentication and PdfSignature open dedicated screens, and every other operation type
        // opens the transaction screen.
        switch (type) {
            case Authentication:
                activityClass = AuthenticationActivity.class;
                break;
            case PdfSignature:
                activityClass = SignPdfActivity.class;
                break;
            default:
                activityClass = TransactionActivity.class;
                break;
        }

        // The Intent carries no extras. The operation is passed only by storing it in the
        // OperationViewModel from support before the activity starts.
        support.getViewModel(OperationViewModel.class).setOperation(operation);

        Intent intent = new Intent(getContext(), activityClass);
        getActivity().startActivity(intent);

        // Reports the OperationLoaded state as handled once the operation activity has been
        // started.
        this.viewModel.operationLoadedProcessed();
    }

    private void onNotificationRegistrationError(Throwable throwable) {

        // A null value carries no error and is ignored.
        if (throwable == null)
            return;

        logger.log(throwable);
        // Only a Play Services availability error gets a dialog; any other throwable is just
        // logged.
        if (throwable instanceof GooglePlayServicesNotAvailableException) {
            GooglePlayServicesNotAvailableException googlePlayServicesException = (GooglePlayServicesNotAvailableException) throwable;

            int status = googlePlayServicesException.errorCode;
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();

            Dialog dialog = googleApiAvailability.getErrorDialog(getActivity(), status, PLAY_SERVICES_RESOLUTION_REQUEST);

            // Dismissing the dialog also marks the error processed, in addition to the call below.
            dialog.setOnDismissListener(dialogInterface -> viewModel().notificationRegistrationErrorProcessed());

            dialog.show();
        }
        // Runs for every non-null error right after the dialog is shown, not after it is closed.
        viewModel().notificationRegistrationErrorProcessed();
    }
}
