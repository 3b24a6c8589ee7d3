/*
 * Handles the response to the account deletion sent from SettingsFragment.onPositiveClick. On
 * result code 0 it stores the restore account type the server returns and redraws the sign-in
 * views. Any other code goes to showDeleteResult for a delayed error dialog. In both cases the
 * controls come back and the loading bar hides at once. A transport error instead waits 500 ms and
 * lets DeleteProcessingFailedTask do the same with a generic message.
 */
package app.account.settings;

import android.os.Handler;
import android.view.View;

import com.velnebex.life.water.entity.api.response.UsersDeleteResEntity;

import app.log.Logger;
import app.preference.AppPreferenceManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class UserDeleteCallback implements   Observer
{
    public final SettingsFragment fragment;

    public UserDeleteCallback ( final SettingsFragment owner )
    {
        this.fragment = owner;
    }

    @Override
    public void onSubscribe ( final Disposable d )
    {
    }


    @Override
    public void onNext ( final Object o )
    {
        final UsersDeleteResEntity res_entity = (UsersDeleteResEntity)o;
        if ( res_entity.getResultCode().intValue() == 0 )
        {
            // The stored type is read before it is overwritten below. "2" is the type updateUser
            // sends, so only that account gets signOut() on the Google client.
            if ( AppPreferenceManager . getInstance ().getRestoreAccountTypeId ()
                        .equals ( "2" ) )
            {
                SettingsFragment.getGoogleSignInClient ( fragment ).signOut ();
            }
            // The server's type replaces the stored one, and refreshSignInViews uses that stored
            // value to choose which views to show.
            AppPreferenceManager . getInstance ().setRestoreAccountTypeId ( res_entity.getRestoreAccountTypeID () );
            SettingsFragment.refreshSignInViews ( fragment );
        }
        else
        {
            SettingsFragment.showDeleteResult ( fragment, res_entity );
        }
        SettingsFragment.enableControls ( fragment );
        SettingsFragment.getLoadingBar ( fragment ).setVisibility ( View . INVISIBLE );
    }


    @Override
    public void onError ( final Throwable throwable )
    {
        Logger.error ( throwable );
        //ダイアログ表示を遅らせる
        final Handler handler = new Handler ();
        handler.postDelayed (
                new DeleteProcessingFailedTask ( this ), 500 );
    }


    @Override
    public void onComplete ()
    {
    }
}
