// Stand-in for com.google.android.gms.maps.model.MapStyleOptions (obfuscated
// c.e.a.a.i.b.b_2): a(Context, int) loadRawResourceStyle reads the JSON style from a raw
// resource.
package c.e.a.a.i.b;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class b_2 {
    public final String json;

    public b_2(String json) {
        this.json = json;
    }

    public static b_2 a(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            return new b_2(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new Resources.NotFoundException("Failed to read resource " + resourceId + ": " + e);
        }
    }
}
