/*
 * Lists the app's API endpoints. Each constant pairs a relative URL template with a log file name,
 * which is empty for some endpoints. getByUrl maps a URL string back to its constant by scanning
 * the constants in declaration order.
 */
package app.constant;

/**
 * APIリスト
 */
public enum ApiEndpoint {
    // リソース API
    INITIAL_DATA_GET("api/v1/initialData", ""),
    // ユーザ／会員 API
    USERS_GET("api/v1/users/{userID}", "api_users_get.log"),
    USERS_REGISTER("api/v1/users", "api_users_register.log"),
    USERS_UPDATE("api/v1/users/{userID}", "api_users_update.log"),
    USERS_DELETE("api/v1/users/{userID}", "api_users_delete.log"),
    // 補給拠点 API
    WATER_STATIONS_GET_ALL("api/v1/waterStations", "api_waterStations_get_all.log"),
    WATER_STATIONS_GET("api/v1/waterStations/{waterStationID}", "api_waterStations_get.log"),
    // 補給ログ API
    WATER_SUPPLY_LOG_GET_ALL("api/v1/waterSupplyLog", "api_waterSupplyLog_get_all.log"),
    /**
     * Same URL as WATER_SUPPLY_LOG_REGISTER, which is declared after it, so getByUrl resolves that
     * URL to this constant.
     */
    WATER_SUPPLY_LOG_GET("api/v1/waterSupplyLog/{userID}", "api_waterSupplyLog_get.log"),
    WATER_SUPPLY_LOG_REGISTER("api/v1/waterSupplyLog/{userID}", ""),
    // 報告フォーム API
    REPORT_FORM_GET("api/v1/reportForm", ""),
    REPORT_FORM_REGISTER("api/v1/reportForm/{userID}", "");

    public final String url;
    // ファイル名
    public final String fileName;

    ApiEndpoint(String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
    }

    /**
     * URLに一致するAPIを取得する。
     */
    public static ApiEndpoint getByUrl(String url) {
        // The scan returns the first exact string match against the template text, placeholder
        // included. USERS_UPDATE and USERS_DELETE share USERS_GET's URL, so this method never
        // returns them.
        for (ApiEndpoint endpoint : ApiEndpoint.values()) {
            if (endpoint.getUrl().equals(url)) {
                return endpoint;
            }
        }
        // Reached for any URL with no exact match, including null, since equals(null) is false.
        return null;
    }

    /**
     * ファイル名
     */
    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }
}
