// Stand-in for retrofit2.Retrofit$1 (obfuscated j.J), the service proxy's InvocationHandler: each
// WaterApi call is parsed once by the retrofit holder (j.K -> j.L) and turned
// into its io.reactivex.Observable.
package j;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class J implements InvocationHandler {
    private static final Object[] NO_ARGS = new Object[0];

    private final K retrofit;

    public J(K retrofit, Class<?> service) {
        this.retrofit = retrofit;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // equals, hashCode and toString of the proxy itself.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        return retrofit.a(method).a(args != null ? args : NO_ARGS);
    }
}
