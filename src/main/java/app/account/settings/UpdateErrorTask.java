/*
 * Ends a rejected account update; SettingsFragment.postUpdateResult runs it 500 ms after the
 * response. It shows the server's error text followed by the formatted result code. Then it
 * re-enables the controls, signs out of the Google client and hides the loading bar, ending the
 * loading state that updateUser began.
 */
package app.account.settings;

import android.view.View;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.response.UsersUpdateResEntity;

import app.dialog.AlertDialogFragment;

public class UpdateErrorTask implements Runnable
{
    public final SettingsFragment fragment;

    public final UsersUpdateResEntity entity;

    public UpdateErrorTask ( final SettingsFragment owner, final UsersUpdateResEntity entity )
    {
        this.fragment = owner;
        this.entity = entity;
    }

    @Override
    public void run ()
    {
        final String errorMessage =
                entity.getErrMessage () + fragment.getString ( R.string.error_code,
                        new Object[] { entity.getResultCode ().toString () } );
        AlertDialogFragment.newMessageInstance ( errorMessage )
                           .show ( fragment.mFragmentManager, "DialogFragment" );
        SettingsFragment.enableControls ( fragment );
        SettingsFragment.getGoogleSignInClient ( fragment ).signOut ();
        SettingsFragment.getLoadingBar ( fragment ).setVisibility ( View . INVISIBLE );
    }
}
