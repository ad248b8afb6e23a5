/*
 * Part of the API server stand-in (see ApiServer): the reader's endpoints. A chapter's text comes
 * from "chapters"; the reading place is one row of "bookBrowses" (userId, bookId, chapterId, page,
 * createTime) per user and book, which the book, shelf and history endpoints read back. The
 * reader's shelf toggle is SocialApi's follow2 (type "2").
 */
package com.lannevan.soft.lfd.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class ReaderApi {

    static void register(ApiServer server) {
        // the text of one chapter of the book (BookChapterContentBean: data.id, data.content)
        server.route("getBookChapterContent", request -> {
            JsonObject chapter = server.find("chapters", "id", request.num("chapterid"));
            if (chapter == null || chapter.get("bookId").getAsInt() != request.num("bookid")) {
                return ApiServer.fail(404, "章节不存在");
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", chapter.get("id").getAsInt());
            data.addProperty("content", chapter.get("content").getAsString());
            return ApiServer.ok(data);
        });
        // where the signed-in user stopped reading the book: its chapter and the page in it
        server.route("addBookBrowse", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            JsonObject chapter = server.find("chapters", "id", request.num("chapterId"));
            if (chapter == null || chapter.get("bookId").getAsInt() != request.num("bookId")) {
                return ApiServer.fail(404, "章节不存在");
            }
            server.table("bookBrowses").remove(record(server, request.userId, request.num("bookId")));
            JsonObject record = new JsonObject();
            record.addProperty("userId", request.userId);
            record.addProperty("bookId", request.num("bookId"));
            record.addProperty("chapterId", request.num("chapterId"));
            record.addProperty("page", request.num("pagePos"));
            record.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            server.table("bookBrowses").add(record);
            return ApiServer.ok(null);
        });
    }

    /** The user's reading record of the book, or null. */
    private static JsonObject record(ApiServer server, int userId, int bookId) {
        for (JsonElement element : server.table("bookBrowses")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").getAsInt() == userId && row.get("bookId").getAsInt() == bookId) {
                return row;
            }
        }
        return null;
    }
}
