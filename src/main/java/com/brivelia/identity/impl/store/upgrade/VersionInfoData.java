package com.brivelia.identity.impl.store.upgrade;

import app.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped record for PARTITION_ID: VERSION is the data version already reached,
 * SOFTWARE_VERSION the pin-dependent version still to upgrade.
 */
public class VersionInfoData {

	/**
	 * Same string as AbstractDataVersion.UPGRADE_TAG_KEY.
	 */
	public static final String PARTITION_ID = "UPGRADE_TAG";

	@NonNull
	@SerializedName("VERSION")
	private String version;

	/**
	 * PinDependUpgrade parses this with Integer.parseInt, so when non-null it must be decimal
	 * digits.
	 */
	@SerializedName("SOFTWARE_VERSION")
	private String pinDependVersion;

	/**
	 * Returns the number of the version that should be upgraded, or null if there's no pin-depend data.
	 *
	 * @return The version number
	 */
	public String getPinDependVersion() {
		return pinDependVersion;
	}

	/**
	 * Returns the data versions that has been upgraded.
	 *
	 * @return The version number
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Marks as pin-depend upgraded the versions till the provided one.
	 * @param version: last version it's data was upgraded, or null once the pin-depend upgrade is done.
	 */
	public void setPinDependVersion(String version) {
		pinDependVersion = version;
	}

	/**
	 * Marks as upgraded the current version.
	 * @param version: last version it's data was upgraded. NON-NULL.
	 */
	public void setPinVersion(String version) {
		this.version = version;
	}

}
