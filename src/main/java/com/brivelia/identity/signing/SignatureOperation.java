/*
 * Common base for signature operations: it keeps the operation's parameters in a PathMap read
 * through get, and it declares sign. createOperation picks the concrete subclass from the
 * operation type. RawSignature and PdfSignature both become a RawSignatureOperation built from the
 * input map. Transaction and Authentication go through their own create methods with the device
 * type, and any other type raises InvalidParameterException.
 */
package com.brivelia.identity.signing;

import com.google.gson.Gson;
import com.brivelia.identity.core.identity.CryptoMaterial;
import com.brivelia.identity.core.service.IdentityClientFactory;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.operation.Input;
import com.brivelia.identity.operation.InvalidParameterException;
import com.brivelia.identity.operation.Operation;
import com.brivelia.identity.operation.SignatureResult;
import com.brivelia.identity.service.operation.OperationInfo;
import com.brivelia.useridentity.cache.PathMap;

import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

public abstract class SignatureOperation implements Input {


    private PathMap parameters;

    protected SignatureOperation(Map<String, Object> parameters) {
        // The map is wrapped once here, and get reads through this wrapper; RawSignatureOperation
        // reads its own fields from the unwrapped map it receives.
        this.parameters = new PathMap(parameters);
    }

    public static SignatureOperation createOperation(
            IdentityClientFactory identityClient,
            String deviceType,
            Gson gson,
            long signatureConnectionTimeout,
            Operation.Type type,
            OperationInfo info,
            Tracer tracer) throws Exception {

        SignatureOperation operation;

        // signatureConnectionTimeout and tracer reach only the raw and PDF branch, and deviceType
        // reaches only the transaction and authentication branches; a null type throws
        // NullPointerException at the switch.
        switch (type) {
            case RawSignature:
            case PdfSignature:
                // getHttpClient() supplies the default HttpClient that these operations use for
                // requests.
                operation = new RawSignatureOperation(
                        identityClient.getHttpClient(),
                        info.getInput(),
                        gson,
                        signatureConnectionTimeout,
                        tracer);
                break;
            case Transaction:
                operation = TransactionSignature.create(
                        identityClient.getHttpClient(),
                        gson,
                        deviceType,
                        info);
                break;
            case Authentication:
                operation = AuthenticationOperation.create(
                        identityClient.getHttpClient(),
                        gson,
                        deviceType,
                        info);
                break;
            default:
                // The exception carries the rejected type's URN under the key SignatureType.
                throw new InvalidParameterException(new HashMap<String, Object>() {
                    {
                        put("SignatureType", type.getUrn());
                    }
                });
        }
        return operation;
    }

    @Override
    public <T> T get(String path) {
        // The cast is unchecked, because T is whatever type the caller assigns the result to. A
        // value of another type therefore fails with ClassCastException at the caller, not here.
        return (T) parameters.get(path);
    }

    public abstract Single<SignatureResult> sign(final CryptoMaterial identity);


}
