/*
 * Renders the content a user must approve before signing. createRootView resolves the service
 * name, fills the heading text and loads the content to sign into a WebView.
 * getFinishActivityParameters reports which kind of operation was shown, as a string extra in a
 * Bundle. The buttons and dialog messages set here are fields inherited from the parent fragment.
 */
package com.brivelia.mobileidlib.transaction;

import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.brivelia.identity.operation.Operation;
import com.brivelia.identity.operation.TransactionInput;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.anotations.ActivityScoped;
import com.brivelia.mobileidlib.operationabstract.OperationAbstractFragment;

import javax.inject.Inject;

@ActivityScoped
public class TransactionFragment extends OperationAbstractFragment {

    /**
     * Tag passed to the logger.
     */
    private static String ComponentName = "TransactionFragment";

    @Inject
    public TransactionFragment(){}

    @Override
    protected View createRootView(final LayoutInflater inflater, final ViewGroup container, Operation op) {

        logger.log(ComponentName, "TransactionStarted");
        View root = inflater.inflate(R.layout.transaction_frag, container, false);

        btnDeny = root.findViewById(R.id.btnDeny);
        btnSign = root.findViewById(R.id.btnSign);

        mLoadingMessage = getString(R.string.transDialog);
        mCancelMessage = getString(R.string.opCancelDialog);

        final TextView authTextView = root.findViewById(R.id.textAuth);
        final WebView webView = root.findViewById(R.id.webView);

        // The input can override the service's own name; op.getService().getName() is used only
        // when this key is absent.
        String serviceName = (String) op.getInput().get("service/name");
        if (serviceName == null) {
            serviceName = op.getService().getName();
        }

        // The bold tags take effect because the formatted string goes through Html.fromHtml. For
        // example, the name Bank becomes <b>Bank</b> inside the transText format.
        serviceName = "<b>" + serviceName + "</b>";
        authTextView.setText(Html.fromHtml(String.format(getResources().getString(R.string.transText), serviceName)));
        String textToSign = null;

        Operation.Type type = op.getType();
        // Which source feeds the WebView depends on the operation type: RawSignature reads Base64
        // HTML from the input map, and Transaction reads TransactionInput data.
        if (type == Operation.Type.RawSignature) {
            String html = (String) op.getInput().get("data_info/html");
            // Raw signatures carry the HTML as Base64 text. Decoding turns it back into bytes,
            // which are read as a String with the platform default charset.
            textToSign = new String(Base64.decode(html, Base64.DEFAULT));
        } else if (type == Operation.Type.Transaction) {
            textToSign = ((TransactionInput) op.getInput()).getData();
        }

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // With a null base URL the page is loaded with about:blank as its URL.
        webView.loadDataWithBaseURL(null, textToSign, "text/html", "UTF-8", null);

        return root;
    }

    @Override
    public Bundle getFinishActivityParameters() {

        Bundle activityParameters = new Bundle();

        // Reads the type back from the view model instead of from the operation passed to
        // createRootView.
        Operation.Type operationType = viewModel.getOperation().getOperation().getType();
        String operationTypeStr = "TRANSACTION_OPERATION";

        // Any type other than RawSignature, including Transaction, keeps TRANSACTION_OPERATION.
        if (operationType == Operation.Type.RawSignature)
                operationTypeStr = "RAW_SIGN_OPERATION";

        activityParameters.putString (
                "OPERATION_TYPE_EXTRA", operationTypeStr );

        return activityParameters;
    }
}
