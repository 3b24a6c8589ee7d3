/*
 * Linkify transform filter that ignores the matched text and returns the URL it was built with, so
 * every match of a pattern links to that same URL.
 */
package app.ui.splash.legal;

import android.text.util.Linkify;

import java.util.regex.Matcher;

public class LinkUrlFilter implements Linkify.TransformFilter {

    public final String url;

    public LinkUrlFilter(PrivacyPolicyFragment fragment, String url) {
        this.url = url;
    }

    @Override
    public String transformUrl(Matcher match, String url) {
        return this.url;
    }
}
