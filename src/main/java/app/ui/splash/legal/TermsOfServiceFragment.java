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

public class TermsOfServiceFragment extends i_2 {

    public TextView termsText;


    public TermsOfServiceFragment() {
        // Required empty public constructor
    }


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_terms, container, false);

        termsText = rootView.findViewById(R.id.terms_of_service);

        return rootView;
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {

        // Both reads share one try, so a failed title read also skips the body. On failure the
        // body stays unset and an OK-only prompt with a no-op listener is built.
        try {
            // Terms Title
            TextView termsTitle = view.findViewById(R.id.terms_of_service_title);
            termsTitle.setText(ResourceReader.readRawResource(R.raw.terms_of_service_title));

            // Term of Service Body
            termsText.setText(ResourceReader.readRawResource(R.raw.terms_of_service));
        } catch (IOException e) {

            b.b.a.i_2.a_2 builder = new b.b.a.i_2.a_2(o());
            builder.a.h = a(R.string.processing_failed);
            builder.a(a(R.string.ok_button), new TermsErrorClickListener(this));
            builder.a.r = false;
            builder.b();

            p x = this.s_2;
            if (x != null) {
                x.c();
            }
        }

        // Runs on both paths; the id is looked up outside this fragment's own layout.
        TextView titleTextView = h().findViewById(R.id.actionbar_main_title);
        titleTextView.setText(R.string.terms_header_text);
    }
}
