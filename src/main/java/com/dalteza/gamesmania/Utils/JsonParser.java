/*
 * Reads one key from a JSONObject without throwing: a missing key, or a value that can't be
 * converted, yields a default instead.
 */
package com.dalteza.gamesmania.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Returns null when the key is absent or unreadable.
     */
    public static   String getkeyValue_Str(JSONObject mobjResult, String keyName){
        String retVal= null;
        if(mobjResult.has(keyName)){
            try {
                retVal= mobjResult.getString(keyName);

            } catch (JSONException e) {
            }
        }
        return  retVal;
    }
    /**
     * Returns 0.0 when the key is absent or its value can't be converted to a double.
     */
    public static   Double getkeyValue_Double(JSONObject mobjResult, String keyName){
        Double retVal= 0.0;
        if(mobjResult.has(keyName)){
            try {
                retVal= mobjResult.getDouble(keyName);
            } catch (JSONException e) {
            }
        }
        return  retVal;
    }
}
