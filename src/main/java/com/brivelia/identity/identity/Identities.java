package com.brivelia.identity.identity;

import android.webkit.WebView;

import com.brivelia.identity.action.ActionListener;
import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.action.FailureListener;
import com.brivelia.identity.action.SuccessListener;

import java.util.List;

/**
 * Root class for all the identities related methods.
 */
public interface Identities {

    /**
     * Start the identity creation process from the URL specified.<br>
     * The receiving WebView is filled with the content of the given URL when
     * the action starts. Upon completion of the process, the obtained identity
     * is passed to the {@link ActionListener} given.
     * If the onSuccess method of the ActionHandle gets called, the identity is ready
     * to be used. Otherwise, it has failed and the identity is discarded.<br>
     * If there is a failure in any step of this process that the server itself notifies, the failure
     * will be notified through the same mechanism as the server does it.
     * This happens when the server warns of an error through an HTTP redirect with error information.
     *
     * @param webView the webview to use to access the credentials request URL in order to create the identity.
     * @param actionListener the listener to output the resulting identity or the failure the process produces.
     * @return returns an {@link AsyncAction} to control the action.
     */
    AsyncAction create(WebView webView, IdentityCreationListener actionListener);

    /**
     * Recover the list of identities present on the local device, without checking with the server the status
     * or existence of those identities.
     *
     * @return the local stored identities list.
     */
    List<Identity> get();

    /**
     * Checks the status of the identities present on the local device against the data
     * that exists for those identities on the server. If a local synced identity is not
     * present anymore on server, it is deleted.
     *
     * @param successListener the function to call when the process completes successfully.
     * @param failureListener the function to call when the process terminates with a failure.
     * @return the asynchronous action object.
     */
    default AsyncAction synchronize(SuccessListener<Iterable<IdentityInfo>> successListener,
            FailureListener failureListener) {
        // Merges both listeners through ActionListener.build and uses the single-listener
        // overload, so the two variants share one code path. Neither listener is checked here; a
        // null one fails only when its callback fires. This makes the non-null rule of the
        // overload apply to each listener separately.
        return synchronize(ActionListener.build(successListener, failureListener));
    }

    /**
     * Checks the status of the identities present on the local device against the data
     * that exists for those identities on the server. If a local synced identity is not
     * present anymore on server, it is deleted.
     *
     * @param actionListener the listener that provides the means to inform the user when
     * the process terminates, either with a success or a failure. Must not be null.
     * @return the asynchronous action object.
     */
    AsyncAction synchronize(ActionListener<Iterable<IdentityInfo>> actionListener);
}
