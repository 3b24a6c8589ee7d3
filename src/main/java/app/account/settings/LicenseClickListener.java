/*
 * Opens the open-source license screen on tap by passing a new LicenseFragment to
 * SettingsFragment.showFragment, which puts it in the content area with a back-stack entry.
 */
package app.account.settings;

import android.view.View;

import app.ui.splash.legal.LicenseFragment;

public class LicenseClickListener implements View.OnClickListener
{
    public final SettingsFragment fragment;

    public LicenseClickListener ( final SettingsFragment owner )
    {
        this.fragment = owner;
    }

    @Override
    public void onClick ( final View view )
    {
        final LicenseFragment licenseFragment = new LicenseFragment ();
        fragment.showFragment ( licenseFragment );
    }
}
