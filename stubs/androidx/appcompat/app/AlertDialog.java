// Stand-in for androidx.appcompat.app.AlertDialog and its Builder: an android.app.AlertDialog built
// from the builder's AlertParams (P) when shown.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    /** AlertController.AlertParams. */
    public static class AlertParams {
        public final Context context;
        public CharSequence mMessage;
        public boolean mCancelable = true;
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;

        AlertParams(Context context) {
            this.context = context;
        }
    }

    public static class Builder {
        public final AlertParams P;

        public Builder(Context context) {
            P = new AlertParams(context);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.positiveText = text;
            P.positiveListener = listener;
            return this;
        }

        /** Creates the dialog from the params and shows it. */
        public AlertDialog show() {
            // This stub applies only the message, the positive button and cancelability; the
            // library's builder also applies the title, icon, other buttons, custom views and
            // listeners.
            AlertDialog dialog = new AlertDialog(P.context);
            dialog.setMessage(P.mMessage);
            if (P.positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, P.positiveText, P.positiveListener);
            }
            dialog.setCancelable(P.mCancelable);
            if (P.mCancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            dialog.show();
            return dialog;
        }
    }
}
