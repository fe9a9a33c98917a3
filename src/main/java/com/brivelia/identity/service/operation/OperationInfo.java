/*
 * Gson model of a signature operation as returned by the get action. It covers the operation's
 * identity, its owning service, its input, an optional result, follow-up links, the creation time
 * and the sign identities allowed to sign it. Fields are filled only by deserialization; there are
 * no setters or filling constructors, so a missing JSON key leaves its field null despite the
 * NonNull marks. Nested classes model the result status, the three links and the service, which is
 * exposed through the Operation.Service interface.
 */
package com.brivelia.identity.service.operation;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.operation.Operation;

import app.annotation.NonNull;

import java.util.List;
import java.util.Map;

public class OperationInfo {
    @SerializedName("id")
    @NonNull
    private String id;

    @SerializedName("domain")
    @NonNull
    private String domain;

    @SerializedName("service")
    @NonNull
    private OperationService service;

    @SerializedName("device_configuration_url")
    @NonNull
    private String deviceConfigurationUrl;

    /**
     * Free-form JSON object; with Object as the value type, Gson yields maps for objects, lists
     * for arrays and Double for numbers.
     */
    @SerializedName("input")
    @NonNull
    private Map<String, Object> input;

    /**
     * The only field here without NonNull, so callers must handle null.
     */
    @SerializedName("result")
    private OperationResult result;

    @SerializedName("links")
    @NonNull
    private OperationLinks links;

    /**
     * Kept as the raw JSON string; no date parsing happens here.
     */
    @SerializedName("creation_time")
    @NonNull
    private String creationTime;

    /**
     * Each entry is one identity the operation accepts, described by SignIdentityInfo.
     */
    @SerializedName("sign_identity_selectors")
    @NonNull
    private List<SignIdentityInfo> signIdentitySelectors;

    @SerializedName("operation_type")
    @NonNull
    private String operationType;


    public String getCreationTime() {
        return creationTime;
    }

    public String getDeviceConfigurationUrl() {
        return deviceConfigurationUrl;
    }

    public String getDomain() {
        return domain;
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getInput() {
        return input;
    }

    public OperationLinks getLinks() {
        return links;
    }

    public OperationResult getResult() {
        return result;
    }

    public OperationService getService() {
        return service;
    }

    public List<SignIdentityInfo> getSignIdentitySelectors() {
        return signIdentitySelectors;
    }

    public String getOperationType() {
        return operationType;
    }

    public static class OperationResult {
        @SerializedName("status")
        @NonNull
        private String status;

        public String getStatus() {
            return status;
        }
    }

    /**
     * Three link strings taken as given from the JSON; nothing here parses or checks them.
     */
    public static class OperationLinks {
        @SerializedName("finish")
        @NonNull
        private String finish;

        @SerializedName("fail")
        @NonNull
        private String fail;

        @SerializedName("cancel")
        @NonNull
        private String cancel;

        public String getCancel() {
            return cancel;
        }

        public String getFail() {
            return fail;
        }

        public String getFinish() {
            return finish;
        }
    }

    /**
     * Implements Operation.Service so the deserialized service can be used wherever that interface
     * is expected.
     */
    public static class OperationService implements Operation.Service {
        @SerializedName("id")
        @NonNull
        private String id;

        @SerializedName("domain")
        @NonNull
        private String domain;

        @SerializedName("name")
        @NonNull
        private String name;

        @Override
        public String getDomain() {
            return domain;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getName() {
            return name;
        }
    }
}
