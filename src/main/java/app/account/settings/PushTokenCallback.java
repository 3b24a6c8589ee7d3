package app.account.settings;

import c.e.b.d.Q;

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;

import app.log.Logger;

/**
 * Registers the push token with the PinpointManager held by SettingsFragment. That manager is
 * assigned before this listener is attached.
 */
public class PushTokenCallback implements c . e . a . a . k . c_2<c . e . b . d . a_2>
{
    public final SettingsFragment fragment;

    public PushTokenCallback ( final SettingsFragment owner )
    {
        this.fragment = owner;
    }

    @Override
    public void a ( final c . e . a . a . k . g_2<c . e . b . d . a_2> task )
    {
        // If this check fails, the cause is logged and no token is read or registered.
        if ( !task.d () ) {
            Logger.error ( task.a() );
            return;
        }

        // Get new Instance ID token
        final String token = ( (Q) task.b () ).a;

        Logger.debug ( "Registering push notifications token: " + token );

        final PinpointManager manager = SettingsFragment.getPinpointManager ( fragment );
        manager.i.a ( token );
    }
}
