package com.brivelia.identity.operation;

import com.brivelia.identity.action.ActionListener;
import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.identity.SignIdentity;

/**
 * Signatures made locally and operations sent by the service.
 */
public interface Operations {

    /**
     * Signs locally with the given identity.
     */
    AsyncAction execute(SignIdentity identity, SignatureInfo signatureInfo, ActionListener<SignatureResult> listener);

    /**
     * Fetches the operation with the given id from the service.
     */
    AsyncAction get(String operationId, ActionListener<Operation> listener);

    /**
     * The id of the operation pending for this device, or null when there is none.
     */
    AsyncAction getPending(ActionListener<String> listener);
}
