package com.brivelia.identity.identity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.WebView;

import com.brivelia.identity.action.ActionListener;

/**
 * Listener for controlling the action of create a new identity.
 *
 */
public interface IdentityCreationListener extends WebViewListener, ActionListener<Identity> {

    /**
     * Build an IdentityCreationListener merging a WebViewListener and an ActionHandler in a single listener.
     *
     * @param webViewListener the WebViewListener to use as a base.
     * @param actionHandler the action handler to use to stop the action when needed (when onSuccess or onFailure get
     * called).
     * @return the built listener.
     */
    static IdentityCreationListener build(
            WebViewListener webViewListener, ActionListener<Identity> actionHandler) {

        // Every method is overridden explicitly, even those WebViewListener already defaults. A
        // missing override would quietly run the default instead of delegating to webViewListener.
        return new IdentityCreationListener() {

            // Only the result and failure callbacks go to actionHandler. Every WebView callback
            // goes to webViewListener.
            @Override
            public void onSuccess(Identity result) {
                actionHandler.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable error) {
                actionHandler.onFailure(error);
            }

            @Override
            public boolean onReceivedError(WebView view, ResourceRequest request, ResourceError error) {
                return webViewListener.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, ResourceRequest request, Bitmap favicon) {
                webViewListener.onPageStarted(view, request, favicon);
            }

            @Override
            public void onWebViewFinished(WebView view, String url) {
                webViewListener.onWebViewFinished(view, url);
            }

            @Override
            public void onPageFinished(WebView view, ResourceRequest request) {
                webViewListener.onPageFinished(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, ResourceRequest request) {
                return webViewListener.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean onReceivedSslError(WebView view, SslError error) {
                return webViewListener.onReceivedSslError(view, error);
            }
        };
    }
}
