package app.water.mobile.core.common.auth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Builds the X-Water-Auth value of the registration calls from the initial data's timestamp and
 * one-time key. The water service checks it with this same class.
 */
public class AuthTokenUtil {

    /**
     * Lowercase hex SHA-256 of the UTF-8 string {@code timestamp + ":" + onetimeKey}; a null key
     * counts as "".
     */
    public static String createToken(int timestamp, String onetimeKey) {
        String source = timestamp + ":" + (onetimeKey == null ? "" : onetimeKey);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides SHA-256.
            throw new IllegalStateException(e);
        }
    }
}
