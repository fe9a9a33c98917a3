/*
 * Entry point to the devices resource; device fills the device_id path parameter with the given id
 * and returns a DeviceNotifications client for that device, sharing this client and Gson.
 */
package com.brivelia.identity.service.device;

import com.google.gson.Gson;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.discovery.ResourceClient;
import com.brivelia.identity.discovery.ServiceResource;

public class Devices extends ResourceClient {
    private static final String DEVICE_ID = "device_id";

    public Devices(HttpClient client, ServiceResource resource, Gson gson) {
        super(client, resource, gson);
    }

    public DeviceNotifications device(String deviceId) {
        return new DeviceNotifications(client, resource.withPathParameter(DEVICE_ID, deviceId), gson);
    }
}
