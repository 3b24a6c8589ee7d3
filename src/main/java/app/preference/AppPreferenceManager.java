package app.preference;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;

import app.log.Logger;
import app.constant.ApiEndpoint;
import app.pager.indicator.model.attribute.Attributes;
import app.pager.indicator.model.attribute.Orientation;
import app.prefs.EncryptedPrefs;

import com.google.gson.Gson;
import com.velnebex.life.water.application.LifeWaterApplication;
import com.velnebex.life.water.entity.api.response.UsersRegisterResEntity;
import com.velnebex.life.water.entity.api.response.WaterStationsGetAllResEntity;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogGetAllResEntity;
import com.velnebex.life.water.entity.api.response.WaterSupplyLogGetResEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import jp.wasabeef.blurry.internal.BlurFactor;

/**
 * Static access to what the app keeps on the device: the encrypted preferences (EncryptedPrefs:
 * user id, API key, account type, custom amount) and the cipher they use, the JSON cache files
 * written by JsonFileStore, and a few helpers the screens share.
 */
public class AppPreferenceManager {

    /**
     * The station period format the water service sends (startDate / endDate).
     */
    public static final String PERIOD_FORMAT = "yyyy/MM/dd";

    /**
     * The preferences of the running application. EncryptedPrefs only wraps the app's default
     * SharedPreferences, so each call may hand out a new wrapper over the same store.
     */
    public static EncryptedPrefs getInstance() {
        return new EncryptedPrefs(LifeWaterApplication.getInstance());
    }

    /**
     * The cipher EncryptedPrefs encrypts its values with; its key lives in the app's private
     * storage.
     */
    public static ValueCipher getCipher() {
        return new ValueCipher(LifeWaterApplication.getInstance());
    }

    /**
     * The session key sent as X-Water-Auth: the user's API key, or null before registration.
     */
    public static String getApiKey() {
        return getInstance().getApiKey();
    }

    /**
     * The stored user id as text, or null before registration.
     */
    public static String getUserId() {
        Integer userId = getInstance().getUserId();
        return userId == null ? null : userId.toString();
    }

    /**
     * Keeps what the register reply gives: API key, user id and account type.
     */
    public static void saveRegisterResult(UsersRegisterResEntity result) {
        EncryptedPrefs prefs = getInstance();
        prefs.saveApiKey(result.getApiKey());
        prefs.saveUserId(result.getUserID());
        prefs.setRestoreAccountTypeId(result.getRestoreAccountTypeID());
    }

    /**
     * The registered user as kept by saveRegisterResult, or null when no user has been
     * registered on this device.
     */
    public static UsersRegisterResEntity getUserInfo() {
        EncryptedPrefs prefs = getInstance();
        String apiKey = prefs.getApiKey();
        Integer userId = prefs.getUserId();
        if (apiKey == null || userId == null) {
            return null;
        }
        UsersRegisterResEntity user = new UsersRegisterResEntity();
        user.setApiKey(apiKey);
        user.setUserID(userId);
        user.restoreAccountTypeID = prefs.getRestoreAccountTypeId();
        return user;
    }

    /**
     * The last station search result cached by WaterStationsGetAllCallback, or null.
     */
    public static WaterStationsGetAllResEntity getCachedStations() {
        return readCache(ApiEndpoint.WATER_STATIONS_GET_ALL, WaterStationsGetAllResEntity.class);
    }

    /**
     * The last history summary cached by WaterSupplyLogGetObserver, or null.
     */
    public static WaterSupplyLogGetResEntity getCachedSummary() {
        return readCache(ApiEndpoint.WATER_SUPPLY_LOG_GET, WaterSupplyLogGetResEntity.class);
    }

    /**
     * The last all-users supply log cached by WaterSupplyLogCallback, or null.
     */
    public static WaterSupplyLogGetAllResEntity getWaterSupplyLog() {
        return readCache(ApiEndpoint.WATER_SUPPLY_LOG_GET_ALL, WaterSupplyLogGetAllResEntity.class);
    }

    /**
     * Parses the cache file of endpoint, looked up by URL exactly as the writers look it up.
     * Null when the file is missing or is not valid JSON.
     */
    public static <T> T readCache(ApiEndpoint endpoint, Class<T> type) {
        String json = new JsonFileStore().load(ApiEndpoint.getByUrl(endpoint.getUrl()).getFileName());
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            Logger.error(e);
            return null;
        }
    }

    /**
     * True when today lies within startDate..endDate (yyyy/MM/dd, both days included). An empty
     * date leaves that side open; a date that cannot be read counts as outside.
     */
    public static boolean isWithinPeriod(String startDate, String endDate) {
        SimpleDateFormat format = new SimpleDateFormat(PERIOD_FORMAT, Locale.JAPAN);
        format.setLenient(false);
        Date now = new Date();
        try {
            if (!TextUtils.isEmpty(startDate) && now.before(format.parse(startDate))) {
                return false;
            }
            if (!TextUtils.isEmpty(endDate)) {
                Calendar dayAfterEnd = Calendar.getInstance();
                dayAfterEnd.setTime(format.parse(endDate));
                dayAfterEnd.add(Calendar.DAY_OF_MONTH, 1);
                return now.before(dayAfterEnd.getTime());
            }
            return true;
        } catch (ParseException e) {
            Logger.error(e);
            return false;
        }
    }

    /**
     * Distance in metres as display text: "850m" below 1 km, else "1.2km". Empty when unknown.
     */
    public static String formatDistance(Integer distance) {
        if (distance == null) {
            return "";
        }
        if (distance < 1000) {
            return distance + "m";
        }
        return String.format(Locale.JAPAN, "%.1fkm", distance / 1000f);
    }

    /**
     * dp to whole pixels with the display density of the app.
     */
    public static int dpToPx(float dp) {
        float density = LifeWaterApplication.getInstance().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Blurs source as the options say: it is drawn scaled down by the sampling d into a bitmap of
     * (a / d) x (b / d), box-blurred there with radius c, and scaled back to a x b. Null when that
     * size is empty.
     */
    public static Bitmap blur(Context context, Bitmap source, BlurFactor options) {
        int sampling = Math.max(1, options.sampling);
        int width = options.width / sampling;
        int height = options.height / sampling;
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap small = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(small);
        canvas.scale(1f / sampling, 1f / sampling);
        canvas.drawBitmap(source, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));

        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // Three box passes in each direction come close to a gaussian blur.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, width, height, options.radius, true);
            boxBlur(pixels, width, height, options.radius, false);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);

        if (sampling == 1) {
            return small;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(small, options.width, options.height, true);
        small.recycle();
        return scaled;
    }

    /**
     * One box-blur pass over rows (horizontal) or columns, with a running sum per channel; the
     * window is clamped at the edges.
     */
    public static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        if (radius < 1) {
            return;
        }
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int window = radius * 2 + 1;
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            int start = horizontal ? l * width : l;
            for (int i = 0; i < length; i++) {
                line[i] = pixels[start + i * step];
            }
            long a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = line[Math.min(length - 1, Math.max(0, i))];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                pixels[start + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                int out = line[Math.max(0, i - radius)];
                int in = line[Math.min(length - 1, i + radius + 1)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    /**
     * Centre of the indicator dot at position along the indicator's orientation, in px:
     * leading padding + radius + stroke / 2, then one dot (2 * radius + stroke) plus the gap
     * (padding) per position.
     */
    public static int getCoordinate(Attributes model, int position) {
        int leading = model.getOrientation() == Orientation.HORIZONTAL ? model.paddingLeft : model.paddingTop;
        return leading + model.radius + model.stroke / 2
                + position * (model.radius * 2 + model.stroke + model.padding);
    }
}
