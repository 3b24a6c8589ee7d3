// Stand-in for okhttp3.logging.HttpLoggingInterceptor (obfuscated g.b.a_2): an okhttp3
// Interceptor that, at level BASIC, logs the request line and the response code to
// android.util.Log (tag "OkHttp").
package g.b;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class a_2 implements Interceptor {
    private static final String TAG = "OkHttp";

    public volatile a_3 b = a_3.NONE;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (b == a_3.NONE) {
            return chain.proceed(request);
        }
        RequestBody body = request.body();
        Log.i(TAG, "--> " + request.method() + ' ' + request.url()
                + (body != null ? " (" + body.contentLength() + "-byte body)" : ""));
        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.i(TAG, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        Log.i(TAG, "<-- " + response.code() + (response.message().isEmpty() ? "" : " " + response.message())
                + ' ' + response.request().url() + " (" + tookMs + "ms)");
        return response;
    }

    /** HttpLoggingInterceptor.Level */
    public enum a_3 {
        NONE,
        /**
         * Only NONE and BASIC exist here; the library's Level also has HEADERS and BODY.
         */
        BASIC
    }
}
