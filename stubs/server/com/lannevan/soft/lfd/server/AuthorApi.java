/*
 * Part of the API server stand-in (see ApiServer): an author's page. The profile with its counts
 * (fans and follows from the follows rows of type "0", likes received from the thumbs rows on the
 * author's episodes), the episodes the author liked, the author's single videos (episodes of
 * serials with isFilm 1), serials (isFilm 0) and a search over the author's episodes.
 */
package com.lannevan.soft.lfd.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannevan.soft.lfd.utils.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class AuthorApi {

    static void register(ApiServer server) {
        server.route("getAuthorDetails", request -> {
            JsonObject user = server.find("users", "id", request.num("userId"));
            if (user == null) {
                return ApiServer.fail(404, "用户不存在");
            }
            int id = user.get("id").getAsInt();
            int follows = 0;
            for (JsonElement element : server.table("follows")) {
                JsonObject row = element.getAsJsonObject();
                if (row.get("userId").getAsInt() == id && "0".equals(row.get("type").getAsString())) {
                    follows++;
                }
            }
            int thumbs = 0;
            for (JsonElement element : server.table("thumbs")) {
                JsonObject serial = serialOf(server, server.find("episodes", "id", element.getAsJsonObject().get("episodeId").getAsInt()));
                if (serial != null && serial.get("userId").getAsInt() == id) {
                    thumbs++;
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", id);
            data.addProperty("code", user.get("code").getAsString());
            data.addProperty("nickname", user.get("nickname").getAsString());
            data.addProperty("imgurl", user.get("imgurl").getAsString());
            data.addProperty("introduction", user.get("introduction").getAsString());
            data.addProperty("sex", user.get("sex").getAsInt());
            data.addProperty("birthday", user.get("birthday").getAsString());
            data.addProperty("constellation", user.get("constellation").getAsInt());
            data.addProperty("type", user.get("type").getAsInt());
            data.addProperty("fansCount", SocialApi.followers(server, id, "0"));
            data.addProperty("followCount", follows);
            data.addProperty("getThumbCount", thumbs);
            data.addProperty("followUser", SocialApi.has(server, "follows", request.userId, "relateId", id, "0"));
            return ApiServer.ok(data);
        });
        // the episodes the author liked, latest like first (a HotTop.DataBean each)
        server.route("getAuthorLikeList", request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : server.table("thumbs")) {
                JsonObject thumb = element.getAsJsonObject();
                JsonObject episode = server.find("episodes", "id", thumb.get("episodeId").getAsInt());
                JsonObject serial = serialOf(server, episode);
                if (thumb.get("userId").getAsInt() == request.num("userId") && serial != null) {
                    rows.add(0, liked(server, request.userId, episode, serial));
                }
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // the author's single videos, newest first (a PlayLetBean.DataBean each)
        server.route("getPlayLetList", request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject episode : episodes(server, request.num("userId"), 1, "")) {
                JsonObject serial = serialOf(server, episode);
                JsonObject row = new JsonObject();
                row.addProperty("epId", episode.get("id").getAsInt());
                row.addProperty("serialId", serial.get("id").getAsInt());
                row.addProperty("epName", episode.get("name").getAsString());
                row.addProperty("epImgUrl", episode.get("imgurl").getAsString());
                row.addProperty("playCountDesc", StringUtils.toNumber(episode.get("playCount").getAsInt()));
                row.addProperty("seconds", episode.get("seconds").getAsInt());
                row.addProperty("createtime", day(episode));
                row.addProperty("videoformat", serial.get("videoformat").getAsInt());
                rows.add(row);
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // the author's serials, newest first (a ShortViedeoBean.DataBean each)
        server.route("getShortVideoList", request -> {
            List<JsonObject> serials = new ArrayList<>();
            for (JsonElement element : server.table("serials")) {
                JsonObject serial = element.getAsJsonObject();
                if (serial.get("userId").getAsInt() == request.num("userId") && serial.get("isFilm").getAsInt() == 0) {
                    serials.add(serial);
                }
            }
            serials.sort(Comparator.comparing((JsonObject serial) -> serial.get("createTime").getAsString()).reversed());
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject serial : serials) {
                int id = serial.get("id").getAsInt();
                int count = 0;
                for (JsonElement episode : server.table("episodes")) {
                    if (episode.getAsJsonObject().get("serialId").getAsInt() == id) {
                        count++;
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("serialName", serial.get("serialName").getAsString());
                row.addProperty("serialImgUrl", serial.get("serialImgUrl").getAsString());
                row.addProperty("serialIntroduction", serial.get("serialIntroduction").getAsString());
                row.addProperty("playCountDesc", StringUtils.toNumber(serial.get("playCount").getAsInt()));
                row.addProperty("createtimestr", day(serial));
                row.addProperty("episodeCount", count);
                row.addProperty("updateStatus", serial.get("updateStatus").getAsInt());
                row.addProperty("videoformat", serial.get("videoformat").getAsInt());
                rows.add(row);
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // the author's episodes whose name or serial name holds the key, newest first
        server.route("getAuthorSearchList", request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject episode : episodes(server, request.num("userId"), -1, request.str("key"))) {
                JsonObject serial = serialOf(server, episode);
                JsonObject row = new JsonObject();
                row.addProperty("epId", episode.get("id").getAsInt());
                row.addProperty("serialId", serial.get("id").getAsInt());
                row.addProperty("sName", serial.get("serialName").getAsString());
                row.addProperty("epName", episode.get("name").getAsString());
                row.addProperty("epImgUrl", episode.get("imgurl").getAsString());
                row.addProperty("seconds", episode.get("seconds").getAsInt());
                row.addProperty("createTime", day(episode));
                row.addProperty("isFilm", serial.get("isFilm").getAsInt());
                row.addProperty("videoformat", serial.get("videoformat").getAsInt());
                rows.add(row);
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
    }

    private static int size(ApiServer.Request request) {
        return request.num("pagesize") > 0 ? request.num("pagesize") : 10;
    }

    private static JsonObject serialOf(ApiServer server, JsonObject episode) {
        return episode == null ? null : server.find("serials", "id", episode.get("serialId").getAsInt());
    }

    /** The author's episodes, newest first: of serials with that isFilm (-1: any), matching the key. */
    private static List<JsonObject> episodes(ApiServer server, int userId, int isFilm, String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.table("episodes")) {
            JsonObject episode = element.getAsJsonObject();
            JsonObject serial = serialOf(server, episode);
            if (serial != null && serial.get("userId").getAsInt() == userId
                    && (isFilm < 0 || serial.get("isFilm").getAsInt() == isFilm)
                    && (episode.get("name").getAsString().contains(key) || serial.get("serialName").getAsString().contains(key))) {
                list.add(episode);
            }
        }
        list.sort(Comparator.comparing((JsonObject episode) -> episode.get("createTime").getAsString()).reversed());
        return list;
    }

    /** A HotTop.DataBean: a liked episode, its serial and author, and where the viewer stopped in it. */
    private static JsonObject liked(ApiServer server, int viewer, JsonObject episode, JsonObject serial) {
        int episodeId = episode.get("id").getAsInt();
        JsonObject user = server.find("users", "id", serial.get("userId").getAsInt());
        JsonObject record = SocialApi.browse(server, viewer, serial.get("id").getAsInt());
        JsonObject row = new JsonObject();
        row.addProperty("id", serial.get("id").getAsInt());
        row.addProperty("name", serial.get("serialName").getAsString());
        row.addProperty("episodeId", episodeId);
        row.addProperty("episodeName", episode.get("name").getAsString());
        row.addProperty("imgurl", episode.get("imgurl").getAsString());
        row.addProperty("isFilm", serial.get("isFilm").getAsInt());
        row.addProperty("videoformat", serial.get("videoformat").getAsInt());
        row.addProperty("playCountDesc", StringUtils.toNumber(episode.get("playCount").getAsInt()));
        row.addProperty("totalSeconds", episode.get("seconds").getAsInt());
        row.addProperty("seconds", record != null && record.get("episodeId").getAsInt() == episodeId ? record.get("seconds").getAsInt() : 0);
        row.addProperty("thumbCount", episode.get("thumbCount").getAsInt());
        row.addProperty("thumbEpisode", SocialApi.has(server, "thumbs", viewer, "episodeId", episodeId, null));
        row.addProperty("userId", serial.get("userId").getAsInt());
        row.addProperty("userNickName", user == null ? "" : user.get("nickname").getAsString());
        row.addProperty("userImg", user == null ? "" : user.get("imgurl").getAsString());
        return row;
    }

    private static String day(JsonObject row) {
        return row.get("createTime").getAsString().substring(0, 10);
    }
}
