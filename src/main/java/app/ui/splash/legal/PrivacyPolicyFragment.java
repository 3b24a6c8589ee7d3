/*
 * Shows the privacy policy as a title and body read from raw resources. Phrases in the body become
 * links, built from two string arrays that hold regex patterns and their URLs. A tap on a link
 * goes through ClickableLinkMovement to UriOpenClickHandler, which opens the URI. A read failure
 * shows a non-cancelable error dialog and pops the back stack, and the link handler and action-bar
 * title are still set afterwards.
 */
package app.ui.splash.legal;

import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velnebex.life.water.R;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Pattern;

import app.util.ClickableLinkMovement;
import app.util.ResourceReader;

import androidx.appcompat.app.AlertDialog;

public class PrivacyPolicyFragment extends Fragment {

    public TextView policyText;


    public PrivacyPolicyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_privacy_policy, container, false);

        policyText = rootView.findViewById(R.id.privacy_policy);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        try {
            populatePolicy(view);
        } catch (IOException e) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.P.mMessage = getString(R.string.processing_failed);
            builder.setPositiveButton(getString(R.string.ok_button), new PrivacyErrorClickListener(this));
            builder.P.mCancelable = false;
            builder.show();

            // Skipped when no fragment manager is set; the pop is queued, so the setup below still
            // runs.
            FragmentManager x = this.mFragmentManager;
            if (x != null) {
                x.popBackStack();
            }
        }

        // Linkify gives the TextView a LinkMovementMethod when it has none, so setting this one
        // afterwards sends taps to UriOpenClickHandler instead.
        ClickableLinkMovement movementMethod = new ClickableLinkMovement();
        movementMethod.listener = new UriOpenClickHandler(this);
        policyText.setMovementMethod(movementMethod);

        TextView titleTextView = getActivity().findViewById(R.id.actionbar_main_title);
        titleTextView.setText(R.string.privacy_policy_header_text);
    }

    public final void populatePolicy(View view) throws IOException {

        // Privacy Policy Title
        TextView privacyPolicyTitle = view.findViewById(R.id.privacy_policy_title);
        privacyPolicyTitle.setText(ResourceReader.readRawResource(R.raw.privacy_policy_title));

        // Privacy Policy Body
        policyText.setText(ResourceReader.readRawResource(R.raw.privacy_policy));

        // Map of Patterns to Uris for auto-linking
        String[] keys = getResources().getStringArray(R.array.privacy_policy_link_map_keys);
        // values must have at least as many entries as keys, since it is indexed by each key
        // position.
        String[] values = getResources().getStringArray(R.array.privacy_policy_link_map_values);

        // The LinkedHashMap applies patterns in array order and drops pairs with a null or empty
        // side; a repeated key keeps its first position but takes the later URL, e.g. keys A,B,A
        // with values u1,u2,u3 give A to u3, then B to u2.
        Map<String, String> shouldBeMap = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null && !keys[i].isEmpty() && values[i] != null && !values[i].isEmpty()) {
                shouldBeMap.put(keys[i], values[i]);
            }
        }

        // Link every match of each pattern to its URL; the transform filter makes the
        // link target the URL, which a click opens in a browser.
        for (Map.Entry entry : shouldBeMap.entrySet()) {

            // Each key is compiled as a regular expression, so an invalid key throws
            // PatternSyntaxException here.
            Pattern pattern = Pattern.compile((String) entry.getKey());
            String url = (String) entry.getValue();

            Linkify.addLinks(policyText, pattern, url, null, new LinkUrlFilter(this, url));
        }
    }
}
