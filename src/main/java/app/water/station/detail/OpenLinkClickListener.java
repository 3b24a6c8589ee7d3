/*
 * Opens the stored Uri with any app that handles ACTION_VIEW. When no activity resolves, it shows
 * a processing-failed message dialog instead.
 */
package app.water.station.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnebex.life.water.R;

import app.dialog.AlertDialogFragment;

public class OpenLinkClickListener implements View.OnClickListener {

    public final WaterStationMapFragment fragment;
    public final Uri uri;

    public OpenLinkClickListener(WaterStationMapFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // A null resolveActivity means no installed app handles the Uri, and starting the intent
        // would throw ActivityNotFoundException.
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.startActivity(intent, null);
        } else {
            AlertDialogFragment dialog =
                    AlertDialogFragment.newMessageInstance(fragment.getString(R.string.processing_failed));
            dialog.show(fragment.mFragmentManager, "DialogFragment");
        }
    }
}
