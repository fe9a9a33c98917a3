/*
 * Implements CameraPermissions by reading the grant state through ContextCompat on every call and
 * never caching it.
 */
package com.brivelia.mobileidlib.obtaincredentials;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

/**
 * Asks the system whether the CAMERA permission is granted.
 */
public class DefaultCameraPermissions implements CameraPermissions {
    private Context applicationContext;

    @Inject
    public DefaultCameraPermissions(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    @Override
    public boolean hasPermissions() {
        // Only checks the grant and never shows a permission prompt, so a revocation made in
        // system settings shows up on the next call.
        return ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
    }
}
