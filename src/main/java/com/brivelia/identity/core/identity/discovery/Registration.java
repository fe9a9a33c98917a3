package com.brivelia.identity.core.identity.discovery;

import android.webkit.WebView;

import com.brivelia.identity.core.identity.SignIdentityImpl;
import com.brivelia.identity.identity.WebViewListener;

import io.reactivex.Completable;

/**
 * Entry points of the registration process
 */
public interface Registration {

    /**
     * Starts the registration process that involves showing the register page in the
     * WebView
     *
     * @param webView         webView object to show the register page
     * @param webViewListener listener notified of the WebView events
     * @param store           writer of the identity being registered
     * @return {@link Completable Reactive} object
     */
    Completable registerWithWebView(WebView webView, WebViewListener webViewListener, SignIdentityImpl.SignIdentityWriter store);

    /**
     * Registers an identity without showing any UI.
     *
     * @param store Identity to write into the local storage
     * @return {@link Completable Reactive} object
     */
    Completable register(SignIdentityImpl.SignIdentityWriter store);
}
