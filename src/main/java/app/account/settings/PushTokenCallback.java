/*
 * Registers this device's Firebase instance-ID token with Pinpoint. SettingsFragment.onCreate
 * attaches this listener to the instance-ID task. On success it passes the token to the
 * notification client of the fragment's PinpointManager. A failed task is only logged, and nothing
 * is registered.
 */
package app.account.settings;

import com.google.firebase.iid.InstanceIdResultImpl;

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;

import app.log.Logger;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

public class PushTokenCallback implements OnCompleteListener<InstanceIdResult>
{
    public final SettingsFragment fragment;

    public PushTokenCallback ( final SettingsFragment owner )
    {
        this.fragment = owner;
    }

    @Override
    public void onComplete ( final Task<InstanceIdResult> task )
    {
        if ( !task.isSuccessful () ) {
            Logger.error ( task.getException() );
            return;
        }

        // Get new Instance ID token
        final String token = ( (InstanceIdResultImpl) task.getResult () ).token;

        Logger.debug ( "Registering push notifications token: " + token );

        // onCreate assigns pinpointManager before it attaches this listener, so the manager is set
        // by the time this runs.
        final PinpointManager manager = SettingsFragment.getPinpointManager ( fragment );
        manager.notificationClient.registerDeviceToken ( token );
    }
}
