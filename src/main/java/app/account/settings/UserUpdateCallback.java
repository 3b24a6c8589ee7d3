/*
 * Handles both steps of linking a Google account. With isUpdate false the response answers a
 * check: code 0 opens a linking confirmation, 31 sends the real update at once, and anything else
 * goes to the delayed error dialog. With isUpdate true, code 0 stores the new type, user id and
 * API key, redraws the views and ends the loading state, and other codes go to the error dialog.
 * Transport errors wait 500 ms for ProcessingFailedTask.
 */
package app.account.settings;

import android.os.Handler;
import android.view.View;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.response.UsersUpdateResEntity;

import app.dialog.AlertDialogFragment;
import app.log.Logger;
import app.preference.AppPreferenceManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserUpdateCallback implements   Observer
{
    public final SettingsFragment fragment;

    /**
     * False for the check request sent right after sign-in, true for the request that actually
     * links the account.
     */
    public final boolean isUpdate;

    /**
     * Read only on a successful update; true when the update came from the confirmation dialog,
     * false when it came from code 31.
     */
    public final boolean refreshPinpoint;

    public UserUpdateCallback ( final SettingsFragment owner, final boolean isUpdate,
                                final boolean refreshPinpoint )
    {
        this.fragment = owner;
        this.isUpdate = isUpdate;
        this.refreshPinpoint = refreshPinpoint;
    }


    @Override
    public void onSubscribe ( final Disposable d )
    {
    }


    @Override
    public void onNext ( final Object o )
    {
        final UsersUpdateResEntity res_entity = (UsersUpdateResEntity)o;

        if ( isUpdate )
        {
            if ( res_entity.getResultCode().intValue() == 0 )
            {
                if ( refreshPinpoint ) {
                    SettingsFragment.updatePinpointEndpoint ( fragment );
                }
                // These values are saved before refreshSignInViews, which reads the stored type to
                // choose the views.
                AppPreferenceManager . getInstance ().setRestoreAccountTypeId ( res_entity.getRestoreAccountTypeID () );
                AppPreferenceManager . getInstance ().saveUserId ( res_entity.getUserID () );
                AppPreferenceManager . getInstance ().saveApiKey ( res_entity.getApiKey () );
                SettingsFragment.refreshSignInViews ( fragment );
                SettingsFragment.enableControls ( fragment );
                SettingsFragment.getLoadingBar ( fragment ).setVisibility ( View . INVISIBLE );
                return;
            }
        }

        else
        {
            if ( res_entity.getResultCode().intValue() == 0 )
            {
                // Result 0 on a check asks the user to confirm linking. Request code -2 makes
                // onPositiveClick send the real update and onNegativeClick call signOut() on the
                // Google client.
                final AlertDialogFragment dialogFragment = AlertDialogFragment.newInstance (
                        fragment, - 2, fragment.getString ( R.string.linked_title ),
                        fragment.getString ( R.string.linked_message ), fragment.getString ( R.string.yes_button ),
                        fragment.getString ( R.string.no_button ) );
                dialogFragment.show ( fragment.mFragmentManager, "DialogFragment" );
                return;
            }
            else if ( res_entity.getResultCode().intValue() == 31 )
            {
                // Code 31 skips the confirmation and sends the real update with refreshPinpoint
                // false, so a success there does not rebuild the endpoint.
                fragment.updateUser ( true, false );
                return;
            }
        }
        // Reached for any code not handled above, in either mode; UpdateErrorTask later restores
        // the controls.
        SettingsFragment.showUpdateResult ( fragment, res_entity );
    }


    @Override
    public void onError ( final Throwable throwable )
    {
        Logger.error ( throwable );
        //ダイアログ表示を遅らせる
        final Handler handler = new Handler ();
        handler.postDelayed (
                new ProcessingFailedTask ( this ), 500 );
    }


    @Override
    public void onComplete ()
    {
    }

}
