/*
 * Gathers device, app and optional location details and reports them once in a single GET to a
 * randomly chosen ad domain. The public method a() reads the config center and activity from the
 * stored interface. When the current config's locationOn flag is 1, it first takes the last known
 * position and reverse-geocodes it, storing the coordinates, country code and city name in the
 * config center. It then reads those values back and builds the report URL. The two static parsers
 * only read the geocode JSON and do not touch shared state.
 */
package com.adsmogo.controller.a;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.text.TextUtils;

import com.adsmogo.controller.AdsMogoNetWorkHelper;
import com.adsmogo.controller.adsmogoconfigsource.AdsMogoConfigCenter;
import com.adsmogo.interstitial.AdsMogoConfigInterface;
import com.adsmogo.util.AdsMogoRequestDomain;
import com.adsmogo.util.AdsMogoUtilTool;
import com.adsmogo.util.GetUserInfo;
import com.adsmogo.util.L;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: Used to handle the collection and transmission audience data,
 *               through the geocode, collection data Such as the city country。
 */
public final class a {
	
	/**
	 * Supplies the config center and the activity
	 */
	private AdsMogoConfigInterface a;

	/**
	 * Constructor
	 * 
	 * @param adsMogoConfigInterface
	 *            supplies the config center and the activity
	 */
	public a(final AdsMogoConfigInterface adsMogoConfigInterface) {
		a = adsMogoConfigInterface;
	}

	/**
	 * Reads "province,city" from a geocode response, or "" if either is missing
	 */
	private static String parseCityName(final String result) {
		// Stays empty, so every failure path below returns "" rather than null.
		final String resultTmp = "";
		String city = "";
		String province = "";
		try {
			final JSONObject resultJson = new JSONObject(result);
			final JSONArray resultsArray = resultJson.getJSONArray("results");
			final JSONObject firstresultJson = resultsArray.getJSONObject(0);

			final JSONArray addresscomponentsArray = firstresultJson.getJSONArray("address_components");
			// Only the first entry of each component's types array is checked, and a later match
			// overwrites an earlier one.
			for (int i = 0; i < addresscomponentsArray.length(); i++) {
				final JSONObject addresscomponentsJson = addresscomponentsArray.getJSONObject(i);
				final JSONArray typeArray = addresscomponentsJson.getJSONArray("types");
				final String type = typeArray.getString(0);
				if (type.equals("locality")) {
					city = addresscomponentsJson.getString("long_name");
				} else if (type.equals("administrative_area_level_1")) {
					province = addresscomponentsJson.getString("long_name");
				}
			}
			// Both parts must be present; for example, long names Guangdong and Shenzhen give
			// "Guangdong,Shenzhen", while a response with no locality gives "".
			if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(province)) {
				return province + "," + city;
			}
		} catch (final JSONException e) {
			L.e("AdsMOGO SDK", "Caught JSONException in parseCityJsonString()", e);
		}
		return resultTmp;
	}

	/**
	 * Reads the lower-case short name of the last political component of a geocode response
	 */
	private static String parseCountryCode(final String result) {
		String resultTmp = "";
		try {
			final JSONObject resultJson = new JSONObject(result);
			final JSONArray resultsArray = resultJson.getJSONArray("results");
			// address_components
			final JSONObject firstresultJson = resultsArray.getJSONObject(0);

			final JSONArray addresscomponentsArray = firstresultJson.getJSONArray("address_components");
			for (int i = 0; i < addresscomponentsArray.length(); i++) {
				final JSONObject addresscomponentsJson = addresscomponentsArray.getJSONObject(i);
				final JSONArray typeArray = addresscomponentsJson.getJSONArray("types");
				// A component counts only when "political" is the second type; the last such
				// component in the list wins, so the result depends on component order.
				if (typeArray.length() > 1 && typeArray.getString(1).equals("political")) {
					resultTmp = addresscomponentsJson.getString("short_name");
				}
			}
		} catch (final JSONException e) {
			L.e("AdsMOGO SDK", "Caught JSONException in parseCityJsonString()", e);
			return "";
		}
		if (TextUtils.isEmpty(resultTmp)) {
			return "";
		} else {
			// For example, a short_name of "CN" is returned as "cn".
			return resultTmp.toLowerCase();
		}
	}

	/**
	 * Sends the audience report; returns early without sending if the interface, config center,
	 * activity reference or activity is missing, since the activity is held only weakly and may
	 * already be collected.
	 */
	public final void a() {
		L.i("AdsMOGO SDK", "sendAudiance start");
		if (a == null) {
			L.i("AdsMOGO SDK", "AdsMogoAudiance sendAudiance adsMogoConfigInterface is null");
			return;
		}
		final AdsMogoConfigCenter adsMogoConfigCenter = a.getAdsMogoConfigCenter();
		if (adsMogoConfigCenter == null) {
			L.e("AdsMOGO SDK", "configCenter is null");
			return;
		}
		final WeakReference<Activity> wrActivity = a.getActivityReference();
		if (wrActivity == null) {
			return;
		}
		final Activity activity = wrActivity.get();
		if (activity == null) {
			return;
		}
		final String Appid = adsMogoConfigCenter.getAppid();
		// Only a result of 0 is used to skip the send; any other value also goes into the URL as
		// the "new" parameter.
		final int nFirst = AdsMogoUtilTool.a(activity, Appid);
		final boolean locationOn = adsMogoConfigCenter.adsMogoConfigDataList.getCurConfigData().getExtra().locationOn == 1;

		if (locationOn) {
			// locate the device and geocode its position
			if (a == null) {
				L.i("AdsMOGO SDK", "AdsMogoConfigServiceSource  startLocationAndGeocode adsMogoConfigInterface is null");
			} else {
				final AdsMogoConfigCenter locationConfigCenter = a.getAdsMogoConfigCenter();
				if (locationConfigCenter == null) {
					L.e("AdsMOGO SDK", "configCenter is null");
				} else {
					final WeakReference<Activity> locationActivityReference = a.getActivityReference();
					final Activity locationActivity = locationActivityReference == null ? null
							: locationActivityReference.get();
					if (locationActivity != null) {
						final LocationManager locationManager = (LocationManager) locationActivity
								.getSystemService(Context.LOCATION_SERVICE);
						// GPS is tried first and the network provider is the fallback; only cached
						// fixes are used, so no location update is requested.
						Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

						if (location == null) {
							location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						}
						if (location == null) {
							L.w("AdsMOGO SDK", "location is null");
						} else {
							// Builds "lat,lng" from the doubles, e.g. 39.9 and 116.4 give
							// "39.9,116.4", which is both stored and sent as the geocode latlng
							// query.
							final String latitudeAndLongitude = new StringBuilder(String.valueOf(location.getLatitude()))
									.append(",").append(location.getLongitude()).toString();
							L.i("AdsMOGO SDK", "Location success latitudeAndlongitude-->" + latitudeAndLongitude);
							locationConfigCenter.setLatitudeAndlongitude(latitudeAndLongitude);
							final String serviceUrl = "http://maps.google.com/maps/api/geocode/json?latlng="
									+ latitudeAndLongitude + "&sensor=false&language=zh-cn";
							final AdsMogoNetWorkHelper geocodeApi = new AdsMogoNetWorkHelper();
							// The geocode request runs inline, so the report below waits for it to
							// finish.
							final String result = geocodeApi.getContentByGetType(serviceUrl);
							if (TextUtils.isEmpty(result)) {
								L.e("AdsMOGO SDK", "adsmogo geocode fail");
							} else {
								final String locatedCountryCode = parseCountryCode(result);
								// Country and city are set only when parsing succeeds, so earlier
								// stored values survive a failed or partial response.
								if (!TextUtils.isEmpty(locatedCountryCode)) {
									locationConfigCenter.setCountryCode(locatedCountryCode);
								}
								final String locatedCityName = parseCityName(result);
								if (!TextUtils.isEmpty(locatedCityName)) {
									locationConfigCenter.setCityName(locatedCityName);
								}
							}
						}
					}
				}
			}
		}

		final List<String> listHottestAdDomain = AdsMogoRequestDomain.getThirdDomains();
		// Picks one domain at random, e.g. with 3 domains a draw of -7 gives abs 7 % 3 = 1.
		final int randomIndex = Math.abs(new Random().nextInt()) % listHottestAdDomain.size();
		final String strOneAdDomain = listHottestAdDomain.get(randomIndex);

		final String UserId = GetUserInfo.getDeviceID(activity);
		final String PackageName = GetUserInfo.getPackageName(activity);
		final String UserVerions = GetUserInfo.getVersionName(activity);
		final String UserVerionCode = new StringBuilder(String.valueOf(GetUserInfo.getVersionCode(activity))).toString();
		final String NetWorkType = GetUserInfo.getNetworkType(activity);
		final String Operators = GetUserInfo.getOperators(activity);
		final String OS_Verions = URLEncoder.encode(Build.VERSION.RELEASE);
		final String Devicename = URLEncoder.encode(Build.MODEL);
		final String ScreenSize = GetUserInfo.getScreenSize(activity);
		final String GetxCxPxUxIxnxfxoxStr = GetUserInfo.GetxCxPxUxIxnxfxox();
		final String rAM = GetUserInfo.getMemoryInfo(activity);
		final String countryCode = adsMogoConfigCenter.getCountryCode();
		// The city name can contain non-ASCII text, so it is URL-encoded; a null name or
		// coordinates become "" instead.
		final String cityName = adsMogoConfigCenter.getCityName() == null ? "" : URLEncoder.encode(adsMogoConfigCenter.getCityName());
		final String latitudeAndlongitude = adsMogoConfigCenter.getLatitudeAndlongitude() == null ? "" : adsMogoConfigCenter.getLatitudeAndlongitude();

		// The template has 17 placeholders matched in order by the 17 arguments below; si takes
		// two of them, so ScreenSize and the GetxCxPxUxIxnxfxox string are joined with no
		// separator.
		final String urlFormat = "http://cfg." + AdsMogoRequestDomain.getSecondDomain() + strOneAdDomain + "/Audiance" 
				+ ".ashx?aid=%s&uid=%s&vr=%s&pn=%s&uv=%s&uc=%s&nt=%s&mn=%s&os=%s&dn=%s&si=%s%s&ra=%s&cn=%s&lc=%s&ll=%s"
				+ "&new=%s";

		if (nFirst != 0) {
			final String audianceUrl = String
					.format(urlFormat, Appid, UserId, "1.4.3", PackageName, UserVerions, UserVerionCode,
							NetWorkType, Operators, OS_Verions, Devicename, ScreenSize, GetxCxPxUxIxnxfxoxStr, rAM,
							countryCode, cityName, latitudeAndlongitude, nFirst);
			final AdsMogoNetWorkHelper dapi = new AdsMogoNetWorkHelper();
			L.d("AdsMOGO SDK", audianceUrl);
			// Only the status code is read and logged; the response body is ignored.
			final int ncode = dapi.getStatusCodeByGetType(audianceUrl);
			L.i("AdsMOGO SDK", "sendAudiance finish status code-->" + ncode);
		} else {
			L.d("AdsMOGO SDK", "Do not send audianceUrl");
		}
	}
}
