package app.constant;

import java.util.Locale;

/**
 * ロケール定数クラス。
 */
public final class LocaleConstants {
    /**
     * 日本。
     */
    public static final Locale JAPAN = Locale.JAPAN;
}
