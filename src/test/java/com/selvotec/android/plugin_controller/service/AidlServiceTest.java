package com.selvotec.android.plugin_controller.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.selvotec.android.plugin_controller.remote_aidl.ILbsAidlInterface;
import com.selvotec.android.plugin_controller.remote_aidl.ILbsAidlInterfaceImpl;
import com.selvotec.base.remote_service.ILocateCallback;
import com.selvotec.base.remote_service.Location;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import launcher.AppTest;

/** A plug-in binds the host's service for a location and gets the province and city back as a broadcast. */
public class AidlServiceTest extends AppTest {

    @Test
    public void theFoundCityGoesToThisAppAlone() throws Exception {
        LocationClient.setLocation(hangzhou());
        try {
            AidlService service = Robolectric.buildService(AidlService.class).create().get();
            ILbsAidlInterface.Stub.asInterface(service.onBind(new Intent(AidlService.LBS))).startLocate();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            LocationClient.setLocation(null);
        }
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent found = sent.get(sent.size() - 1);
        assertEquals(ILbsAidlInterfaceImpl.BROADCAST_LOCATE, found.getAction());
        assertEquals("\u676d\u5dde\u5e02", found.getStringExtra("city"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), found.getPackage());
    }

    /** A reservation page asks for the location by broadcast (Location); the city comes back to that page, from this app alone. */
    @Test
    public void theBroadcastFoundCityGoesToThisAppAlone() throws Exception {
        LocationClient.setLocation(hangzhou());
        final String[] got = new String[1];
        try {
            new Location(RuntimeEnvironment.getApplication()).startLocation(new ILocateCallback() {
                public void noPermission() {}
                public void failed() {}
                public void success(String province, String city) { got[0] = city; }
            });
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            LocationClient.setLocation(null);
        }
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("\u676d\u5dde\u5e02", got[0]);
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.get(sent.size() - 1).getPackage());
    }

    private static BDLocation hangzhou() {
        BDLocation here = new BDLocation();
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        here.setAddress("\u4e2d\u56fd", "\u6d59\u6c5f\u7701", "\u676d\u5dde\u5e02", "\u897f\u6e56\u533a");
        return here;
    }
}
