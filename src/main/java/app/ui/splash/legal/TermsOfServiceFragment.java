/*
 * Shows the terms-of-service title and body, each read from a raw resource, and sets the
 * action-bar title. If either read fails, it shows a non-cancelable error dialog and pops the back
 * stack, and the action-bar title is still set.
 */
package app.ui.splash.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velnebex.life.water.R;

import java.io.IOException;

import app.util.ResourceReader;

import androidx.appcompat.app.AlertDialog;

public class TermsOfServiceFragment extends Fragment {

    public TextView termsText;


    public TermsOfServiceFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_terms, container, false);

        termsText = rootView.findViewById(R.id.terms_of_service);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        try {
            // Terms Title
            TextView termsTitle = view.findViewById(R.id.terms_of_service_title);
            termsTitle.setText(ResourceReader.readRawResource(R.raw.terms_of_service_title));

            // Term of Service Body
            termsText.setText(ResourceReader.readRawResource(R.raw.terms_of_service));
        } catch (IOException e) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.P.mMessage = getString(R.string.processing_failed);
            builder.setPositiveButton(getString(R.string.ok_button), new TermsErrorClickListener(this));
            builder.P.mCancelable = false;
            builder.show();

            // Null when the fragment has no manager, and the screen is not popped then; the pop is
            // queued, so the lines below still run.
            FragmentManager x = this.mFragmentManager;
            if (x != null) {
                x.popBackStack();
            }
        }

        // The host activity's layout must contain actionbar_main_title, because findViewById
        // returns null otherwise and setText would throw.
        TextView titleTextView = getActivity().findViewById(R.id.actionbar_main_title);
        titleTextView.setText(R.string.terms_header_text);
    }
}
