/*
 * Runs on a worker thread that SettingsFragment.onCreate starts. It builds a Cognito caching
 * credentials provider for the Pinpoint pool, reading the region and pool id from string
 * resources.
 */
package app.account.settings;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.velnebex.life.water.R;

public class PinpointInitTask implements Runnable
{
    public final SettingsFragment fragment;

    public PinpointInitTask ( final SettingsFragment owner )
    {
        this.fragment = owner;
    }

    @Override
    public void run ()
    {
        /* create the Cognito credentials provider for the pinpoint pool */
        final Regions   region   =
                Regions . fromName ( fragment . getString ( R . string . pinpoint_regions ) );
        new  CognitoCachingCredentialsProvider (
                fragment . getContext (),
                fragment . getContext ().getString ( R . string . pinpoint_pool_id ),
                region );
    }
}
