package app.ui.splash.legal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import b.k.a.i_2;
import b.k.a.p;

import com.velnebex.life.water.R;

import java.io.IOException;

import app.util.ResourceReader;

public class LicenseFragment extends i_2 {

    public TextView licenseText;

    public LicenseFragment() {
        // Required empty public constructor
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        View rootView = inflater.inflate(R.layout.fragment_license, container, false);

        licenseText = rootView.findViewById(R.id.license);

        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {

        // A failed read leaves the license text unset and builds an OK-only prompt whose listener
        // does nothing.
        try {
            licenseText.setText(ResourceReader.readRawResource(R.raw.license));
        } catch (IOException e) {

            b.b.a.i_2.a_2 builder = new b.b.a.i_2.a_2(o());
            builder.a.h = a(R.string.processing_failed);
            builder.a(a(R.string.ok_button), new LicenseErrorClickListener(this));
            builder.a.r = false;
            builder.b();

            p x = this.s_2;
            if (x != null) {
                x.c();
            }
        }

        // Runs on both paths. The title view is looked up outside this fragment's own layout, so
        // that id must exist there.
        TextView titleTextView = h().findViewById(R.id.actionbar_main_title);
        titleTextView.setText(R.string.license_header_text);
    }
}
