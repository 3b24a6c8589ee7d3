// Stand-in for okhttp3.HttpUrl (obfuscated g.z): wraps the served, final okhttp3.HttpUrl. The
// companion b parses with b(String); i is the list of path segments.
package g;

import java.util.List;

import okhttp3.HttpUrl;

public final class z {
    public static final a_2 b = new a_2();

    public final HttpUrl a;
    public final List<String> i;

    z(HttpUrl url) {
        a = url;
        i = url.pathSegments();
    }

    @Override
    public String toString() {
        return a.toString();
    }

    /** HttpUrl.Companion */
    public static final class a_2 {
        /** get: throws IllegalArgumentException when the text is not an http or https URL. */
        public z b(String url) {
            return new z(HttpUrl.get(url));
        }
    }
}
