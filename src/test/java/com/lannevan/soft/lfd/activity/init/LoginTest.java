/*
 * Drives the sign-in screens end to end in Robolectric against the server that AppTest provides.
 * Each test opens a screen, fills its fields and clicks, then opens the next screen from the
 * intent the previous one started, because Robolectric does not launch started activities by
 * itself. SMS codes are read back from the server's log. A sign-in is confirmed by mapping the
 * stored USER_ID to the server's users row. Screens opened through open are tracked and torn down
 * after each test.
 */
package com.lannevan.soft.lfd.activity.init;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.ixlevan.utils.library.util.SPUtil;
import com.lannevan.soft.lfd.AppTest;
import com.lannevan.soft.lfd.MyApplication;
import com.lannevan.soft.lfd.R;
import com.lannevan.soft.lfd.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    /**
     * Controllers in opening order; open fills this list and closeScreens walks it, so a screen is
     * torn down only if it was opened through open.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Like launch; the screens are destroyed after the test, so none stays subscribed to EventBus. */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume and makes the window visible; idling the main
        // looper afterwards runs work those callbacks posted before the test reads any view.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @After
    public void closeScreens() {
        // Destroys each screen opened in this test, including ones that already finished; JUnit
        // makes a fresh instance per test, so the list starts empty every time.
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    /** Clicks, then lets the main looper run (ButterKnife's click debouncing re-enables there). */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SMS code the server logged for the number. */
    private String smsCode(String mobile) {
        // A one-element array, because the lambda cannot assign a captured local; it carries the
        // code out of the waitFor condition.
        String[] code = new String[1];
        waitFor(() -> {
            // The log is read inside synchronized (server), so the scan holds the same lock as any
            // code that synchronizes on server.
            synchronized (server) {
                for (String line : server.log) {
                    // Lines read "sms <mobile> <code>"; with an 11-digit number the prefix is 4 +
                    // 11 + 1 = 16 characters, so substring(16) is the code. Later matches
                    // overwrite earlier ones, so the code sent most recently wins.
                    if (line.startsWith("sms " + mobile + " ")) code[0] = line.substring(16);
                }
            }
            // Returning false until a line for this number appears keeps waitFor retrying.
            return code[0] != null;
        });
        return code[0];
    }

    private String signedInMobile() {
        // Waits until the app reports a login, then maps the stored USER_ID to the server's users
        // row and returns that row's mobile. The ID must be numeric or parseInt throws. The check
        // therefore runs against server data rather than the typed number.
        waitFor(MyApplication::isLogin);
        int id = Integer.parseInt(SPUtil.getInstance(app).getString("USER_ID"));
        return server.find("users", "id", id).get("mobile").getAsString();
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.TV_login));
        // started is given the screen that should have launched VerificationCodeLoginActivity; the
        // intent it returns opens that screen here.
        VerificationCodeLoginActivity sms = open(VerificationCodeLoginActivity.class, started(login, VerificationCodeLoginActivity.class));
        sms.etMobile.setText("13900000002");
        click(sms.tvSendCode);
        sms.etCode.setText(smsCode("13900000002"));
        click(sms.findViewById(R.id.tv_login));
        assertEquals("13900000002", signedInMobile());
        // The seeded user with number 13900000002 has id 2, and both the login screen and the SMS
        // screen finish once signed in.
        assertEquals("2", SPUtil.getInstance(app).getString("USER_ID"));
        assertTrue(login.isFinishing() && sms.isFinishing());
    }

    @Test
    public void registerSignsInTheNewUser() {
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.TV_register));
        RegisterActivity register = open(RegisterActivity.class, started(login, RegisterActivity.class));
        register.etMobile.setText("13911112222");
        click(register.tvSendCode);
        register.etCode.setText(smsCode("13911112222"));
        register.etPwd.setText("abc123");
        click(register.findViewById(R.id.tv_register));
        assertEquals("13911112222", signedInMobile());
        assertTrue(register.isFinishing());
    }

    @Test
    public void passwordLogin() {
        PassWordLoginActivity pwd = open(PassWordLoginActivity.class, null);
        pwd.etMobile.setText("13900000003");
        pwd.etPwd.setText("123456");
        click(pwd.tvLogin);
        assertEquals("13900000003", signedInMobile());
        assertTrue(pwd.isFinishing());
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        PassWordLoginActivity pwd = open(PassWordLoginActivity.class, null);
        click(pwd.tvResetPwd);
        VerifyMobileActvity verify = open(VerifyMobileActvity.class, started(pwd, VerifyMobileActvity.class));
        verify.etMobile.setText("13900000001");
        click(verify.tvSendCode);
        verify.etCode.setText(smsCode("13900000001"));
        click(verify.tvNext);
        ResetPassWordActivity reset = open(ResetPassWordActivity.class, started(verify, ResetPassWordActivity.class));
        reset.etPwd.setText("new-pass");
        reset.etPwd2.setText("new-pass");
        click(reset.tvConfirm);
        assertEquals("13900000001", signedInMobile());
        assertTrue(verify.isFinishing());

        // Clears the USER_ID left by the reset's sign-in, so the ID read after the second login
        // was written by that login.
        SPUtil.getInstance(app).removeMessage("USER_ID");
        pwd = open(PassWordLoginActivity.class, null);
        pwd.etMobile.setText("13900000001");
        pwd.etPwd.setText("new-pass");
        click(pwd.tvLogin);
        assertEquals("13900000001", signedInMobile());
    }

    @Test
    public void oneTapLoginRegistersTheNumber() {
        // Both phone permissions are granted before the screen is created, so the one-tap row is
        // already visible when it opens.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS);
        LoginActivity login = open(LoginActivity.class, null);
        assertEquals(View.VISIBLE, login.phoneLoginLin.getVisibility());
        click(login.findViewById(R.id.phone_login));
        // 13800000000 is typed nowhere in this test; it is the number the one-tap path signs in
        // with.
        assertEquals("13800000000", signedInMobile());
        assertTrue(login.isFinishing());
    }

    @Test
    public void qqLoginThenBindMobile() {
        // A package named com.tencent.mobileqq is registered with the shadow package manager, so
        // the app sees QQ as installed.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        LoginActivity login = open(LoginActivity.class, null);
        click(login.findViewById(R.id.tv_qq));
        // The QQ click does not start the bind screen at once, so the test waits for a started
        // intent before taking it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        BingMobileActivity bind = open(BingMobileActivity.class, started(login, BingMobileActivity.class));
        // Not signed in yet: the QQ path signs in only once a mobile is bound.
        assertFalse(MyApplication.isLogin());
        bind.etMobile.setText("13911113333");
        click(bind.tvSendCode);
        bind.etCode.setText(smsCode("13911113333"));
        click(bind.tvConfirm);
        assertEquals("13911113333", signedInMobile());
        assertTrue(login.isFinishing() && bind.isFinishing());
    }

    @Test
    public void weChatAnswerReachesThreeLogin() {
        LoginActivity login = open(LoginActivity.class, null);
        // WeChat's answer, sent the way WeChat sends it
        SendAuth.Resp resp = new SendAuth.Resp();
        // The server turns this code into the open id asserted at the end: code1 becomes wx_code1.
        resp.code = "code1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // The response is addressed to this app's package; the intent it produces for
        // WXEntryActivity is then opened by hand.
        MMessageActV2.send(app, args);
        open(WXEntryActivity.class, started(login, WXEntryActivity.class));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        // WeChat's answer must lead on to the mobile binding screen.
        started(login, BingMobileActivity.class);
        assertEquals("wx_code1", SPUtil.getInstance(app).getString("WX_OPEN_ID"));
    }

    @Test
    public void inputChecks() {
        VerifyMobileActvity verify = open(VerifyMobileActvity.class, null);
        click(verify.tvSendCode);
        assertEquals("请输入您的手机号！", ShadowToast.getTextOfLatestToast());
        verify.etMobile.setText("1390000");
        click(verify.tvSendCode);
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        verify.etMobile.setText("13900000001");
        // A lone space counts as no code entered.
        verify.etCode.setText(" ");
        click(verify.tvNext);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());

        // Opened directly with type 2; mismatched entries must be rejected before any sign-in,
        // which the final isLogin check confirms.
        ResetPassWordActivity reset = open(ResetPassWordActivity.class, new Intent().putExtra("type", 2));
        reset.etPwd.setText("abc123");
        reset.etPwd2.setText("abc124");
        click(reset.tvConfirm);
        assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.isLogin());
    }
}
