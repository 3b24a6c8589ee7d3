package app.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.velnebex.life.water.entity.chiper.EncryptionEntity;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values EncryptedPrefs keeps with AES/GCM. Each value gets a fresh random 12-byte
 * IV; the cipher text and the IV go into an EncryptionEntity as Base64 strings. The 256-bit key is
 * made on first use and kept Base64-encoded in a private preferences file of the app.
 */
public class ValueCipher {

    public static final String TRANSFORMATION = "AES/GCM/NoPadding";
    public static final String KEY_FILE = "value_cipher";
    public static final String KEY_NAME = "aesKey";
    public static final int IV_LENGTH = 12;
    public static final int TAG_BITS = 128;

    public final SecretKey key;

    public ValueCipher(Context context) {
        key = loadKey(context);
    }

    /**
     * Returns the key stored in the app's private file, creating and storing it the first time.
     */
    public static synchronized SecretKey loadKey(Context context) {
        SharedPreferences store = context.getSharedPreferences(KEY_FILE, Context.MODE_PRIVATE);
        String encoded = store.getString(KEY_NAME, null);
        if (encoded != null) {
            return new SecretKeySpec(Base64.decode(encoded, Base64.NO_WRAP), "AES");
        }
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            generator.init(256, new SecureRandom());
            SecretKey created = generator.generateKey();
            // commit, so the key is on disk before anything encrypted with it can be.
            store.edit().putString(KEY_NAME, Base64.encodeToString(created.getEncoded(), Base64.NO_WRAP)).commit();
            return created;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Encrypts plainText (UTF-8). A null plainText throws NullPointerException.
     */
    public EncryptionEntity encrypt(String plainText) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));

        EncryptionEntity entity = new EncryptionEntity();
        entity.setEncryptedData(Base64.encodeToString(encrypted, Base64.NO_WRAP));
        entity.setIv(Base64.encodeToString(iv, Base64.NO_WRAP));
        return entity;
    }

    /**
     * Decrypts what encrypt produced. Bad Base64 throws IllegalArgumentException; a wrong key or
     * altered data throws GeneralSecurityException.
     */
    public String decrypt(EncryptionEntity entity) throws GeneralSecurityException {
        byte[] iv = Base64.decode(entity.getIv(), Base64.NO_WRAP);
        byte[] encrypted = Base64.decode(entity.getEncryptedData(), Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
        return new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
    }
}
