package com.brivelia.identity.notification;

import com.brivelia.identity.action.AsyncAction;
import com.brivelia.identity.action.FailureListener;
import com.brivelia.identity.action.VoidActionListener;
import com.brivelia.identity.action.VoidSuccessListener;

public interface Notifications {

    /**
     * Kinds of device push token accepted by subscribe.
     */
    enum Type {
        GCM,
        FCM;

        @Override
        public String toString() {
            // Lowercases the constant name, so FCM prints as "fcm" while name() still returns
            // "FCM"; comparing against one or the other gives different strings.
            return super.toString().toLowerCase();
        }
    }

    /**
     * Subscribe the given device into the notification service for receiving push notifications.
     *
     * @param deviceToken The token to subscribe
     * @param type        The type of the token
     * @param listener    The listener of the action. The onSuccess is called if the device can subscribe, or onFailure if the service fails
     * @return A AsyncAction that can be used to cancel the action
     */
    AsyncAction subscribe(String deviceToken, Type type, VoidActionListener listener);

    /**
     * Like {@link Notifications#subscribe(String, com.brivelia.identity.notification.Notifications.Type, VoidActionListener)} but with lambda functions
     */
    default AsyncAction subscribe(String deviceToken, Type type, VoidSuccessListener successListener, FailureListener errorListener) {
        // Wraps the two callbacks into one listener and delegates, so implementations only provide
        // the listener-based overload.
        return subscribe(deviceToken, type, VoidActionListener.build(successListener, errorListener));
    }

    /**
     * Deletes all the device notifications tokens.
     *
     * In order to receive notifications again, the client must call to {@link Notifications#subscribe(String, com.brivelia.identity.notification.Notifications.Type, VoidActionListener)}
     */
    void clear();
}
