/*
 * Part of the API server stand-in (see ApiServer): a serial's detail and episode list, and an
 * episode's comments. Comments and their replies share the table episodeComments (commentId 0 for
 * a comment, else the comment replied under; beUserId the author of the reply answered, or 0), so
 * one id names either for a like (episodeCommentThumbs).
 */
package com.lannevan.soft.lfd.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

class VideoDetailApi {

    private static final int EPISODE_PAGE = 10;
    private static final int COMMENT_PAGE = 10;
    private static final int REPLY_PAGE = 3;

    static void register(ApiServer server) {
        // singleId 0: the serial's first episode
        server.route("EpisodeInfo", request -> {
            JsonObject episode = request.num("singleId") != 0 ? server.find("episodes", "id", request.num("singleId"))
                    : first(episodes(server, request.num("serialId"), 0));
            if (episode == null) {
                return ApiServer.fail(404, "视频不存在");
            }
            JsonObject serial = server.find("serials", "id", episode.get("serialId").getAsInt());
            JsonObject user = server.find("users", "id", serial.get("userId").getAsInt());
            JsonObject data = new JsonObject();
            data.addProperty("id", episode.get("id").getAsInt());
            data.addProperty("episodeName", episode.get("name").getAsString());
            data.addProperty("currentEpisode", episode.get("currentEpisode").getAsInt());
            data.addProperty("commentCount", rows(server, "episodeId", episode.get("id").getAsInt()).size());
            data.addProperty("serialId", serial.get("id").getAsInt());
            data.addProperty("serialName", serial.get("serialName").getAsString());
            data.addProperty("serialIntroduction", serial.get("serialIntroduction").getAsString());
            data.addProperty("episodeCount", episodes(server, serial.get("id").getAsInt(), 0).size());
            data.addProperty("updateStatus", serial.get("updateStatus").getAsInt());
            data.addProperty("videoformat", serial.get("videoformat").getAsInt());
            data.addProperty("language", serial.get("language").getAsString());
            data.addProperty("year", serial.get("year").getAsInt());
            data.addProperty("region", serial.get("region").getAsString());
            data.addProperty("bookId", serial.get("bookId").getAsInt());
            data.addProperty("userId", user.get("id").getAsInt());
            data.addProperty("userNickName", user.get("nickname").getAsString());
            data.addProperty("userImg", user.get("imgurl").getAsString());
            data.addProperty("userIntroduction", user.get("introduction").getAsString());
            data.addProperty("followSerial", SocialApi.has(server, "follows", request.userId, "relateId", serial.get("id").getAsInt(), "1"));
            data.addProperty("followUser", SocialApi.has(server, "follows", request.userId, "relateId", user.get("id").getAsInt(), "0"));
            return ApiServer.ok(data);
        });
        // order 0: from the first episode on; otherwise from the latest back
        server.route("getSerialVideo", request -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject episode : episodes(server, request.num("serialId"), request.num("order"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", episode.get("id").getAsInt());
                row.addProperty("name", episode.get("name").getAsString());
                row.addProperty("imgurl", episode.get("imgurl").getAsString());
                row.addProperty("introduction", episode.get("introduction").getAsString());
                list.add(row);
            }
            return ApiServer.page(list, request.num("pageindex"), EPISODE_PAGE);
        });
        server.route("getComment", request -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject row : rows(server, "episodeId", request.num("episodeId"))) {
                if (row.get("commentId").getAsInt() == 0) {
                    list.add(comment(server, row, request.userId));
                }
            }
            return ApiServer.page(list, request.num("pageindex"), COMMENT_PAGE);
        });
        server.route("getReply", request -> {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject row : rows(server, "commentId", request.num("commentId"))) {
                list.add(reply(server, row, request.userId));
            }
            return ApiServer.page(list, request.num("pageindex"), REPLY_PAGE);
        });
        server.route("sendComment", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            if (request.str("content").trim().isEmpty()) {
                return ApiServer.fail(400, "请输入评论内容");
            }
            if (server.find("episodes", "id", request.num("episodeId")) == null) {
                return ApiServer.fail(404, "视频不存在");
            }
            JsonObject row = add(server, request.num("episodeId"), 0, request.userId, request.str("content"), 0);
            return ApiServer.ok(comment(server, row, request.userId));
        });
        // id: the comment answered, or a reply under it (then its author is named in the answer)
        server.route("reply", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            if (request.str("content").trim().isEmpty()) {
                return ApiServer.fail(400, "请输入评论内容");
            }
            JsonObject target = server.find("episodeComments", "id", request.num("id"));
            if (target == null) {
                return ApiServer.fail(404, "评论不存在");
            }
            boolean toReply = target.get("commentId").getAsInt() != 0;
            JsonObject row = add(server, target.get("episodeId").getAsInt(),
                    toReply ? target.get("commentId").getAsInt() : target.get("id").getAsInt(), request.userId,
                    request.str("content"), toReply ? target.get("userId").getAsInt() : 0);
            return ApiServer.ok(reply(server, row, request.userId));
        });
        server.route("commPrise", request -> {
            if (request.userId == 0) {
                return ApiServer.fail(401, "请先登录");
            }
            JsonObject row = server.find("episodeComments", "id", request.num("id"));
            if (row == null) {
                return ApiServer.fail(404, "评论不存在");
            }
            JsonObject thumb = thumb(server, request.userId, row.get("id").getAsInt());
            boolean did = thumb == null;
            if (did) {
                thumb = new JsonObject();
                thumb.addProperty("userId", request.userId);
                thumb.addProperty("commentId", row.get("id").getAsInt());
                server.table("episodeCommentThumbs").add(thumb);
            } else {
                server.table("episodeCommentThumbs").remove(thumb);
            }
            row.addProperty("thumbCount", row.get("thumbCount").getAsInt() + (did ? 1 : -1));
            return ApiServer.ok(Collections.singletonMap("did", did));
        });
    }

    /** The serial's episodes by number, ascending (order 0) or descending. */
    private static List<JsonObject> episodes(ApiServer server, int serialId, int order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.table("episodes")) {
            if (element.getAsJsonObject().get("serialId").getAsInt() == serialId) {
                list.add(element.getAsJsonObject());
            }
        }
        Comparator<JsonObject> byNumber = Comparator.comparingInt(e -> e.get("currentEpisode").getAsInt());
        list.sort(order == 0 ? byNumber : byNumber.reversed());
        return list;
    }

    private static JsonObject first(List<JsonObject> list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** Comment rows with key = value, newest first. */
    static List<JsonObject> rows(ApiServer server, String key, int value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : server.table("episodeComments")) {
            if (element.getAsJsonObject().get(key).getAsInt() == value) {
                list.add(element.getAsJsonObject());
            }
        }
        list.sort(Comparator.comparingInt((JsonObject row) -> row.get("id").getAsInt()).reversed());
        return list;
    }

    private static JsonObject add(ApiServer server, int episodeId, int commentId, int userId, String content, int beUserId) {
        int id = 0;
        for (JsonElement element : server.table("episodeComments")) {
            id = Math.max(id, element.getAsJsonObject().get("id").getAsInt());
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", id + 1);
        row.addProperty("episodeId", episodeId);
        row.addProperty("commentId", commentId);
        row.addProperty("userId", userId);
        row.addProperty("content", content);
        row.addProperty("beUserId", beUserId);
        row.addProperty("thumbCount", 0);
        row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.table("episodeComments").add(row);
        return row;
    }

    private static JsonObject thumb(ApiServer server, int userId, int commentId) {
        for (JsonElement element : server.table("episodeCommentThumbs")) {
            JsonObject row = element.getAsJsonObject();
            if (row.get("userId").getAsInt() == userId && row.get("commentId").getAsInt() == commentId) {
                return row;
            }
        }
        return null;
    }

    /** The fields a Comment and a Reply share, as the user viewing sees them. */
    private static JsonObject common(ApiServer server, JsonObject row, int viewer) {
        JsonObject user = server.find("users", "id", row.get("userId").getAsInt());
        JsonObject answer = new JsonObject();
        answer.addProperty("id", row.get("id").getAsInt());
        answer.addProperty("userId", row.get("userId").getAsInt());
        answer.addProperty("nickname", user == null ? "" : user.get("nickname").getAsString());
        answer.addProperty("userImg", user == null ? "" : user.get("imgurl").getAsString());
        answer.addProperty("content", row.get("content").getAsString());
        // "2020-07-01 12:30:00" -> "07-01 12:30"
        answer.addProperty("createtimestr", row.get("createTime").getAsString().substring(5, 16));
        answer.addProperty("thumbCount", row.get("thumbCount").getAsInt());
        answer.addProperty("thumbComment", thumb(server, viewer, row.get("id").getAsInt()) != null);
        return answer;
    }

    /** A comment with its reply count and its first page of replies. */
    private static JsonObject comment(ApiServer server, JsonObject row, int viewer) {
        JsonObject answer = common(server, row, viewer);
        List<JsonObject> replies = rows(server, "commentId", row.get("id").getAsInt());
        answer.addProperty("replyCount", replies.size());
        JsonArray replyList = new JsonArray();
        for (JsonObject reply : replies.subList(0, Math.min(REPLY_PAGE, replies.size()))) {
            replyList.add(reply(server, reply, viewer));
        }
        answer.add("replyList", replyList);
        return answer;
    }

    private static JsonObject reply(ApiServer server, JsonObject row, int viewer) {
        JsonObject answer = common(server, row, viewer);
        JsonObject beUser = server.find("users", "id", row.get("beUserId").getAsInt());
        answer.addProperty("beNickName", beUser == null ? "" : beUser.get("nickname").getAsString());
        return answer;
    }
}
