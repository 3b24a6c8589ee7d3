/*
 * Builds this device's Pinpoint endpoint profile and submits it through the targeting client. It
 * starts from the client's current endpoint and sets a new location built from the Pinpoint
 * context. It sets the user to the stored user ID as a string and copies every global attribute
 * and metric onto the profile. It then sends the update and logs selected fields.
 */
package app.pinpoint;

import android.content.Context;

import com.amazonaws.mobileconnectors.pinpoint.PinpointManager;
import com.amazonaws.mobileconnectors.pinpoint.targeting.TargetingClient;
import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfile;
import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfileLocation;
import com.amazonaws.mobileconnectors.pinpoint.targeting.endpointProfile.EndpointProfileUser;

import app.preference.AppPreferenceManager;
import app.log.Logger;

import java.util.List;
import java.util.Map;

/**
 * エンドポイントプロファイルアップデート
 */
public class EndpointProfileUpdater {
    public TargetingClient targetingClient;

    public EndpointProfile buildProfile(Context context, PinpointManager pinpointManager) {
        // Kept in the field as a side effect, so the field stays unset until buildProfile has run
        // once.
        targetingClient = pinpointManager.targetingClient;
        EndpointProfile endpointProfile = targetingClient.currentEndpoint();
        // Replaces any location the current endpoint already carried.
        endpointProfile.location = new EndpointProfileLocation(pinpointManager.pinpointContext);

        EndpointProfileUser user = new EndpointProfileUser();
        // The user object is new, so no earlier user fields carry over to the profile.
        user.userId = AppPreferenceManager.getInstance().getUserId().toString();

        endpointProfile.user = user;

        // クライアントに設定済みの属性を反映する
        if (!targetingClient.globalAttributes.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : targetingClient.globalAttributes.entrySet()) {
                endpointProfile.addAttribute(entry.getKey(), entry.getValue());
            }
        }
        // クライアントに設定済みのメトリクスを反映する
        if (!targetingClient.globalMetrics.isEmpty()) {
            for (Map.Entry<String, Double> entry : targetingClient.globalMetrics.entrySet()) {
                endpointProfile.addMetric(entry.getKey(), entry.getValue());
            }
        }

        // The update is sent before the logging, so the logged values are those of the profile
        // that was submitted.
        targetingClient.updateEndpointProfile(endpointProfile);
        Logger.debug("Endpoint更新内容");
        Logger.debug("ChannelType：" + endpointProfile.getChannelType());
        Logger.debug("Location.Country：" + endpointProfile.location.country);
        Logger.debug("User.UserId：" + endpointProfile.user.userId);
        Logger.debug("Address：" + endpointProfile.getAddress());
        Logger.debug("OptOut：" + endpointProfile.getOptOut());

        return endpointProfile;
    }
}
