/*
 * Entry point to the device types resource; deviceType fills the device_type path parameter with
 * the given id and returns a DeviceTypeGet bound to that narrowed resource, sharing this client
 * and Gson.
 */
package com.brivelia.identity.service.device;

import com.google.gson.Gson;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.discovery.ResourceClient;
import com.brivelia.identity.discovery.ServiceResource;

public class DeviceTypes  extends ResourceClient {
    private static final String DEVICE_TYPE_ID = "device_type";

    public DeviceTypes(HttpClient client, ServiceResource resource, Gson gson) {
        super(client, resource, gson);
    }

    public DeviceTypeGet deviceType(String deviceTypeId) {
        return new DeviceTypeGet(client, resource.withPathParameter(DEVICE_TYPE_ID, deviceTypeId), gson);
    }
}
