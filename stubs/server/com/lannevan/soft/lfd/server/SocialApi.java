/*
 * Part of the API server stand-in (see ApiServer): what many screens share. Follows (of a user
 * "0", a serial "1" or a book "2"), episode likes and watch records, each kept per signed-in user.
 */
package com.lannevan.soft.lfd.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;

class SocialApi {

    static void register(ApiServer server) {
        ApiServer.Route follow = request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            boolean did = toggle(server, "follows", request.userId, "relateId", request.num("relateId"), request.str("type"));
            return ApiServer.ok(Collections.singletonMap("did", did));
        };
        server.route("follow", follow);
        server.route("follow2", follow);
        server.route("thump", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            JsonObject episode = server.find("episodes", "id", request.num("id"));
            if (episode == null) {
                return ApiServer.fail(404, "视频不存在");
            }
            boolean did = toggle(server, "thumbs", request.userId, "episodeId", request.num("id"), null);
            episode.addProperty("thumbCount", episode.get("thumbCount").getAsInt() + (did ? 1 : -1));
            return ApiServer.ok(Collections.singletonMap("did", did));
        });
        server.route("addBrowse", request -> {
            JsonObject episode = server.find("episodes", "id", request.num("episodeId"));
            if (request.userId == 0 || episode == null) {
                return ApiServer.ok(null);
            }
            int serialId = episode.get("serialId").getAsInt();
            // one record per serial: the latest episode and place watched
            server.table("browses").remove(browse(server, request.userId, serialId));
            JsonObject record = new JsonObject();
            record.addProperty("userId", request.userId);
            record.addProperty("serialId", serialId);
            record.addProperty("episodeId", episode.get("id").getAsInt());
            record.addProperty("seconds", request.num("seconds"));
            record.addProperty("totalSeconds", request.num("totalSeconds"));
            record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            server.table("browses").add(record);
            return ApiServer.ok(null);
        });
    }

    /** Whether the user follows (type given) or likes (type null) the thing. */
    static boolean has(ApiServer server, String table, int userId, String key, int id, String type) {
        return row(server, table, userId, key, id, type) != null;
    }

    private static JsonObject row(ApiServer server, String table, int userId, String key, int id, String type) {
        for (JsonElement element : server.table(table)) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").getAsInt() == userId && row.get(key).getAsInt() == id
                    && (type == null || type.equals(row.get("type").getAsString()))) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row if absent, removes it if present; answers whether it is there now. */
    private static boolean toggle(ApiServer server, String table, int userId, String key, int id, String type) {
        JsonObject existing = row(server, table, userId, key, id, type);
        if (existing != null) {
            server.table(table).remove(existing);
            return false;
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty(key, id);
        if (type != null) {
            row.addProperty("type", type);
        }
        server.table(table).add(row);
        return true;
    }

    /** How many follow the thing (type "0": a user's fans). */
    static int followers(ApiServer server, int id, String type) {
        int count = 0;
        for (JsonElement element : server.table("follows")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("relateId").getAsInt() == id && type.equals(row.get("type").getAsString())) {
                count++;
            }
        }
        return count;
    }

    /** The user's watch record of a serial, or null. */
    static JsonObject browse(ApiServer server, int userId, int serialId) {
        for (JsonElement element : server.table("browses")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").getAsInt() == userId && row.get("serialId").getAsInt() == serialId) {
                return row;
            }
        }
        return null;
    }
}
