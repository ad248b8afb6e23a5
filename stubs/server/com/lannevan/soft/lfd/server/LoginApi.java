/*
 * Part of the API server stand-in (see ApiServer): signing in and accounts. An SMS code is made
 * here and written to the log ("sms <mobile> <code>") instead of being sent; it is good once, for
 * the number and the purpose it was asked for (type "1" register, "2" SMS login, "3" reset
 * password, "4" bind mobile). Third-party accounts are kept in thirdLogins {userId, openId, type}.
 * The WeChat look-ups stand for WeChat's own server: a sign-in code names the WeChat account
 * (openid "wx_<code>"), traded for an access token kept in wxTokens {accessToken, openId}.
 */
package com.lannevan.soft.lfd.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class LoginApi {

    private static final Random RANDOM = new Random();

    static void register(ApiServer server) {
        server.route("sendCode", request -> {
            String mobile = request.str("mobile");
            String type = request.str("type");
            JsonObject user = row(server, "users", "mobile", mobile, null, null);
            if (!mobile.matches("1\\d{10}")) {
                return ApiServer.fail(400, "手机号格式不正确");
            }
            if (("1".equals(type) || "4".equals(type)) && user != null) {
                return ApiServer.fail(400, "该手机号已注册");
            }
            if (("2".equals(type) || "3".equals(type)) && user == null) {
                return ApiServer.fail(400, "该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            server.table("smsCodes").remove(row(server, "smsCodes", "mobile", mobile, "type", type));
            JsonObject row = new JsonObject();
            row.addProperty("mobile", mobile);
            row.addProperty("type", type);
            row.addProperty("code", code);
            server.table("smsCodes").add(row);
            server.log("sms " + mobile + " " + code);
            return ApiServer.ok(null);
        });
        server.route("register", request -> {
            String mobile = request.str("mobile");
            if (!takeCode(server, mobile, "1", request.str("code"))) {
                return ApiServer.fail(400, "验证码错误");
            }
            if (row(server, "users", "mobile", mobile, null, null) != null) {
                return ApiServer.fail(400, "该手机号已注册");
            }
            JsonObject user = newUser(server, mobile, "用户" + mobile.substring(mobile.length() - 4), "", 0);
            user.addProperty("password", request.str("password"));
            return signedIn(user);
        });
        server.route("smsLogin", request -> {
            String mobile = request.str("mobile");
            if (!takeCode(server, mobile, "2", request.str("code"))) {
                return ApiServer.fail(400, "验证码错误");
            }
            return signedIn(row(server, "users", "mobile", mobile, null, null));
        });
        server.route("pwdLogin", request -> {
            JsonObject user = row(server, "users", "mobile", request.str("mobile"), "password", request.str("password"));
            return user == null || request.str("password").isEmpty() ? ApiServer.fail(400, "手机号或密码错误") : signedIn(user);
        });
        server.route("editPwd", request -> {
            String mobile = request.str("mobile");
            if (!takeCode(server, mobile, "3", request.str("code"))) {
                return ApiServer.fail(400, "验证码错误");
            }
            JsonObject user = row(server, "users", "mobile", mobile, null, null);
            user.addProperty("password", request.str("password"));
            return signedIn(user);
        });
        // the number read from the SIM, or the one-tap token "onetap:<number>"; a new number is registered
        server.route("speedLogin", request -> {
            String token = request.str("token");
            String mobile = token.isEmpty() ? request.str("mobile") : token.startsWith("onetap:") ? token.substring(7) : "";
            if (!mobile.matches("1\\d{10}")) {
                return ApiServer.fail(401, "一键登录失败，请换其他方式登录");
            }
            JsonObject user = row(server, "users", "mobile", mobile, null, null);
            return signedIn(user != null ? user : newUser(server, mobile, "用户" + mobile.substring(7), "", 0));
        });
        // type "0" 微信, "1" QQ; a first sign-in makes the user (no mobile yet)
        server.route("threeLogin", request -> {
            String openId = request.str("openId");
            String type = request.str("type");
            if (openId.isEmpty()) {
                return ApiServer.fail(400, "授权失败");
            }
            JsonObject link = row(server, "thirdLogins", "openId", openId, "type", type);
            if (link != null) {
                return signedIn(server.find("users", "id", link.get("userId").getAsInt()));
            }
            String gender = request.str("gender");
            int sex = "1".equals(gender) || "男".equals(gender) ? 1 : "2".equals(gender) || "女".equals(gender) ? 2 : 0;
            JsonObject user = newUser(server, "", request.str("nickName"), request.str("img"), sex);
            link = new JsonObject();
            link.addProperty("userId", user.get("id").getAsInt());
            link.addProperty("openId", openId);
            link.addProperty("type", type);
            server.table("thirdLogins").add(link);
            return signedIn(user);
        });
        server.route("bindMobile", request -> {
            JsonObject link = row(server, "thirdLogins", "openId", request.str("openId"), "type", request.str("type"));
            String mobile = request.str("mobile");
            if (link == null) {
                return ApiServer.fail(404, "请先授权登录");
            }
            if (!takeCode(server, mobile, "4", request.str("code"))) {
                return ApiServer.fail(400, "验证码错误");
            }
            if (row(server, "users", "mobile", mobile, null, null) != null) {
                return ApiServer.fail(400, "该手机号已注册");
            }
            JsonObject user = server.find("users", "id", link.get("userId").getAsInt());
            user.addProperty("mobile", mobile);
            return signedIn(user);
        });
        // The WeChat code this imitates is good only once and for a short time, and the token it
        // returns expires; here any non-empty code, even one used before, gives a fresh token that
        // never expires. The openid is made from the code, so a sign-in with a different code
        // reads as a different WeChat account.
        server.route("getWxAccessToken", request -> {
            if (request.str("code").isEmpty()) {
                return ApiServer.fail(40029, "invalid code");
            }
            JsonObject token = new JsonObject();
            token.addProperty("accessToken", UUID.randomUUID().toString());
            token.addProperty("openId", "wx_" + request.str("code"));
            server.table("wxTokens").add(token);
            return ApiServer.ok(token);
        });
        // WeChat's user info carries the account's own nickname, head image and sex. Here the
        // nickname is made from the openid's last four characters (from the fourth character on
        // when the openid is shorter), the head image is empty and sex is always 0.
        server.route("getWxUser", request -> {
            String openId = request.str("openId");
            if (row(server, "wxTokens", "accessToken", request.str("accessToken"), "openId", openId) == null) {
                return ApiServer.fail(40001, "invalid access_token");
            }
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("openId", openId);
            user.put("nickname", "微信用户" + openId.substring(Math.max(3, openId.length() - 4)));
            user.put("headImgUrl", "");
            user.put("sex", 0);
            return ApiServer.ok(user);
        });
    }

    /** The row whose key equals value (and key2 equals value2 when key2 is given), or null. */
    private static JsonObject row(ApiServer server, String table, String key, String value, String key2, String value2) {
        for (JsonElement element : server.table(table)) {
            JsonObject row = element.getAsJsonObject();
            if (row.has(key) && row.get(key).getAsString().equals(value)
                    && (key2 == null || row.has(key2) && row.get(key2).getAsString().equals(value2))) {
                return row;
            }
        }
        return null;
    }

    /** Whether the code was sent to the number for that purpose; a code is used up by checking it. */
    private static boolean takeCode(ApiServer server, String mobile, String type, String code) {
        JsonObject row = row(server, "smsCodes", "mobile", mobile, "type", type);
        if (row == null || !row.get("code").getAsString().equals(code)) {
            return false;
        }
        server.table("smsCodes").remove(row);
        return true;
    }

    private static JsonObject newUser(ApiServer server, String mobile, String nickname, String imgurl, int sex) {
        int id = 0;
        for (JsonElement element : server.table("users")) {
            id = Math.max(id, element.getAsJsonObject().get("id").getAsInt());
        }
        id++;
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("nickname", nickname);
        user.addProperty("mobile", mobile);
        user.addProperty("password", "");
        user.addProperty("imgurl", imgurl);
        user.addProperty("sex", sex);
        user.addProperty("birthday", "");
        user.addProperty("introduction", "");
        user.addProperty("constellation", 0);
        user.addProperty("type", 0);
        user.addProperty("code", String.valueOf(100000 + id));
        server.table("users").add(user);
        return user;
    }

    /** The Login answer: the user without the password. */
    private static Object signedIn(JsonObject user) {
        JsonObject data = user.deepCopy();
        data.remove("password");
        return ApiServer.ok(data);
    }
}
