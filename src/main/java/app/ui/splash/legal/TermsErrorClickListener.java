/*
 * Button handler for the terms-of-service error dialog; its click does nothing and leaves the
 * dialog to close itself.
 */
package app.ui.splash.legal;

import android.content.DialogInterface;

public class TermsErrorClickListener implements DialogInterface.OnClickListener {

    public TermsErrorClickListener(TermsOfServiceFragment termsOfServiceFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
