/*
 * Keeps the API key and user ID in the default shared preferences as Gson JSON of the cipher
 * output from AppPreferenceManager. It keeps the supply temp value and restore account type as
 * plain strings. Save methods encrypt, serialize and write with apply. Get methods read,
 * deserialize and decrypt, and return null when the entry is empty or any step fails. Failures are
 * logged instead of thrown.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import app.preference.AppPreferenceManager;
import app.log.Logger;

import com.google.gson.Gson;
import com.velnebex.life.water.entity.chiper.EncryptionEntity;

/**
 * 暗号を保存するプリファレンス。
 */
public class EncryptedPrefs {
    public SharedPreferences prefs;

    public EncryptedPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 会員のAPIKEYを取得する。
     */
    public String getApiKey() {
        String apiKey = null;
        try {
            // The empty default marks "not saved": an absent or empty entry skips decryption, and
            // the method returns null.
            String encrypted = prefs.getString("apiKey", "");
            if (!TextUtils.isEmpty(encrypted)) {
                EncryptionEntity encryptionEntity = new Gson().fromJson(encrypted, EncryptionEntity.class);
                apiKey = AppPreferenceManager.getCipher().decrypt(encryptionEntity);
            }
        } catch (IllegalArgumentException exception) {
            // 処理を停止しない。
            Logger.debug(exception.getMessage());
        } catch (Exception e) {
            // Any other failure, such as malformed JSON or a decryption error, is logged at error
            // level and also gives null. IllegalArgumentException is logged only at debug level.
            Logger.error(e);
        }
        return apiKey;
    }

    /**
     * 会員のユーザーIDを保存する。
     *
     * @param userId ユーザーID
     */
    public void saveUserId(Integer userId) {
        try {
            // A null userId throws at toString. The exception is caught below and logged, and the
            // stored value stays unchanged.
            EncryptionEntity encryptionEntity = AppPreferenceManager.getCipher().encrypt(userId.toString());
            String dataJson = new Gson().toJson(encryptionEntity);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs.edit().putString("userId", dataJson).apply();
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 会員のAPIKEYを保存する。
     *
     * @param apiKey 会員のAPIKEY
     */
    public void saveApiKey(String apiKey) {
        try {
            EncryptionEntity encryptionEntity = AppPreferenceManager.getCipher().encrypt(apiKey);
            String dataJson = new Gson().toJson(encryptionEntity);
            prefs.edit().putString("apiKey", dataJson).apply();
        } catch (IllegalArgumentException exception) {
            // 処理を停止しない。
            Logger.debug(exception.getMessage());
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * 補給の一時設定値を取得する。
     */
    public String getSupplyTempValue() {
        // Returns the empty string, not null, when nothing was saved.
        return prefs.getString("supplyTempValue", "");
    }

    /**
     * 補給の一時設定値を保存する。
     */
    public void setSupplyTempValue(String supplyTempValue) {
        prefs.edit().putString("supplyTempValue", supplyTempValue).apply();
    }

    /**
     * 復元直前ユーザ種別を取得する。
     */
    public String getRestoreAccountTypeId() {
        // Returns the empty string when nothing was saved; the value is stored unencrypted.
        return prefs.getString("restoreAccountTypeId", "");
    }

    /**
     * 復元直前ユーザ種別を保存する。
     */
    public void setRestoreAccountTypeId(String restoreAccountTypeId) {
        prefs.edit().putString("restoreAccountTypeId", restoreAccountTypeId).apply();
    }

    /**
     * ユーザIDを取得する。
     */
    public Integer getUserId() {
        Integer userID = null;
        try {
            String encrypted = prefs.getString("userId", "");
            if (!TextUtils.isEmpty(encrypted)) {
                EncryptionEntity encryptionEntity = new Gson().fromJson(encrypted, EncryptionEntity.class);
                // If the decrypted text is not an integer, Integer.valueOf throws
                // NumberFormatException. It is caught below, and the method returns null.
                userID = Integer.valueOf(AppPreferenceManager.getCipher().decrypt(encryptionEntity));
            }
        } catch (Exception e) {
            Logger.error(e);
        }
        return userID;
    }
}
