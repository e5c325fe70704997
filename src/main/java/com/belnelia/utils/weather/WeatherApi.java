/*
 * Queries a web weather service for a location and keeps the temperature and condition text from
 * its JSON reply. refreshWeather builds the query URL from the location and a key held in
 * ThirdPartyUtils, fetches it through doGet, and stores fields from the reply; the getters then
 * expose them. Network failures are printed and leave both fields unchanged. Every call blocks the
 * calling thread until the request completes.
 */
package com.belnelia.utils.weather;

import com.belnelia.student.entity.thirdkeys.ThirdPartyUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class WeatherApi {
    private String temp1; // 温度
    private String weather; // 情况

    public void refreshWeather(String cityCode) {
        // cityCode is appended without URL encoding, so callers must pass a value already valid in
        // a query string.
        String url = "http://api.map.baidu.com/telematics/v3/weather?location=" + cityCode + "&output=json&ak=" + ThirdPartyUtils.mStrBaiDuMapKeyWeather;

        String result = null;
        try {
            result = doGet(url);

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (result == null) {
            return;
        }

        try {
            // Reads results[0].weather_data[1], the second forecast entry; a missing key or a
            // shorter array throws JSONException, caught below.
            JSONObject weatherinfo = (JSONObject) ((JSONObject) new JSONObject(result).getJSONArray("results").get(0))
                    .getJSONArray("weather_data").get(1);
            temp1 = weatherinfo.getString("temperature");
            weather = weatherinfo.getString("weather");

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public String doGet(String url) throws Exception {
        String result = null;
        HttpClient httpClient = new DefaultHttpClient();
        // The request goes out as a POST with all parameters in the URL.
        HttpPost httpPost = new HttpPost(url);
        HttpResponse httpResp = httpClient.execute(httpPost);

        // Non-200 statuses return null, which refreshWeather treats as no data.
        if (httpResp.getStatusLine().getStatusCode() == 200) {

            result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");
        }

        return result;
    }

    /**
     * Null until a refresh parses successfully or the setter is called.
     */
    public String getTemp1() {
        return temp1;
    }

    public String getWeather() {
        return weather;
    }

    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
