// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInResult (obfuscated
// c.e.a.a.b.a.a.c_2): a the Status, b the account (null unless the status is a success).
package c.e.a.a.b.a.a;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class c_2 {
    public final Status a;
    public final GoogleSignInAccount b;

    public c_2(GoogleSignInAccount account, Status status) {
        this.b = account;
        this.a = status;
    }
}
