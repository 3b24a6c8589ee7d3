/*
 * Button handler for the license error dialog; its click does nothing, so pressing the button only
 * closes the dialog.
 */
package app.ui.splash.legal;

import android.content.DialogInterface;

public class LicenseErrorClickListener implements DialogInterface.OnClickListener {

    public LicenseErrorClickListener(LicenseFragment licenseFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
