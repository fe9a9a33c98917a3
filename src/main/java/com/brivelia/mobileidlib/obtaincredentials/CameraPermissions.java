package com.brivelia.mobileidlib.obtaincredentials;

public interface CameraPermissions {

    /**
     * True when the application may use the camera.
     */
    boolean hasPermissions();
}
