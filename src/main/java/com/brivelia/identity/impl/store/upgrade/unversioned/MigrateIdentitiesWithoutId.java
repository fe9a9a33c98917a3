/*
 * Upgrade step that gives the local sign identity a server group id when it has none. upgrade
 * fetches the device's identity groups from the service and treats UnauthorizedDeviceException as
 * an empty set. migrate then looks for groups whose certificates match the local ones by public
 * key. Exactly one match sets the id. Otherwise the local identity is deleted and the Completable
 * fails with NotMatchingIdentitiesOnServerException, which holds a copy of the identity's info. If
 * the local sign identities cannot be loaded, only the Brivelia store type falls back to the
 * groups with the latest earliest-certificate start.
 */
package com.brivelia.identity.impl.store.upgrade.unversioned;

import com.brivelia.identity.CorruptedDataException;
import com.brivelia.identity.api.identity.SignIdentityInfo;
import com.brivelia.identity.core.credential.DeviceKeyManager;
import com.brivelia.identity.core.identity.IdentityInfoCopy;
import com.brivelia.identity.core.identity.IdentityManager2;
import com.brivelia.identity.core.identity.SignIdentityEntry;
import com.brivelia.identity.core.identity.SignIdentityImpl;
import com.brivelia.identity.core.operation.trace.KeystoreType;
import com.brivelia.identity.discovery.UnauthorizedDeviceException;
import com.brivelia.identity.impl.store.upgrade.UnversionedChunk;
import com.brivelia.identity.services.IdentityServiceClient;
import com.brivelia.identity.services.SignIdentitiesGroup;
import com.brivelia.identity.store.NotMatchingIdentitiesOnServerException;
import com.brivelia.useridentity.credentials.CertificateUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MigrateIdentitiesWithoutId implements UnversionedChunk {
    private IdentityManager2 identities;
    private IdentityServiceClient rap;
    private DeviceKeyManager device;

    public MigrateIdentitiesWithoutId(IdentityManager2 identities, IdentityServiceClient rap, DeviceKeyManager device) {
        this.identities = identities;
        this.rap = rap;
        this.device = device;
    }

    @Override
    public Completable upgrade() {
        // Errors from getServices and from the listing both pass through recoverFromNotFound.
        // Errors from migrate come after it and are not recovered.
        return rap.getServices()
                .flatMap(this::fetchServerIdentities)
                .onErrorResumeNext(MigrateIdentitiesWithoutId::recoverFromNotFound)
                .flatMapCompletable(this::migrate);
    }

    @Override
    public boolean isUpgraded() {
        boolean result;
        // The identity counts as upgraded when it has an id, and also when requireIdentity or
        // getId throws any exception, so this step is skipped in that case.
        try {
            SignIdentityImpl identity = identities.requireIdentity();
            result = (identity.getId() != null);
        } catch (Exception e) {
            result = true;
        }
        return result;
    }

    private Set<String> newestIdentityIds(Set<SignIdentitiesGroup<SignIdentityInfo>> serverIdentities) throws Exception {
        Set<String> result = new HashSet<>();

        // Starts at the epoch, so the first non-empty group replaces the empty set. A group whose
        // earliest date is exactly the epoch is added by the equality branch instead.
        Date earliestValidity = new Date(0);
        for (SignIdentitiesGroup<SignIdentityInfo> group: serverIdentities) {
            // Empty groups are skipped, because earliestCertificateDate would return the current
            // time for them.
            if (group.getSignIdentities().isEmpty()) {
                continue;
            }
            Date earlyDate = earliestCertificateDate(group.getSignIdentities());

            // Example: groups A, B and C have earliest times 10, 20 and 20. A replaces the set, B
            // replaces it again, and C ties and is added, giving {B, C}. A later group at time 15
            // is ignored.
            if (earliestValidity.compareTo(earlyDate) == 0) {
                result.add(group.getGroupId());
            } else if (earliestValidity.compareTo(earlyDate) < 0) {
                result = new HashSet<>();
                result.add(group.getGroupId());
                earliestValidity = earlyDate;
            }
        }

        return result;
    }

    private SingleSource<Set<SignIdentitiesGroup<SignIdentityInfo>>> fetchServerIdentities(IdentityServiceClient.Services services) throws Exception {
        return services.getSignIdentitiesGroups()
                       .listByDeviceId(device.getDeviceId());
    }

    private static SingleSource<Set<SignIdentitiesGroup<SignIdentityInfo>>> recoverFromNotFound(Throwable e) throws Exception {
        // Only UnauthorizedDeviceException is recovered, as an empty set, which migrate can never
        // match to exactly one group.
        if (e instanceof UnauthorizedDeviceException) {
            return Single.just(Collections.emptySet());
        } else {
            return Single.error(e);
        }
    }

    private CompletableSource migrate(Set signIdentityGroups) throws Exception {
        SignIdentityImpl localIdentity = identities.requireIdentity();

        Set<String> matching = matchingServerIds(localIdentity, signIdentityGroups);
        // No matching group and several matching groups are both handled as a mismatch.
        if (matching.size() == 1) {
            identities.requireIdentity().setId(matching.iterator().next());
            return Completable.complete();
        } else {
            // The copy is taken before deleteIdentity, so the error can still describe the removed
            // identity.
            IdentityInfoCopy infoCopy = new IdentityInfoCopy(localIdentity);
            localIdentity.deleteIdentity();
            return Completable.error(new NotMatchingIdentitiesOnServerException(Collections.singletonList(infoCopy)));
        }
    }

    private Set<String> matchingServerIds(SignIdentityImpl localIdentity, Set<SignIdentitiesGroup<SignIdentityInfo>> serverIdentities) throws Exception {
        Set<SignIdentityEntry> localSignIdentities = getLocalSignIdentities(localIdentity);
        if (localSignIdentities == null) {
            if (localIdentity.getStoreType() != KeystoreType.Brivelia) {
                // Unreadable identities outside the Brivelia store are deleted
                localIdentity.deleteIdentity();
                throw new CorruptedDataException();
            } else {
                // For the Brivelia store the newest server groups are chosen instead of comparing
                // keys.
                return newestIdentityIds(serverIdentities);
            }
        } else {
            // A group matches only when its certificates pair one-to-one with the local entries by
            // public key, as checked by allMatch.
            Set<String> result = new HashSet<>();
            for (SignIdentitiesGroup<SignIdentityInfo> group : serverIdentities) {
                if (allMatch(localSignIdentities, group.getSignIdentities())) {
                    result.add(group.getGroupId());
                }
            }
            return result;
        }
    }

    private boolean allMatch(Set<SignIdentityEntry> localSignIdentities, Collection<SignIdentityInfo> serverSignIdentities) throws Exception {
        // Each local entry uses up one matching server entry in a working copy, and any leftover
        // entries mean the group has extra keys. Example: local {K1, K2} against server [K1, K2,
        // K3] leaves K3 and fails. Against [K1], it fails at K2.
        List<SignIdentityInfo> available = new ArrayList<>(serverSignIdentities);
        for (SignIdentityEntry localSignIdentity : localSignIdentities) {
            int i = indexOfMatchingKey(available, localSignIdentity);
            if (i == -1) {
                return false;
            } else {
                available.remove(i);
            }
        }

        return available.isEmpty();
    }

    private int indexOfMatchingKey(List<SignIdentityInfo> serverSignIdentities, SignIdentityEntry localSignIdentity) throws Exception {
        for (int i = 0; i < serverSignIdentities.size(); i ++) {
            // Every server certificate is decoded again on each call, and a decoding failure
            // propagates and fails the migration.
            PublicKey serverPublicKey = CertificateUtils.decodeCertificate(serverSignIdentities.get(i).getCertificate()).getPublicKey();
            PublicKey localPublicKey = localSignIdentity.getCryptoMaterial().getCertificate().getPublicKey();
            if (serverPublicKey.equals(localPublicKey)) {
                return i;
            }
        }

        return -1;
    }

    private Set<SignIdentityEntry> getLocalSignIdentities(SignIdentityImpl identity) {
        try {
            return identity.loadSignIdentities();
        } catch (Exception e) {
            // null means the local sign identities could not be loaded
            return null;
        }
    }

    private Date earliestCertificateDate(Iterable<SignIdentityInfo> signIdentities) throws Exception {
        // Starts at the current time, so an empty iterable, or one whose certificates all start
        // later, yields now.
        Date earliest = new Date();
        for (SignIdentityInfo signIdentity: signIdentities) {
            X509Certificate certificate = CertificateUtils.decodeCertificate(signIdentity.getCertificate());
            if (earliest.after(certificate.getNotBefore())) {
                earliest = certificate.getNotBefore();
            }
        }
        return earliest;
    }
}
