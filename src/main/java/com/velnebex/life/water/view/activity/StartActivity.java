/*
 * Runs the first-launch screen, where the user either signs in with Google or skips. onCreate
 * wires the sign-in button and skip text to listeners, builds a terms message whose linked phrases
 * open the terms or privacy fragments, and tints the progress bar. A successful sign-in result
 * sends a registration request, and the skip path sends a fetch request through
 * startRegisterRequest. Both requests use a token built from the launching intent's extras, run on
 * an io thread and are delivered to observers on the main thread. Static helpers that take the
 * activity expose the error dialog, navigation and button state.
 */
package com.velnebex.life.water.view.activity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInApiImpl;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

import api.client.RetrofitFactory;
import app.water.mobile.core.common.auth.AuthTokenUtil;
import app.log.Logger;
import app.dialog.AlertDialogFragment;
import app.ui.splash.legal.PrivacyPolicyFragment;
import app.ui.splash.legal.TermsOfServiceFragment;
import view.listener.GoogleSignInClickListener;
import view.listener.StartClickListener;
import view.listener.TermsLinkSpan;
import view.listener.UserLoginObserver;
import view.listener.UserRegisterObserver;

import com.google.android.gms.common.SignInButton;
import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.request.UsersRegisterReqEntity;
import com.velnebex.life.water.entity.api.response.UsersRegisterResEntity;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.google.android.gms.auth.api.Auth;

/**
 * 初期起動用Activity
 */
public class StartActivity extends FragmentActivity {

    public SignInButton signInButton;
    public TextView skipText;
    public ProgressBar loadingBar;
    public TextView termsText;
    /**
     * Holds the server auth code from the last successful sign-in, which is sent as the
     * restore-account token.
     */
    public String accountId;
    /**
     * Stored and read only through the static setter and getter.
     */
    public GoogleSignInClient signInHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        View view = getWindow().getDecorView();

        termsText = view.findViewById(R.id.introduction_terms_text);

        signInButton = view.findViewById(R.id.introduction_sign_in_button);
        signInButton.setSize(1);
        signInButton.setOnClickListener(new GoogleSignInClickListener(this));

        skipText = view.findViewById(R.id.introduction_skip_text);
        skipText.setOnClickListener(new StartClickListener(this));

        final String messageText = getString(R.string.sign_in_lower_message);

        // Keys are link phrases from the string array and values are the fragment classes those
        // links open; the array needs at least two entries.
        Map<String, Class> linkTexts = new HashMap<>();
        String[] linkTextStrings = getResources().getStringArray(R.array.sign_in_link_texts);
        linkTexts.put(linkTextStrings[0], TermsOfServiceFragment.class);
        linkTexts.put(linkTextStrings[1], PrivacyPolicyFragment.class);

        SpannableString underlineTexts = new SpannableString(messageText);
        // 背景色を設定する
        underlineTexts.setSpan(new BackgroundColorSpan(getColor(R.color.backgroundColorSecondary)), 0, underlineTexts.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        for (Map.Entry<String, Class> entry : linkTexts.entrySet()) {
            // Each phrase is compiled as a regular expression, so dots, brackets and similar
            // characters in the resource string act as regex syntax.
            Pattern pattern = Pattern.compile(entry.getKey());
            Matcher matcher = pattern.matcher(messageText);

            int start = 0;
            int end = 0;
            // Only the first match is used. If the phrase is absent, start and end stay 0 and both
            // spans cover an empty range.
            if (matcher.find()) {
                start = matcher.start();
                end = matcher.end();
            }
            // 規約用のリンク作成
            underlineTexts.setSpan(new TermsLinkSpan(this, entry), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // 太字にする
            underlineTexts.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        termsText.setText(underlineTexts);
        // LinkMovementMethod is what makes the clickable spans respond to taps.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());

        loadingBar = view.findViewById(R.id.start_loading);
        // MULTIPLY tints the spinner drawable with the primary background color.
        loadingBar.getIndeterminateDrawable().setColorFilter(getColor(R.color.backgroundColorPrimary), PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Googleサインインの結果を受け取る
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code only get the superclass call above.
        if (requestCode == 0) {
            final GoogleSignInResult result = ((GoogleSignInApiImpl) Auth.GOOGLE_SIGN_IN_API).getSignInResultFromIntent(data);
            Logger.debug(result.status.toString());
            // On success the buttons are disabled and the loading bar is shown before the request
            // goes out, so a second request cannot be started while it runs.
            if (result.status.isSuccess()) {
              // google認証成功時、登録リクエストを送信する
              accountId = result.signInAccount.serverAuthCode;
              disableButtons();
              loadingBar.setVisibility(View.VISIBLE);

              Intent intent = getIntent();
              // The timestamp extra defaults to 0 when it is absent.
              String token = AuthTokenUtil.createToken(intent.getIntExtra("timestamp",0), intent.getStringExtra("onetimeKey"));
              UsersRegisterReqEntity reqEntity = new UsersRegisterReqEntity();
              reqEntity.setRestoreAccountToken(accountId);
              reqEntity.setRestoreAccountTypeID("2");

              // The base URL is the corporate domain string joined directly to the locale format
              // string.
              new RetrofitFactory().create(getString(R.string.url_corporate_domain)+getString(R.string.locale_format))
              .registerUser(token, reqEntity)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new UserLoginObserver(this));

            } else if (result.status.statusCode != 12501) {
              // Reached only for failures whose status code is not 12501; a 12501 failure shows
              // nothing.
              AlertDialogFragment.newMessageInstance(this.getString(R.string.processing_failed)).show(getSupportFragmentManager(), "DialogFragment");
            }
        }
    }

    /**
     * ユーザーのWeb登録を行う
     */
    public static void startRegisterRequest(StartActivity activity) {
        // Uses the same guard as the sign-in path: the controls stay disabled and loading stays
        // visible while fetchUsers runs, and UserRegisterObserver receives the result on the main
        // thread.
        activity.disableButtons();
        activity.loadingBar.setVisibility(View.VISIBLE);

        Intent intent = activity.getIntent();
        String token = AuthTokenUtil.createToken(intent.getIntExtra("timestamp",0), intent.getStringExtra("onetimeKey"));

        new RetrofitFactory().create(activity.getString(R.string.url_corporate_domain)+activity.getString(R.string.locale_format))
                .fetchUsers(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserRegisterObserver(activity));

    }

    public final void disableButtons() {
        signInButton.setEnabled(false);
        skipText.setEnabled(false);
        termsText.setEnabled(false);
    }

    /**
     * Counterpart of disableButtons; it re-enables the same three controls.
     */
    public static void enableButtons(StartActivity activity) {
        activity.signInButton.setEnabled(true);
        activity.skipText.setEnabled(true);
        activity.termsText.setEnabled(true);
    }

    /**
     * The dialog text is the server's message followed by the error_code resource formatted with
     * the result code.
     */
    public final void showErrorDialog(UsersRegisterResEntity entity) {
        // getResultCode must be non-null, since toString is called on it.
        final String errorMessage = entity.getErrMessage() + getString(R.string.error_code, entity.getResultCode().toString());
        AlertDialogFragment.newMessageInstance(errorMessage).show(getSupportFragmentManager(), "DialogFragment");
    }

    public final void goAfterRegister(UsersRegisterResEntity entity) {
        Intent goingIntent;
        // Only a user id type equal to "restored" leads to MainActivity; null or any other value
        // leads to GuideActivity.
        if (entity.getUserIDType() != null) {
            // 再登録の時のみWaterMain
            if (entity.getUserIDType().equals("restored")) {
                goingIntent = new Intent(this, MainActivity.class);
            }
            // それ以外はGuide
            else {
                goingIntent = new Intent(this, GuideActivity.class);
            }
        }
        else {
            goingIntent = new Intent(this, GuideActivity.class);
        }
        startActivity(goingIntent);
        // finish removes this screen so Back does not return to it.
        finish();
    }

    public final void goToGuide() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
        finish();
    }

    public static GoogleSignInClient getSignInHelper(StartActivity activity) {
        return activity.signInHelper;
    }

    /**
     * Returns the client it stores, so a caller can assign it and use it in one expression.
     */
    public static GoogleSignInClient setSignInHelper(StartActivity activity, GoogleSignInClient signInHelper) {
        activity.signInHelper = signInHelper;
        return signInHelper;
    }

    public static void showRegisterError(StartActivity activity, UsersRegisterResEntity entity) {
        activity.showErrorDialog(entity);
    }

    public static void onRegistered(StartActivity activity, UsersRegisterResEntity entity) {
        activity.goAfterRegister(entity);
    }

    public static ProgressBar getLoadingBar(StartActivity activity) {
        return activity.loadingBar;
    }

    public static void skipToGuide(StartActivity activity) {
        activity.goToGuide();
    }

}
