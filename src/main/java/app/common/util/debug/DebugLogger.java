package app.common.util.debug;

/**
 * Starts a debug message with its tag; the caller appends the values.
 */
public class DebugLogger {

    public static StringBuilder start(String tag) {
        return new StringBuilder(tag);
    }
}
