// Stand-in for the Baidu location SDK's client (a device service no registry here serves): start()
// reads the platform LocationManager's newest last known fix, and its address from the Geocoder
// when one is present, and hands it to the listeners. No fix or no permission: TypeCriteriaException.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * The listeners are called once, inside this call, with the newest last known fix, and no new
     * location is requested; the Baidu client starts a location service and delivers results
     * later, again and again if a scan span is set.
     */
    public void start() {
        BDLocation result = new BDLocation();
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location fix = null;
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                    fix = last;
                }
            }
            if (fix != null) {
                fill(result, fix);
            }
        } catch (SecurityException e) {
            // 没有定位权限：result 保持 TypeCriteriaException
        }
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(result);
        }
    }

    private void fill(BDLocation result, Location fix) {
        result.setLocType(LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        // These are the platform's WGS84 coordinates, not converted, while the Baidu client
        // returns GCJ-02 or BD-09 coordinates.
        result.setLatitude(fix.getLatitude());
        result.setLongitude(fix.getLongitude());
        result.setRadius(fix.getAccuracy());
        result.setSpeed(fix.getSpeed() * 3.6f);
        result.setSatelliteNumber(fix.getExtras() == null ? 0 : fix.getExtras().getInt("satellites"));
        result.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(fix.getTime())));
        if (!Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                Address address = found.get(0);
                result.setProvince(address.getAdminArea());
                result.setCity(address.getLocality());
                result.setDistrict(address.getSubLocality());
                result.setAddrStr(address.getAddressLine(0));
                result.setLocationDescribe(address.getFeatureName());
            }
        } catch (IOException e) {
            // 没有地址，只有坐标
        }
    }
}
