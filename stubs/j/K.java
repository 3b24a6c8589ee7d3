// Stand-in for retrofit2.Retrofit (obfuscated j.K): holds the call factory, base URL, converter
// and call adapter factories; a(Method) parses and caches one service method (j.L), and the
// factories are asked in list order for the first converter or adapter that fits a type.
package j;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class K {
    public final g.e_2.a_2 a;
    public final g.z b;
    public final List<j_2.a_2> c;
    public final List<e_2.a_2> d;
    public final Executor e;
    public final boolean f;
    private final Map<Method, L> serviceMethods = new ConcurrentHashMap<>();

    public K(g.e_2.a_2 callFactory, g.z baseUrl, List<j_2.a_2> converterFactories,
            List<e_2.a_2> callAdapterFactories, Executor callbackExecutor, boolean validateEagerly) {
        a = callFactory;
        b = baseUrl;
        c = converterFactories;
        d = callAdapterFactories;
        e = callbackExecutor;
        f = validateEagerly;
    }

    /** loadServiceMethod */
    public L a(Method method) {
        return serviceMethods.computeIfAbsent(method, m -> new L(this, m));
    }

    /** callAdapter */
    e_2 a(Type returnType) {
        for (e_2.a_2 factory : d) {
            e_2 adapter = factory.a(returnType);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType);
    }

    /** responseBodyConverter */
    j_2<ResponseBody, ?> b(Type type) {
        for (j_2.a_2 factory : c) {
            j_2<ResponseBody, ?> converter = factory.a(type);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("Could not locate ResponseBody converter for " + type);
    }

    /** requestBodyConverter */
    j_2<?, RequestBody> c(Type type) {
        for (j_2.a_2 factory : c) {
            j_2<?, RequestBody> converter = factory.b(type);
            if (converter != null) {
                return converter;
            }
        }
        throw new IllegalArgumentException("Could not locate RequestBody converter for " + type);
    }
}
