/*
 * Clickable span for a terms link. On click, it opens ModalActivity and passes the entry's value
 * as the "fragmentClass" extra. It draws in the tertiary text colour with no underline.
 */
package view.listener;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.velnebex.life.water.R;
import com.velnebex.life.water.view.activity.ModalActivity;
import com.velnebex.life.water.view.activity.StartActivity;

import java.io.Serializable;
import java.util.Map;

public class TermsLinkSpan extends ClickableSpan {
  public final StartActivity activity;
  public final Map.Entry entry;

  public TermsLinkSpan(StartActivity activity, Map.Entry entry) {
    super();
    this.activity = activity;
    this.entry = entry;
  }

  @Override
  public void onClick(View widget) {
    Intent intent = new Intent(activity, ModalActivity.class);
    // Only the entry's value is used. It must be Serializable, or this cast throws
    // ClassCastException. The key is ignored here.
    intent.putExtra("fragmentClass", (Serializable) entry.getValue());
    activity.startActivity(intent);
  }

  @Override
  public void updateDrawState(TextPaint ds) {
    ds.setColor(activity.getColor(R.color.textColorTertiary));
    ds.setUnderlineText(false);
    // Clearing the colour filter means only the colour set above tints the link text.
    ds.setColorFilter(null);
  }
}
