/*
 * Handles touches on text with clickable spans. A press on a span selects its text. A release
 * either sends a URLSpan's URI to the listener or runs the span's own onClick. Touches off any
 * span clear the selection and are passed to LinkMovementMethod's handling.
 */
package app.util;

import android.net.Uri;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import app.ui.splash.legal.UriOpenClickHandler;

/**
 * Spanningによるリンク化されたテキストを処理するメソッド。
 */
public class ClickableLinkMovement extends LinkMovementMethod {
    /**
     * A non-null listener must be a UriOpenClickHandler, because URL clicks cast it to that type.
     * While it is null, URL spans fall back to their own onClick.
     */
    public LinkClickListener listener = null;

    public interface LinkClickListener {
        void onLinkClicked(TextView view, Uri uri);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer,
                                MotionEvent event) {
        int action = event.getAction();

        // 通常の処理
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts touch coordinates to layout coordinates by removing padding and adding
            // scroll. For example, x 50 with left padding 16 and scroll 0 becomes layout x 34.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Finds the spans covering that single character offset; when several overlap, only
            // the first is used.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    if (link[0] instanceof URLSpan && listener != null) {
                        URLSpan urlSpan = (URLSpan) link[0];
                        Uri uri = Uri.parse(urlSpan.getURL());
                        UriOpenClickHandler handler = (UriOpenClickHandler) listener;
                        handler.onLinkClicked(widget, uri);
                    } else {
                        link[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
                // Returning true consumes the press or release, so the superclass does not also
                // act on it.
                return true;
            } else {
                Selection.removeSelection(buffer);
            }
        }

        // Reached for moves, cancels and other actions, and for presses or releases that hit no
        // span.
        return super.onTouchEvent(widget, buffer, event);
    }
}
