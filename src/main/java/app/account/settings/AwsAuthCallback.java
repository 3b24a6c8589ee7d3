/*
 * Receives the result of AWSMobileClient initialization from SettingsFragment.onCreate: a result
 * has its user state logged at debug level, and an error is logged.
 */
package app.account.settings;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;

import app.log.Logger;

public class AwsAuthCallback implements Callback
{

    public AwsAuthCallback(final SettingsFragment settingsFragment)
    {
    }


    @Override
    public void onResult ( final Object o )
    {
        // The cast assumes the client always passes UserStateDetails.
        final UserStateDetails details = (UserStateDetails) o;
        Logger.debug ( "AWS結果取得" + details.userState.toString() );
    }


    @Override
    public void onError ( final Exception e )
    {
        Logger.error ( e );
    }
}
