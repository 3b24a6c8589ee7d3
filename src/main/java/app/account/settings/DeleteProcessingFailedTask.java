/*
 * Recovers the settings screen after a delete request fails in transport:
 * UserDeleteCallback.onError posts it 500 ms later, and it re-enables the controls, hides the
 * loading bar and shows the generic processing-failed dialog.
 */
package app.account.settings;

import android.view.View;

import com.velnebex.life.water.R;

import app.dialog.AlertDialogFragment;

public class DeleteProcessingFailedTask implements Runnable
{
    public final UserDeleteCallback owner;

    public DeleteProcessingFailedTask ( final UserDeleteCallback owner )
    {
        this.owner = owner;
    }

    @Override
    public void run ()
    {
        SettingsFragment.enableControls ( owner.fragment );
        SettingsFragment.getLoadingBar ( owner.fragment ).setVisibility ( View . INVISIBLE );
        AlertDialogFragment.newMessageInstance ( owner.fragment.getString ( R.string.processing_failed ) )
                           .show ( owner.fragment.mFragmentManager, "DialogFragment" );
    }
}
