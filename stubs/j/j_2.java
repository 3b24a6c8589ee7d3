// Stand-in for retrofit2.Converter (obfuscated j.j_2): turns one value into another. Its Factory
// (j_2.a_2) hands out a converter for a type, or null when it does not handle that type.
package j;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface j_2<F, T> {
    T a(F value) throws IOException;

    /** Converter.Factory */
    abstract class a_2 {
        /** responseBodyConverter */
        public j_2<ResponseBody, ?> a(Type type) {
            return null;
        }

        /** requestBodyConverter */
        public j_2<?, RequestBody> b(Type type) {
            return null;
        }
    }
}
