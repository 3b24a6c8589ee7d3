/*
 * Observer for the sign-up request. It mirrors UserLoginObserver, except that success saves only
 * the register result, without the user id, and moves on through skipToGuide. A non-zero result
 * code re-enables the buttons and shows the register error. A stream error logs it, hides the
 * loading bar, re-enables the buttons and shows a "processing failed" dialog.
 */
package view.listener;

import app.log.Logger;
import app.preference.AppPreferenceManager;
import app.dialog.AlertDialogFragment;

import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.response.UsersRegisterResEntity;
import com.velnebex.life.water.view.activity.StartActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;


public class UserRegisterObserver implements Observer {
  public final StartActivity activity;

  @Override
  public void onSubscribe(Disposable d) {
  }

  @Override
  public void onNext(Object o) {
    UsersRegisterResEntity res = (UsersRegisterResEntity) o;
    // 4 is View.INVISIBLE. The loading bar is hidden whatever the result code is.
    StartActivity.getLoadingBar(activity).setVisibility(4);
    // A result code of 0 is the only value treated as success. Every other code goes to the error
    // path.
    if (res.getResultCode() == 0) {
      AppPreferenceManager.saveRegisterResult(res);
      StartActivity.skipToGuide(activity);
    } else {
      StartActivity.enableButtons(activity);
      StartActivity.showRegisterError(activity, res);
    }

  }

  @Override
  public void onError(Throwable e) {
    Logger.error(e);
    StartActivity.getLoadingBar(activity).setVisibility(4);
    StartActivity.enableButtons(activity);
    String message = activity.getString(R.string.processing_failed);
    AlertDialogFragment alert = AlertDialogFragment.newMessageInstance(message);
    alert.show(activity.getSupportFragmentManager(), "DialogFragment");
  }

  @Override
  public void onComplete() {
  }

  public UserRegisterObserver(StartActivity activity) {
    this.activity = activity;
  }
}
