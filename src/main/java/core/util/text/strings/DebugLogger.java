package core.util.text.strings;

/**
 * Small text helpers for log and exception messages.
 */
public class DebugLogger {

    /**
     * The text followed by the value, for example for "Unknown uri: " and a uri.
     */
    public static StringBuilder buildMessage(String text, Object value) {
        return new StringBuilder(text).append(value);
    }
}
