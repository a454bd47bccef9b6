/*
 * Builds shared AES/CBC cipher state from a passphrase: the constructor fills the static cipher,
 * secretKey and ivSpec fields, which callers then pass to Cipher.init. Because every field is
 * static, each new instance replaces the key set by the one before.
 */
package app.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesKeyHelper {

    public static String transformation = "AES/CBC/PKCS5Padding";
    public static String algorithm = "AES";
    public static byte[] iv = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    public static String digestAlgorithm = "MD5";
    public static Cipher cipher;
    public static SecretKey secretKey;
    public static IvParameterSpec ivSpec;

    public AesKeyHelper(String passphrase) {
        byte[] digest = null;
        try {
            // the AES key is the MD5 digest of the passphrase
            digest = MessageDigest.getInstance(digestAlgorithm).digest(passphrase.getBytes());
        }
        catch (NoSuchAlgorithmException e) {
        }
        try {
            cipher = Cipher.getInstance(transformation);
        }
        catch (NoSuchAlgorithmException e) {
        }
        catch (NoSuchPaddingException e) {
        }
        secretKey = new SecretKeySpec(digest, AesKeyHelper.algorithm);
        ivSpec = new IvParameterSpec(AesKeyHelper.iv);
    }

}
