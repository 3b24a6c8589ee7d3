// Stand-in for retrofit2.HttpException (name chosen here; the code never names it): the error an
// observer gets for a reply outside 2xx. a is the HTTP status code.
package j;

public class p extends RuntimeException {
    public final int a;

    public p(int code, String message) {
        super("HTTP " + code + " " + message);
        a = code;
    }
}
