/*
 * GET variant of the base task. The constructor fetches the subclass's parameter map, setHttpGet
 * turns URL and map into a full request URL through MyHttpGetParams, and doInBackground sends it
 * with fixed timeouts and returns the body. On any failure the returned string is empty, and
 * onPostExecute in the base class passes that to result() without parsing.
 */
package com.belnelia.utils.httpbase;

import android.content.Context;

import com.belnelia.utils.string.MyString;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * GET方式网络请求AsyncTask的基类<BR>
 */
public abstract class MyHttpBaseGetAsyncTask extends MyHttpBaseAsyncTask {

    protected Map<String, Object> mMap = null;

    public MyHttpBaseGetAsyncTask(Context context, String strTag) {
        super(context, strTag);

        // Runs after the base constructor, so getMapRequest sees the context and URL fields
        // already set; a null map becomes an empty one, so the parameter builder always gets a
        // map.
        mMap = getMapRequest();
        if (mMap == null) {
            mMap = new HashMap<String, Object>();
        }
    }


    protected abstract Map<String, Object> getMapRequest();

    /**
     * isNetToastShow<BR>
     * [功能简述]只有在网络链接发生异常，是否需要提示用户<BR>
     * [功能详细描述]<BR>
     *
     * @return<BR>
     */
    protected boolean isNetToastShow() {
        return false;
    }

    protected HttpGet setHttpGet() {
        HttpGet hp = new HttpGet();
        try {
            MyHttpGetParams myHttpGetParams = new MyHttpGetParams(mContextAt, mUrl, mMap, mStrTag);

            // 公用参数的值
            mSpKeyParamsPublic = myHttpGetParams.getHttpGetparams(false);

            // The assembled URL is kept in mSpKeyParamsPublic for logging; if building it throws,
            // the bare HttpGet without a URI created above is returned.
            hp = new HttpGet(mSpKeyParamsPublic);

            hp.setHeader("user-agent", "Mozilla/5.0 (Windows NT 5.1; rv:8.0.1) Gecko/20100101");
            hp.setHeader("accept", "*/*");
            hp.setHeader("accept-language", "zh-CN");
            hp.setHeader("accept-encoding", "utf-8, deflate");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        myLogShowD(mStrClassName + "HttpGet_getHp() = " + hp.getURI());

        return hp;
    }

    @Override
    protected String doInBackground(String... params) {

        String resullt = "";
        String strNetMsg = "异常的信息";

        try {
            myTimeIn();
            BasicHttpParams httpParams = new BasicHttpParams();
            // Allows 30 s to connect and 50 s waiting for data; going past either ends in one of
            // the two timeout catches below.
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 50000);

            HttpGet hpGet = setHttpGet();

            myLogShowD(mStrClassName + "HttpGet_mSpKeyUrl = " + mSpKeyUrl);
            myLogShowD(mStrClassName + "HttpGet_mSpKeyParamsPublic = " + mSpKeyParamsPublic);

            // resullt is still empty at this point, so the request is sent.
            if (MyString.isEmptyStr(resullt)) {
                HttpClient hc = new DefaultHttpClient(httpParams);
                HttpResponse hr = hc.execute(hpGet);

                mIntNetWork = hr.getStatusLine().getStatusCode();
                strNetMsg = MyHttpBaseNetWorkStatusCode.myHasCodeToMsg(mIntNetWork);

                // Only a 200 reads the body as UTF-8; any other status leaves the empty string,
                // with the code kept in mIntNetWork.
                if (mIntNetWork == 200) {
                    resullt = EntityUtils.toString(
                            hr.getEntity(), "UTF-8"
                    );


                }

                if (hc != null) {
                    hc.getConnectionManager().shutdown();
                }
            }
            else {
                strNetMsg = "获取本地缓存的数据";
            }
        }
        // socket会超时
        catch (SocketTimeoutException e) {
            e.printStackTrace();
            myTimeOut(99990);
        }
        // 连接会超时
        catch (ConnectTimeoutException e) {
            e.printStackTrace();
            myTimeOut(99991);
        }
        catch (Exception e) {
            e.printStackTrace();
            // Unlike the two timeouts, other failures reach the timeout handler only when
            // isNetToastShow is overridden to return true.
            if (isNetToastShow()) {
                myTimeOut(99992);
            }
        }

        myLogShowD(mStrClassName + "HttpGet:" + strNetMsg);
        return resullt;
    }
}
