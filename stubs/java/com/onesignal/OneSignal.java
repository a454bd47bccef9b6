// Stand-in for the OneSignal push SDK: keeps the open handler and settings it is given, sends
// nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    private static Builder initialized;

    /**
     * The context is ignored here, while OneSignal's startInit keeps it for init to use.
     */
    public static Builder startInit(Context context) {
        return new Builder();
    }

    public interface NotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenResult result);
    }

    public static class Builder {
        private NotificationOpenedHandler notificationOpenedHandler;
        private boolean unsubscribeWhenNotificationsAreDisabled;

        private Builder() {
        }

        public Builder setNotificationOpenedHandler(NotificationOpenedHandler handler) {
            notificationOpenedHandler = handler;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            unsubscribeWhenNotificationsAreDisabled = set;
            return this;
        }

        public void init() {
            initialized = this;
        }
    }
}
