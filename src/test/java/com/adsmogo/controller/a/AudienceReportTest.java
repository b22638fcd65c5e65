/*
 * setUp starts an HttpServer on a free loopback port and points http.proxyPort at it. It also sets
 * the location property, grants fine location and plants a last-known GPS fix. The handler serves
 * the geocode field's JSON to geocode paths and queues the full URI of each audience request.
 * Tests open ClockActivity and read the banner's first report from that queue. tearDown stops the
 * server, moves the proxy port to 9 and clears the location property, so nothing leaks into later
 * tests.
 */
package com.adsmogo.controller.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.FrameLayout;

import com.adsmogo.adview.AdsMogoLayout;
import com.book.clock996.ClockActivity;
import com.book.clock996.R;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The geocode and audience hosts are answered by a local server, reached as the HTTP proxy. */
@RunWith(RobolectricTestRunner.class)
public class AudienceReportTest {
    /**
     * One geocode result with a locality, a province-level area and a country; tests rename a type
     * to remove one of them.
     */
    private static final String PLACE = "{\"address_components\":["
            + "{\"long_name\":\"\u676d\u5dde\",\"short_name\":\"Hangzhou\",\"types\":[\"locality\",\"political\"]},"
            + "{\"long_name\":\"Zhejiang\",\"short_name\":\"ZJ\",\"types\":[\"administrative_area_level_1\",\"political\"]},"
            + "{\"long_name\":\"China\",\"short_name\":\"CN\",\"types\":[\"country\",\"political\"]}]}";
    /**
     * Filled on the server's thread and drained by the test thread, so a thread-safe queue is
     * needed.
     */
    private final BlockingQueue<String> audience = new LinkedBlockingQueue<String>();
    /**
     * Volatile because the server thread reads it while tests replace it between calls.
     */
    private volatile String geocode;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the proxy
        // property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = new byte[0];
            if (exchange.getRequestURI().getPath().endsWith("/geocode/json")) {
                body = geocode.getBytes("UTF-8");
            } else if (exchange.getRequestURI().getPath().endsWith("/Audiance.ashx")) {
                audience.add(exchange.getRequestURI().toString());
            }
            // A length of -1 tells HttpServer to send no body, used for audience requests and
            // unmatched paths.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        // Requests reach this server as a proxy, so getRequestURI holds the absolute remote URL,
        // which the tests match by prefix.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        System.setProperty("adsmogo.locationOn", "1");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(30.25);
        location.setLongitude(120.17);
        // The fix 30.25, 120.17 must come back in the report as ll=30.25,120.17.
        shadowOf((LocationManager) app.getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.setProperty("http.proxyPort", "9");
        System.clearProperty("adsmogo.locationOn");
    }

    /** Opens the clock, whose banner sends the first report, and returns its URL. */
    private AdsMogoLayout openClock(StringBuilder url) throws Exception {
        ClockActivity activity = Robolectric.buildActivity(ClockActivity.class).setup().get();
        // Runs the work posted to the main thread so the banner starts its requests.
        shadowOf(Looper.getMainLooper()).idle();
        // Waits up to 20 s for a queued report; on a timeout, poll returns null and the builder
        // holds the text "null", which fails the prefix check.
        url.append(audience.poll(20, TimeUnit.SECONDS));
        // The banner is expected as the first child of the ads container.
        return (AdsMogoLayout) ((FrameLayout) activity.findViewById(R.id.ads_container)).getChildAt(0);
    }

    @Test
    public void bannerReportsGeocodedPlaceOnlyOnFirstRun() throws Exception {
        geocode = "{\"results\":[" + PLACE + "]}";
        StringBuilder url = new StringBuilder();
        AdsMogoLayout banner = openClock(url);
        // The country is expected lower-cased, although the JSON carries it in capitals.
        assertEquals("cn", banner.getAdsMogoConfigCenter().getCountryCode());
        // The city name is the province's long name, then a comma, then the locality's long name.
        assertEquals("Zhejiang,\u676d\u5dde", banner.getAdsMogoConfigCenter().getCityName());
        assertTrue(url.toString(), url.toString().startsWith("http://cfg.adsmogo.com/Audiance.ashx?aid=YOUR_ADSMOGO_APP_ID&"));
        // lc carries the same text URL-encoded, with the comma as %2C, and the query must end with
        // new=1.
        assertTrue(url.toString(), url.toString().endsWith("&cn=cn&lc=Zhejiang%2C%E6%9D%AD%E5%B7%9E&ll=30.25,120.17&new=1"));

        new a(banner).a();
        // The plain poll returns at once, so null proves that no further report was queued after
        // the call through a.
        assertNull(audience.poll());
    }

    @Test
    public void placeStaysUnsetWithoutCityOrProvinceOrOnBadJson() throws Exception {
        // With no locality component the city stays null, and the report still goes out with an
        // empty lc.
        geocode = "{\"results\":[" + PLACE.replace("locality", "sublocality") + "]}";
        StringBuilder url = new StringBuilder();
        AdsMogoLayout banner = openClock(url);
        assertNull(banner.getAdsMogoConfigCenter().getCityName());
        assertTrue(url.toString(), url.toString().endsWith("&cn=cn&lc=&ll=30.25,120.17&new=1"));

        // Without the province-level component the city stays unset too.
        geocode = "{\"results\":[" + PLACE.replace("administrative_area_level_1", "colloquial_area") + "]}";
        new a(banner).a();
        assertNull(banner.getAdsMogoConfigCenter().getCityName());

        // xx is planted so the check can show that a cut-off JSON body leaves the country as it
        // was.
        banner.getAdsMogoConfigCenter().setCountryCode("xx");
        geocode = "{\"results\":";
        new a(banner).a();
        assertEquals("xx", banner.getAdsMogoConfigCenter().getCountryCode());
        assertNull(banner.getAdsMogoConfigCenter().getCityName());
    }
}
