/*
 * Opens the privacy policy on tap by passing a new PrivacyPolicyFragment to
 * SettingsFragment.showFragment, which puts it in the content area with a back-stack entry.
 */
package app.account.settings;

import android.view.View;

import app.ui.splash.legal.PrivacyPolicyFragment;

public class PrivacyClickListener implements View.OnClickListener
{
    public final SettingsFragment fragment;

    public PrivacyClickListener ( final SettingsFragment owner )
    {
        this.fragment = owner;
    }


    @Override
    public void onClick ( final View view )
    {
        final PrivacyPolicyFragment privacyPolicyFragment = new PrivacyPolicyFragment ();
        fragment.showFragment ( privacyPolicyFragment );
    }
}
