// Stand-in for retrofit2.CallAdapter (obfuscated j.e_2): turns a call, here the Callable that
// runs one HTTP exchange and returns the converted body, into the method's return value. Its
// Factory (e_2.a_2) hands out an adapter for a return type, or null.
package j;

import java.lang.reflect.Type;
import java.util.concurrent.Callable;

public interface e_2 {
    Object a(Callable<Object> call);

    /** CallAdapter.Factory */
    abstract class a_2 {
        public e_2 a(Type returnType) {
            return null;
        }
    }
}
