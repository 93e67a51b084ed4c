/*
 * Receives location results from the Baidu location SDK, keeps the latest result and its
 * coordinates in static fields, and logs a text summary of each. On a GPS or network fix it saves
 * latitude, longitude, time and address to the "user_loc_file" preferences, then posts a 1101
 * message with coordinates and region names to the handler. Results of type 63 or 68 are sent to
 * the handler as a bare message whose what is that type. Any other type only updates the static
 * fields and the log.
 */
package app.location;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import com.alletix.frame.mylibrary.utils.LogUtils;
import com.alletix.frame.mylibrary.utils.PrefsUtils;

/**
 * 实现定位SDK的定位结果回调 需要实现的BDLocationListener接口
 */
public class LocationListener implements BDLocationListener {
    /**
     * Shared by every instance. Each non-null result overwrites all three before its type is
     * checked, so they can hold values from an unsuccessful result.
     */
    public static BDLocation lastLocation = null;
    public static double longitude;
    public static double latitude;

    /**
     * Receives both the success message and the failure codes. If it is null, sending either
     * message throws.
     */
    public Handler handler;

    public LocationListener(Handler handler) {
        this.handler = handler;
    }

    /**
     * 接收异步返回的定位结果，参数是BDLocation类型参数
     *
     * @param location 定位结果
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null result is dropped before any static field changes, so the previous values stay.
        if (location == null) {
            return;
        }
        int locType = 0;
        lastLocation = location;
        locType = location.getLocType();
        longitude = location.getLongitude();
        latitude = location.getLatitude();
        // The summary is only logged. Speed and satellite count are added for GPS fixes, and the
        // address for network fixes.
        StringBuffer sb = new StringBuffer(256);
        sb.append("当前时间:");
        sb.append(location.getTime());
        sb.append("\n错误码:");
        sb.append(location.getLocType());
        sb.append("\n纬度");
        sb.append(location.getLatitude());
        sb.append("\n经度");
        sb.append(location.getLongitude());
        sb.append("\n半径:");
        sb.append(location.getRadius());

        if (location.getLocType() == BDLocation.TypeGpsLocation) {
            sb.append("\n速度 : ");
            sb.append(location.getSpeed());
            sb.append("\n卫星数 : ");
            sb.append(location.getSatelliteNumber());
        } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
            sb.append("\n地址 : ");
            sb.append(location.getAddrStr());// 地址
        }
        LogUtils.debug("BDLocationListene ", sb.toString());
        // 定位成功
        if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation) {
            // 将当前数据写入sp
            PrefsUtils.of("user_loc_file").put("user_loc_lat", latitude);
            PrefsUtils.of("user_loc_file").put("user_loc_lon", longitude);
            PrefsUtils.of("user_loc_file").put("user_loc_time", location.getTime());
            // The address is stored only when both the street address and the location description
            // are non-empty. Otherwise an empty string overwrites the earlier address, so it never
            // pairs with new coordinates.
            if (!TextUtils.isEmpty(location.getAddrStr()) && !TextUtils.isEmpty(location.getLocationDescribe())) {
                PrefsUtils.of("user_loc_file").put("user_loc_address", location.getAddrStr() + location.getLocationDescribe());
            } else {
                PrefsUtils.of("user_loc_file").put("user_loc_address", "");
            }
            // The combined address is a plain concatenation of province, city and district, so a
            // null part appears as the text null.
            sendAddress(latitude, longitude, location.getProvince(), location.getCity(), location.getDistrict(), location.getProvince() + location.getCity() + location.getDistrict());
        } else if (locType == 63 || locType == 68) { // 定位失败,把错误码转发给handler
            // A new Message with no data is used, so the receiver learns only the type through
            // what.
            Message message = new Message();
            message.what = locType;
            handler.sendMessage(message);
        }
    }


    /**
     * Sends a 1101 message whose bundle holds one string under LocationData. It uses the same what
     * value as sendAddress, so receivers must check the bundle keys to tell the two apart.
     */
    private void sendLocationData(String locationData) {
        Message message = handler.obtainMessage();
        Bundle data = new Bundle();
        message.what = 1101;
        //传递消息
        data.putString("LocationData", locationData);
        message.setData(data);
        handler.sendMessage(message);
    }








    //发送位置信息
    private void sendAddress(Double latitude, Double longitude, String province, String city, String district, String address) {
        // obtainMessage ties the message to this handler. Receivers must read the bundle with
        // exactly the key names shown.
        Message message = handler.obtainMessage();
        Bundle data = new Bundle();
        message.what = 1101;
        //传递消息
        data.putDouble("latitute", latitude);
        data.putDouble("longitute", longitude);
        data.putString("province", province);
        data.putString("city", city);
        data.putString("district", district);
        data.putString("address", address);
        message.setData(data);
        handler.sendMessage(message);
    }

}
