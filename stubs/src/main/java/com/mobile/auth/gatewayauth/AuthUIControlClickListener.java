// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth): clicks on the
// one-key login page, with their SDK code and a JSON string of details.
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
