/*
 * Wraps another CryptoStore and reports each changing call to a Tracer, tagged with the wrapped
 * store's type, before forwarding it. Reads such as load, getAliases, getPrivateKey and
 * getCertificate pass straight through untraced. Because tracing comes first, a trace is recorded
 * even when the wrapped call then throws.
 */
package com.brivelia.identity.core.operation.trace;

import com.brivelia.identity.impl.log.CryptoStoreCipherKeyGenerationTrace;
import com.brivelia.identity.impl.log.CryptoStoreDestroyTrace;
import com.brivelia.identity.impl.log.CryptoStoreKeyDeletionTrace;
import com.brivelia.identity.impl.log.CryptoStoreSavedTrace;
import com.brivelia.identity.impl.log.CryptoStoreSetCertificateTrace;
import com.brivelia.identity.impl.log.CryptoStoreSignatureKeyGenerationTrace;
import com.brivelia.identity.log.Tracer;

import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Set;

public class TracingCryptoStore implements CryptoStore {

    private CryptoStore delegate;
    private Tracer tracer;

    public TracingCryptoStore(CryptoStore delegate, Tracer tracer) {
        this.delegate = delegate;
        this.tracer = tracer;
    }

    @Override
    public void load() throws Exception {
        delegate.load();
    }

    @Override
    public void save() throws Exception {
        // Example: saving a software store traces with type Brivelia and then writes the file.
        tracer.trace(new CryptoStoreSavedTrace(delegate.getType()));
        delegate.save();
    }

    @Override
    public Set<String> getAliases() throws Exception {
        return delegate.getAliases();
    }

    @Override
    public void clear() throws Exception {
        // Traced as the destruction of the whole store.
        tracer.trace(new CryptoStoreDestroyTrace(delegate.getType()));
        delegate.clear();
    }

    @Override
    public boolean isHardwareBacked(String alias) throws Exception {
        return delegate.isHardwareBacked(alias);
    }

    @Override
    public KeystoreType getType() {
        // getType is forwarded so that the wrapper reports the real store type.
        return delegate.getType();
    }

    @Override
    public KeyGenerationResult generateSignatureKey(String alias, KeyParams params) throws Exception {
        // The alias and params go into the trace, so a generation request is identifiable even if
        // generation fails.
        tracer.trace(new CryptoStoreSignatureKeyGenerationTrace(delegate.getType(), alias, params));
        return delegate.generateSignatureKey(alias, params);
    }

    @Override
    public KeyGenerationResult generateCipherKey(String alias, KeyParams params) throws Exception {
        tracer.trace(new CryptoStoreCipherKeyGenerationTrace(delegate.getType(), alias, params));
        return delegate.generateCipherKey(alias, params);
    }

    @Override
    public PrivateKey getPrivateKey(String alias) throws Exception {
        return delegate.getPrivateKey(alias);
    }

    @Override
    public void deleteKey(String alias) throws Exception {
        tracer.trace(new CryptoStoreKeyDeletionTrace(delegate.getType(), alias));
        delegate.deleteKey(alias);
    }

    @Override
    public Certificate getCertificate(String alias) throws Exception {
        return delegate.getCertificate(alias);
    }

    @Override
    public void setCertificate(String alias, Certificate certificate) throws Exception {
        tracer.trace(new CryptoStoreSetCertificateTrace(delegate.getType(), alias));
        // The certificate itself is not passed to the trace, only the store type and the alias.
        delegate.setCertificate(alias, certificate);
    }
}
