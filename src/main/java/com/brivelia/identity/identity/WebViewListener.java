/*
 * Optional callbacks for WebView events during identity creation. Every method has a default, so
 * implementers override only the events they need.
 */
package com.brivelia.identity.identity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.WebView;

/**
 * @hide
 */
public interface WebViewListener {

    /**
     * This and the other boolean hooks here default to false, while the void hooks default to
     * doing nothing.
     */
    default boolean onReceivedError(WebView view, ResourceRequest request, ResourceError error) {
        return false;
    }

    default void onPageStarted(WebView view, ResourceRequest request, Bitmap favicon) { }

    default void onWebViewFinished(WebView webView, String url) { }

    default void onPageFinished(WebView view, ResourceRequest request) { }

    default boolean shouldOverrideUrlLoading(WebView view, ResourceRequest request) {
        return false;
    }

    default boolean onReceivedSslError(WebView view, SslError error) {
        return false;
    }
}
