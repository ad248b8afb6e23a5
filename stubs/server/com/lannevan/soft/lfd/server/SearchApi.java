/*
 * Part of the API server stand-in (see ApiServer): search. Serials, short videos (episodes), users
 * and books whose names contain the key; the hot searches (serials by how often they were opened
 * from a search, counted by setSearchCount); and the names under the search box while typing.
 */
package com.lannevan.soft.lfd.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannevan.soft.lfd.utils.StringUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

class SearchApi {

    /** Hot searches and suggestions list this many. */
    private static final int TOP = 10;

    static void register(ApiServer server) {
        // SearchSerialBean: the serials of the channel (none given: all) whose name contains the key
        server.route("getSearchSerialList", request -> {
            String channel = request.str("channelId");
            String key = request.str("key");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : server.table("serials")) {
                JsonObject serial = element.getAsJsonObject();
                if (inChannel(serial, channel) && serial.get("serialName").getAsString().contains(key)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", serial.get("id").getAsInt());
                    row.addProperty("serialName", serial.get("serialName").getAsString());
                    row.addProperty("serialImgUrl", serial.get("serialImgUrl").getAsString());
                    row.addProperty("episodeCount", episodeCount(server, serial.get("id").getAsInt()));
                    row.addProperty("updateStatus", serial.get("updateStatus").getAsInt());
                    row.addProperty("videoformat", serial.get("videoformat").getAsInt());
                    row.addProperty("language", serial.get("language").getAsString());
                    row.addProperty("year", serial.get("year").getAsInt());
                    row.addProperty("region", serial.get("region").getAsString());
                    rows.add(row);
                }
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // SearchEPBean: the episodes of the channel's serials whose name contains the key
        server.route("getSearchEPList", request -> {
            String channel = request.str("channelId");
            String key = request.str("key");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : server.table("episodes")) {
                JsonObject episode = element.getAsJsonObject();
                JsonObject serial = server.find("serials", "id", episode.get("serialId").getAsInt());
                if (serial == null || !inChannel(serial, channel) || !episode.get("name").getAsString().contains(key)) {
                    continue;
                }
                JsonObject user = server.find("users", "id", serial.get("userId").getAsInt());
                JsonObject row = new JsonObject();
                row.addProperty("epId", episode.get("id").getAsInt());
                row.addProperty("epName", episode.get("name").getAsString());
                row.addProperty("epImgUrl", episode.get("imgurl").getAsString());
                row.addProperty("epVideoUrl", episode.get("videourl").getAsString());
                row.addProperty("epChannelId", Integer.parseInt(serial.get("channelId").getAsString()));
                row.addProperty("playCount", episode.get("playCount").getAsInt());
                row.addProperty("playCountDesc", StringUtils.toNumber(episode.get("playCount").getAsInt()));
                row.addProperty("videoformat", serial.get("videoformat").getAsInt());
                row.addProperty("userId", serial.get("userId").getAsInt());
                row.addProperty("nickName", user == null ? "" : user.get("nickname").getAsString());
                row.addProperty("userImgUrl", user == null ? "" : user.get("imgurl").getAsString());
                rows.add(row);
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // SearchUserBean: the users whose nickname contains the key, with whether the viewer follows them
        server.route("getSearchUserList", request -> {
            String key = request.str("key");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : server.table("users")) {
                JsonObject user = element.getAsJsonObject();
                if (!user.get("nickname").getAsString().contains(key)) {
                    continue;
                }
                int id = user.get("id").getAsInt();
                int serials = 0;
                for (JsonElement serial : server.table("serials")) {
                    if (serial.getAsJsonObject().get("userId").getAsInt() == id) {
                        serials++;
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("id", id);
                row.addProperty("nickName", user.get("nickname").getAsString());
                row.addProperty("userImgUrl", user.get("imgurl").getAsString());
                row.addProperty("introduction", user.get("introduction").getAsString());
                row.addProperty("fansCount", SocialApi.followers(server, id, "0"));
                row.addProperty("issueSerialCount", serials);
                row.addProperty("followUser", SocialApi.has(server, "follows", request.userId, "relateId", id, "0"));
                rows.add(row);
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // SearchBookBean: the books whose name or author contains the key
        server.route("getBookSearch", request -> {
            String key = request.str("key");
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : server.table("books")) {
                JsonObject book = element.getAsJsonObject();
                if (book.get("bookName").getAsString().contains(key) || book.get("bookAuthor").getAsString().contains(key)) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", book.get("id").getAsInt());
                    row.addProperty("bookName", book.get("bookName").getAsString());
                    row.addProperty("bookImg", book.get("bookImg").getAsString());
                    row.addProperty("bookAuthor", book.get("bookAuthor").getAsString());
                    row.addProperty("updateStatus", book.get("updateStatus").getAsInt());
                    rows.add(row);
                }
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // a serial opened from the search results counts once more for the hot searches
        server.route("setSearchCount", request -> {
            JsonObject serial = server.find("serials", "id", request.num("id"));
            if (serial == null) {
                return ApiServer.fail(404, "剧集不存在");
            }
            serial.addProperty("searchCount", searchCount(serial) + 1);
            return ApiServer.ok(null);
        });
        // HotTop: the serials searched for most (then the most played), as hot keywords
        server.route("getHotSearch", request -> {
            List<JsonObject> serials = new ArrayList<>();
            for (JsonElement element : server.table("serials")) {
                serials.add(element.getAsJsonObject());
            }
            serials.sort(Comparator.comparingInt(SearchApi::searchCount)
                    .thenComparingInt(serial -> serial.get("playCount").getAsInt()).reversed());
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject serial : serials.subList(0, Math.min(TOP, serials.size()))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", serial.get("id").getAsInt());
                row.addProperty("name", serial.get("serialName").getAsString());
                row.addProperty("imgurl", serial.get("serialImgUrl").getAsString());
                row.addProperty("searchCount", searchCount(serial));
                row.addProperty("playCount", serial.get("playCount").getAsInt());
                row.addProperty("videoformat", serial.get("videoformat").getAsInt());
                row.addProperty("updateStatus", serial.get("updateStatus").getAsInt());
                rows.add(row);
            }
            return ApiServer.ok(rows);
        });
        // HotTop: the serial and book names that contain the key, each once
        server.route("getSearchKeyList", request -> {
            String key = request.str("key");
            Set<String> names = new LinkedHashSet<>();
            if (!key.isEmpty()) {
                for (JsonElement element : server.table("serials")) {
                    names.add(element.getAsJsonObject().get("serialName").getAsString());
                }
                for (JsonElement element : server.table("books")) {
                    names.add(element.getAsJsonObject().get("bookName").getAsString());
                }
            }
            List<JsonObject> rows = new ArrayList<>();
            for (String name : names) {
                if (name.contains(key) && rows.size() < TOP) {
                    JsonObject row = new JsonObject();
                    row.addProperty("name", name);
                    rows.add(row);
                }
            }
            return ApiServer.ok(rows);
        });
    }

    private static int size(ApiServer.Request request) {
        return request.num("pagesize") > 0 ? request.num("pagesize") : 10;
    }

    /** No channel (or "0") means every channel; otherwise the serial's channel or sub-channel. */
    private static boolean inChannel(JsonObject serial, String channel) {
        return channel.isEmpty() || "0".equals(channel) || channel.equals(serial.get("channelId").getAsString())
                || channel.equals(serial.get("subChannel").getAsString());
    }

    private static int episodeCount(ApiServer server, int serialId) {
        int count = 0;
        for (JsonElement episode : server.table("episodes")) {
            if (episode.getAsJsonObject().get("serialId").getAsInt() == serialId) {
                count++;
            }
        }
        return count;
    }

    private static int searchCount(JsonObject serial) {
        return serial.has("searchCount") ? serial.get("searchCount").getAsInt() : 0;
    }
}
