// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth): one result of
// PhoneNumberAuthHelper, as the JSON handed to TokenResultListener.
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TokenRet {
    private String code;
    private String msg;
    private String token;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }

    /** Parses a result; throws JSONException for text that is not a JSON object. */
    public static TokenRet fromJson(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        TokenRet ret = new TokenRet();
        ret.code = obj.optString("code", null);
        ret.msg = obj.optString("msg", null);
        ret.token = obj.optString("token", null);
        return ret;
    }
}
