/*
 * Shows a document for the user to sign. createRootView picks a web-view layout when the operation
 * input carries Base64 HTML, and a plain layout otherwise. It puts the service name in bold inside
 * the terms text and wires a button that downloads the document through the system
 * DownloadManager, asking for storage write permission first. The document alias and URL read
 * there are kept in fields for downloadFile and getFinishActivityParameters. onSign lets signing
 * go ahead only while the terms switch is on.
 */
package com.brivelia.mobileidlib.signpdf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.brivelia.identity.operation.Operation;
import com.brivelia.mobileidlib.R;
import com.brivelia.mobileidlib.anotations.ActivityScoped;
import com.brivelia.mobileidlib.operationabstract.OperationAbstractFragment;
import com.brivelia.mobileidlib.widget.DownloadButton;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * An fragment to handle the Document operation.
 */
@ActivityScoped
public class SignPdfFragment extends OperationAbstractFragment {
	private static String ComponentName = "SignPdfFragment";
	/**
	 * Passed to requestPermissions and matched in onRequestPermissionsResult; results carrying any
	 * other code are ignored.
	 */
	private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;

	/**
	 * Set in createRootView from the document_alias input; used as the download title, the saved
	 * file name and the PDF_NAME_EXTRA value.
	 */
	private String mPdfTitle;
	private String mPdfUrl;

	/**
	 * Assigned only in createRootView, so onSign assumes the view has been built.
	 */
	private Switch acceptTerms;

	@Inject
	public SignPdfFragment() {
		// Required empty public constructor
	}

	@Override
	protected View createRootView(LayoutInflater inflater, ViewGroup container, Operation operation) {
		logger.log(ComponentName,"TransactionStarted");
		String pdfHtml = (String) operation.getInput().get("document_info/html");
		View rootView;

		if (pdfHtml != null) {
			rootView = inflater.inflate(R.layout.sign_pdf_webview_frag, container, false);
			WebView webView = rootView.findViewById(R.id.webViewDoc);
			// The HTML input arrives Base64-encoded and is decoded to bytes first.
			byte[] decodedContent = Base64.decode(pdfHtml, Base64.DEFAULT);
			// Uses the platform default charset, which on Android is UTF-8, matching the encoding
			// given to the web view.
			String html = new String(decodedContent);

			webView.getSettings().setDefaultTextEncodingName("UTF-8");
			// With a null base URL, relative links in the HTML resolve against about:blank.
			webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		} else {
			rootView = inflater.inflate(R.layout.sign_pdf_frag, container, false);
		}

		// These lookups are shared by both branches, so both layouts must contain these ids.
		btnDeny = rootView.findViewById(R.id.btnDeny);
		btnSign = rootView.findViewById(R.id.btnSign);

		mLoadingMessage = getString(R.string.docDialog);
		mCancelMessage = getString(R.string.opCancelDialog);

		TextView termsOfService = rootView.findViewById(R.id.textPdf);
		acceptTerms = rootView.findViewById(R.id.pdfTermsSwitch);
		DownloadButton downloadButton = rootView.findViewById(R.id.downloadPdfButton);

		// A service/name input wins; the operation's own service name is used only when the input
		// lacks it.
		String serviceName = (String)operation.getInput().get("service/name");

		if (serviceName == null) {
			serviceName = operation.getService().getName();
		}

		// For example, the service name "Tax Office" becomes "<b>Tax Office</b>", which
		// Html.fromHtml shows in bold where docText has its placeholder.
		String boldName = "<b>" + serviceName + "</b>";

		mPdfTitle = (String) operation.getInput().get("document_alias");
		mPdfUrl = (String) operation.getInput().get("document_url");

		termsOfService.setText(Html.fromHtml(String.format(getResources().getString(R.string.docText), boldName)));
		downloadButton.setText(mPdfTitle);
		downloadButton.setOnClickListener(clickedView -> {
			// Permission is checked on each click, so once it is granted the download starts
			// without asking again.
			int permissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
			if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(getActivity(),
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
			} else {
				downloadFile();
			}
		});

		return rootView;
	}

	@Override
	public Bundle getFinishActivityParameters() {
		Bundle bundle = new Bundle();
		bundle.putString("OPERATION_TYPE_EXTRA", "PDF_OPERATION");
		bundle.putString("PDF_NAME_EXTRA", mPdfTitle);
		return bundle;
	}

	/**
	 * Only the storage request code is handled. An empty result array, as from an interrupted
	 * request, counts as a denial.
	 */
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					downloadFile();
				} else {
					// The denial dialog appears on the main thread after a 300 ms delay, and its
					// completion callback does nothing.
					support.showModal(
							Completable.timer(300, TimeUnit.MILLISECONDS)
									.observeOn(AndroidSchedulers.mainThread())
									.andThen(support.getModalDialog().show(getResources().getString(R.string.docDownloadNoPermTitle),
											getResources().getString(R.string.docDownloadNoPerm), "DOWNLOAD_ERROR")),
							() -> {
							}
					);
				}
				return;
			}
		}
	}

	@Override
	protected boolean onSign() {
		// Returns false and shows a short toast while the terms switch is off, and true otherwise.
		if (!acceptTerms.isChecked()) {
			Toast.makeText(getContext(), R.string.termsNotAccepted, Toast.LENGTH_SHORT).show();
			return false;
		} else {
			return true;
		}
	}

	private void downloadFile() {
		DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
		// Relies on createRootView having read a document URL into mPdfUrl.
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(mPdfUrl));
		request.setDescription("");
		request.setTitle(mPdfTitle);
		request.allowScanningByMediaScanner();
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		// The alias is used unchanged as the file name in the public Downloads folder; no
		// extension is added here.
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, mPdfTitle);
		// The id returned by enqueue is not kept, so completion is reported only through the
		// system notification set above.
		downloadManager.enqueue(request);
	}

}
