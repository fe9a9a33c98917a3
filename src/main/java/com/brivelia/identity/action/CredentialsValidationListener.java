package com.brivelia.identity.action;

import com.brivelia.identity.identity.Identity;

/**
 * This listener will be called when credentials validation from an offline identity is needed.
 * After the request is handled (approved or rejected), the client app must call the handle with the result of the
 * operation.
 * The app must provide this listener before accessing the identity contents.
 *
 * @see ActionHandle
 */
public interface CredentialsValidationListener {

    /**
     * Called when the access to an identity contents is requested.
     *
     * @param identity the identity for which the access to the contents is requested.
     * @param handle an action handle used to control the action. To approve the request call
     * {@link ActionHandle#proceed()}. To reject the request call {@link ActionHandle#cancel()}.
     */
    void onCredentialsRequest(Identity identity, ActionHandle handle);

}
