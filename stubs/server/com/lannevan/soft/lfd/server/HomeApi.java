/*
 * Part of the API server stand-in (see ApiServer): the home feed's cards, danmaku, shares, adverts,
 * the channel manager and video uploads.
 */
package com.lannevan.soft.lfd.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class HomeApi {

    static void register(ApiServer server) {
        // one card per call: the serials in turn (each user has a place in the round), each shown
        // by its first episode
        server.route("getPageHome", request -> {
            List<JsonObject> serials = new ArrayList<>();
            for (JsonElement element : server.table("serials")) {
                if (firstEpisode(server, element.getAsJsonObject().get("id").getAsInt()) != null) {
                    serials.add(element.getAsJsonObject());
                }
            }
            if (serials.isEmpty()) {
                return ApiServer.fail(404, "暂无内容");
            }
            JsonObject cursor = server.find("homeCursors", "userId", request.userId);
            if (cursor == null) {
                cursor = new JsonObject();
                cursor.addProperty("userId", request.userId);
                cursor.addProperty("next", 0);
                server.table("homeCursors").add(cursor);
            }
            int next = cursor.get("next").getAsInt();
            cursor.addProperty("next", next + 1);
            return ApiServer.ok(card(server, serials.get(next % serials.size()), request.userId));
        });
        server.route("sendScreen", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            String content = request.str("content").trim();
            if (content.isEmpty()) {
                return ApiServer.fail(400, "弹幕不能为空");
            }
            if (server.find("episodes", "id", request.num("singleId")) == null) {
                return ApiServer.fail(404, "视频不存在");
            }
            JsonObject screen = new JsonObject();
            screen.addProperty("id", nextId(server, "screens"));
            screen.addProperty("userId", request.userId);
            screen.addProperty("episodeId", request.num("singleId"));
            screen.addProperty("content", content);
            screen.addProperty("seconds", request.num("seconds"));
            screen.addProperty("createTime", now());
            server.table("screens").add(screen);
            Map<String, Object> answer = ApiServer.ok(null);
            answer.put("desc", "发送成功");
            return answer;
        });
        // an episode's danmaku, in the order of the second they belong to
        server.route("getScreen", request -> {
            List<JsonObject> screens = new ArrayList<>();
            for (JsonElement element : server.table("screens")) {
                if (element.getAsJsonObject().get("episodeId").getAsInt() == request.num("id")) {
                    screens.add(element.getAsJsonObject());
                }
            }
            screens.sort(Comparator.comparingInt(screen -> screen.get("seconds").getAsInt()));
            return ApiServer.ok(screens);
        });
        server.route("shareEpisode", request -> {
            JsonObject episode = server.find("episodes", "id", request.num("episodeId"));
            if (episode == null) {
                return ApiServer.fail(404, "视频不存在");
            }
            int shareCount = (episode.has("shareCount") ? episode.get("shareCount").getAsInt() : 0) + 1;
            episode.addProperty("shareCount", shareCount);
            return ApiServer.ok(Collections.singletonMap("shareCount", shareCount));
        });
        server.route("getAbvert", request -> {
            JsonObject abvert = server.find("abverts", "id", request.num("id"));
            return abvert == null ? ApiServer.fail(404, "没有该广告") : ApiServer.ok(abvert);
        });
        server.route("getChannel", request -> ApiServer.ok(channels(server, request.userId)));
        server.route("setChannel", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            JsonObject row = userChannel(server, request.userId, request.str("channelId"));
            if (row == null) {
                return ApiServer.fail(404, "没有该频道");
            }
            boolean select = !row.get("select").getAsBoolean();
            row.addProperty("select", select);
            if (select) {
                // a channel added goes to the end of the user's channels
                int sort = 0;
                for (JsonObject channel : userChannels(server, request.userId)) {
                    sort = Math.max(sort, channel.get("sort").getAsInt() + 1);
                }
                row.addProperty("sort", sort);
            }
            return ApiServer.ok(Collections.singletonMap("did", select));
        });
        server.route("sortChannel", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            String[] ids = request.str("channelIds").split(",");
            for (int i = 0; i < ids.length; i++) {
                JsonObject row = userChannel(server, request.userId, ids[i]);
                if (row != null && row.get("select").getAsBoolean()) {
                    row.addProperty("sort", i);
                }
            }
            return ApiServer.ok(null);
        });
        // a video upload: stored as a row of the user's uploads (its name and size) and logged
        server.route("uploadVideo", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            byte[] video;
            try {
                video = Base64.getDecoder().decode(request.str("content"));
            } catch (IllegalArgumentException e) {
                return ApiServer.fail(400, "视频数据错误");
            }
            if (video.length == 0) {
                return ApiServer.fail(400, "视频数据错误");
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("id", nextId(server, "uploads"));
            upload.addProperty("userId", request.userId);
            upload.addProperty("name", request.str("name"));
            upload.addProperty("size", video.length);
            upload.addProperty("createTime", now());
            server.table("uploads").add(upload);
            server.log("upload " + upload.get("id").getAsInt() + " " + request.str("name") + ": " + video.length + " bytes");
            return ApiServer.ok(null);
        });
    }

    /** A serial's card (HomePageBean.DataBean) as the user sees it. */
    private static Map<String, Object> card(ApiServer server, JsonObject serial, int userId) {
        int serialId = serial.get("id").getAsInt();
        JsonObject episode = firstEpisode(server, serialId);
        int episodeId = episode.get("id").getAsInt();
        List<JsonObject> episodes = episodes(server, serialId);
        int index = episodes.indexOf(episode);
        JsonObject user = server.find("users", "id", serial.get("userId").getAsInt());
        int comments = VideoDetailApi.rows(server, "episodeId", episodeId).size();
        int follows = SocialApi.followers(server, serialId, "1");
        int thumbs = episode.get("thumbCount").getAsInt();
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", episodeId);
        card.put("serialId", serialId);
        card.put("userId", serial.get("userId").getAsInt());
        card.put("channelId", Integer.parseInt(serial.get("channelId").getAsString()));
        card.put("bookId", serial.get("bookId").getAsInt());
        card.put("serialName", serial.get("serialName").getAsString());
        card.put("introduction", serial.get("serialIntroduction").getAsString());
        card.put("recommendReason", serial.get("recommendReason").getAsString());
        card.put("language", serial.get("language").getAsString());
        card.put("region", serial.get("region").getAsString());
        card.put("year", serial.get("year").getAsInt());
        card.put("videoformat", serial.get("videoformat").getAsInt());
        card.put("updateStatus", serial.get("updateStatus").getAsInt());
        card.put("onLine", serial.get("updateStatus").getAsInt() != 0);
        card.put("episodeCount", episodes.size());
        card.put("currentEpisode", episode.get("currentEpisode").getAsInt());
        card.put("prevEpisodeId", index > 0 ? episodes.get(index - 1).get("id").getAsInt() : 0);
        card.put("nextEpisodeId", index + 1 < episodes.size() ? episodes.get(index + 1).get("id").getAsInt() : 0);
        card.put("seconds", episode.get("seconds").getAsInt());
        card.put("videourl", episode.get("videourl").getAsString());
        card.put("imgUrl", episode.get("imgurl").getAsString());
        card.put("userImg", user == null ? "" : user.get("imgurl").getAsString());
        card.put("thumbCount", thumbs);
        card.put("thumbCountDesc", desc(thumbs));
        card.put("commentCount", comments);
        card.put("commentCountDesc", desc(comments));
        card.put("followCount", follows);
        card.put("followCountDesc", desc(follows));
        card.put("followSerial", SocialApi.has(server, "follows", userId, "relateId", serialId, "1"));
        card.put("followUser", SocialApi.has(server, "follows", userId, "relateId", serial.get("userId").getAsInt(), "0"));
        card.put("thumbEpisode", SocialApi.has(server, "thumbs", userId, "episodeId", episodeId, null));
        return card;
    }

    /** The serial's episodes in episode order. */
    private static List<JsonObject> episodes(ApiServer server, int serialId) {
        List<JsonObject> episodes = new ArrayList<>();
        for (JsonElement element : server.table("episodes")) {
            if (element.getAsJsonObject().get("serialId").getAsInt() == serialId) {
                episodes.add(element.getAsJsonObject());
            }
        }
        episodes.sort(Comparator.comparingInt(episode -> episode.get("currentEpisode").getAsInt()));
        return episodes;
    }

    private static JsonObject firstEpisode(ApiServer server, int serialId) {
        List<JsonObject> episodes = episodes(server, serialId);
        return episodes.isEmpty() ? null : episodes.get(0);
    }

    /** The user's row of a channel (rows for every channel are made when the user's are first needed). */
    private static JsonObject userChannel(ApiServer server, int userId, String channelId) {
        for (JsonObject row : userChannels(server, userId)) {
            if (row.get("channelId").getAsString().equals(channelId)) {
                return row;
            }
        }
        return null;
    }

    private static List<JsonObject> userChannels(ApiServer server, int userId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("userChannels")) {
            if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                rows.add(element.getAsJsonObject());
            }
        }
        if (rows.isEmpty()) {
            // until the user changes them, a user has every channel, in channel order
            int sort = 0;
            for (JsonElement element : server.table("channels")) {
                JsonObject row = new JsonObject();
                row.addProperty("userId", userId);
                row.addProperty("channelId", element.getAsJsonObject().get("id").getAsString());
                row.addProperty("select", true);
                row.addProperty("sort", sort++);
                server.table("userChannels").add(row);
                rows.add(row);
            }
        }
        return rows;
    }

    /** ChannelBean.data: the chosen channels in the user's order, then the others in channel order. */
    private static List<Map<String, Object>> channels(ApiServer server, int userId) {
        List<JsonObject> chosen = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonElement element : server.table("channels")) {
            JsonObject channel = element.getAsJsonObject();
            JsonObject row = userId == 0 ? null : userChannel(server, userId, channel.get("id").getAsString());
            if (row == null || row.get("select").getAsBoolean()) {
                chosen.add(channel);
            } else {
                others.add(channel);
            }
        }
        if (userId != 0) {
            chosen.sort(Comparator.comparingInt(channel ->
                    userChannel(server, userId, channel.get("id").getAsString()).get("sort").getAsInt()));
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (JsonObject channel : chosen) {
            data.add(channel(channel, true));
        }
        for (JsonObject channel : others) {
            data.add(channel(channel, false));
        }
        return data;
    }

    private static Map<String, Object> channel(JsonObject channel, boolean select) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", channel.get("id").getAsString());
        item.put("name", channel.get("name").getAsString());
        item.put("select", select);
        return item;
    }

    private static int nextId(ApiServer server, String table) {
        int id = 0;
        for (JsonElement element : server.table(table)) {
            id = Math.max(id, element.getAsJsonObject().get("id").getAsInt());
        }
        return id + 1;
    }

    private static String desc(int count) {
        return count >= 10000 ? String.format("%.1f万", count / 10000.0) : String.valueOf(count);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
