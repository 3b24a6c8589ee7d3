package app.pinpoint;

import android.app.NotificationManager;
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

    /**
     * The app is opted out while its notifications are turned off on the device.
     */
    @Override
    public boolean isOptedOut() {
        return !context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
