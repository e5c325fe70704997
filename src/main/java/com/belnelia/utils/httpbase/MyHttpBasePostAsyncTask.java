/*
 * POST variant of the base task. The constructor fetches the subclass's parameter map, and
 * setHttpPost encodes it through MyHttpPostParams as a UTF-8 form body sent to mUrl.
 * doInBackground executes the request with fixed timeouts and returns the body; failures and
 * non-200 statuses return an empty string.
 */
package com.belnelia.utils.httpbase;

import android.content.Context;

import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * <p>POST方式网络请求AsyncTask的基类<BR>
 * [功能简述]<BR>
 * [功能详细描述]<BR>
 *
 */
public abstract class MyHttpBasePostAsyncTask extends MyHttpBaseAsyncTask {

    protected Map<String, Object> mMap = null;

    public MyHttpBasePostAsyncTask(Context context, String strTag) {
        super(context, strTag);

        mMap = getMapRequest();
        if (mMap == null) {
            mMap = new HashMap<String, Object>();
        }
    }


    protected abstract Map<String, Object> getMapRequest();

    protected HttpPost setHttpPost() {
        // Created with mUrl before the try, so the request always has a URI; if building the body
        // fails, it is sent without a form entity.
        HttpPost hp = new HttpPost(mUrl);

        try {
            MyHttpPostParams myHttpPostParams = new MyHttpPostParams(mContextAt, mUrl, mMap, mStrTag);

            List<NameValuePair> listParams = myHttpPostParams.getListPostParams();

            // A readable copy of the parameters, kept only for the log lines in doInBackground.
            mSpKeyParamsPublic = getStrParamsa(listParams).toString();

            hp.setEntity(new UrlEncodedFormEntity(listParams, "UTF-8"));
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        myLogShowD(mStrClassName + "HttpPostList_getHp() = " + hp.getURI());
        return hp;
    }

    private StringBuffer getStrParamsa(List<NameValuePair> listArams) {

        // Each pair is written as name:value with the value URL-decoded and no separator between
        // pairs, so [a=1, b=x%20y] gives "a:1b:x y"; a pair that fails to decode is left out.
        StringBuffer strResult = new StringBuffer();
        if (listArams != null) {

            for (int j = 0; j < listArams.size(); j++) {
                try {
                    strResult.append(listArams.get(j).getName() + ":"
                            + URLDecoder.decode(listArams.get(j).getValue().toString(),
                            MyHttpBaseServletPublicParamsKeyValues.UTF8));
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return strResult;
    }

    @Override
    protected String doInBackground(String... params) {

        String resullt = "";
        String strNetMsg = "异常的信息";

        try {
            myTimeIn();
            BasicHttpParams httpParams = new BasicHttpParams();
            // Allows 30 s to connect and 50 s waiting for data, as in the GET task; going past
            // either lands in the matching timeout catch below.
            HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
            HttpConnectionParams.setSoTimeout(httpParams, 50000);

            HttpPost httpPost = setHttpPost();

            myLogShowD(mStrClassName + "HttpPostList_mSpKeyUrl = " + mSpKeyUrl);
            myLogShowD(mStrClassName + "HttpPostList_mSpKeyParamsPublic = " + mSpKeyParamsPublic);

            HttpClient hc = new DefaultHttpClient(httpParams);
            HttpResponse hr = hc.execute(httpPost);

            mIntNetWork = hr.getStatusLine().getStatusCode();
            strNetMsg = MyHttpBaseNetWorkStatusCode.myHasCodeToMsg(mIntNetWork);

            // Only a 200 reads the body; other statuses leave the empty string, with the code in
            // mIntNetWork for the base class's log.
            if (mIntNetWork == 200) {
                resullt = EntityUtils.toString(hr.getEntity(), "UTF-8");
            }

            if (hc != null) {
                hc.getConnectionManager().shutdown();
            }
        }
        catch (SocketTimeoutException e) {
            e.printStackTrace();
            myTimeOut(99990);
        }
        catch (ConnectTimeoutException e) {
            e.printStackTrace();
            myTimeOut(99991);
        }
        catch (Exception e) {
            e.printStackTrace();
            // Every other failure is reported with 99992, without the isNetToastShow switch that
            // the GET task checks.
            myTimeOut(99992);
        }

        myLogShowD(mStrClassName + "HttpPostList:" + strNetMsg);
        return resullt;
    }
}
