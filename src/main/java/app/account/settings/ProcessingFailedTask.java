package app.account.settings;

import android.view.View;

import com.velnebex.life.water.R;

import app.dialog.AlertDialogFragment;

/**
 * Runs 500 ms after a failed update request: shows the generic failure dialog, re-enables the
 * controls, calls signOut() on the Google client and hides the loading bar.
 */
public class ProcessingFailedTask implements Runnable
{
    public final UserUpdateCallback owner;

    public ProcessingFailedTask ( final UserUpdateCallback owner )
    {
        this.owner = owner;
    }

    @Override
    public void run ()
    {
        AlertDialogFragment.newMessageInstance ( owner.fragment.getString ( R.string.processing_failed ) )
                           .show ( owner.fragment.mFragmentManager, "DialogFragment" );
        SettingsFragment.enableControls ( owner.fragment );
        SettingsFragment.getGoogleSignInClient ( owner.fragment ).signOut ();
        SettingsFragment.getLoadingBar ( owner.fragment ).setVisibility ( View.INVISIBLE );
    }
}
