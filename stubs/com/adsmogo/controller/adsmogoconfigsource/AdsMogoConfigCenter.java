package com.adsmogo.controller.adsmogoconfigsource;

import java.util.Locale;

/**
 * Stand-in for the AdsMogo SDK's config center, which no registry serves. The ad server's
 * location switch comes from the system property "adsmogo.locationOn" (1 is on), off by default;
 * the country code starts as the device locale's.
 */
public class AdsMogoConfigCenter {
    public final AdsMogoConfigDataList adsMogoConfigDataList = new AdsMogoConfigDataList();
    private final String appid;
    private String countryCode = Locale.getDefault().getCountry().toLowerCase(Locale.US);
    private String cityName;
    private String latitudeAndlongitude;

    public AdsMogoConfigCenter(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return this.appid;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCityName() {
        return this.cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getLatitudeAndlongitude() {
        return this.latitudeAndlongitude;
    }

    public void setLatitudeAndlongitude(String latitudeAndlongitude) {
        this.latitudeAndlongitude = latitudeAndlongitude;
    }

    public static class AdsMogoConfigDataList {
        private final AdsMogoConfigData curConfigData = new AdsMogoConfigData();

        public AdsMogoConfigData getCurConfigData() {
            return this.curConfigData;
        }
    }

    public static class AdsMogoConfigData {
        private final Extra extra = new Extra();

        public Extra getExtra() {
            return this.extra;
        }
    }

    public static class Extra {
        public final int locationOn = Integer.getInteger("adsmogo.locationOn", 0);
    }
}
