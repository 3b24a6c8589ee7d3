/*
 * Opens the stored Uri with ACTION_VIEW, first restricted to the Google Maps app package and then,
 * if that package cannot handle it, with any handler. When neither resolves, it shows a
 * processing-failed dialog and starts nothing.
 */
package app.water.station.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnebex.life.water.R;

import app.dialog.AlertDialogFragment;

public class OpenMapsClickListener implements View.OnClickListener {

    public final WaterStationMapFragment fragment;
    public final Uri uri;

    public OpenMapsClickListener(WaterStationMapFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Setting the package limits resolution to that single app.
        intent.setPackage("com.google.android.apps.maps");
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) == null) {
            // The rebuilt intent has no package set, so any app that handles the Uri can take it.
            intent = new Intent(
                    Intent.ACTION_VIEW,
                    uri
            );

            if (intent.resolveActivity(fragment.getActivity().getPackageManager()) == null) {
                AlertDialogFragment dialog =
                        AlertDialogFragment.newMessageInstance(fragment.getString(R.string.processing_failed));
                dialog.show(fragment.mFragmentManager, "DialogFragment");
                // Returning here skips startActivity, which would fail because no handler exists.
                return;
            }
        }
        fragment.startActivity(intent, null);
    }
}
