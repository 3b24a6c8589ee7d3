/*
 * Dialog button handler that leaves the splash screen: it opens MainActivity when stored user info
 * exists and StartActivity otherwise, then finishes the hosting activity so back does not return
 * to the splash.
 */
package app.account.settings;

import android.content.DialogInterface;
import android.content.Intent;

import com.velnebex.life.water.view.activity.MainActivity;
import com.velnebex.life.water.view.activity.StartActivity;

import app.preference.AppPreferenceManager;

public class NavigateOnClickListener implements DialogInterface.OnClickListener {

    public final SplashFragment splashFragment;

    public NavigateOnClickListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        Intent intent = null;
        if (AppPreferenceManager.getUserInfo() != null) {
            intent = new Intent(splashFragment.getContext(), MainActivity.class);

            splashFragment.startActivity(intent, null);
        } else {
            intent = new Intent(splashFragment.getContext(), StartActivity.class);
            splashFragment.startActivity(intent, null);
        }
        // The fragment must still be attached here; unlike SplashFragment.navigateOnSuccess, no
        // timestamp or one-time-key extras go on the StartActivity intent.
        splashFragment.getActivity().finish();
    }
}
