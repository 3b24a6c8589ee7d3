// Stand-in for retrofit2.converter.gson.GsonConverterFactory (obfuscated j.b.a.a_2): converts
// JSON replies to the declared type and request bodies to JSON with the given Gson.
package j.b.a;

import java.lang.reflect.Type;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import j.j_2;

public final class a_2 extends j_2.a_2 {
    private static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    public a_2(Gson gson) {
        this.gson = gson;
    }

    @Override
    public j_2<ResponseBody, ?> a(Type type) {
        return value -> {
            try {
                return gson.fromJson(value.string(), type);
            } finally {
                value.close();
            }
        };
    }

    @Override
    public j_2<?, RequestBody> b(Type type) {
        return value -> RequestBody.create(gson.toJson(value), MEDIA_TYPE);
    }
}
