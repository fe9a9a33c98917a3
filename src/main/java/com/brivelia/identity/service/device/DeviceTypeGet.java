/*
 * Fetches one device type by calling the resource's get action and mapping the JSON reply to
 * DeviceInfo, delivered as a Single so failures arrive as errors.
 */
package com.brivelia.identity.service.device;

import com.google.gson.Gson;
import com.brivelia.identity.http2.HttpClient;
import com.brivelia.identity.discovery.ResourceClient;
import com.brivelia.identity.discovery.ServiceResource;

import io.reactivex.Single;

public class DeviceTypeGet extends ResourceClient {
    private static String GET_PATH = "get";

    public DeviceTypeGet(HttpClient client, ServiceResource resource, Gson gson) {
        super(client, resource, gson);
    }

    public Single<DeviceInfo> getDeviceType() {
        return invokeAs(GET_PATH, DeviceInfo.class);
    }
}
