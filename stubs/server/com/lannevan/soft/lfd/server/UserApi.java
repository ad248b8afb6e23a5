/*
 * Part of the API server stand-in (see ApiServer): the me tab. The signed-in user's profile with
 * its follow and fans counts, editing it (the constellation follows the birthday), a new avatar
 * (kept in "avatars" rows, its path served back in the profile), the people the user follows and
 * the user's fans (follows rows of type "0"), messages ("news" rows: userId 0 for everyone),
 * feedback (kept in "feedbacks" rows) and the newest app version (the last "versions" row). The
 * user's likes are AuthorApi's getAuthorLikeList with the user's own id; help texts are agreements
 * rows (InitApi's getAgreement).
 */
package com.lannevan.soft.lfd.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

class UserApi {

    /** Month * 100 + day each sign starts on, with the sign's number (1 白羊座 .. 12 双鱼座). */
    private static final int[][] SIGNS = {{120, 11}, {219, 12}, {321, 1}, {420, 2}, {521, 3}, {622, 4},
            {723, 5}, {823, 6}, {923, 7}, {1024, 8}, {1123, 9}, {1222, 10}};

    static void register(ApiServer server) {
        server.route("getUser", request -> {
            JsonObject user = server.find("users", "id", request.userId);
            return user == null ? ApiServer.fail(401, "请先登录") : ApiServer.ok(profile(server, user));
        });
        server.route("editUser", request -> {
            JsonObject user = server.find("users", "id", request.userId);
            if (user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            String nickname = request.str("nickname").trim();
            if (nickname.isEmpty()) {
                return ApiServer.fail(400, "昵称不能为空");
            }
            if (nickname.length() > 16) {
                return ApiServer.fail(400, "昵称不能超过16个字");
            }
            int sex = request.num("sex");
            if (sex < 0 || sex > 2) {
                return ApiServer.fail(400, "性别不正确");
            }
            String birthday = request.str("birthday").trim();
            if (!birthday.isEmpty() && !birthday.matches("\\d{4}-(0[1-9]|1[0-2])-(0[1-9]|[12]\\d|3[01])")) {
                return ApiServer.fail(400, "生日格式不正确");
            }
            user.addProperty("nickname", nickname);
            user.addProperty("sex", sex);
            user.addProperty("birthday", birthday);
            user.addProperty("constellation", birthday.isEmpty() ? 0 : constellation(birthday));
            user.addProperty("introduction", request.str("introduction").trim());
            Map<String, Object> answer = ApiServer.ok(null);
            answer.put("desc", "保存成功");
            return answer;
        });
        server.route("uploadHead", request -> {
            JsonObject user = server.find("users", "id", request.userId);
            if (user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            byte[] image;
            try {
                image = Base64.getDecoder().decode(request.str("content"));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) {
                return ApiServer.fail(400, "图片数据无效");
            }
            String imgurl = "user/" + request.userId + "-" + (server.table("avatars").size() + 1) + ".jpg";
            JsonObject avatar = new JsonObject();
            avatar.addProperty("userId", request.userId);
            avatar.addProperty("imgurl", imgurl);
            avatar.addProperty("size", image.length);
            avatar.addProperty("content", request.str("content"));
            server.table("avatars").add(avatar);
            user.addProperty("imgurl", imgurl);
            return ApiServer.ok(profile(server, user));
        });
        // the people the user follows, latest follow first
        server.route("focusUser", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject follow : userFollows(server)) {
                if (follow.get("userId").getAsInt() == request.userId) {
                    addPerson(server, rows, request.userId, follow.get("relateId").getAsInt());
                }
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // the user's fans, latest first
        server.route("getUserFans", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject follow : userFollows(server)) {
                if (follow.get("relateId").getAsInt() == request.userId) {
                    addPerson(server, rows, request.userId, follow.get("userId").getAsInt());
                }
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // messages to everyone and to the user, newest first (a News.NewsBean each)
        server.route("getNews", request -> {
            List<JsonObject> news = new ArrayList<>();
            for (JsonElement element : server.table("news")) {
                JsonObject row = element.getAsJsonObject();
                int to = row.get("userId").getAsInt();
                if (to == 0 || to == request.userId) {
                    news.add(row);
                }
            }
            news.sort((a, b) -> b.get("createTime").getAsString().compareTo(a.get("createTime").getAsString()));
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject row : news) {
                JsonObject bean = new JsonObject();
                bean.addProperty("title", row.get("title").getAsString());
                bean.addProperty("content", row.get("content").getAsString());
                rows.add(bean);
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        server.route("feedback", request -> {
            String content = request.str("content").trim();
            if (content.isEmpty()) {
                return ApiServer.fail(400, "反馈内容不能为空");
            }
            if (content.length() > 200) {
                return ApiServer.fail(400, "反馈内容不能超过200字");
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", server.table("feedbacks").size() + 1);
            row.addProperty("userId", request.userId);
            row.addProperty("content", content);
            row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            server.table("feedbacks").add(row);
            Map<String, Object> answer = ApiServer.ok(null);
            answer.put("desc", "感谢您的反馈");
            return answer;
        });
        server.route("version", request -> {
            if (server.table("versions").size() == 0) {
                return ApiServer.fail(404, "没有版本信息");
            }
            JsonObject newest = server.table("versions").get(server.table("versions").size() - 1).getAsJsonObject();
            return ApiServer.ok(Collections.singletonMap("version", newest.get("version").getAsString()));
        });
    }

    private static int size(ApiServer.Request request) {
        return request.num("pagesize") > 0 ? request.num("pagesize") : 10;
    }

    /** A UserInfo.DataBean: the user's row with the follow and fans counts. */
    private static JsonObject profile(ApiServer server, JsonObject user) {
        int id = user.get("id").getAsInt();
        int follows = 0;
        for (JsonObject follow : userFollows(server)) {
            if (follow.get("userId").getAsInt() == id) {
                follows++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("code", text(user, "code"));
        data.addProperty("nickname", text(user, "nickname"));
        data.addProperty("mobile", text(user, "mobile"));
        data.addProperty("imgurl", text(user, "imgurl"));
        data.addProperty("introduction", text(user, "introduction"));
        data.addProperty("sex", user.has("sex") ? user.get("sex").getAsInt() : 0);
        data.addProperty("birthday", text(user, "birthday"));
        data.addProperty("constellation", user.has("constellation") ? user.get("constellation").getAsInt() : 0);
        data.addProperty("fansCount", SocialApi.followers(server, id, "0"));
        data.addProperty("followCount", follows);
        return data;
    }

    /** The follows rows of users (type "0"), latest first. */
    private static List<JsonObject> userFollows(ApiServer server) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.table("follows")) {
            JsonObject row = element.getAsJsonObject();
            if ("0".equals(row.get("type").getAsString())) {
                list.add(0, row);
            }
        }
        return list;
    }

    /** Adds a Focus.DataBean of the person, as the viewer sees them. */
    private static void addPerson(ApiServer server, List<JsonElement> rows, int viewer, int id) {
        JsonObject user = server.find("users", "id", id);
        if (user == null) {
            return;
        }
        int serials = 0;
        for (JsonElement element : server.table("serials")) {
            if (element.getAsJsonObject().get("userId").getAsInt() == id) {
                serials++;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("nickname", text(user, "nickname"));
        row.addProperty("imgurl", text(user, "imgurl"));
        row.addProperty("introduction", text(user, "introduction"));
        row.addProperty("fansCount", SocialApi.followers(server, id, "0"));
        row.addProperty("issueSerialCount", serials);
        row.addProperty("followUser", SocialApi.has(server, "follows", viewer, "relateId", id, "0"));
        rows.add(row);
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : "";
    }

    /** The sign (1..12) of a "yyyy-MM-dd" birthday. */
    static int constellation(String birthday) {
        int monthDay = Integer.parseInt(birthday.substring(5, 7)) * 100 + Integer.parseInt(birthday.substring(8, 10));
        int sign = 10;
        for (int[] start : SIGNS) {
            if (monthDay >= start[0]) {
                sign = start[1];
            }
        }
        return sign;
    }
}
