/*
 * Opens the terms of service on tap by passing a new TermsOfServiceFragment to
 * SettingsFragment.showFragment, which puts it in the content area with a back-stack entry.
 */
package app.account.settings;

import android.view.View;

import app.ui.splash.legal.TermsOfServiceFragment;

public class TermsClickListener implements View.OnClickListener
{
    public final SettingsFragment fragment;

    public TermsClickListener ( final SettingsFragment owner )
    {
        this.fragment = owner;
    }

    @Override
    public void onClick ( final View view )
    {
        final TermsOfServiceFragment termsOfServiceFragment = new TermsOfServiceFragment ();
        fragment.showFragment ( termsOfServiceFragment );
    }
}
