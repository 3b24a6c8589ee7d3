package app.preference;

import android.content.Context;

import app.log.Logger;

import com.velnebex.life.water.application.LifeWaterApplication;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Keeps API responses as JSON text in app-private files, one file per endpoint file name
 * (ApiEndpoint.getFileName()).
 */
public class JsonFileStore {

    /**
     * Writes json to the app-private file fileName, replacing what was there. A failure (for
     * example the empty file name some endpoints have) is logged and nothing is written.
     */
    public void save(String fileName, String json) {
        Context context = LifeWaterApplication.getInstance();
        try (FileOutputStream out = context.openFileOutput(fileName, Context.MODE_PRIVATE)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException | IllegalArgumentException e) {
            Logger.error(e);
        }
    }

    /**
     * Reads back what save wrote under fileName; null when there is no such file or it cannot be
     * read.
     */
    public String load(String fileName) {
        Context context = LifeWaterApplication.getInstance();
        StringBuilder result = new StringBuilder();
        try (FileInputStream in = context.openFileInput(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                result.append(buffer, 0, read);
            }
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException | IllegalArgumentException e) {
            Logger.error(e);
            return null;
        }
        return result.toString();
    }
}
