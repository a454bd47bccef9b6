// Stand-in for OneSignal's OSNotificationPayload.
package com.onesignal;

import org.json.JSONObject;

/**
 * Holds only additionalData, unlike OneSignal's payload, which also carries title, body and more.
 */
public class OSNotificationPayload {
    public JSONObject additionalData;
}
