/*
 * Finishes a WeChat sign-in: the SDK delivers the result to onResp, whose auth code goes to
 * getWxAccessToken; the handler takes that answer, calls getWxUser with the token and open id, and
 * on that answer posts the user and closes the screen. Each failure branch shown here closes the
 * screen too, with a toast when a request or result failed.
 */
package com.lannevan.soft.lfd.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import com.ixlevan.utils.library.base.BaseActivity;
import com.ixlevan.utils.library.bean.WxInfo;
import com.ixlevan.utils.library.eventbus.EventBusType;
import com.ixlevan.utils.library.http.HandlerConstant;
import com.ixlevan.utils.library.http.HttpMethod;
import com.ixlevan.utils.library.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to LoginActivity's sign-in request: the code is traded for a token and the
 * WeChat user, posted as EventBus 102 "openid,img,nick,gender" for LoginActivity's threeLogin.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        // handleIntent returns false when the intent is not one the SDK handles; the screen then
        // closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls see the newest callback rather than the launch
        // intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not served; the screen simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful auth response continues; a cancelled or denied sign-in, or any other
        // response type, closes the screen.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            HttpMethod.getWxAccessToken(((SendAuth.Resp) baseResp).code, handler);
        } else {
            finish();
        }
    }

    /**
     * Created with the activity, so it exists before onCreate can lead to a request that answers
     * through it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case HandlerConstant.REQUST_ERROR:
                    ToastUtil.showLong(msg.obj.toString());
                    finish();
                    break;
                case HandlerConstant.GET_WX_ACCESS_TOKEN_SUCCESS:
                    WxInfo token = (WxInfo) msg.obj;
                    if (token.isSussess()) {
                        HttpMethod.getWxUser(token.getData().getAccessToken(), token.getData().getOpenId(), handler);
                        // Returns without finishing: the screen has to stay alive for the user
                        // request's answer.
                        return false;
                    }
                    ToastUtil.showLong(token.getDesc());
                    finish();
                    break;
                case HandlerConstant.GET_WX_USER_SUCCESS:
                    WxInfo user = (WxInfo) msg.obj;
                    if (user.isSussess()) {
                        WxInfo.DataBean data = user.getData();
                        // The four fields are joined with commas in the order open id, avatar URL,
                        // nickname, sex.
                        EventBus.getDefault().post(new EventBusType(102, data.getOpenId() + "," + data.getHeadImgUrl() + "," + data.getNickname() + "," + data.getSex()));
                    } else {
                        ToastUtil.showLong(user.getDesc());
                    }
                    finish();
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeHandler(handler);
    }
}
