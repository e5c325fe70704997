/*
 * Fetches a multi-day weather forecast as JSON on a background thread and hands the parsed bean to
 * subclasses. doInBackground URL-encodes the location from getCity(), sends a GET with fixed
 * connect and read timeouts, and returns the body only on status 200; any other status or any
 * exception leaves the result empty. onPostExecute then runs on the UI thread, ignores an empty
 * result, and converts the JSON through MyBaseJavaBeanUtils, calling onCallBack only when
 * conversion succeeds. Subclasses override getCity to choose the location and onCallBack to
 * consume the data.
 */
package com.belnelia.utils.weather;

import android.os.AsyncTask;

import com.belnelia.utils.httpbase.MyHttpBaseNetWorkStatusCode;
import com.belnelia.utils.httpbase.MyHttpBaseServletPublicParamsKeyValues;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanCallBack;
import com.belnelia.utils.httpbase.javabean.MyBaseJavaBeanUtils;
import com.belnelia.utils.log.MyLog;
import com.belnelia.utils.string.MyString;

import java.net.SocketTimeoutException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public abstract class MyBaiduApiGetWeather extends AsyncTask<String, String, String> {
    /**
     * Log tag shared by every MyLog call here, including those inside the anonymous conversion
     * callback.
     */
    private String PageTag = "MyBaiduApiGetWeather";

    protected String getUrl() {
        return "http://api.36wu.com/Weather/GetMoreWeather";
    }

    /**
     * Default location; it is encoded as UTF-8 before going into the query, so non-ASCII names
     * reach the server as percent escapes.
     */
    protected String getCity() {
        return "杭州";
    }

    protected String getAuthkey() {
        return "";
    }

    protected boolean getIsShowProgressDialog() {
        return false;
    }

    @Override
    protected String doInBackground(String... params) {
        String result = "";
        String msg = "异常的信息";
        try {
            BasicHttpParams httpParams = new BasicHttpParams();
            // Timeouts are in milliseconds: 30*1000 = 30000 ms to connect and 50*1000 = 50000 ms
            // waiting for data; exceeding either throws an exception caught below.
            HttpConnectionParams.setConnectionTimeout(httpParams, 30*1000);
            HttpConnectionParams.setSoTimeout(httpParams, 50*1000);
            MyLog.d(PageTag, "getCity() = " + getCity());
            String cityName = URLEncoder.encode(getCity(), MyHttpBaseServletPublicParamsKeyValues.UTF8);
            
            String mSpKeyUrl = "http://api.36wu.com/Weather/GetMoreWeather"
                    + "?district=" + cityName
                    + "&format=json" ;
            HttpGet httpGet = new HttpGet(mSpKeyUrl);
            MyLog.d(PageTag, "HttpGet_mSpKeyUrl = " + httpGet.getURI());

            if (MyString.isEmptyStr(result)) {
                HttpClient hc = new DefaultHttpClient(httpParams);
                HttpResponse hr = hc.execute(httpGet);

                int mIntNetWork = hr.getStatusLine().getStatusCode();
                // msg describes the status code for logging only; it is not returned.
                msg = MyHttpBaseNetWorkStatusCode.myHasCodeToMsg(mIntNetWork);
                // Any non-200 response leaves result empty, so onPostExecute skips conversion and
                // onCallBack is not called.
                if (mIntNetWork == 200) {
                    result = EntityUtils.toString(hr.getEntity(), "UTF-8");
                }
                if (hc != null) {
                    // Closes the client's connection pool once the body has been read into a
                    // string.
                    hc.getConnectionManager().shutdown();
                }
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyLog.d(PageTag, "result:" + result);
        MyLog.d(PageTag, "msg:" + msg);

        // Handed by AsyncTask to onPostExecute on the UI thread.
        return result;

    }

    /**
     * Default hook does nothing; override it to receive the parsed forecast on the UI thread.
     */
    protected void onCallBack(GetWeatherJavaBean data) {

    }

    @Override
    protected void onPostExecute(String result) {
        MyLog.i(PageTag, "getWeekWeather_result = " + result);
        if (!MyString.isEmptyStr(result)) {
            MyLog.i(PageTag, "getWeekWeather_result111 = " + result);
            // Parses the JSON into GetWeatherJavaBean; onFailure is empty, so a failed conversion
            // produces no callback.
            MyBaseJavaBeanUtils.toMyBaseJavaBaseBean(result, new MyBaseJavaBeanCallBack<GetWeatherJavaBean>() {

                @Override
                public void onSuccess(GetWeatherJavaBean data) {
                    MyLog.i(PageTag, "getWeekWeather_data = " + data);
                    onCallBack(data);
                }

                @Override
                public void onFailure(int errorCode, String errorString) {
                }
            });

        }
    }
}
