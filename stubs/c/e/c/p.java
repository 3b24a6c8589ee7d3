// Stand-in for com.google.gson.Gson (obfuscated c.e.c.p): wraps the served, final Gson; a(Object)
// is toJson, a(String, Type) is fromJson.
package c.e.c;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class p {
    private final Gson gson = new Gson();

    public String a(Object src) {
        return gson.toJson(src);
    }

    public <T> T a(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
