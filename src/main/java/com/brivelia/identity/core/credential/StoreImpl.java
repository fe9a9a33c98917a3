/*
 * Joins the credential managers behind the Store interface. initialize creates the RSA cipher key
 * if it is absent and then the device key that it wraps, upgrade runs the version upgrader, and
 * delete wipes every manager's data. upgrade and delete do their work on the computation scheduler
 * and report to the listener on the Android main thread. Each returns an action that wraps the
 * subscription.
 */
package com.brivelia.identity.core.credential;

import android.content.Context;

import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.action.VoidActionListener;
import com.brivelia.identity.core.action.RxAsyncAction;
import com.brivelia.identity.core.identity.IdentityManager2;
import com.brivelia.identity.core.notification.NotificationRegistrar;
import com.brivelia.identity.core.password.PasswordManager;
import com.brivelia.identity.core.service.IdentityClientFactory;
import com.brivelia.identity.impl.store.upgrade.DataVersions;
import com.brivelia.identity.impl.store.upgrade.UnversionedUpgrades;
import com.brivelia.identity.impl.store.upgrade.VersionUpgrader;
import com.brivelia.identity.log.Tracer;
import com.brivelia.identity.store.Store;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StoreImpl implements Store {

	/**
	 * Created here from the context, not injected; the upgrader receives this same instance.
	 */
	private DataVersions upgradeCache;
	private CipherDataManager dataCipher;
	private DeviceKeyManager device;
	private IdentityManager2 identities;
	private IdentityClientFactory eSignatures;
	private NotificationRegistrar notifications;
	private VersionUpgrader upgrader;
	private PasswordManager passwords;
	private Tracer tracer;

	public StoreImpl(Context context,
					 SecureRepository secureRepo,
					 IdentityManager2 identityMan,
					 PasswordManager passwordManager,
					 NotificationRegistrar notificationsImpl,
					 IdentityClientFactory eSigp,
					 DeviceKeyManager deviceMan,
					 CipherDataManager dataCipherMan,
					 UnversionedUpgrades versionUpgrades,
					 Tracer tracer) {
		identities = identityMan;
		passwords = passwordManager;
		notifications = notificationsImpl;
		eSignatures = eSigp;
		device = deviceMan;
		dataCipher = dataCipherMan;
		this.tracer = tracer;
		upgradeCache = new DataVersions(context, tracer);
		upgrader = new VersionUpgrader(secureRepo, upgradeCache, versionUpgrades, tracer);
	}

	@Override
	public AsyncAction delete(VoidActionListener listener) {
		// Completable.fromAction sends any exception thrown by wipeAll to listener.onFailure.
		Disposable disp = Completable.fromAction(this::wipeAll)
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						() -> listener.onSuccess(),
						listener::onFailure);

		return new RxAsyncAction(disp);
	}

	@Override
	public String getDeviceId() {
		return device.getDeviceId();
	}

	/**
	 * Runs synchronously on the calling thread. The cipher must exist before device.create,
	 * because create wraps the device key with it.
	 */
	public void initialize() throws Exception {
		if (upgradeCache.findCurrentIterator() == null) {
			upgradeCache.clearAll();
		}

		ensureCipherInitialized();

		device.create();
	}

	@Override
	public AsyncAction upgrade(VoidActionListener listener) {
		Disposable disp = upgrader.upgrade()
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						() -> listener.onSuccess(),
						listener::onFailure);

		return new RxAsyncAction(disp);
	}

	/**
	 * Device key data is removed before the cipher key that wraps it. In the reverse order, a
	 * failure between the two steps would leave a blob that verify reports as corrupted.
	 */
	private void wipeAll() throws Exception {
		identities.closeIdentity();
		eSignatures.getConnectionInfo().clear();
		passwords.clear();
		device.delete();
		dataCipher.delete();
		notifications.clear();
	}

	private void ensureCipherInitialized() throws Exception {
		// An existing key pair is left alone, since CipherDataManager.initialize would clear it
		// and generate a new one.
		if (!dataCipher.isInitialized()) {
			dataCipher.initialize();
		}
	}

}
