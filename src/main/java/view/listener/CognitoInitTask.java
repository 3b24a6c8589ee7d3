/*
 * Runnable that reads a region name and a pool id from string resources and builds a caching
 * credentials provider with them. It then calls MainActivity.updateEndpoint.
 */
package view.listener;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.velnebex.life.water.R;
import com.velnebex.life.water.view.activity.MainActivity;

public class CognitoInitTask implements Runnable {
  public final MainActivity activity;

  @Override
  public void run() {
    Regions regions = Regions.fromName(activity.getString(R.string.pinpoint_regions));
    // The provider is not stored, so only the work done by its constructor matters here.
    // Regions.fromName throws IllegalArgumentException for an unknown region name.
    new CognitoCachingCredentialsProvider(activity.getApplicationContext(), activity.getApplicationContext().getString(R.string.pinpoint_pool_id), regions);
    MainActivity.updateEndpoint(activity);
  }

  public CognitoInitTask(MainActivity activity) {
    this.activity = activity;
  }
}
