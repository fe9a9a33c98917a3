/*
 * Registers a push-notification device token with the identity service only when it differs from
 * the last token that registered successfully. A SHA-256 hash of that last token is kept in secure
 * storage. subscribe hashes the token and compares it through isRegistered, and calls
 * registerWithDevice only on a mismatch. On success storeTokenHash records the new hash; on
 * failure clear wipes the stored hash. The chain runs on the IO scheduler and reports to the
 * listener on the Android main thread.
 */
package com.brivelia.identity.core.notification;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.core.action.RxAsyncAction;
import com.brivelia.identity.core.credential.DeviceKeyManager;
import com.brivelia.identity.core.credential.SecureRepository;
import com.brivelia.identity.core.service.IdentityClientFactory;
import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.action.VoidActionListener;
import com.brivelia.identity.impl.log.NotificationTokenDeletionTrace;
import com.brivelia.identity.impl.log.NotificationTokenRegisteredTrace;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.notification.Notifications;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.Callable;

public class NotificationRegistrar implements Notifications {

    /**
     * Persisted wrapper for the hash of the last successfully registered token, written under the
     * JSON key token_hash.
     */
    private static class TokenHashBody {

        @SerializedName("token_hash")
        private String tokenHash;

        public String getTokenHash() {
            return tokenHash;
        }

        public TokenHashBody(){

        }

        public TokenHashBody(String tokenHash) {
            this.tokenHash = tokenHash;
        }

    }

    /**
     * Repository key under which the token hash entry is stored.
     */
    private static final String TAG = "GcmData_TAG";

    private SecureRepository.RepositoryEntry<TokenHashBody> tokenStore;
    private IdentityClientFactory services;
    private DeviceKeyManager device;
    private Tracer tracer;

    public NotificationRegistrar(
            SecureRepository repository,
            IdentityClientFactory identityClient,
            DeviceKeyManager device,
            Tracer tracer) {
        // The entry is bound once here; every read, write and clear in this class goes through it.
        tokenStore = repository.get(TAG, TokenHashBody.class);
        services = identityClient;
        this.device = device;
        this.tracer = tracer;
    }

    @Override
    public void clear() {
        // The deletion trace is emitted before the entry is wiped, including when clear runs after
        // a failed registration in subscribe.
        tracer.trace(new NotificationTokenDeletionTrace());
        tokenStore.clear();
    }

    @Override
    public AsyncAction subscribe(final String deviceToken, final Type type, final VoidActionListener listener) {
        // Hashing runs inside fromCallable, so a failure to obtain SHA-256 reaches the listener's
        // onFailure instead of throwing from subscribe.
        Disposable disposable = Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return sha256Base64(deviceToken);
            }
        })
                .flatMapCompletable(new Function<String, CompletableSource>() {
                    @Override
                    public CompletableSource apply(String tokenHash) throws Exception {

                        return isRegistered(tokenHash)
                                .flatMapCompletable(new Function<Boolean, CompletableSource>() {
                                    @Override
                                    public CompletableSource apply(Boolean isRegistered) throws Exception {
                                        Completable registration;
                                        // The hash matches the stored one, so nothing is sent to
                                        // the server and the listener still receives onSuccess.
                                        if (isRegistered) {
                                            registration = Completable.complete();
                                        } else {
                                            // The hash is written only after the server call
                                            // completes, so a failed call leaves no record and the
                                            // next subscribe tries again.
                                            registration = registerWithDevice(deviceToken, type)
                                                    .doOnComplete(new Action() {
                                                        @Override
                                                        public void run() throws Exception {
                                                            storeTokenHash(tokenHash);
                                                        }
                                                    })
                                                    .doOnError(new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                            // Clearing here also drops the hash of any earlier
                                                            // registered token, so that token is treated as
                                                            // unregistered on the next subscribe.
                                                            clear();
                                                        }
                                                    });
                                        }
                                        return registration;
                                    }
                                });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        listener.onSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        listener.onFailure(throwable);
                    }
                });

        // The returned action wraps the subscription's disposable; once it is disposed, the
        // listener receives neither callback.
        return new RxAsyncAction(disposable);
    }

    private Single<Boolean> isRegistered(String tokenHash) {

        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // A missing stored hash counts as not registered, so the first subscribe after
                // clear always calls the server.
                String storedHash = tokenStore.get().getTokenHash();
                return (storedHash != null && storedHash.equals(tokenHash));
            }
        });
    }

    private void storeTokenHash(String tokenHash) throws Exception {
        tokenStore.set(new TokenHashBody(tokenHash));
        tracer.trace(new NotificationTokenRegisteredTrace());
    }


    /**
     * Resolves the service endpoints first, then sets the token and type on the devices endpoint
     * for this device's id. The server call happens when the returned Completable is subscribed.
     */
    private Completable registerWithDevice(final String deviceToken, final Type type) {

        return services.getServiceEndpoints()
                .flatMapCompletable(new Function<IdentityClientFactory.ServiceEndpoints, CompletableSource>() {
                    @Override
                    public CompletableSource apply(IdentityClientFactory.ServiceEndpoints endpoints) throws Exception {
                        return endpoints.devices()
                                .device(device.getDeviceId())
                                .setNotifications(deviceToken,type);
                    }
                });
    }

    /**
     * The digest of the UTF-8 token bytes is 32 bytes, which encodes to a 44-character Base64
     * string without line breaks; that string is what gets stored and compared.
     */
    private static String sha256Base64(String token) throws Exception {
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        byte[] bytes = token.getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(sha256.digest(bytes), Base64.NO_WRAP);
    }


}
