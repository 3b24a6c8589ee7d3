/*
 * Receives the result of the initial-data request that SplashFragment starts, and hands it back to
 * that fragment. A response with result code 0 goes to the fragment's success navigation, and any
 * other code goes to its error dialog. A failed request is logged and shown as a
 * communication-error dialog whose button uses the fragment's retry listener. Callbacks arrive on
 * the main thread, and the stored fragment must still be attached when they do.
 */
package app.account.settings;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.response.InitialDataGetResEntity;
import app.log.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import androidx.appcompat.app.AlertDialog;

public class InitialDataObserver implements Observer {

    public final SplashFragment splashFragment;

    public InitialDataObserver(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public void onSubscribe(Disposable d) {

        // Unused handler - do nothing
    }

    @Override
    public void onNext(Object object) {

        // The cast throws ClassCastException if the stream emits anything other than
        // InitialDataGetResEntity.
        InitialDataGetResEntity resEntity = (InitialDataGetResEntity) object;

        // Comparing with 0 unboxes the result code, so it must not be null.
        if (resEntity.getResultCode() == 0) {

            SplashFragment.handleSuccess(this.splashFragment, resEntity);
        } else {

            SplashFragment.handleError(this.splashFragment, resEntity);
        }
    }

    @Override
    public void onError(Throwable e) {

        Logger.error(e);

        AlertDialog.Builder builder = new AlertDialog.Builder(splashFragment.getActivity());
        String message = splashFragment.getString(R.string.communication_error_message);
        builder.P.mMessage = message;
        builder.setPositiveButton(
                splashFragment.getString(R.string.ok_button),
                SplashFragment.getRetryListener(splashFragment));
        // Setting the builder's params directly does what setMessage and setCancelable do; with
        // mCancelable false the back key cannot dismiss the dialog, so the user has to press the
        // button.
        builder.P.mCancelable = false;
        builder.show();
    }

    @Override
    public void onComplete() {
    }
}
