/*
 * Button handler for the privacy-policy error dialog; clicking does nothing beyond the dialog
 * closing itself.
 */
package app.ui.splash.legal;

import android.content.DialogInterface;

public class PrivacyErrorClickListener implements DialogInterface.OnClickListener {

    public PrivacyErrorClickListener(PrivacyPolicyFragment privacyPolicyFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
