/*
 * JSON trace holding nine boolean results of root checks, each written under a key identical to
 * its field name.
 */
package com.brivelia.identity.impl.log;

import com.google.gson.annotations.SerializedName;

public class IsRootedChecksTrace extends JsonTrace {

    @SerializedName("detectRootManagementApps")
    private boolean detectRootManagementApps;

    @SerializedName("detectDangerousApps")
    private boolean detectDangerousApps;

    @SerializedName("checkForBinarySu")
    private boolean checkForBinarySu;

    @SerializedName("checkForDangerousProps")
    private boolean checkForDangerousProps;

    @SerializedName("checkForRwPaths")
    private boolean checkForRwPaths;

    @SerializedName("detectTestKeys")
    private boolean detectTestKeys;

    @SerializedName("checkSuExist")
    private boolean checkSuExist;

    @SerializedName("checkForRootNative")
    private boolean checkForRootNative;

    @SerializedName("checkForMagiskBinary")
    private boolean checkForMagiskBinary;

    /**
     * All nine parameters are booleans, so passing them in a different order still compiles but
     * files each result under the wrong key; callers must follow this exact order. Being
     * primitives, every flag is always present in the JSON, false included.
     */
    public IsRootedChecksTrace(boolean detectRootManagementApps, boolean detectDangerousApps, boolean checkForBinarySu, boolean checkForDangerousProps, boolean checkForRwPaths, boolean detectTestKeys, boolean checkSuExist, boolean checkForRootNative, boolean checkForMagiskBinary) {
        this.detectRootManagementApps = detectRootManagementApps;
        this.detectDangerousApps = detectDangerousApps;
        this.checkForBinarySu = checkForBinarySu;
        this.checkForDangerousProps = checkForDangerousProps;
        this.checkForRwPaths = checkForRwPaths;
        this.detectTestKeys = detectTestKeys;
        this.checkSuExist = checkSuExist;
        this.checkForRootNative = checkForRootNative;
        this.checkForMagiskBinary = checkForMagiskBinary;
    }
}
