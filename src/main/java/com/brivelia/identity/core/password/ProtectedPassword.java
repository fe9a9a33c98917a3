/*
 * Password for the empty id that runs a PIN-dependent store upgrade before the usual check. verify
 * first runs the store assurance action and then passes the entered PIN to the upgrader. If the
 * upgrade fails, the attempt is counted as failed and false is returned without any hashing.
 * Otherwise the stored salted hash is checked as for any StoredPassword.
 */
package com.brivelia.identity.core.password;

import android.content.Context;

import com.brivelia.identity.core.credential.CipherDataManager;
import com.brivelia.identity.core.credential.SecureRepository;
import com.brivelia.identity.core.credential.SecureRepository.RepositoryEntry;
import com.brivelia.identity.core.credential.ThrowingAction;
import com.brivelia.identity.impl.store.upgrade.PinDependUpgrade;
import com.brivelia.identity.impl.store.upgrade.UpgradeException;
import com.brivelia.identity.log.Tracer;

public class ProtectedPassword extends StoredPassword {

    private PinDependUpgrade upgrader;

    public ProtectedPassword(Context context, SecureRepository repository, String id, RepositoryEntry<PasswordRecord> store,
            CipherDataManager dataCipher, ThrowingAction storeInitializedAssurance, Tracer tracer) {
        super(id, store, dataCipher, storeInitializedAssurance);
        upgrader = new PinDependUpgrade(context, repository, dataCipher, tracer);
    }

    @Override
    public boolean verify(byte[] passwordEntered) throws Exception {
        storeInitializedAssurance.run();
        try {
            upgrader.upgradePin(passwordEntered);
        } catch (UpgradeException e) {
            PasswordRecord password = store.get();
            // This is the same increment that a wrong PIN gets in StoredPassword.verify.
            password.setFailedAttempts(getFailedAttempts() + 1);
            store.set(password);
            return false;
        }
        return super.verify(passwordEntered);
    }
}
