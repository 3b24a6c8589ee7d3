// Stand-in for androidx.appcompat.app.AlertDialog (obfuscated b.b.a.i_2) and its Builder (a_2):
// an android.app.AlertDialog built from the builder's AlertParams-like field `a` when shown.
package b.b.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class i_2 extends AlertDialog {

    protected i_2(Context context) {
        super(context);
    }

    /** AlertController.AlertParams: h = message, r = cancelable. */
    public static class AlertParams {
        public final Context context;
        public CharSequence h;
        public boolean r = true;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;

        AlertParams(Context context) {
            this.context = context;
        }
    }

    /** AlertDialog.Builder. */
    public static class a_2 {
        public final AlertParams a;

        public a_2(Context context) {
            a = new AlertParams(context);
        }

        /** setPositiveButton */
        public a_2 a(CharSequence text, DialogInterface.OnClickListener listener) {
            a.positiveText = text;
            a.positiveListener = listener;
            return this;
        }

        /** show: creates the dialog from the params and shows it. */
        public i_2 b() {
            i_2 dialog = new i_2(a.context);
            dialog.setMessage(a.h);
            if (a.positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, a.positiveText, a.positiveListener);
            }
            dialog.setCancelable(a.r);
            if (a.r) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.show();
            return dialog;
        }
    }
}
