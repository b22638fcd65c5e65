package com.adsmogo.controller;

import com.adsmogo.util.L;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the AdsMogo SDK's HTTP helper, which no registry serves: a plain GET.
 */
public class AdsMogoNetWorkHelper {
    /**
     * The body, or "" when the request fails.
     */
    public String getContentByGetType(String url) {
        try {
            HttpURLConnection connection = open(url);
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                body.write(buf, 0, len);
            }
            in.close();
            connection.disconnect();
            return body.toString("UTF-8");
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "GET failed: " + url, e);
            return "";
        }
    }

    /**
     * The status code, or -1 when the request fails.
     */
    public int getStatusCodeByGetType(String url) {
        try {
            HttpURLConnection connection = open(url);
            int code = connection.getResponseCode();
            connection.disconnect();
            return code;
        } catch (Exception e) {
            L.e("AdsMOGO SDK", "GET failed: " + url, e);
            return -1;
        }
    }

    private static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }
}
