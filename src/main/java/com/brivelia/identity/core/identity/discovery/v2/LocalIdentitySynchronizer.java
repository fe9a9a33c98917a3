/*
 * Finds which locally stored identities the server does not know about. The constructor builds one
 * IdentityServiceClient from the configuration and hands that same client and key manager to a
 * RegistrationProcess, which getRegistration exposes. loadLocalIdentities fetches the service
 * directory and opens a synchronization process carrying the device id and the ids of the given
 * identities. It then returns those identities whose id matches no group id in the response. Any
 * error along that chain reaches the subscriber unchanged.
 */
package com.brivelia.identity.core.identity.discovery.v2;

import com.google.gson.Gson;
import com.brivelia.identity.IdentityManagerConfiguration;
import com.brivelia.identity.api.identity.SignIdentityInfo;
import com.brivelia.identity.core.credential.DeviceKeyManager;
import com.brivelia.identity.core.identity.SignIdentityImpl;
import com.brivelia.identity.core.identity.discovery.Registration;
import com.brivelia.identity.core.identity.discovery.RegistrationProvider;
import com.brivelia.identity.services.CreateSynchronizationProcessRequest;
import com.brivelia.identity.services.IdentityServiceClient;
import com.brivelia.identity.services.SignIdentitiesGroup;
import com.brivelia.identity.services.SynchronizationProcessesResponse;
import com.brivelia.identity.log.Tracer;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Synchronizer that notifies RAP of the locally stored identities.
 */
public class LocalIdentitySynchronizer implements RegistrationProvider {

	/**
	 * The service client built here is also passed to the registration process, so both use the
	 * same endpoint, TLS anchors, timeout and device key manager.
	 */
	public LocalIdentitySynchronizer(DeviceKeyManager keyManager, IdentityManagerConfiguration configuration,
									 Gson gson, Tracer tracer) {
		this.keyManager = keyManager;
		serviceClient = new IdentityServiceClient(keyManager, configuration.getSignatureProviderUrl(),
				configuration.getSignatureProviderRegistrationPath(), configuration.getSignatureProviderTlsAnchorCertificates(),
				configuration.getConnectionTimeout(), gson, tracer);
		registration = new RegistrationProcess(serviceClient, keyManager, configuration.getDeviceType(), tracer);
	}

	@Override
	public Registration getRegistration() {
		return registration;
	}

	public IdentityServiceClient getServiceClient() {
		return serviceClient;
	}

	/**
	 * Syncs local identities with the remote. Returns the list of identities that we don't have stored remotely.
	 */
	private Single<List<SignIdentityImpl>> synchronize(final Collection<SignIdentityImpl> localIdentities) {
		// Each step runs only after the previous one succeeds, so a failed service lookup or sync
		// request ends the Single with that error and no filtering happens.
		return serviceClient.getServices()
				.flatMap(services -> fetchSignIdentitiesGroups(localIdentities, services))
				.map(LocalIdentitySynchronizer::extractGroups)
				.map(remote -> LocalIdentitySynchronizer.filterUnknownIdentities(localIdentities, remote));
	}

	@Override
	public Single<List<SignIdentityImpl>> loadLocalIdentities(Collection<SignIdentityImpl> identities) {
		return synchronize(identities);
	}

	private SingleSource<SynchronizationProcessesResponse<SignIdentityInfo>> fetchSignIdentitiesGroups(
			final Collection<SignIdentityImpl> localIdentities,
			IdentityServiceClient.Services services)
			throws Exception {

		// Using a set sends each id once: two local identities with id "A" produce the request set
		// {"A"}. An empty collection sends an empty set.
		Set<String> groupIds = new HashSet<>();
		for (SignIdentityImpl identity : localIdentities) {
			groupIds.add(identity.getId());
		}
		CreateSynchronizationProcessRequest createSync =
				new CreateSynchronizationProcessRequest(keyManager.getDeviceId(), groupIds);
		return services.getSynchronizationProcesses().createSynchronizationProcess(createSync);
	}

	private static Set<SignIdentitiesGroup<SignIdentityInfo>> extractGroups(
			SynchronizationProcessesResponse response) throws Exception {
		return response.getSignIdentitiesGroups();
	}

	private static List<SignIdentityImpl> filterUnknownIdentities(final Collection<SignIdentityImpl> localIdentities,
			Set<SignIdentitiesGroup<SignIdentityInfo>> remoteSignIdentityGroups) throws Exception {

		// Keeps the order of localIdentities. For example, local ids A, B, C and remote group ids
		// {B} give [A, C]. An empty remote set returns every local identity.
		List<SignIdentityImpl> filtered = new ArrayList<>();
		for (SignIdentityImpl identity : localIdentities) {
			if (!hasRemoteGroup(remoteSignIdentityGroups, identity)) {
				filtered.add(identity);
			}
		}
		return filtered;
	}

	private static boolean hasRemoteGroup(Set<SignIdentitiesGroup<SignIdentityInfo>> remoteGroups,
										  SignIdentityImpl localIdentity) {

		// Linear scan over all remote groups for each local identity, matching the group id to the
		// identity id with equals.
		for (SignIdentitiesGroup<SignIdentityInfo> remoteGroup : remoteGroups) {
			if (remoteGroup.getGroupId().equals(localIdentity.getId())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Assigned only in the constructor.
	 */
	private RegistrationProcess registration;
	private DeviceKeyManager keyManager;
	private IdentityServiceClient serviceClient;
}
