/*
 * Gson body for setting notifications, serialized as {"id", "type"}; the no-argument constructor
 * leaves both fields null, while the two-argument one fills them.
 */
package com.brivelia.identity.service.device;

import com.google.gson.annotations.SerializedName;

import app.annotation.NonNull;

public class NotificationRequest {
    public NotificationRequest() {
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    @SerializedName("id")
    @NonNull
    private String id;

    @SerializedName("type")
    @NonNull
    private String type;

    public NotificationRequest(String id, String notificationsType) {
        this.type = notificationsType;
        this.id = id;
    }
}
