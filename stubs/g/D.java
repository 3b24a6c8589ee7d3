// Stand-in for okhttp3.OkHttpClient (obfuscated g.D): builds a served okhttp3.OkHttpClient from
// the obfuscated Builder's timeouts and interceptors and hands each new call on to it.
package g;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class D implements e_2.a_2 {
    public final OkHttpClient a;

    public D(a_2 builder) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .readTimeout(builder.x, TimeUnit.MILLISECONDS)
                .connectTimeout(builder.y, TimeUnit.MILLISECONDS)
                .writeTimeout(builder.z, TimeUnit.MILLISECONDS);
        for (Interceptor interceptor : builder.c) {
            client.addInterceptor(interceptor);
        }
        a = client.build();
    }

    @Override
    public Call a(Request request) {
        return a.newCall(request);
    }

    /**
     * OkHttpClient.Builder. c holds the application interceptors. The timeouts are in
     * milliseconds and take the meaning RetrofitFactory gives them: x read, y connect, z write
     * (OkHttp's default is 10 s each).
     */
    public static final class a_2 {
        public final List<Interceptor> c = new ArrayList<>();
        public int x = 10_000;
        public int y = 10_000;
        public int z = 10_000;
    }
}
