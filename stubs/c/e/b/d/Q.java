// Stand-in for the InstanceIdResult implementation (obfuscated c.e.b.d.Q): a is the token.
package c.e.b.d;

public final class Q implements a_2 {
    public final String a;

    public Q(String token) {
        this.a = token;
    }
}
