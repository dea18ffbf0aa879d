// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth): the activity
// that shows the one-key login page. The stand-in never starts it.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
