/*
 * Holds the app's shared constants: backend endpoint addresses, integer request codes, JSON and
 * intent keys, and the key names under which values are stored in shared preferences.
 * MyApplication reads the analytics key at startup. CommonUtility reads the login keys to decide
 * whether a user is signed in.
 */
package com.dalteza.gamesmania.Constatnts;

public class AppConstants {
    public static final String APP_ID = "appID";
    /**
     * Passed to the analytics config builder in MyApplication.onCreate, before activation and
     * activity tracking.
     */
    public static final String APPMETRICA_KEY = "YOUR_APPMETRICA_API_KEY";

    public static final String APP_BASE_URL = "https://news-portal.example/games_mania/";
    public static final String APP_NAME = "GamesMania";
    public static final String SHOW_ADD = "show_Add";

    public static final String API_PUSH_NOTIFICATION = "http://tracker.example/Apps/games_mania/pushNotifications/setFcmToken.php";
    public static final String API_USER_DEVICE_DETAILS = "https://news-portal.example/games_mania/storeUserAppsData.php";
    public static final String API_NEW_LOGIN="https://news-portal.example/games_mania/login.php";

    public static final String API_RESPONSE_CODE = "apiResponseCode";
    /**
     * The integer codes 3, 23 and 10 for device details, login and ad details are all different
     * values.
     */
    public static final int userdDevicedetailsApiCode = 3;

    public static final int newloginApiRequestCode = 23;

    public static final String API_RESPONSE_CODE_GET_NEWS = "apiResponseCodeGetNews";

    //Add Provider
    public static final String ADD_PROVIDER_ID = "addProvId";
    public static final String BANNER_ADD_ID ="bannerId";
    public static final String INTERESTIAL_ADD_ID ="interestialId";
    public static final String VIDEO_ADD_ID = "videoAddId";
    public static final String FB_ADD_URL = "https://news-portal.example/app_custom_ads/getAdDetailsByAppName.php";

    public static final String isFcmRegistered = "fcm";

    public static final String NOT_FOUND = "googleId not found";
    public static final int addDetailsApiCode = 10;
    public static final String PREFS_GOOGLE_ADD_ID = "googleAddId";

    public static final String PREFS_EMAIL = "email";
    public static final String PREFS_MOBILE = "mobile";
    public static final String PREFS_LOCATION = "location";
    public static final String PREFS_LOCATION_CITY = "city";
    public static final String PREFS_LOCATION_STATE = "state";
    public static final String PREFS_LOCATION_COUNTRY = "country";

//storing userId and token in preferance for login
    public static final String PREFS_USER_ID = "userId";
    /**
     * CommonUtility.isLoggedInUser reads this key and PREFS_USER_ID with "0" as the default, so a
     * stored "0" under both means logged out.
     */
    public static final String PREFS_TOKEN="token";
    public static final String PREFS_USER_ID_FORGOT_PASSWORD="userIdForgot";

    public static final String AutoStartKey="autostartkey";

}
