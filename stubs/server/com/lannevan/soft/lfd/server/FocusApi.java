/*
 * Part of the API server stand-in (see ApiServer): the focus tab (subscribed serials with their
 * watch progress, recommendations) and the watch and reading histories of the signed-in user.
 * Reading records are rows of "bookBrowses" (userId, bookId, chapterId, page, createTime).
 */
package com.lannevan.soft.lfd.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class FocusApi {

    static void register(ApiServer server) {
        // the user's subscribed serials, newest subscription first
        server.route("focusSerial", request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : server.table("follows")) {
                JsonObject follow = element.getAsJsonObject();
                JsonObject serial = server.find("serials", "id", follow.get("relateId").getAsInt());
                if (follow.get("userId").getAsInt() == request.userId && "1".equals(follow.get("type").getAsString())
                        && serial != null) {
                    rows.add(0, subscribed(server, request.userId, serial));
                }
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // serials the user does not subscribe to, most played first; the app sends no page size,
        // and a page is three rows of the two-column grid
        server.route("getFocusRecommend", request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : server.table("serials")) {
                JsonObject serial = element.getAsJsonObject();
                if (!SocialApi.has(server, "follows", request.userId, "relateId", serial.get("id").getAsInt(), "1")) {
                    rows.add(recommended(server, serial));
                }
            }
            rows.sort((a, b) -> b.getAsJsonObject().get("serialPlayCount").getAsInt()
                    - a.getAsJsonObject().get("serialPlayCount").getAsInt());
            return ApiServer.page(rows, request.num("pageindex"), 6);
        });
        // the user's watch records, newest first
        server.route("getBrowse", request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : newestFirst(server, "browses", request.userId)) {
                JsonObject record = element.getAsJsonObject();
                JsonObject serial = server.find("serials", "id", record.get("serialId").getAsInt());
                if (serial != null) {
                    rows.add(watched(server, record, serial));
                }
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // deletes the watch records of the given serials ("1,2,"), or all of them when none given
        server.route("clearLook", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            remove(server, "browses", request.userId, "serialId", request.str("serialIds"));
            return ApiServer.ok(null);
        });
        // the user's reading records, newest first
        server.route("getBookHistory", request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : newestFirst(server, "bookBrowses", request.userId)) {
                JsonObject record = element.getAsJsonObject();
                JsonObject book = server.find("books", "id", record.get("bookId").getAsInt());
                if (book != null) {
                    rows.add(read(server, request.userId, record, book));
                }
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // deletes the reading records of the given books ("1,2,"), or all of them when none given
        server.route("deleteBookHistory", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            remove(server, "bookBrowses", request.userId, "bookId", request.str("bookIds"));
            return ApiServer.ok(null);
        });
    }

    private static int size(ApiServer.Request request) {
        return request.num("pagesize") > 0 ? request.num("pagesize") : 10;
    }

    /** A HotTop.DataBean: the serial and how far the user has watched it. */
    private static JsonObject subscribed(ApiServer server, int userId, JsonObject serial) {
        int id = serial.get("id").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("name", serial.get("serialName").getAsString());
        row.addProperty("imgurl", serial.get("serialImgUrl").getAsString());
        row.addProperty("videoformat", serial.get("videoformat").getAsInt());
        row.addProperty("isFilm", serial.get("isFilm").getAsInt());
        row.addProperty("updateStatus", serial.get("updateStatus").getAsInt());
        row.addProperty("episodeCount", episodes(server, id));
        JsonObject record = SocialApi.browse(server, userId, id);
        JsonObject episode = record == null ? null : server.find("episodes", "id", record.get("episodeId").getAsInt());
        row.addProperty("episodeId", episode == null ? 0 : episode.get("id").getAsInt());
        row.addProperty("episodeName", episode == null ? "" : episode.get("name").getAsString());
        row.addProperty("seconds", episode == null ? 0 : record.get("seconds").getAsInt());
        row.addProperty("totalSeconds", episode == null ? 0 : record.get("totalSeconds").getAsInt());
        return row;
    }

    /** A FocusRecommendBean.DataBean. */
    private static JsonObject recommended(ApiServer server, JsonObject serial) {
        JsonObject row = new JsonObject();
        row.addProperty("id", serial.get("id").getAsInt());
        row.addProperty("serialName", serial.get("serialName").getAsString());
        row.addProperty("serialImgUrl", serial.get("serialImgUrl").getAsString());
        row.addProperty("serialIntroduction", serial.get("serialIntroduction").getAsString());
        row.addProperty("serialPlayCount", serial.get("playCount").getAsInt());
        row.addProperty("episodeCount", episodes(server, serial.get("id").getAsInt()));
        row.addProperty("updateStatus", serial.get("updateStatus").getAsInt());
        row.addProperty("videoformat", serial.get("videoformat").getAsInt());
        row.addProperty("language", serial.get("language").getAsString());
        row.addProperty("year", serial.get("year").getAsInt());
        row.addProperty("region", serial.get("region").getAsString());
        return row;
    }

    /** A Browse.DataBean. */
    private static JsonObject watched(ApiServer server, JsonObject record, JsonObject serial) {
        JsonObject episode = server.find("episodes", "id", record.get("episodeId").getAsInt());
        JsonObject row = new JsonObject();
        row.addProperty("serialId", serial.get("id").getAsInt());
        row.addProperty("serialName", serial.get("serialName").getAsString());
        row.addProperty("serialImg", serial.get("serialImgUrl").getAsString());
        row.addProperty("episodeId", record.get("episodeId").getAsInt());
        row.addProperty("episodeName", episode == null ? "" : episode.get("name").getAsString());
        row.addProperty("seconds", record.get("seconds").getAsInt());
        row.addProperty("totalSeconds", record.get("totalSeconds").getAsInt());
        row.addProperty("createTime", record.get("createTime").getAsString());
        row.addProperty("isFilm", serial.get("isFilm").getAsInt());
        row.addProperty("videoformat", serial.get("videoformat").getAsInt());
        return row;
    }

    /** A BookHistroyBean.DataBean: the book and where the user stopped (chapter id, its sort, page). */
    private static JsonObject read(ApiServer server, int userId, JsonObject record, JsonObject book) {
        int bookId = book.get("id").getAsInt();
        JsonObject chapter = server.find("chapters", "id", record.get("chapterId").getAsInt());
        int chapters = 0;
        for (JsonElement element : server.table("chapters")) {
            if (element.getAsJsonObject().get("bookId").getAsInt() == bookId) {
                chapters++;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("bookId", bookId);
        row.addProperty("bookName", book.get("bookName").getAsString());
        row.addProperty("bookImg", book.get("bookImg").getAsString());
        row.addProperty("bookAuthor", book.get("bookAuthor").getAsString());
        row.addProperty("ubbChapterId", chapter == null ? 0 : chapter.get("id").getAsInt());
        row.addProperty("sort", chapter == null ? 0 : chapter.get("sort").getAsInt());
        row.addProperty("page", String.valueOf(record.get("page").getAsInt()));
        row.addProperty("chapterCount", chapters);
        row.addProperty("updateStatus", book.get("updateStatus").getAsInt());
        row.addProperty("followBook", SocialApi.has(server, "follows", userId, "relateId", bookId, "2"));
        row.addProperty("createTime", record.get("createTime").getAsString());
        return row;
    }

    private static int episodes(ApiServer server, int serialId) {
        int count = 0;
        for (JsonElement element : server.table("episodes")) {
            if (element.getAsJsonObject().get("serialId").getAsInt() == serialId) {
                count++;
            }
        }
        return count;
    }

    /** The user's rows of a record table, by createTime ("yyyy-MM-dd HH:mm:ss"), newest first. */
    private static List<JsonElement> newestFirst(ApiServer server, String table, int userId) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement element : server.table(table)) {
            if (element.getAsJsonObject().get("userId").getAsInt() == userId) {
                rows.add(element);
            }
        }
        Collections.reverse(rows);
        rows.sort((a, b) -> b.getAsJsonObject().get("createTime").getAsString()
                .compareTo(a.getAsJsonObject().get("createTime").getAsString()));
        return rows;
    }

    /** Removes the user's rows whose key is in the list "1,2,"; an empty list removes them all. */
    private static void remove(ApiServer server, String table, int userId, String key, String ids) {
        Set<String> wanted = new HashSet<>(Arrays.asList(ids.split(",")));
        wanted.remove("");
        List<JsonElement> gone = new ArrayList<>();
        for (JsonElement element : server.table(table)) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").getAsInt() == userId
                    && (wanted.isEmpty() || wanted.contains(row.get(key).getAsString()))) {
                gone.add(element);
            }
        }
        for (JsonElement element : gone) {
            server.table(table).remove(element);
        }
    }
}
