/*
 * Runs the account settings screen: links to the legal documents, Google account linking and
 * unlinking, and the version label. Its network calls go through RetrofitFactory on the io
 * scheduler and report on the main thread: a fetch on resume goes to UserGetCallback, an update
 * after sign-in to UserUpdateCallback, and a delete after the unlink confirmation to
 * UserDeleteCallback. Each call first disables the controls and shows the loading bar. The
 * callbacks, or the tasks they post 500 ms later, turn the controls back on and redraw the sign-in
 * views from the stored restore account type. The static helpers give those classes access to this
 * fragment's fields.
 */
package app.account.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.FragmentTransaction;
import b.t.O;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointConfiguration;
import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.firebase.iid.FirebaseInstanceId;
import com.velnebex.life.water.R;
import com.velnebex.life.water.entity.api.request.UsersUpdateReqEntity;
import com.velnebex.life.water.entity.api.response.UsersDeleteResEntity;
import com.velnebex.life.water.entity.api.response.UsersUpdateResEntity;

import api.client.RetrofitFactory;
import app.dialog.AlertDialogFragment;
import app.log.Logger;
import app.pinpoint.EndpointProfileUpdater;
import app.pinpoint.OptOutProvider;
import app.preference.AppPreferenceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.fragment.app.Fragment;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInApiImpl;

public class SettingsFragment extends Fragment implements
        AlertDialogFragment . AlertButtonCallback
{

    public ConstraintLayout termsButton;

    public ConstraintLayout privacyPolicyButton;

    public ConstraintLayout licenseButton;

    public TextView signInText;

    public SignInButton signInButton;

    public TextView signOutButton;

    public TextView versionText;

    public ProgressBar loadingBar;

    /**
     * Built in onViewCreated; the dialog callbacks, the sign-in listener and the error tasks all
     * use it, including signOut.
     */
    public GoogleSignInClient googleSignInClient;

    /**
     * Created in onCreate only while still null, so a second onCreate on the same instance reuses
     * the manager and only starts a new session.
     */
    public PinpointManager pinpointManager;

    /**
     * Server auth code from the last successful Google sign-in; updateUser sends it as the restore
     * account token for both the check request and the confirmed update.
     */
    public String authCode;


    @Override
    public void onCreate ( final Bundle savedInstanceState )
    {
        super . onCreate ( savedInstanceState );

        // The credentials task runs on its own thread, and the code below goes on without waiting
        // for it.
        final Thread pinpointInitTask =
                new Thread ( new PinpointInitTask ( this ) );
        pinpointInitTask.start ();

        final Context context = getContext ();

        if ( pinpointManager == null ) {
            // AWSMobileClient is initialized before the PinpointConfiguration that takes the
            // client as its credentials source.
            final AWSConfiguration awsConfig = new AWSConfiguration ( context );
            AWSMobileClient.getInstance ().initialize ( context, awsConfig, new AwsAuthCallback(this));

            // Create the PinpointConfiguration from the
            // AWSConfiguration and AWSMobileClient instances
            final PinpointConfiguration config =
                    new PinpointConfiguration (
                            context, AWSMobileClient.getInstance (), awsConfig );

            // Obtain the OptOut from the provider
            config.appLevelOptOutProvider = new OptOutProvider(getContext ());

            // Create a PinpointManager with the created PinpointConfiguration
            pinpointManager = new PinpointManager ( config );

            // Attach an instance ID listener so you can send the instance ID to Pinpoint
            FirebaseInstanceId.getInstance ()                .getInstanceId ()
                              .addOnCompleteListener( new PushTokenCallback(this));
        }

        // A session starts on every onCreate, whether the manager was just built or already
        // existed.
        pinpointManager.sessionClient.startSession ();
    }

    @Override
    public View onCreateView (
            final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState )
    {
        // Only inflates the layout and caches the views; the listeners are attached in
        // onViewCreated, and the other methods assume these fields are set.
        final View view = inflater.inflate ( R.layout.fragment_setting, container, false );

        termsButton = view.findViewById ( R.id.terms_button );
        privacyPolicyButton = view.findViewById ( R.id.privacy_policy_button );
        licenseButton = view.findViewById ( R.id.license_information_button );
        signInButton = view.findViewById ( R.id.sign_in_button );
        signInText = view.findViewById ( R.id.sign_in_text );
        signOutButton = view.findViewById ( R.id.sign_out_button );
        versionText = view.findViewById ( R.id.version_text );
        loadingBar = view.findViewById ( R.id.setting_loading );

        return view;
    }

    @Override
    public void onViewCreated (
            final View view,
            final Bundle savedInstanceState )
    {
        //利用規約
        termsButton.setOnClickListener ( new TermsClickListener(this) );

        //プライバシーポリシー
        privacyPolicyButton.setOnClickListener(new PrivacyClickListener(this));

        //オープンソースライセンス
        licenseButton.setOnClickListener(     new LicenseClickListener(this) );

        // The options request a server auth code for the default web client id and add the email
        // scope; onActivityResult reads that code back from the signed-in account.
        final GoogleSignInOptions.Builder builder =
                new GoogleSignInOptions.Builder ( GoogleSignInOptions . DEFAULT_SIGN_IN );
        builder.requestServerAuthCode ( getString ( R.string.default_web_client_id ) );
        builder.mScopes.add ( GoogleSignInOptions . SCOPE_EMAIL );
        final GoogleSignInOptions gso = builder.build ();
        googleSignInClient = O . a ( getContext (), gso );

        signInButton.setSize ( 1 );
        signInButton.setOnClickListener ( new SignInClickListener(this) );

        //Sign out機能
        signOutButton.setOnClickListener ( new SignOutClickListener(this) );

        //アプリバージョン情報の取得
        try
        {
            // If the package lookup fails, the exception is ignored and the version label keeps
            // whatever text the layout gives it.
            final PackageManager packageManager = getActivity().getPackageManager ();
            final PackageInfo packageInfo = packageManager.getPackageInfo (
                    getActivity().getPackageName (),
                    PackageManager.GET_ACTIVITIES );
            versionText.setText (
                    getString ( R.string.version_text, new Object[] { packageInfo.versionName } ));
        }
        catch ( final PackageManager.NameNotFoundException ignore ){}

        // ヘッダタイトル変更
        final TextView actionbarMainTitle =
                (TextView) getActivity().findViewById ( R.id.actionbar_main_title );
        // The action bar title lives in the activity's layout, so this needs a host activity with
        // that view.
        actionbarMainTitle . setText ( R.string.setting_header_text );
    }

    @Override
    public Animation onCreateAnimation ( final int nextTransition, final boolean turningOn,
                         final int animationType )
    {
        Animation animation = null;

        // 4097 is the value showFragment sets, so a screen opened from here slides in from the
        // right while this one slides out to the left; 8194 swaps the directions. Any other value
        // returns null, so the default animation is used.
        if ( nextTransition == 4097 )
        {
            //スライドイン画面生成処理
            animation = AnimationUtils . loadAnimation ( getActivity(),
                    turningOn ? R . anim . slide_in_right : R . anim . slide_out_left );
        }
        else if ( nextTransition == 8194 )
        {
            //スライドイン画面戻る処理
            animation = AnimationUtils . loadAnimation ( getActivity(),
                    turningOn ? R . anim . slide_in_left : R . anim . slide_out_right );
        }

        return animation;
    }

    @Override
    public void onActivityResult ( final int requestCode, final int resultCode,
                    final Intent data )
    {
        // Request code 0 is the one SignInClickListener uses to start the sign-in intent.
        if ( requestCode == 0 )
        {
            final GoogleSignInResult result =
                    ( (GoogleSignInApiImpl) Auth.GOOGLE_SIGN_IN_API ).getSignInResultFromIntent ( data );
            Logger.debug ( result.status.toString () );
            if ( result . status . isSuccess () )
            {
                authCode = result.signInAccount.serverAuthCode;
                // A successful sign-in first sends a check-only update (isUpdate false);
                // UserUpdateCallback then shows a linking dialog, sends the real update, or shows
                // an error.
                updateUser ( false, false );
            }
            else if ( result.status.statusCode != 12501 )
            {
                AlertDialogFragment.newMessageInstance ( getString ( R.string.processing_failed ) )
                                   .show ( mFragmentManager, "DialogFragment" );
            }
        }
    }

    @Override
    public void onNegativeClick ( final int requestCode, final int alertType )
    {
        // Request code -2 is the linking confirmation from UserUpdateCallback; declining it signs
        // out of the Google client. Any other code, including -3 from the unlink dialog, does
        // nothing here.
        if ( requestCode == - 2 )
        {
            //SSOの紐づけキャンセルの場合
            googleSignInClient.signOut ();
        }
    }

    @Override
    public void onPositiveClick ( final int requestCode, final int alertType )
    {
        // Confirming -2 sends the real update with refreshPinpoint true, so a successful response
        // also rebuilds the Pinpoint endpoint profile.
        if ( requestCode == - 2 )
        {
            //SSO紐づけ済みアカウントでSSO再試行した場合、紐づけOKでupdate
            updateUser(true, true);
        }
        else if ( requestCode == - 3 )
        {
            disableControls();
            loadingBar.setVisibility ( View . VISIBLE );

            final String userId = AppPreferenceManager . getInstance ()
                                                       .getUserId ()
                                                       .toString ();
            final RetrofitFactory factory = new RetrofitFactory ();
            // The base URL is the corporate domain string followed by the locale format string,
            // built the same way as in onResume and updateUser.
            factory.create (
                            getString ( R.string.url_corporate_domain ) +
                            getString ( R.string.locale_format ) ).deleteUser ( AppPreferenceManager . getApiKey (),
                            userId )
                    .subscribeOn ( Schedulers.io () )
                    .observeOn ( AndroidSchedulers.mainThread () )
                    .subscribe ( new UserDeleteCallback ( this ) );
        }
    }

    /**
     * appのfragmentを管理・表示するメソッド
     */
    public void showFragment ( final Fragment fragment )
    {
        // Does nothing when the fragment is detached or has no view, so a tap that arrives after
        // teardown commits no transaction.
        if ( getActivity() != null && mView != null )
        {
            final FragmentTransaction t = mFragmentManager.beginTransaction ();
            t.replace ( R.id.content, fragment );
            // onCreateAnimation checks for this value to choose the slide animations.
            t.mTransition = 4097;
            t.addToBackStack ( null );
            t.commit ();
        }
    }

    @Override
    public void onResume ()
    {
        // Each return to the screen fetches the user again; the controls stay disabled until
        // UserGetCallback gets a result or an error.
        disableControls();
        loadingBar.setVisibility ( View . VISIBLE );

        final String userId =
                AppPreferenceManager . getInstance ().getUserId ().toString ();
        final RetrofitFactory factory = new RetrofitFactory ();
        factory.create (
                        getString ( R.string.url_corporate_domain ) +
                        getString ( R.string.locale_format ) )
               .fetchUser ( AppPreferenceManager.getApiKey(), userId )
                .subscribeOn ( Schedulers.io () )
                .observeOn ( AndroidSchedulers.mainThread () )
                .subscribe ( new UserGetCallback ( this ) );
        mCalled = true;
    }

    /**
     * With isUpdate false it sends a check request marked with restore account check "1"; with
     * true it sends the real update. refreshPinpoint is only passed on to UserUpdateCallback.
     */
    public void updateUser ( final boolean isUpdate, final boolean refreshPinpoint )
    {
        disableControls();
        loadingBar.setVisibility ( View . VISIBLE );

        final String userId =
                AppPreferenceManager . getInstance ().getUserId ().toString ();
        final UsersUpdateReqEntity entity = new UsersUpdateReqEntity ();
        entity.setRestoreAccountToken ( authCode );
        // Type "2" is the same value that updateSignInViews shows the google_sign_in_text string
        // for.
        entity.setRestoreAccountTypeID ( "2" );
        if ( !isUpdate )
        {
            entity.setRestoreAccountCheck ( "1" );
        }
        final RetrofitFactory factory = new RetrofitFactory ();
        factory.create (
                        getString ( R.string.url_corporate_domain ) +
                        getString ( R.string.locale_format ) )
               .updateUser ( AppPreferenceManager.getApiKey(), userId, entity )
                .subscribeOn ( Schedulers.io () )
                .observeOn ( AndroidSchedulers.mainThread () )
                .subscribe ( new UserUpdateCallback ( this, isUpdate, refreshPinpoint ) );
    }

    /**
     * Paired with enableControls, which the callbacks and the delayed tasks call on the same five
     * controls.
     */
    public final void disableControls()
    {
        signInButton.setEnabled ( false );
        termsButton.setEnabled ( false );
        privacyPolicyButton.setEnabled ( false );
        licenseButton.setEnabled ( false );
        signOutButton.setEnabled ( false );
    }

    /**
     * UserUpdateCallback routes here any result it does not handle itself; UpdateErrorTask runs
     * 500 ms later on the main thread.
     */
    public final void postUpdateResult ( final UsersUpdateResEntity entity )
    {
        //ダイアログ表示を遅らせる
        final Handler handler = new Handler ();
        handler.postDelayed (
                new UpdateErrorTask ( this, entity ), 500 );
    }

    /**
     * Only rejected deletes come here; UserDeleteCallback has already re-enabled the controls, so
     * the task only shows the message.
     */
    public final void postDeleteResult ( final UsersDeleteResEntity entity )
    {
        //ダイアログ表示を遅らせる
        final Handler handler = new Handler ();
        handler.postDelayed (
                new DeleteErrorTask ( this, entity ), 500 );
    }

    /**
     * Draws the views from the stored restore account type, which must not be null because equals
     * is called on it. Type "1" uses the apple_sign_in_text string and "2" uses
     * google_sign_in_text; both show the unlink button and a 76 dp margin above the version label.
     * Any other value shows the Google sign-in button with a 48 dp margin.
     */
    public final void updateSignInViews()
    {
        if ( AppPreferenceManager . getInstance ().getRestoreAccountTypeId ()
                    .equals ( "1" ) )
        {
            signInText.setVisibility ( View . VISIBLE );
            signInText.setText (
                    getString ( R.string.apple_sign_in_text ) +
                    getString ( R.string.sign_in_text ) );
            signOutButton.setVisibility ( View . VISIBLE );
            signInButton.setVisibility ( View . GONE );

            final ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams)versionText.getLayoutParams ();
            int dp = 76;
            final float scale = getContext().getResources ().getDisplayMetrics ().density;
            // dp is converted to px with the display density and the result is truncated: 76 dp at
            // density 2.0 gives 152 px, and 48 dp at 1.5 gives 72 px.
            params.setMargins ( 0, ( int )( ( dp ) * scale ), 0, 0 );
            versionText.setLayoutParams ( params );
        }
        else if ( AppPreferenceManager . getInstance ().getRestoreAccountTypeId ()
                         .equals ( "2" ) )
        {
            signInText.setVisibility ( View . VISIBLE );
            signInText.setText (
                    getString ( R.string.google_sign_in_text ) +
                    getString ( R.string.sign_in_text ) );
            signOutButton.setVisibility ( View . VISIBLE );
            signInButton.setVisibility ( View . GONE );

            final ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams)versionText.getLayoutParams ();
            int dp = 76;
            final float scale = getContext().getResources ().getDisplayMetrics ().density;
            params.setMargins ( 0, ( int )( ( dp ) * scale ), 0, 0 );
            versionText.setLayoutParams ( params );
        }
        else
        {
            signInButton.setVisibility ( View . VISIBLE );
            signInText.setVisibility(View.GONE);
            signOutButton.setVisibility ( View . GONE );

            final ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams)versionText.getLayoutParams ();
            int dp = 48;
            final float scale = getContext().getResources ().getDisplayMetrics ().density;
            params.setMargins ( 0, ( int )( ( dp ) * scale ), 0, 0 );
            versionText.setLayoutParams ( params );
        }
    }

    /**
     * These static helpers let the listener, callback and task classes reach this fragment's
     * fields and methods.
     */
    public static void refreshSignInViews ( final SettingsFragment fragment )
    {
        fragment.updateSignInViews ();
    }

    public static void showUpdateResult ( final SettingsFragment fragment,
                                          final UsersUpdateResEntity entity )
    {
        fragment.postUpdateResult ( entity );
    }

    public static void showDeleteResult ( final SettingsFragment fragment,
                                          final UsersDeleteResEntity entity )
    {
        fragment.postDeleteResult ( entity );
    }

    public static GoogleSignInClient getGoogleSignInClient ( final SettingsFragment fragment )
    {
        return fragment.googleSignInClient;
    }

    public static ProgressBar getLoadingBar ( final SettingsFragment fragment )
    {
        return fragment.loadingBar;
    }

    public static PinpointManager getPinpointManager ( final SettingsFragment fragment )
    {
        return fragment.pinpointManager;
    }

    public static void updatePinpointEndpoint ( final SettingsFragment fragment )
    {
        // Rebuilds the Pinpoint endpoint profile only when a manager exists; otherwise it just
        // logs at debug level.
        if ( fragment.pinpointManager != null )
        {
            new EndpointProfileUpdater ().buildProfile ( fragment.getContext (), fragment.pinpointManager );
        }
        else
        {
            Logger.debug ( "Endpointの更新に失敗しました。" );
        }
    }

    /**
     * Turns back on the same five controls that disableControls turns off.
     */
    public static void enableControls ( final SettingsFragment fragment )
    {
        fragment.signInButton.setEnabled ( true );
        fragment.termsButton.setEnabled ( true );
        fragment.privacyPolicyButton.setEnabled ( true );
        fragment.licenseButton.setEnabled ( true );
        fragment.signOutButton.setEnabled ( true );
    }

}
