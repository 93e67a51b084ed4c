/*
 * Robolectric tests for LocationListener. One feeds a simulated GPS location through
 * AppInit.init() and checks what lands in the user_loc_file preferences and on RxBus. The other
 * drives the listener directly with a null and a failed location. The listener's messages are
 * handled on the main looper, so each test idles that looper before asserting.
 */
package app.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.alletix.frame.mylibrary.common.AppInit;
import com.baidu.location.BDLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.rxbus.ErrorBean;
import app.rxbus.RxBusHelper;
import app.rxbus.SuccessBean;

@RunWith(RobolectricTestRunner.class)
public class LocationListenerTest {
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("user_loc_file", Context.MODE_PRIVATE);
    }

    @Test
    public void gpsFixIsStoredAndPostedAfterInit() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.25);
        fix.setTime(1700000000000L);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Registers the simulated location with the shadow location manager before init() starts
        // the client.
        shadowOf(manager).simulateLocation(fix);
        List<Object> posted = new ArrayList<>();
        // Subscribes before init() so that the post caused by the location is not missed.
        RxBusHelper.observeOnMain(SuccessBean.class, new RxBusHelper.RxCallback<SuccessBean>() {
            @Override
            public void onSuccess(SuccessBean bean) {
                posted.add(bean.getData());
            }

            @Override
            public void onError(ErrorBean e) {
            }
        });

        AppInit.getInstance().init();
        // Runs the queued main-looper messages, including the handler callback that posts to
        // RxBus.
        shadowOf(Looper.getMainLooper()).idle();

        // Coordinates are stored as strings, so 30.5 reads back as "30.5".
        assertEquals("30.5", prefs().getString("user_loc_lat", null));
        assertEquals("114.25", prefs().getString("user_loc_lon", null));
        assertTrue(prefs().contains("user_loc_time"));
        // Takes the newest post; the address Bundle arrives wrapped in a SuccessBean as its data.
        Bundle data = (Bundle) posted.get(posted.size() - 1);
        assertEquals(30.5, data.getDouble("latitute"), 0);
        assertEquals(114.25, data.getDouble("longitute"), 0);
        assertTrue(data.containsKey("province") && data.containsKey("city") && data.containsKey("district") && data.containsKey("address"));
    }

    @Test
    public void failureTypeIsForwardedAndNullIsIgnored() {
        List<Integer> whats = new ArrayList<>();
        LocationListener listener = new LocationListener(new Handler(Looper.getMainLooper(), msg -> whats.add(msg.what)));
        // A null location must produce no message at all.
        listener.onReceiveLocation(null);
        BDLocation failure = new BDLocation();
        // A location type other than the success code is forwarded unchanged as msg.what; 63 is
        // the failing type used here.
        failure.setLocType(63);
        listener.onReceiveLocation(failure);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(63), whats);
        // A failure writes nothing to the location preferences.
        assertTrue(prefs().getAll().isEmpty());
    }
}
