package com.velnebex.life.water;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.velnebex.life.water.view.activity.ModalActivity;
import com.velnebex.life.water.view.activity.StartActivity;

import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The terms, privacy policy and licences, from the start screen's links and from the settings. */
@RunWith(RobolectricTestRunner.class)
public class LegalPagesTest {
  // header, then (view, raw file) pairs: body and title
  static final int[] TERMS = {R.string.terms_header_text, R.id.terms_of_service, R.raw.terms_of_service,
      R.id.terms_of_service_title, R.raw.terms_of_service_title};
  static final int[] PRIVACY = {R.string.privacy_policy_header_text, R.id.privacy_policy, R.raw.privacy_policy,
      R.id.privacy_policy_title, R.raw.privacy_policy_title};
  static final int[] LICENCES = {R.string.license_header_text, R.id.license, R.raw.license};

  @Test
  public void startScreenLinksOpenTheTermsAndThePrivacyPolicy() throws Exception {
    StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
    String[] links = start.getResources().getStringArray(R.array.sign_in_link_texts);
    assertPage(Screens.launch(tapLink(start, links[0])), TERMS);
    Activity privacy = Screens.launch(tapLink(start, links[1]));
    assertPage(privacy, PRIVACY);
    // the phrase of the link map links to its page
    URLSpan[] urls = ((TextView) privacy.findViewById(R.id.privacy_policy)).getUrls();
    assertEquals(1, urls.length);
    assertEquals(privacy.getResources().getStringArray(R.array.privacy_policy_link_map_values)[0], urls[0].getURL());
  }

  @Test
  public void settingsRowsOpenTheTermsThePrivacyPolicyAndTheLicences() throws Exception {
    WaterUser.register();
    ModalActivity settings = SettingsTest.openSettings();
    int[] rows = {R.id.terms_button, R.id.privacy_policy_button, R.id.license_information_button};
    int[][] pages = {TERMS, PRIVACY, LICENCES};
    for (int i = 0; i < rows.length; i++) {
      SettingsTest.tap(settings.findViewById(rows[i]));
      assertPage(settings, pages[i]);
      settings.onBackPressed(); // back to the settings
      // the settings fetch the user again, with their rows disabled until the reply
      assertTrue(Screens.waitFor(() -> settings.findViewById(R.id.terms_button) != null
          && settings.findViewById(R.id.terms_button).isEnabled()));
      assertEquals(settings.getString(R.string.setting_header_text), SettingsTest.text(settings, R.id.actionbar_main_title));
    }
    settings.onBackPressed();
    assertTrue(settings.isFinishing());
  }

  /** Taps the link text in the start screen's terms line; returns the activity it starts. */
  static Intent tapLink(StartActivity start, String link) {
    TextView line = start.findViewById(R.id.introduction_terms_text);
    assertTrue(line.getMovementMethod() instanceof LinkMovementMethod); // else links take no taps
    int at = line.getText().toString().indexOf(link);
    ClickableSpan[] spans = ((Spanned) line.getText()).getSpans(at, at + link.length(), ClickableSpan.class);
    assertEquals(1, spans.length);
    spans[0].onClick(line);
    Intent next = shadowOf(start).getNextStartedActivity();
    assertEquals(ModalActivity.class.getName(), next.getComponent().getClassName());
    return next;
  }

  /** The page shows its header, and its body and title as written in the raw files. */
  static void assertPage(Activity modal, int[] page) throws IOException {
    assertTrue(Screens.waitFor(() -> modal.findViewById(page[1]) != null && modal.findViewById(page[1]).isShown()));
    assertEquals(modal.getString(page[0]), SettingsTest.text(modal, R.id.actionbar_main_title));
    for (int i = 1; i < page.length; i += 2) {
      try (InputStream in = modal.getResources().openRawResource(page[i + 1])) {
        String raw = new String(in.readAllBytes(), UTF_8);
        assertEquals(raw.endsWith("\n") ? raw.substring(0, raw.length() - 1) : raw, SettingsTest.text(modal, page[i]));
      }
    }
  }
}
