/*
 * Produces XAdES-signed document bytes by combining a local XadesSigner with a raw signature made
 * through the identity manager. sign configures the signer from the identity and the instance
 * settings, runs a raw signature operation on the signer's SignedInfo digest, and then feeds the
 * returned signature value back to the signer to obtain the final document. The fluent with
 * methods change the digest algorithm and signing time used by later sign calls.
 */
package com.brivelia.identity.xadesSignature;

import com.brivelia.identity.IdentityManager;
import com.brivelia.identity.core.action.RxAsyncAction;
import com.brivelia.identity.action.ActionListener;
import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.identity.SignIdentity;
import com.brivelia.identity.operation.RawSignatureInfo;
import com.brivelia.identity.operation.SignatureResult;
import com.brivelia.identity.xades.XadesSigner;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SimpleXadesSignatureCreator {

    private IdentityManager identityManager;

    private String digestAlgorihtm;

    private Date signingTime;

    /**
     * Defaults to sha256 and a signing time fixed at construction, so every sign call on this
     * instance stamps the same instant unless withSigningTime replaces it.
     */
    public SimpleXadesSignatureCreator(IdentityManager identityManager) {
        this.identityManager = identityManager;
        digestAlgorihtm = "sha256";
        signingTime = new Date();
    }

    public AsyncAction sign(SignIdentity identity, byte[] document, ActionListener<byte[]> listener) {
        XadesSigner xadesSigner = new XadesSigner();

        // The time is written in UTC with a 'Z' designator;
        // Locale.US keeps the digits ASCII.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        xadesSigner.setSigningTime(format.format(signingTime));
        xadesSigner.setCertificate(identity.getCertificate());
        xadesSigner.setHashAlgorithm(digestAlgorihtm);
        xadesSigner.setMessage(document);
        xadesSigner.setKeyAlgorithm(identity.getKeyAlgorithm());

        // Subscription starts on the computation scheduler, and the document bytes or the error
        // reach the listener on the Android main thread; the Disposable is wrapped in
        // RxAsyncAction as the handle for this call.
        Disposable disposable = sign(identity, xadesSigner)
            .map(result -> xadesSigner.getDocumentDataToSign(result.getValue()))
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(listener::onSuccess, listener::onFailure);

        return new RxAsyncAction(disposable);
    }

    public SimpleXadesSignatureCreator withDigestAlgorithm(String digestAlgorihtm) {
        this.digestAlgorihtm = digestAlgorihtm;
        return this;
    }

    public SimpleXadesSignatureCreator withSigningTime(Date signingTime) {
        this.signingTime = signingTime;
        return this;
    }

    private Single<SignatureResult> sign(final SignIdentity identity, final XadesSigner xadesSigner) {
        return Single.create(emitter -> {
             // Uses the same digestAlgorihtm field that was passed to setHashAlgorithm, so the raw
             // signature info names the algorithm the signer used for its digest.
             RawSignatureInfo signatureInfo = new RawSignatureInfo(digestAlgorihtm, xadesSigner.getSignedInfoDigest());

            identityManager.operations().execute(identity, signatureInfo,
                    ActionListener.build(emitter::onSuccess, emitter::onError));
        });
    }
}
