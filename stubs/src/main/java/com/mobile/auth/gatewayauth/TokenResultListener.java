// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth): the result
// callback of PhoneNumberAuthHelper. Each result is a TokenRet as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
