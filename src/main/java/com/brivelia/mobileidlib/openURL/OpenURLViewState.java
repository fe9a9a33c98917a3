package com.brivelia.mobileidlib.openURL;

import com.brivelia.mobileidlib.identitymanager.OperationStarterUrl;
import com.brivelia.mobileidlib.viewmodel.ViewState;

/**
 * States of opening an operation from a URL.
 */
public interface OpenURLViewState extends ViewState {

    class InitializingApplication implements OpenURLViewState {}

    class MissingIdentity implements OpenURLViewState {}

    /**
     * An identity exists. The operation URL is null when the URL was not valid.
     */
    class IdentityVerified implements OpenURLViewState {
        private OperationStarterUrl operationUrl;

        public IdentityVerified(OperationStarterUrl operationUrl) {
            this.operationUrl = operationUrl;
        }

        public OperationStarterUrl getOperationUrl() {
            return operationUrl;
        }
    }
}
