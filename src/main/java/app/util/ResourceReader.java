/*
 * Reads a raw resource as text through the application's Resources. Lines are joined with the
 * system line separator.
 */
package app.util;

import android.content.res.Resources;

import app.log.Logger;

import com.velnebex.life.water.application.LifeWaterApplication;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Holds only static members and is used without creating an instance.
 */
public class ResourceReader {
    public static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * リソース文字列ファイルの読み込み
     */
    public static String readRawResource(int resId) throws IOException {
        final Resources res = LifeWaterApplication.getInstance().getResources();
        StringBuilder result = new StringBuilder();

        try (InputStream is = res.openRawResource(resId);
             InputStreamReader isReader = new InputStreamReader(is);
             BufferedReader reader = new BufferedReader(isReader)) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets a separator appended. The last character is removed afterwards,
                // which drops the final separator only when it is one character long. For example,
                // lines "a" and "b" with "\n" give "a\nb\n", then "a\nb".
                result.append(line).append(LINE_SEPARATOR);
            }
            if (result.length() > 0) {
                result.deleteCharAt(result.length() - 1);
            }
        } catch (IOException exception) {
            // The IOException is logged and then rethrown, so callers still have to handle it.
            Logger.error(exception);
            throw exception;
        }
        return result.toString();
    }
}
