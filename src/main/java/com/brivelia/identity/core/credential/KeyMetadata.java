/*
 * Describes a generated key in Gson-serialized form: the storage type, the algorithm family, the
 * size or curve, and an optional Base64 public key and label set. The parameter-based constructors
 * derive type and algorithmSize from the KeyParams subclass. They accept only RSA and EC
 * parameters and throw UnsupportedKeyParamsException for anything else. The copy constructor gives
 * the copy its own label set.
 */
package com.brivelia.identity.core.credential;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;
import com.brivelia.identity.core.operation.trace.EcKeyParams;
import com.brivelia.identity.core.operation.trace.KeyParams;
import com.brivelia.identity.core.operation.trace.KeyStorageType;
import com.brivelia.identity.core.operation.trace.RsaKeyParams;
import com.brivelia.identity.core.operation.trace.UnsupportedKeyParamsException;

import java.security.PublicKey;
import java.util.HashSet;
import java.util.Set;

public class KeyMetadata {

	private static final String LABELS_KEY = "labels";
	private static final String KEYSTORE_KEY = "keystore";
	private static final String PUBLIC_KEY_KEY = "public_key";
	private static final String TYPE_KEY = "type";
	private static final String ALGORITHM_SIZE_KEY = "algorithm_size";

	@SerializedName(LABELS_KEY)
	private Set<String> labels;

	@SerializedName(KEYSTORE_KEY)
	private String keystore;

	@SerializedName(PUBLIC_KEY_KEY)
	private String publicKey; // Base64 encoded public key

	@SerializedName(TYPE_KEY)
	private String type; // public key algorithm and key type [RSA, EC]

	@SerializedName(ALGORITHM_SIZE_KEY)
	private String algorithmSize; // Either key size for RSA or curve name for EC

	// Default constructor so that Gson can instantiate the class
	public KeyMetadata() {
	}

	/**
	 * For example, RsaKeyParams of size 2048 gives type "RSA" and algorithmSize "2048"; EC
	 * parameters give "EC" and the curve name unchanged.
	 */
	public KeyMetadata(KeyParams keyParams, KeyStorageType storageType) throws Exception {
		this.keystore = storageType.getValue();

		if (keyParams instanceof RsaKeyParams) {
			this.type = "RSA";
			this.algorithmSize = String.valueOf(((RsaKeyParams) keyParams).getKeySize());

		} else if (keyParams instanceof EcKeyParams) {
			this.type = "EC";
			this.algorithmSize = ((EcKeyParams) keyParams).getCurve();

		} else {
			throw new UnsupportedKeyParamsException(keyParams.getClass());
		}
	}

	public KeyMetadata(KeyParams keyParams, KeyStorageType storageType, PublicKey publicKey) throws Exception {
		this(keyParams, storageType);

		// NO_WRAP keeps the encoded public key on one line with no line breaks.
		this.publicKey = Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);
	}

	public KeyMetadata(KeyMetadata info) {
		// Copy all fields of the given info
		this.copy(info);
	}

	/**
	 * Assigns the fields directly, with no check that type and size match.
	 */
	public KeyMetadata(KeyStorageType keystore, String type, String algoritmSize) {
		this.keystore = keystore.getValue();
		this.type = type;
		this.algorithmSize = algoritmSize;
	}

	public Set<String> getLabels() {
		return labels;
	}

	/**
	 * Keeps the caller's set itself, so later changes the caller makes to it show up here.
	 */
	public void setLabels(Set<String> labels) {
		this.labels = labels;
	}

	public String getKeystore() {
		return keystore;
	}

	public String getPublicKey() {
		return publicKey;
	}

	public void setAlgorithmSize(String algorithmSize) {
		this.algorithmSize = algorithmSize;
	}

	private void copy(KeyMetadata src) {
		// Only the label set needs a new container; every other field is an immutable String.
		this.labels = src.labels == null ? null : new HashSet<>(src.labels);
		this.publicKey = src.publicKey;
		this.keystore = src.keystore;
		this.type = src.type;
		this.algorithmSize = src.algorithmSize;
	}

}
