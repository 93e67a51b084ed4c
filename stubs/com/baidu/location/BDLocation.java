// Stand-in for the Baidu location SDK (a device service no registry here serves): one location
// result, filled by this folder's LocationClient through its setters.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private int locType = TypeCriteriaException;
    private double latitude, longitude;
    private float radius, speed;
    private int satelliteNumber;
    private String time, addrStr, locationDescribe, province, city, district;

    public int getLocType() { return locType; }
    public double getLatitude() { return latitude; }
    public double getLongitude() { return longitude; }
    public float getRadius() { return radius; }
    public float getSpeed() { return speed; }
    public int getSatelliteNumber() { return satelliteNumber; }
    public String getTime() { return time; }
    public String getAddrStr() { return addrStr; }
    public String getLocationDescribe() { return locationDescribe; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getDistrict() { return district; }

    public void setLocType(int locType) { this.locType = locType; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public void setRadius(float radius) { this.radius = radius; }
    public void setSpeed(float speed) { this.speed = speed; }
    public void setSatelliteNumber(int satelliteNumber) { this.satelliteNumber = satelliteNumber; }
    public void setTime(String time) { this.time = time; }
    public void setAddrStr(String addrStr) { this.addrStr = addrStr; }
    public void setLocationDescribe(String locationDescribe) { this.locationDescribe = locationDescribe; }
    public void setProvince(String province) { this.province = province; }
    public void setCity(String city) { this.city = city; }
    public void setDistrict(String district) { this.district = district; }
}
