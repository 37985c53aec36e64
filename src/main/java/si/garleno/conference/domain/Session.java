/*
 * Persists the signed-in worker, PIN, menu, document and barcode-parser settings, plus device id,
 * version and download file name, in the app's default SharedPreferences. Every getter and setter
 * fetches that store again from the given Context into a shared static field, so no initialisation
 * call is needed first. Object values are kept as Gson JSON strings under fixed keys and parsed
 * back on each read, while plain strings are stored directly. Writes use apply, so the in-memory
 * store updates at once and the disk write happens in the background.
 */
package si.garleno.conference.domain;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import java.util.List;

import si.garleno.conference.domain.response.ResponseBarcodeParserSetting;
import si.garleno.conference.domain.response.ResponseBarcodeParserSettingList;
import si.garleno.conference.domain.response.ResponseDocumentSetting;
import si.garleno.conference.domain.response.ResponseDocumentSettingList;
import si.garleno.conference.domain.response.ResponseWorker;
import si.garleno.conference.domain.response.WorkerMenu;

public class Session {

    /**
     * Overwritten by every method before use; it only caches the last fetched store.
     */
    private static SharedPreferences prefs;

    public final static String worker_key = "worker";
    public final static String pin_key = "pin";
    public final static String workerMenu_key = "menu";
    public final static String documentSettings_key = "documentSettings";
    public final static String barcodeParserSettings_key = "barcodeParserSettings";
    public final static String deviceId_key = "deviceId";
    public final static String version_key = "version";
    public final static String fileDownloadName_key = "fileDownloadName";

    public static String getDeviceId(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(deviceId_key, "");
    }

    public static void setDeviceId(String deviceId, Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A null id is ignored, so the previous value stays stored.
        if (deviceId != null) {
            prefs.edit().putString(deviceId_key, deviceId).apply();
        }
    }

    public static String getVersion(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(version_key, "");
    }

    public static void setVersion(String version, Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(version_key, version).apply();
    }

    public static String getFileDownloadName(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(fileDownloadName_key, "");
    }

    public static void setFileDownloadName(String fileDownloadName, Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(fileDownloadName_key, fileDownloadName).apply();
    }

    public static ResponseWorker getWorker(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(worker_key, "");
        // With no stored worker the JSON is empty and Gson returns null, so callers must handle a
        // null worker.
        return gson.fromJson(json, ResponseWorker.class);
    }

    public static void setWorker(ResponseWorker worker, Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = gson.toJson(worker);
        prefs.edit().putString(worker_key, json).apply();
    }

    public static String getPin(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // The PIN is stored as a JSON string literal: 1234 is saved as "1234" with the quotes and
        // parsed back to 1234. An absent key yields null.
        String json = prefs.getString(pin_key, "");
        return gson.fromJson(json, String.class);
    }

    public static void setPin(String pin, Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = gson.toJson(pin);
        prefs.edit().putString(pin_key, json).apply();
    }


    public static WorkerMenu getMenu(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(workerMenu_key, "");
        // Returns null when no menu has been stored.
        return gson.fromJson(json, WorkerMenu.class);
    }

    public static void setMenu(WorkerMenu menu, Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = gson.toJson(menu);
        prefs.edit().putString(workerMenu_key, json).apply();
    }

    public static ResponseDocumentSetting getDocumentSetting(int documentSettingType, Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(documentSettings_key, "");
        ResponseDocumentSettingList settingList = gson.fromJson(json, ResponseDocumentSettingList.class);


        // Scans the stored list in order and returns the first setting whose type id matches; with
        // duplicates the earlier entry wins.
        if(settingList != null){
            if(settingList.settingList != null){
                for(ResponseDocumentSetting setting: settingList.settingList){
                    if(documentSettingType == setting.getIdSettingType()){
                        return setting;
                    }
                }
            }
        }

        // Falls back to a fresh setting (type id 0, getIntValue 0, null string and decimal) rather
        // than null, so callers cannot tell a missing setting from one holding those defaults.
        return new ResponseDocumentSetting();
    }

    public static void setDocumentSettings(ResponseDocumentSettingList settingList, Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = gson.toJson(settingList);
        prefs.edit().putString(documentSettings_key, json).apply();
    }

    public static List<ResponseBarcodeParserSetting> getBarcodeParserSettings(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = prefs.getString(barcodeParserSettings_key, "");
        ResponseBarcodeParserSettingList barcodeParserSettingList = gson.fromJson(json, ResponseBarcodeParserSettingList.class);

        if(barcodeParserSettingList != null){
            // A null list passed to the setter comes back empty, because Gson leaves out null
            // fields and keeps the wrapper's constructor-made list when the field is absent.
            return barcodeParserSettingList.responseBarcodeParserList;
        }

        // Null only when nothing has been stored under the key.
        return null;
    }

    public static void setBarcodeParserSettings(List<ResponseBarcodeParserSetting> settingList, Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        // Wraps the list so it is stored as a JSON object holding responseBarcodeParserList, the
        // shape getBarcodeParserSettings parses.
        ResponseBarcodeParserSettingList barcodeParserSettingList = new ResponseBarcodeParserSettingList();
        barcodeParserSettingList.responseBarcodeParserList = settingList;

        String json = gson.toJson(barcodeParserSettingList);
        prefs.edit().putString(barcodeParserSettings_key, json).apply();
    }


}
