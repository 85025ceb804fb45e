/*
 * Gathers static helpers that other code calls directly, with no shared state beyond the constant
 * keys below. The helpers check connectivity and work out the dialing prefix from the SIM. They
 * also judge login from stored preferences and read the device id, OS details and WebView user
 * agent. Two of them build JSON request bodies for the push-token and ad-detail calls. The rest
 * pick a random number in a range, load a font asset and list non-system installed packages.
 */
package com.dalteza.gamesmania.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalteza.gamesmania.Constatnts.AppConstants;
import com.dalteza.gamesmania.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtility {
    static final String key_appName = "appName" ;
    static final String key_packageName = "packageName" ;
    static final String key_deviceModel = "deviceModel" ;
    static final String key_deviceId = "deviceId" ;
    static final String key_appVendorId = "appVendorId" ;
    static final String key_appManufacturer = "appManufacturer" ;
    static final String key_AppversionCode = "versionCode" ;
    static final String key_AppVersioName = "versionName" ;
    static final String key_Locale = "locale" ;
    static final String key_countryCode = "countryCode" ;
    static final String VENDOR_ID = "JMMGM001";
    static final String APP_NAME_POSTFIX = "_JMM";

    /**
     * Returns true only when an active network exists and reports itself connected; with no active
     * network the info is null, so the result is false.
     */
    public static boolean checkIsOnline(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null && ni.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Upper-cases the SIM country ISO and compares it with resource entries of the form
     * "dial,ISO", stopping at the first match. For example, an entry "44,GB" with SIM ISO "gb"
     * gives "+44". When nothing matches, the result is "+91".
     */
    public static String getCountryDialCode(Context context){
        String contryId = null;
        String contryDialCode = null;

        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        contryId = telManager.getSimCountryIso().toUpperCase();

        String[] arrContryCode = context.getResources().getStringArray(R.array.DialingCountryCode);
        for (int i = 0; i < arrContryCode.length; i++) {
            String[] arrDial = arrContryCode[i].split(",");
            // Each array entry must contain a comma, since index 1 is read without a length check.
            if (arrDial[1].trim().equals(contryId.trim())) {
                contryDialCode = arrDial[0];
                break;
            }
        }


        if (contryDialCode==null){
            contryDialCode="+91";
        }else {
            contryDialCode="+"+contryDialCode;
        }

        return contryDialCode;

    }

    /**
     * Either a stored user id or a stored token other than "0", compared case-insensitively,
     * counts as logged in. "0" is the default passed for both reads.
     */
    public static boolean isLoggedInUser(SharedPreferenceUtil genSPrefUtil){
        if(!genSPrefUtil.getStringValue(AppConstants.PREFS_USER_ID,"0").equalsIgnoreCase("0")||!genSPrefUtil.getStringValue(AppConstants.PREFS_TOKEN,"0").equalsIgnoreCase("0")){
            return true;
        }
        return false;
    }

    /**
     * Puts the four values under fixed keys. A JSONException is only printed, so the returned
     * object can be partial, and org.json drops a key whose value is null.
     */
    public static JSONObject prepareFcmJsonRequest(Context context,String deviceId,String deviceName,String fcmToken,String appVer) {
        JSONObject objRequest = new JSONObject();
        try {
            objRequest.put("deviceId", deviceId);
            objRequest.put("deviceName", deviceName);
            objRequest.put("fcmToken",fcmToken );
            objRequest.put("appVer", appVer );
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("Json request",""+objRequest.toString());

        return objRequest;
    }

    public static String getDeviceId(Context context) {
        String deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);


        return deviceID;

    }

    /**
     * Uses reflection to walk every public field of Build.VERSION_CODES and appends the name of
     * each field whose int value equals SDK_INT. For example, on SDK 28 with release "9" the
     * result is "OS:android : 9 : P : sdk=28". If several names share that value, each one is
     * appended.
     */
    public static String getOsDetails(){
        StringBuilder builder = new StringBuilder();
        builder.append("android : ").append(Build.VERSION.RELEASE);

        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;

            try {
                // These fields are static, so the object argument is ignored. A failed read leaves
                // -1, which never equals SDK_INT.
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (fieldValue == Build.VERSION.SDK_INT) {
                builder.append(" : ").append(fieldName).append(" : ");
                builder.append("sdk=").append(fieldValue);
            }
        }

        return "OS:" + builder.toString();
    }

    /**
     * Builds a throwaway WebView just to read its default user agent, then destroys it, so call it
     * on a thread that may create views.
     */
    public static final String getUa(Context context){
        WebView webView=new WebView(context);
        WebSettings webSettings = webView.getSettings();

        String ua = webSettings.getUserAgentString();
        webView.destroy();
        return ua;
    }

    /**
     * Reads the model, manufacturer, device id, version name and version code in that order inside
     * one try. If a step fails, the fields not yet read keep their defaults of "" or 0, and the
     * JSON body is still built from whatever was collected.
     */
    public static JSONObject prepareAddJsonRequest(Context context) {
        String deviceModel="";
        String deviceId="";
        String manufacturer="";
        String packageVersion="";
        int packageVersionCode=0;
        try {

            deviceModel = Build.MODEL;
            manufacturer = Build.MANUFACTURER;
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

            packageVersion = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            packageVersionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;

            System.out.print(""+deviceId);
        } catch (Exception e) {
            Log.d("Exception", e.getMessage() + "");
        }


        JSONObject objRequest = new JSONObject();
        try {
            // The app name resource gets the same "_JMM" suffix that APP_NAME_POSTFIX holds.
            objRequest.put(key_appName, context.getString(R.string.app_name) + "_JMM" );
            objRequest.put(key_packageName, context.getPackageName());
            objRequest.put(key_appVendorId,VENDOR_ID);
            objRequest.put(key_appManufacturer, manufacturer );
            objRequest.put(key_deviceModel, deviceModel);
            objRequest.put(key_deviceId, deviceId);
            objRequest.put(key_AppVersioName, packageVersion);
            objRequest.put(key_AppversionCode, packageVersionCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("JsonRequest",objRequest.toString());

        return objRequest;
    }



    /**
     * Both ends are inclusive: nextInt(max - min + 1) gives 0 to max - min, so min 5 and max 8
     * yields 5, 6, 7 or 8. Equal or reversed bounds throw before any Random is created.
     */
    public static int getRandomPointsInRange(int min, int max){


        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }
        Random r = new Random();
        int number = r.nextInt((max - min) + 1) + min;
        return number;
    }





    public static Typeface typeface_biko_regular(Context context) {
        Typeface typeFont = Typeface.createFromAsset(context.getAssets(), "biko_regular.otf");
        return typeFont;
    }

    /**
     * Collects the lower-cased package names of the packages that isSystemPackage rejects, in the
     * order the PackageManager returns them.
     */
    public static ArrayList<String> getInstalledApps(Context mContext){
        ArrayList<String> packages =new ArrayList<String> ();
        final PackageManager pm = mContext.getPackageManager();
        //get a list of installed apps.
        List<PackageInfo> packageInfo = pm.getInstalledPackages(0);


        for (int i=0; i<packageInfo.size();i++) {
            PackageInfo p = packageInfo.get(i);
            if (!isSystemPackage(p)) {
                packages.add(p.applicationInfo.packageName.toLowerCase());
            }


        }

        return packages;

    }

    /**
     * True when the FLAG_SYSTEM bit is set in the package's application flags.
     */
    private static boolean isSystemPackage(PackageInfo pkgInfo) {
        return ((pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) ? true : false;
    }

}
