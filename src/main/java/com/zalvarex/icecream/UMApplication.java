/*
 * Sets up Umeng analytics when the app process starts and turns JSON event strings into Umeng
 * events through a static method. onCreate sets up the SDK with the static channel and keeps the
 * application instance, which sendEvent passes to each analytics call, so events depend on
 * onCreate having run.
 */
package com.zalvarex.icecream;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UMApplication extends Application {
    public static String channel = "TapTap";
    private static Application hostApplication;

    public static void sendEvent(String eventJson) {
        try {
            JSONObject json = new JSONObject(eventJson);
            String type = json.getString("type");
            // The data field holds a JSON string rather than a nested object, so it is parsed a
            // second time; for example {"type":"buy","data":"{\"key\":\"gold\",\"value\":5}"}
            // records event buy with gold=5.
            JSONObject data = new JSONObject(json.getString("data"));
            // A missing or null key sends a plain event with no attributes.
            if(!data.isNull("key")) {
                String key = data.getString("key");
                int value = data.getInt("value");
                Map<String, Object> map = new HashMap<>();
                map.put(key, value);
                System.out.println("___key:" + key + "value:" + value + "___________________");
                MobclickAgent.onEventObject(hostApplication, type, map);
            } else {
                MobclickAgent.onEvent(hostApplication, type);
            }
        } catch (JSONException e) {
            // Malformed JSON or a missing type, data or value field prints the trace and drops the
            // event.
            e.printStackTrace();
        }
    }

    /**
     * Umeng analytics initialisation
     */
    @Override
    public void onCreate() {
        super.onCreate();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "0");
        System.out.println("Appcation onCreate");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        hostApplication = this;
    }
}
