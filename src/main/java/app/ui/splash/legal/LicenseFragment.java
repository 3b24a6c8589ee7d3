/*
 * Shows license text read from a raw resource and sets the action-bar title. If the read fails, it
 * shows a non-cancelable error dialog and pops the back stack to leave the screen. The title is
 * set in both cases.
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

public class LicenseFragment extends Fragment {

    public TextView licenseText;

    public LicenseFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        View rootView = inflater.inflate(R.layout.fragment_license, container, false);

        licenseText = rootView.findViewById(R.id.license);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        try {
            // readRawResource can throw IOException, which is the only exception the catch below
            // handles.
            licenseText.setText(ResourceReader.readRawResource(R.raw.license));
        } catch (IOException e) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.P.mMessage = getString(R.string.processing_failed);
            builder.setPositiveButton(getString(R.string.ok_button), new LicenseErrorClickListener(this));
            builder.P.mCancelable = false;
            builder.show();

            // mFragmentManager is null when the fragment has no manager, and the pop is skipped
            // then; the pop is queued rather than run at once, so the code below still runs.
            FragmentManager x = this.mFragmentManager;
            if (x != null) {
                x.popBackStack();
            }
        }

        // The host activity's layout must contain actionbar_main_title, because findViewById
        // returns null otherwise and setText would throw.
        TextView titleTextView = getActivity().findViewById(R.id.actionbar_main_title);
        titleTextView.setText(R.string.license_header_text);
    }
}
