/*
 * Link-tap listener for the privacy policy text: it wraps the tapped link's URI in an ACTION_VIEW
 * intent and starts it from the fragment, so the system picks an app to show it.
 */
package app.ui.splash.legal;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import app.util.ClickableLinkMovement;

public class UriOpenClickHandler implements ClickableLinkMovement.LinkClickListener {

    public final PrivacyPolicyFragment fragment;

    public UriOpenClickHandler(PrivacyPolicyFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onLinkClicked(TextView view, Uri uri) {

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        fragment.startActivity(intent);
    }
}
