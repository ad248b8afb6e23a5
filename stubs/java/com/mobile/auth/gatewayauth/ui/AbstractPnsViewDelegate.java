// Stand-in for the Aliyun number-auth (gatewayauth) SDK (not served by any registry here): the app's hook into a custom authorization-page
// layout. This stand-in shows no authorization page, so no view is ever handed to a delegate (getContext() is then null).
package com.mobile.auth.gatewayauth.ui;

import android.content.Context;
import android.view.View;

public abstract class AbstractPnsViewDelegate {

    private View rootView;

    public abstract void onViewCreated(View view);

    public Context getContext() {
        return rootView == null ? null : rootView.getContext();
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
