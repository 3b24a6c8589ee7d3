// Stand-in for okhttp3.Call (obfuscated g.e_2): only its Factory is named; the calls it makes are
// okhttp3.Call values of the served OkHttp.
package g;

import okhttp3.Call;
import okhttp3.Request;

public interface e_2 {
    /** Call.Factory: newCall */
    interface a_2 {
        Call a(Request request);
    }
}
