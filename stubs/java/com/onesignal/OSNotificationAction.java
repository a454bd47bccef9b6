// Stand-in for OneSignal's OSNotificationAction.
package com.onesignal;

/**
 * Lacks the actionID field of OneSignal's OSNotificationAction.
 */
public class OSNotificationAction {
    public ActionType type;

    public enum ActionType {
        Opened, ActionTaken
    }
}
