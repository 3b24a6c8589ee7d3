// Stand-in for com.google.firebase.iid.InstanceIdResult (obfuscated c.e.b.d.a_2): the result
// type of FirebaseInstanceId.c(); its implementation is c.e.b.d.Q.
package c.e.b.d;

public interface a_2 {
}
