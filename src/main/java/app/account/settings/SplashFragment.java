/*
 * Splash screen that inflates its layout, gives the water-drop image to a layout-change listener
 * and, when asked, fetches initial data from the server. The request runs on the IO scheduler and
 * reports on the main thread to InitialDataObserver, which calls back through the static helpers
 * here. Success opens MainActivity or StartActivity and finishes the activity, while a non-zero
 * result code shows an error dialog. The static methods take the fragment as an argument so other
 * classes in the package can reach its fields and methods; waterDropView and dropAnimator are the
 * state they share.
 */
package app.account.settings;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.response.InitialDataGetResEntity;
import com.velnebex.life.water.view.activity.MainActivity;
import com.velnebex.life.water.view.activity.StartActivity;

import api.client.RetrofitFactory;
import app.preference.AppPreferenceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.appcompat.app.AlertDialog;

public class SplashFragment extends Fragment {

    public ImageView waterDropView;

    public ObjectAnimator dropAnimator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(R.layout.fragment_splash, container, false);

        // Held in a field so getWaterDropView can return it; it stays null until onCreateView
        // runs.
        waterDropView = rootView.findViewById(R.id.water_drop);

        waterDropView.addOnLayoutChangeListener(new LayoutChangeListener(this));

        return rootView;
    }

    /**
     * Each call builds a new NavigateOnClickListener, so pressing the button navigates away and
     * the request is not sent again.
     */
    public final DialogInterface.OnClickListener createRetryListener() {
        return new NavigateOnClickListener(this);
    }

    public final void fetchInitialData() {

        // The base URL joins the two string resources, domain then locale format; results come
        // back on the main thread, which the observer needs because it shows dialogs and starts
        // activities.
        new RetrofitFactory().create(getContext().getString(R.string.url_corporate_domain) + getContext().getString(R.string.locale_format))
                .fetchInitialData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InitialDataObserver(this));
    }

    public final void showError(InitialDataGetResEntity resEntity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The text is the server message followed by the error_code string filled with the result
        // code, e.g. code 5 fills that format with "5"; getResultCode must not be null here.
        final String message = resEntity.getErrMessage() + getString(R.string.error_code, new Object[]{resEntity.getResultCode().toString()});
        builder.P.mMessage = message;
        builder.setPositiveButton(getString(R.string.ok_button), createRetryListener());
        builder.P.mCancelable = false;
        builder.show();
    }

    public final void navigateOnSuccess(InitialDataGetResEntity resEntity) {

        Intent intent = null;
        if (AppPreferenceManager.getUserInfo() != null) {
            intent = new Intent(getContext(), MainActivity.class);

            startActivity(intent, null);
        } else {
            intent = new Intent(getContext(), StartActivity.class);
            // Only the path with no stored user passes the response's timestamp and one-time key
            // on to StartActivity.
            intent.putExtra("timestamp", resEntity.getTimestamp());
            intent.putExtra("onetimeKey", resEntity.getOnetimeKey());
            startActivity(intent, null);
        }
        // Finishing removes the splash activity so back does not return to it; getActivity must
        // still be non-null.
        getActivity().finish();
    }

    public static void triggerFetch(SplashFragment splashFragment) {

        splashFragment.fetchInitialData();
    }

    public static ImageView getWaterDropView(SplashFragment splashFragment) {

        return splashFragment.waterDropView;
    }

    public static ObjectAnimator setDropAnimator(SplashFragment splashFragment, ObjectAnimator dropAnimator) {

        splashFragment.dropAnimator = dropAnimator;

        return splashFragment.dropAnimator;
    }

    public static void handleSuccess(SplashFragment splashFragment, InitialDataGetResEntity resEntity) {

        splashFragment.navigateOnSuccess(resEntity);
    }

    public static DialogInterface.OnClickListener getRetryListener(SplashFragment splashFragment) {

        return splashFragment.createRetryListener();
    }

    public static void handleError(SplashFragment splashFragment, InitialDataGetResEntity resEntity) {

        splashFragment.showError(resEntity);
    }

    public static ObjectAnimator getDropAnimator(SplashFragment splashFragment) {

        return splashFragment.dropAnimator;
    }
}
