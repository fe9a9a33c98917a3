package com.brivelia.identity;

import com.brivelia.identity.action.ActionListener;
import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.identity.Identities;
import com.brivelia.identity.notification.Notifications;
import com.brivelia.identity.operation.Operations;
import com.brivelia.identity.password.Passwords;
import com.brivelia.identity.security.Security;
import com.brivelia.identity.store.Store;

import java.util.Map;

/**
 * Entry point of the library. Build one with {@link IdentityManagerFactory}.
 */
public interface IdentityManager {

    /**
     * Fetches the server configuration of the configured device type.
     *
     * @param listener receives the server configuration, or the failure.
     * @return an asynchronous action object.
     */
    AsyncAction getServerInfo(ActionListener<Map<String, Object>> listener);

    Identities identities();

    Notifications notifications();

    Operations operations();

    Passwords passwords();

    Security security();

    Store store();
}
