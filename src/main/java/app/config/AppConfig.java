package app.config;

import org.json.JSONArray;

/**
 * Values shared between screens: the backend's replies and paths (static), and the admin's
 * settings that are loaded at start (an instance kept in AppUtils.appConfig).
 */
public class AppConfig {

    public static String baseUrl;
    public static String socketUrl;
    public static String uniqueId;
    public static String appId;
    public static String token;
    public static String channel;
    public static String channelName;
    public static String message;
    public static String serverMessage;

    // The blocked dialog of BaseActivity.showDialog, set from the remote config
    public static String dialogTitle;
    public static String dialogMessage;
    public static String dialogButtonText;
    public static String actionUrl;
    public static String callStatus = "";
    public static String pendingDialogMessage;

    public JSONArray defaultApps = new JSONArray();
    public JSONArray trendingApps = new JSONArray();
    public String policyFlag = "0";
}
