package com.brivelia.identity.security;

import com.brivelia.identity.action.ActionListener;
import com.brivelia.identity.action.AsyncAction;

/**
 * Security checks of the device.
 */
public interface Security {

    /**
     * The listener receives true when the device looks rooted.
     */
    AsyncAction isRooted(ActionListener<Boolean> listener);
}
