// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth): wires the views
// of a custom layout once the login page has inflated it.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
