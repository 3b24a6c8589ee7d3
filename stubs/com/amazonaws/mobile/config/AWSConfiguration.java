// Stand-in for com.amazonaws.mobile.config.AWSConfiguration (real name): as in the SDK, the
// JSON object of the app's raw resource `awsconfiguration`, looked up by name; a missing or
// unreadable resource is a RuntimeException.
package com.amazonaws.mobile.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AWSConfiguration {
    private final JSONObject json;

    public AWSConfiguration(Context context) {
        int id = context.getResources().getIdentifier("awsconfiguration", "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(id)) {
            json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException | RuntimeException e) {
            throw new RuntimeException("Failed to read awsconfiguration.json", e);
        }
    }

    public JSONObject optJsonObject(String key) {
        return json.optJSONObject(key);
    }
}
