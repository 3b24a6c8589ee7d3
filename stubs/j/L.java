// Stand-in for retrofit2.ServiceMethod (implied by j.K.a(Method); name chosen here): reads one
// WaterApi method's retrofit2.http annotations (HTTP method and relative path; @Header, @Path,
// @Query and @Body parameters) and runs it as one OkHttp exchange whose JSON reply is converted to the
// entity type the method declares (the type argument of its io.reactivex.Observable).
package j;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public final class L {
    private final K retrofit;
    private final String httpMethod;
    private final String relativeUrl;
    private final Annotation[][] parameterAnnotations;
    private final j_2[] bodyConverters;
    private final j_2<ResponseBody, ?> responseConverter;
    private final e_2 callAdapter;

    L(K retrofit, Method method) {
        this.retrofit = retrofit;
        String name = null;
        String path = null;
        // When a method has more than one HTTP method annotation, the last one read wins here,
        // whereas Retrofit rejects such a method.
        for (Annotation annotation : method.getAnnotations()) {
            if (annotation instanceof GET) {
                name = "GET";
                path = ((GET) annotation).value();
            } else if (annotation instanceof POST) {
                name = "POST";
                path = ((POST) annotation).value();
            } else if (annotation instanceof PUT) {
                name = "PUT";
                path = ((PUT) annotation).value();
            } else if (annotation instanceof DELETE) {
                name = "DELETE";
                path = ((DELETE) annotation).value();
            }
        }
        if (name == null) {
            throw new IllegalArgumentException("HTTP method annotation is required (e.g., @GET, @POST, etc.). " + method);
        }
        httpMethod = name;
        relativeUrl = path;
        parameterAnnotations = method.getParameterAnnotations();
        Type[] parameterTypes = method.getGenericParameterTypes();
        bodyConverters = new j_2[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof Body) {
                    bodyConverters[i] = retrofit.c(parameterTypes[i]);
                }
            }
        }
        Type returnType = method.getGenericReturnType();
        callAdapter = retrofit.a(returnType);
        responseConverter = retrofit.b(((ParameterizedType) returnType).getActualTypeArguments()[0]);
    }

    /** invoke: the adapted call, which runs only when it is subscribed. */
    Object a(Object[] args) {
        return callAdapter.a(() -> b(args));
    }

    /** Builds the request from the arguments, executes it and converts the reply. */
    @SuppressWarnings("unchecked")
    private Object b(Object[] args) throws IOException {
        String url = relativeUrl;
        Headers.Builder headers = new Headers.Builder();
        List<String[]> queries = new ArrayList<>();
        RequestBody body = null;
        for (int i = 0; i < parameterAnnotations.length; i++) {
            Object arg = args[i];
            for (Annotation annotation : parameterAnnotations[i]) {
                if (annotation instanceof Header) {
                    if (arg != null) {
                        headers.add(((Header) annotation).value(), arg.toString());
                    }
                } else if (annotation instanceof Path) {
                    // A null @Path argument fails here with a NullPointerException from toString,
                    // whereas Retrofit rejects it with an IllegalArgumentException.
                    url = url.replace("{" + ((Path) annotation).value() + "}",
                            URLEncoder.encode(arg.toString(), "UTF-8").replace("+", "%20"));
                } else if (annotation instanceof Query) {
                    if (arg != null) {
                        queries.add(new String[]{((Query) annotation).value(), arg.toString()});
                    }
                } else if (annotation instanceof Body) {
                    body = (RequestBody) bodyConverters[i].a(arg);
                }
            }
        }
        HttpUrl.Builder fullUrl = retrofit.b.a.resolve(url).newBuilder();
        for (String[] query : queries) {
            fullUrl.addQueryParameter(query[0], query[1]);
        }
        // OkHttp requires a body for POST and PUT, so a method without @Body sends an empty one.
        if (body == null && ("POST".equals(httpMethod) || "PUT".equals(httpMethod))) {
            body = RequestBody.create(new byte[0]);
        }
        Request request = new Request.Builder()
                .url(fullUrl.build())
                .headers(headers.build())
                .method(httpMethod, body)
                .build();
        try (Response response = retrofit.a.a(request).execute()) {
            if (!response.isSuccessful()) {
                throw new p(response.code(), response.message());
            }
            return responseConverter.a(response.body());
        }
    }
}
