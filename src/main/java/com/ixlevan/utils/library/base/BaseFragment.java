package com.ixlevan.utils.library.base;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.ixlevan.utils.library.http.HttpMethod;

/**
 * Base of the app's pages: keeps the host activity in {@link #mActivity} and drops a handler's
 * pending messages and the server answers still on their way to it.
 */
public class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    public void removeHandler(Handler handler) {
        if (handler != null) {
            HttpMethod.removeHandler(handler);
        }
    }
}
