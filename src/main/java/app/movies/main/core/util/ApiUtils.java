/*
 * Static helpers that check connectivity and build the time-based MD5 token.
 */
package app.movies.main.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Network state and the signed time token of the FG API.
 */
public class ApiUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline. isConnected is still false while a
        // network is only connecting.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The request time in milliseconds.
     */
    public static long getTimestamp(Context context) {
        return System.currentTimeMillis();
    }

    /**
     * The MD5 of the secret followed by the time, as 32 hex digits.
     */
    public static String generateToken(String secret, long time) {
        try {
            // The secret and the time are joined as text: secret "k" with time 1700 hashes the
            // string "k1700". The server must join the two values in the same way.
            byte[] digest = MessageDigest.getInstance("MD5").digest((secret + time).getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as an unsigned number, and %032x pads it with leading
            // zeros. A digest whose first byte is 0x0A still gives 32 digits starting with "0a".
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // The Java platform must provide MD5, so this path is not expected. The checked
            // exception is rethrown unchecked so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
