/*
 * Handles the user fetch that SettingsFragment.onResume starts. Whatever happens, it re-enables
 * the controls, hides the loading bar and redraws the sign-in views from the stored type, not from
 * this response. On result code 0 the response is saved as JSON under the file name mapped to the
 * users-get endpoint. Other codes and errors save nothing and show no dialog.
 */
package app.account.settings;

import android.view.View;

import com.velnebex.life.water.entity.api.response.UsersGetResEntity;

import app.constant.ApiEndpoint;
import app.log.Logger;
import app.preference.JsonFileStore;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import com.google.gson.Gson;

public class UserGetCallback implements   Observer
{
    public final SettingsFragment fragment;

    public UserGetCallback ( final SettingsFragment owner )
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
        final UsersGetResEntity res_entity = (UsersGetResEntity)o;

        SettingsFragment.enableControls ( fragment );
        SettingsFragment.getLoadingBar ( fragment ).setVisibility ( View . INVISIBLE );
        if ( res_entity.getResultCode ().intValue() == 0)
        {
            //取得結果を保存
            res_entity.setUserID ( null );
            final Gson gson = new Gson ();
            final JsonFileStore store =
                    new JsonFileStore ();
            final String filename =
                    ApiEndpoint . getByUrl ( ApiEndpoint . USERS_GET.getUrl () )
                               .getFileName ();
            store.save(filename, gson.toJson ( res_entity));
        }
        SettingsFragment.refreshSignInViews ( fragment );
    }


    @Override
    public void onError ( final Throwable throwable )
    {
        Logger.error ( throwable );
        SettingsFragment.enableControls ( fragment );
        SettingsFragment.getLoadingBar ( fragment ).setVisibility ( View . INVISIBLE );
        SettingsFragment.refreshSignInViews ( fragment );
    }


    @Override
    public void onComplete ()
    {
    }
}
