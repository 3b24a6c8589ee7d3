// Stand-in for an R8-merged static holder (obfuscated a.a.a.a.c_2) that carries
// androidx TooltipCompat.setTooltipText, HtmlCompat.fromHtml and ResourcesCompat.getDrawable.
package a.a.a.a;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

public final class c_2 {

    private c_2() {
    }

    /** TooltipCompat.setTooltipText. */
    public static void a(View view, CharSequence tooltipText) {
        view.setTooltipText(tooltipText);
    }

    /** HtmlCompat.fromHtml(source, flags). */
    public static Spanned a(String source, int flags) {
        return Html.fromHtml(source, flags);
    }

    /** ResourcesCompat.getDrawable(res, id, theme). */
    public static Drawable a(Resources res, int id, Resources.Theme theme) {
        return res.getDrawable(id, theme);
    }
}
