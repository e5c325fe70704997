/*
 * Turns a JSON reply string into an object of the class the callback names and hands it to that
 * callback. The text is first parsed into a JsonObject. Because the flag is fixed to true, Gson
 * then deserializes the whole string again into getDataClass(), and onSuccess receives the result.
 */
package com.belnelia.utils.httpbase.javabean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.belnelia.utils.log.MyLog;

/**
 * 对接公共类
 */
public class MyBaseJavaBeanUtils {

    /**
     * Json对象转换为MyBaseJavaBean对象
     * @param result
     */
    public static void toMyBaseJavaBaseBean(String result, MyBaseJavaBeanCallBack myBaseJavaBeanCallBack) {
        JsonParser jsonParser = new JsonParser();
        // JsonParser.parse throws on malformed text, and getAsJsonObject throws when the root is
        // an array or a primitive, so result must be a JSON object; both checks run before the
        // callback is looked at.
        JsonElement jsonElement = jsonParser.parse(result);
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonPrimitive codeJ = jsonObject.getAsJsonPrimitive("code");
        boolean flag = true;
        if (flag){
            if (myBaseJavaBeanCallBack != null){
                // With a null callback nothing is deserialized or reported; otherwise the value is
                // typed only as Object here, so the callback gets it without its concrete type.
                Object javabean = new Gson().fromJson(result, myBaseJavaBeanCallBack.getDataClass());
                myBaseJavaBeanCallBack.onSuccess(javabean);
            }
        }else {
            JsonPrimitive errorCodeJ = jsonObject.getAsJsonPrimitive("errorCode");
            JsonPrimitive errorStringJ = jsonObject.getAsJsonPrimitive("errorString");
            MyLog.d("MyJsonToMyBaseJavaBean", errorCodeJ.getAsInt() + " : " + errorStringJ.getAsString());
            if (myBaseJavaBeanCallBack != null){
                myBaseJavaBeanCallBack.onFailure(errorCodeJ.getAsInt(), errorStringJ.getAsString());
            }
        }
    }

}
