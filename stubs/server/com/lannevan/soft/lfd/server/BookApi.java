/*
 * Part of the API server stand-in (see ApiServer): a book's page (details, catalogue,
 * recommendations), its comments and replies with their likes, and the user's shelf (the user's
 * follows of type "2", toggled by SocialApi's follow2). Comments are rows of "bookComments" (id,
 * bookId, userId, content, createTime), replies rows of "bookSecondComments" (id, commentId = the
 * top-level comment, pid = the comment or reply answered, userId, content, createTime); both take
 * their ids from one sequence, so a reply may answer either by id alone. Likes of either are rows
 * of "bookCommentThumbs" (userId, commentId). The reading place comes from "bookBrowses".
 */
package com.lannevan.soft.lfd.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class BookApi {

    static void register(ApiServer server) {
        // a BookDetailBean.DataBean: the book, its chapter count, the user's place and shelf state
        server.route("getBookDetail", request -> {
            JsonObject book = server.find("books", "id", request.num("bookId"));
            if (book == null) {
                return ApiServer.fail(404, "书籍不存在");
            }
            int bookId = book.get("id").getAsInt();
            JsonObject record = record(server, request.userId, bookId);
            JsonObject chapter = record == null ? null : server.find("chapters", "id", record.get("chapterId").getAsInt());
            JsonObject data = new JsonObject();
            data.addProperty("id", bookId);
            data.addProperty("bookName", book.get("bookName").getAsString());
            data.addProperty("bookImg", book.get("bookImg").getAsString());
            data.addProperty("bookDesc", book.get("bookDesc").getAsString());
            data.addProperty("serialId", book.get("serialId").getAsInt());
            data.addProperty("chapterCount", chapters(server, bookId).size());
            data.addProperty("updateStatus", book.get("updateStatus").getAsInt());
            data.addProperty("ubbChapterId", chapter == null ? 0 : chapter.get("id").getAsInt());
            data.addProperty("page", chapter == null ? 0 : record.get("page").getAsInt());
            data.addProperty("chapterName", chapter == null ? "" : chapter.get("chapterName").getAsString());
            data.addProperty("followBook", SocialApi.has(server, "follows", request.userId, "relateId", bookId, "2"));
            return ApiServer.ok(data);
        });
        // one page of the catalogue in reading order (BookChapterBean)
        server.route("getBookChapterList", request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonObject chapter : chapters(server, request.num("bookId"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", chapter.get("id").getAsInt());
                row.addProperty("bookId", chapter.get("bookId").getAsInt());
                row.addProperty("chapterName", chapter.get("chapterName").getAsString());
                rows.add(row);
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // other books, those of the same tag first, then the most read (BookDetailRecommendBean)
        server.route("getRecommendBook", request -> {
            JsonObject current = server.find("books", "id", request.num("bookId"));
            String tagId = current == null ? "" : current.get("tagId").getAsString();
            List<JsonObject> books = new ArrayList<>();
            for (JsonElement element : server.table("books")) {
                if (element.getAsJsonObject().get("id").getAsInt() != request.num("bookId")) {
                    books.add(element.getAsJsonObject());
                }
            }
            books.sort((a, b) -> {
                int sameTag = Boolean.compare(tagId.equals(b.get("tagId").getAsString()), tagId.equals(a.get("tagId").getAsString()));
                return sameTag != 0 ? sameTag : b.get("readCount").getAsInt() - a.get("readCount").getAsInt();
            });
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject book : books.subList(0, Math.min(6, books.size()))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", book.get("id").getAsInt());
                row.addProperty("bookName", book.get("bookName").getAsString());
                row.addProperty("bookImg", book.get("bookImg").getAsString());
                rows.add(row);
            }
            return ApiServer.ok(rows);
        });
        // the book's comments, newest first (FirstLevelBean); maxRow is the number of these
        // top-level comments, which ReadCommentActivity compares with those loaded to stop paging
        server.route("getBookCommentList", request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : newestFirst(server.table("bookComments"), "bookId", request.num("bookId"))) {
                rows.add(comment(server, request.userId, element.getAsJsonObject()));
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // the replies under a comment, newest first (SecondLevelBean)
        server.route("getBookSecondCommentList", request -> {
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : newestFirst(server.table("bookSecondComments"), "commentId", request.num("commentId"))) {
                rows.add(reply(server, request.userId, element.getAsJsonObject()));
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        server.route("AddBookComment", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            if (server.find("books", "id", request.num("bookId")) == null || request.str("content").trim().isEmpty()) {
                return ApiServer.fail(400, "评论失败");
            }
            JsonObject row = post(server, request);
            row.addProperty("bookId", request.num("bookId"));
            server.table("bookComments").add(row);
            return ApiServer.ok(comment(server, request.userId, row));
        });
        // pid is a comment's id or a reply's id; the reply is listed under the top-level comment
        server.route("AddBookSecondComment", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            JsonObject parent = server.find("bookComments", "id", request.num("pid"));
            JsonObject answered = parent != null ? parent : server.find("bookSecondComments", "id", request.num("pid"));
            if (answered == null || request.str("content").trim().isEmpty()) {
                return ApiServer.fail(400, "回复失败");
            }
            JsonObject row = post(server, request);
            row.addProperty("commentId", parent != null ? parent.get("id").getAsInt() : answered.get("commentId").getAsInt());
            row.addProperty("pid", answered.get("id").getAsInt());
            server.table("bookSecondComments").add(row);
            return ApiServer.ok(reply(server, request.userId, row));
        });
        server.route("Book_Comment_Thumb", request -> thumb(server, request, request.num("commentId")));
        server.route("Book_SecondComment_Thumb", request -> thumb(server, request, request.num("id")));
        // the books on the user's shelf, last added first (BookRackBean)
        server.route("getBookRackList", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            List<JsonElement> rows = new ArrayList<>();
            for (JsonElement element : server.table("follows")) {
                JsonObject follow = element.getAsJsonObject();
                JsonObject book = server.find("books", "id", follow.get("relateId").getAsInt());
                if (follow.get("userId").getAsInt() == request.userId && "2".equals(follow.get("type").getAsString())
                        && book != null) {
                    rows.add(0, shelved(server, request.userId, book));
                }
            }
            return ApiServer.page(rows, request.num("pageindex"), size(request));
        });
        // takes the given books ("1,2,") off the user's shelf; data: the ids taken off
        server.route("RemoveRackBook", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            Set<String> wanted = new HashSet<>(Arrays.asList(request.str("bookIds").split(",")));
            List<JsonElement> gone = new ArrayList<>();
            List<String> ids = new ArrayList<>();
            for (JsonElement element : server.table("follows")) {
                JsonObject follow = element.getAsJsonObject();
                if (follow.get("userId").getAsInt() == request.userId && request.str("type").equals(follow.get("type").getAsString())
                        && wanted.contains(follow.get("relateId").getAsString())) {
                    gone.add(element);
                    ids.add(follow.get("relateId").getAsString());
                }
            }
            for (JsonElement element : gone) {
                server.table("follows").remove(element);
            }
            return ApiServer.ok(ids);
        });
    }

    private static int size(ApiServer.Request request) {
        return request.num("pagesize") > 0 ? request.num("pagesize") : 10;
    }

    /** The book's chapters by sort. */
    private static List<JsonObject> chapters(ApiServer server, int bookId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.table("chapters")) {
            if (element.getAsJsonObject().get("bookId").getAsInt() == bookId) {
                rows.add(element.getAsJsonObject());
            }
        }
        rows.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
        return rows;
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

    /** A BookRackBean.DataBean: the book and where the user stopped (chapter id, its sort, page). */
    private static JsonObject shelved(ApiServer server, int userId, JsonObject book) {
        int bookId = book.get("id").getAsInt();
        JsonObject record = record(server, userId, bookId);
        JsonObject chapter = record == null ? null : server.find("chapters", "id", record.get("chapterId").getAsInt());
        JsonObject row = new JsonObject();
        row.addProperty("id", bookId);
        row.addProperty("bookName", book.get("bookName").getAsString());
        row.addProperty("bookImg", book.get("bookImg").getAsString());
        row.addProperty("ubbChapterId", chapter == null ? 0 : chapter.get("id").getAsInt());
        row.addProperty("page", chapter == null ? 0 : record.get("page").getAsInt());
        row.addProperty("sort", chapter == null ? 0 : chapter.get("sort").getAsInt());
        row.addProperty("chapterCount", chapters(server, bookId).size());
        row.addProperty("updateStatus", book.get("updateStatus").getAsInt());
        return row;
    }

    /** The rows whose key is the value, newest (highest id) first. */
    private static List<JsonElement> newestFirst(JsonArray table, String key, int value) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement element : table) {
            if (element.getAsJsonObject().get(key).getAsInt() == value) {
                rows.add(element);
            }
        }
        rows.sort((a, b) -> b.getAsJsonObject().get("id").getAsInt() - a.getAsJsonObject().get("id").getAsInt());
        return rows;
    }

    /** A new comment or reply row by the user, its id next in the one sequence of both tables. */
    private static JsonObject post(ApiServer server, ApiServer.Request request) {
        int id = 0;
        for (String table : new String[]{"bookComments", "bookSecondComments"}) {
            for (JsonElement element : server.table(table)) {
                id = Math.max(id, element.getAsJsonObject().get("id").getAsInt());
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", id + 1);
        row.addProperty("userId", request.userId);
        row.addProperty("content", request.str("content"));
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return row;
    }

    /** The author's name and picture and the likes, common to comments and replies. */
    private static JsonObject written(ApiServer server, int userId, JsonObject row) {
        int id = row.get("id").getAsInt();
        JsonObject user = server.find("users", "id", row.get("userId").getAsInt());
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("userId", row.get("userId").getAsInt());
        data.addProperty("nickname", user == null ? "" : user.get("nickname").getAsString());
        data.addProperty("userImg", user == null ? "" : user.get("imgurl").getAsString());
        data.addProperty("content", row.get("content").getAsString());
        data.addProperty("createtimestr", row.get("createTime").getAsString());
        int thumbs = 0;
        for (JsonElement element : server.table("bookCommentThumbs")) {
            if (element.getAsJsonObject().get("commentId").getAsInt() == id) {
                thumbs++;
            }
        }
        data.addProperty("thumbCount", thumbs);
        data.addProperty("thumbComment", SocialApi.has(server, "bookCommentThumbs", userId, "commentId", id, null));
        return data;
    }

    /** A FirstLevelBean.DataBean with its reply count and the newest three replies. */
    private static JsonObject comment(ApiServer server, int userId, JsonObject row) {
        JsonObject data = written(server, userId, row);
        List<JsonElement> replies = newestFirst(server.table("bookSecondComments"), "commentId", row.get("id").getAsInt());
        data.addProperty("replyCount", replies.size());
        JsonArray preview = new JsonArray();
        for (JsonElement element : replies.subList(0, Math.min(3, replies.size()))) {
            preview.add(reply(server, userId, element.getAsJsonObject()));
        }
        data.add("replyList", preview);
        return data;
    }

    /** A SecondLevelBean.DataBean; beNickName names the author of the reply answered, if any. */
    private static JsonObject reply(ApiServer server, int userId, JsonObject row) {
        JsonObject data = written(server, userId, row);
        JsonObject answered = server.find("bookSecondComments", "id", row.get("pid").getAsInt());
        JsonObject user = answered == null ? null : server.find("users", "id", answered.get("userId").getAsInt());
        data.addProperty("beNickName", user == null ? "" : user.get("nickname").getAsString());
        return data;
    }

    /** Likes or unlikes a comment or reply (FollowBean: data.did). */
    private static Object thumb(ApiServer server, ApiServer.Request request, int id) {
        if (request.userId == 0) {
            return ApiServer.fail(401, "请先登录");
        }
        if (server.find("bookComments", "id", id) == null && server.find("bookSecondComments", "id", id) == null) {
            return ApiServer.fail(404, "评论不存在");
        }
        JsonArray thumbs = server.table("bookCommentThumbs");
        for (JsonElement element : thumbs) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").getAsInt() == request.userId && row.get("commentId").getAsInt() == id) {
                thumbs.remove(element);
                return ApiServer.ok(Collections.singletonMap("did", false));
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", request.userId);
        row.addProperty("commentId", id);
        thumbs.add(row);
        return ApiServer.ok(Collections.singletonMap("did", true));
    }
}
