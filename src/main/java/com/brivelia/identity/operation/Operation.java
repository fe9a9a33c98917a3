/*
 * Describes an operation that the client can execute or cancel asynchronously, each call returning
 * an AsyncAction, together with its type, service, input and result. Execute and cancel each have
 * a lambda-based default overload that builds the combined listener and delegates to the abstract
 * method. The nested enums map wire strings to constants and reject unknown strings with
 * InvalidParameterException.
 */
package com.brivelia.identity.operation;

import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.action.CredentialsValidationListener;
import com.brivelia.identity.action.FailureListener;
import com.brivelia.identity.action.VoidActionListener;
import com.brivelia.identity.action.VoidSuccessListener;

import java.util.HashMap;

public interface Operation {

    interface Result {
        enum Status {
            Finished("finished"),
            Canceled("canceled"),
            Failed("failed");

            private String value;

            Status(String value) {
                this.value = value;
            }

            /**
             * Compares against the lowercase value returned by toString, not the constant name:
             * "failed" gives Failed while "Failed" throws, with the bad string stored under
             * Signature.result.status; a null argument also throws because equals(null) is false.
             */
            public static Status fromString(String str) throws Exception {
                for (Status item : Status.values()) {
                    if (item.toString().equals(str)) return item;
                }
                throw new InvalidParameterException(new HashMap<String, Object>() {{
                    put("Signature.result.status", str);
                }});
            }

            @Override
            public String toString() {
                return value;
            }
        }

        Status getStatus();
    }

    interface Service {
        String getId();

        String getDomain();

        String getName();
    }

    enum Type {
        RawSignature("sign:raw"),
        PdfSignature("sign:commitment:document"),
        Transaction("sign:commitment:transaction"),
        Authentication("authentication");

        private String urn;

        Type(String urn) {
            this.urn = urn;
        }

        /**
         * Linear lookup by URN, e.g. "sign:commitment:document" gives PdfSignature; any other
         * string, null included, ends in InvalidParameterException with the value under
         * SignatureType.
         */
        public static Type fromUrn(String urn) throws Exception {
            for (Type item : Type.values()) {
                if (item.getUrn().equals(urn)) return item;
            }
            throw new InvalidParameterException(new HashMap<String, Object>() {{
                put("SignatureType", urn);
            }});
        }

        public String getUrn() {
            return urn;
        }
    }


    <T extends Input> T getInput();

    String getId();

    String getDomain();

    AsyncAction execute(ExecuteOperationListener listener);

    default AsyncAction execute(VoidSuccessListener successListener, FailureListener failureListener, CredentialsValidationListener credentialsValidationListener) {
        return execute(ExecuteOperationListener.build(successListener, failureListener, credentialsValidationListener));
    }

    AsyncAction cancel(VoidActionListener listener);

    default AsyncAction cancel(VoidSuccessListener listener, FailureListener failureListener) {
        return cancel(VoidActionListener.build(listener, failureListener));
    }

    Type getType();

    Service getService();

    Result getResult();

}
