// Stand-in for OneSignal's OSNotification.
package com.onesignal;

/**
 * Holds only the payload, unlike OneSignal's OSNotification, which has more fields.
 */
public class OSNotification {
    public OSNotificationPayload payload;
}
