package app.pinpoint;

import android.content.Context;

import com.amazonaws.mobileconnectors.pinpoint.targeting.notification.AppLevelOptOutProvider;

/**
 * アプリレベルオプトアウトプロバイダ
 */
public class OptOutProvider implements AppLevelOptOutProvider {
    public Context context;

    /**
     * Holds the context given at construction for this provider.
     */
    public OptOutProvider(Context context) {
        this.context = context;
    }
}
