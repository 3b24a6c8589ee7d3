/*
 * Starts Google sign-in: it takes the sign-in intent from the fragment's client and launches it
 * with request code 0, the code that SettingsFragment.onActivityResult handles.
 */
package app.account.settings;

import android.content.Intent;
import android.view.View;

public class SignInClickListener implements View.OnClickListener
{
    public final SettingsFragment fragment;

    public SignInClickListener ( final SettingsFragment owner )
    {
        this.fragment = owner;
    }

    @Override
    public void onClick ( final View view )
    {
        final Intent intent =
                SettingsFragment.getGoogleSignInClient ( fragment ).getSignInIntent ();
        fragment.startActivityForResult ( intent, 0, null );
    }
}
