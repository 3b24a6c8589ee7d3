/*
 * Asks before unlinking the account. It shows a yes/no dialog with the unlink message and request
 * code -3. The fragment is the dialog's callback, and its onPositiveClick sends the delete request
 * when the user confirms.
 */
package app.account.settings;

import android.view.View;

import com.velnebex.life.water.R;

import app.dialog.AlertDialogFragment;

public class SignOutClickListener implements View.OnClickListener
{
    public final SettingsFragment fragment;

    public SignOutClickListener ( final SettingsFragment owner )
    {
        this.fragment = owner;
    }

    @Override
    public void onClick ( final View view )
    {
        final AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance (
                fragment, - 3,
                null, fragment.getString ( R.string.unlink_message ),
                fragment.getString ( R.string.yes_button ), fragment.getString ( R.string.no_button )
                                                                                  );
        dialogFragment.show ( fragment.mFragmentManager, "DialogFragment" );
    }
}
