/*
 * Shows the server's error for a rejected account deletion. SettingsFragment.postDeleteResult runs
 * it 500 ms after the response. It joins the response's error text with the formatted result code
 * and shows the result in a message dialog through the fragment's manager.
 */
package app.account.settings;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.response.UsersDeleteResEntity;

import app.dialog.AlertDialogFragment;

public class DeleteErrorTask implements Runnable
{
    public final SettingsFragment fragment;

    public final UsersDeleteResEntity entity;

    public DeleteErrorTask ( final SettingsFragment owner, final UsersDeleteResEntity entity )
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
    }
}
