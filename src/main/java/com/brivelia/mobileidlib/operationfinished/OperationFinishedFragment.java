/*
 * Shows the outcome of a finished operation, chosen from the hosting activity's intent: the intent
 * action gives the status (success, canceled, or anything else, which is treated as failure) and
 * OPERATION_TYPE_EXTRA gives one of four operation kinds. For each pair, onCreateView sets the
 * activity title and fills a status view and a detail view from string resources, inserting the
 * bolded service id or PDF name for the two kinds that carry one. Actions builds the action
 * strings from the package name of its Context, so matching depends on that name. render is empty,
 * so a view state plays no part.
 */
package com.brivelia.mobileidlib.operationfinished;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivelia.mobileidlib.BaseFragment;
import com.brivelia.mobileidlib.BaseViewModel;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.anotations.ActivityScoped;
import com.brivelia.mobileidlib.logs.LogMessageBuilder;
import com.brivelia.mobileidlib.viewmodel.ViewState;

import javax.inject.Inject;

@ActivityScoped
public class OperationFinishedFragment extends BaseFragment<BaseViewModel> {
    private static String ComponentName = "OperationFinishedFragment";
    /**
     * Keys of the intent extras read in onCreateView; the *_OPERATION values below are the
     * accepted values of OPERATION_TYPE_EXTRA.
     */
    static public final String SERVICE_ID_EXTRA = "SERVICE_ID_EXTRA";
    static public final String PDF_NAME_EXTRA = "PDF_NAME_EXTRA";
    public static final String OPERATION_TYPE_EXTRA = "OPERATION_TYPE_EXTRA";
    static public final String AUTH_OPERATION = "AUTH_OPERATION";
    static public final String PDF_OPERATION = "PDF_OPERATION";
    static public final String TRANSACTION_OPERATION = "TRANSACTION_OPERATION";
    static public final String RAW_SIGN_OPERATION = "RAW_SIGN_OPERATION";

    /**
     * Package-private so the injectors in this package can assign it; it supplies the action
     * strings compared with the intent's action.
     */
    @Inject
    Actions actions;

    @Inject
    public OperationFinishedFragment() {}

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.operation_finished_frag, container, false);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Status and operation kind come from the activity's intent, not from fragment arguments.
        Intent data = getActivity().getIntent();
        String opType = data.getStringExtra(OPERATION_TYPE_EXTRA);

        TextView statusTextView = root.findViewById(R.id.opFinishStatus);
        TextView detailTextView = root.findViewById(R.id.opFinishDetail);

        // These empty defaults remain when the operation type matches none of the four values,
        // which leaves both views blank.
        String statusText = "";
        String detailText="";

        // Logs the raw action and type before branching, so values that match no branch still
        // appear in the log.
        logger.log(ComponentName, new LogMessageBuilder("OperationFinished")
                .put("OperationStatus", data.getAction())
                .put("Operationtype", opType).build());

        // Both getAction() and opType are dereferenced, so the intent needs an action and an
        // OPERATION_TYPE_EXTRA. Example: with package name com.example.app, the action
        // com.example.app.OPERATION_SUCCESS_ACTION and the type AUTH_OPERATION select the first
        // branch.
        if(data.getAction().equals(actions.getSuccess())) {
            if(opType.equals(AUTH_OPERATION)) {
                getActivity().setTitle(getResources().getString(R.string.authTitle));
                // The id is wrapped in <b> tags for Html.fromHtml below, and a missing extra
                // becomes the text null. With id svc1, authSuccessText is formatted with
                // <b>svc1</b> as its first argument.
                String strServiceId = "<b>"+data.getStringExtra(SERVICE_ID_EXTRA)+"</b>";
                statusText = getResources().getString(R.string.authSuccessTitle);
                detailText = String.format(getResources().getString(R.string.authSuccessText), strServiceId);
            } else if(opType.equals(PDF_OPERATION)) {
                getActivity().setTitle(getResources().getString(R.string.docTitle));
                statusText = getResources().getString(R.string.docSuccessTitle);
                String strFilePath = "<b>"+data.getStringExtra(PDF_NAME_EXTRA)+"</b>";
                detailText = String.format(getResources().getString(R.string.docSuccessText), strFilePath);
            } else if(opType.equals(TRANSACTION_OPERATION)) {
                getActivity().setTitle(getResources().getString(R.string.transTitle));
                statusText = getResources().getString(R.string.transSuccessTitle);
                detailText = String.format(getResources().getString(R.string.transSuccessText));
            } else if(opType.equals(RAW_SIGN_OPERATION)) {
                getActivity().setTitle(getResources().getString(R.string.rawTitle));
                statusText = getResources().getString(R.string.rawSuccessTitle);
                detailText = String.format(getResources().getString(R.string.rawSuccessText));
            }
        } else if(data.getAction().equals(actions.getCanceled())) {
            if(opType.equals(AUTH_OPERATION)) {
                getActivity().setTitle(getResources().getString(R.string.authTitle));
                statusText = getResources().getString(R.string.authCancelTitle);
                String strServiceId = "<b>"+data.getStringExtra(SERVICE_ID_EXTRA)+"</b>";
                detailText = String.format(getResources().getString(R.string.authCancelText), strServiceId);
            } else if(opType.equals(PDF_OPERATION)) {
                getActivity().setTitle(getResources().getString(R.string.docTitle));
                statusText = getResources().getString(R.string.docCancelTitle);
                String strFilePath = "<b>"+data.getStringExtra(PDF_NAME_EXTRA)+"</b>";
                detailText = String.format(getResources().getString(R.string.docCancelText), strFilePath);
            } else if(opType.equals(TRANSACTION_OPERATION)) {
                getActivity().setTitle(getResources().getString(R.string.transTitle));
                statusText = getResources().getString(R.string.transCancelTitle);
                detailText = String.format(getResources().getString(R.string.transCancelText));
            } else if(opType.equals(RAW_SIGN_OPERATION)) {
                getActivity().setTitle(getResources().getString(R.string.rawTitle));
                statusText = getResources().getString(R.string.rawCancelTitle);
                detailText = String.format(getResources().getString(R.string.rawCancelText));
            }
        } else { //OnFailed
            if(opType.equals(AUTH_OPERATION)) {
                getActivity().setTitle(getResources().getString(R.string.authTitle));
                statusText = getResources().getString(R.string.authFailTitle);
                String strServiceId = "<b>"+data.getStringExtra(SERVICE_ID_EXTRA)+"</b>";
                detailText = String.format(getResources().getString(R.string.authFailText), strServiceId);
            } else if(opType.equals(PDF_OPERATION)) {
                getActivity().setTitle(getResources().getString(R.string.docTitle));
                statusText = getResources().getString(R.string.docFailTitle);
                String strFilePath = "<b>"+data.getStringExtra(PDF_NAME_EXTRA)+"</b>";
                detailText = String.format(getResources().getString(R.string.docFailText), strFilePath);
            } else if(opType.equals(TRANSACTION_OPERATION)) {
                getActivity().setTitle(getResources().getString(R.string.transTitle));
                statusText = getResources().getString(R.string.transFailTitle);
                detailText = String.format(getResources().getString(R.string.transFailText));
            } else if(opType.equals(RAW_SIGN_OPERATION)) {
                getActivity().setTitle(getResources().getString(R.string.rawTitle));
                statusText = getResources().getString(R.string.rawFailTitle);
                detailText = String.format(getResources().getString(R.string.rawFailText));
            }
        }

        // Html.fromHtml turns the <b> tags into bold spans; the status texts pass through it as
        // well, so markup in those resources is also rendered.
        statusTextView.setText(Html.fromHtml(statusText));
        detailTextView.setText(Html.fromHtml(detailText));

        return root;
    }

    @Override
    protected void render(ViewState state) {

    }

    /**
     * Holds this app's three intent action names. Each is the Context's package name followed by a
     * fixed suffix, built once in the constructor.
     */
    public static class Actions {
        private String success;
        private String failure;
        private String canceled;

        @Inject
        public Actions(Context context) {
            // Example: package com.example.app gives com.example.app.OPERATION_SUCCESS_ACTION; the
            // canceled action uses the suffix spelled CANCELLED.
            this.success = context.getPackageName() + ".OPERATION_SUCCESS_ACTION";
            this.failure = context.getPackageName() + ".OPERATION_FAILURE_ACTION";
            this.canceled = context.getPackageName() + ".OPERATION_CANCELLED_ACTION";
        }

        public String getSuccess() {
            return success;
        }

        public String getFailure() {
            return failure;
        }

        public String getCanceled() { return canceled; }
    }
}
