/*
 * Robolectric test that replaces MobclickAgent's two static event methods with a shadow recording
 * each call in a shared string, then checks a stored channel preference and which calls
 * UMApplication.sendEvent makes for three JSON-like inputs.
 */
package com.zalvarex.icecream;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = UMApplicationTest.ShadowAgent.class)
public class UMApplicationTest {
    /**
     * Static and only ever appended to, so it starts empty and accumulates calls in order.
     */
    static String sent = "";

    @Implements(MobclickAgent.class)
    public static class ShadowAgent {
        @Implementation
        public static void onEvent(Context context, String type) {
            sent += context + type;
        }

        @Implementation
        public static void onEventObject(Context context, String type, Map map) {
            sent += context + type + map;
        }
    }

    @Test
    public void startsFromManifestAndSendsEvents() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("TapTap", app.getSharedPreferences("umeng_common_config", 0).getString("channel", null));
        UMApplication.sendEvent("{type:buy,data:'{key:cone,value:3}'}");
        UMApplication.sendEvent("{type:open,data:'{}'}");
        // The final assertion expects this non-numeric value to record nothing.
        UMApplication.sendEvent("{type:bad,data:'{key:cone,value:x}'}");
        // Expected trace: buy reaches onEventObject with map {cone=3}, open with empty data
        // reaches onEvent, bad adds nothing.
        assertEquals(app + "buy{cone=3}" + app + "open", sent);
    }
}
