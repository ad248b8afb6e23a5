/*
 * Part of the API server stand-in (see ApiServer): what the video players ask for. An episode to
 * play (getVideoInfo), where the user left a serial (getPlayBrowse), a serial to recommend after the
 * last episode (getRecommendSerial) and the next single video to discover (foundVideo). (The
 * danmaku and share endpoints the players use are HomeApi's.)
 */
package com.lannevan.soft.lfd.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PlayerApi {

    static void register(ApiServer server) {
        // One episode in the shape of HomePageBean.DataBean, with the viewer's like and follow state.
        server.route("getVideoInfo", request -> {
            JsonObject episode = server.find("episodes", "id", request.num("episodeId"));
            if (episode == null) {
                return ApiServer.fail(404, "视频不存在");
            }
            JsonObject serial = server.find("serials", "id", episode.get("serialId").getAsInt());
            JsonObject user = server.find("users", "id", serial.get("userId").getAsInt());
            List<JsonObject> episodes = episodes(server, serial.get("id").getAsInt());
            int index = episodes.indexOf(episode);
            int id = episode.get("id").getAsInt();
            JsonObject video = new JsonObject();
            video.addProperty("id", id);
            video.addProperty("serialId", serial.get("id").getAsInt());
            video.addProperty("serialName", serial.get("serialName").getAsString());
            video.addProperty("introduction", episode.get("introduction").getAsString());
            video.addProperty("videourl", episode.get("videourl").getAsString());
            video.addProperty("imgUrl", episode.get("imgurl").getAsString());
            video.addProperty("seconds", episode.get("seconds").getAsInt());
            video.addProperty("currentEpisode", episode.get("currentEpisode").getAsInt());
            video.addProperty("episodeCount", episodes.size());
            video.addProperty("prevEpisodeId", index > 0 ? episodes.get(index - 1).get("id").getAsInt() : 0);
            video.addProperty("nextEpisodeId", index + 1 < episodes.size() ? episodes.get(index + 1).get("id").getAsInt() : 0);
            video.addProperty("thumbCount", episode.get("thumbCount").getAsInt());
            video.addProperty("thumbCountDesc", String.valueOf(episode.get("thumbCount").getAsInt()));
            video.addProperty("thumbEpisode", SocialApi.has(server, "thumbs", request.userId, "episodeId", id, null));
            video.addProperty("followSerial", SocialApi.has(server, "follows", request.userId, "relateId", serial.get("id").getAsInt(), "1"));
            video.addProperty("followCount", SocialApi.followers(server, serial.get("id").getAsInt(), "1"));
            video.addProperty("userId", user.get("id").getAsInt());
            video.addProperty("userImg", user.get("imgurl").getAsString());
            video.addProperty("followUser", SocialApi.has(server, "follows", request.userId, "relateId", user.get("id").getAsInt(), "0"));
            video.addProperty("channelId", Integer.parseInt(serial.get("channelId").getAsString()));
            video.addProperty("videoformat", serial.get("videoformat").getAsInt());
            video.addProperty("updateStatus", serial.get("updateStatus").getAsInt());
            video.addProperty("language", serial.get("language").getAsString());
            video.addProperty("year", serial.get("year").getAsInt());
            video.addProperty("region", serial.get("region").getAsString());
            video.addProperty("bookId", serial.get("bookId").getAsInt());
            video.addProperty("onLine", true);
            return ApiServer.ok(video);
        });
        // The signed-in user's watch record of the serial (a list of at most one, Browse.DataBean).
        server.route("getPlayBrowse", request -> {
            List<JsonElement> rows = new ArrayList<>();
            JsonObject record = SocialApi.browse(server, request.userId, request.num("serialId"));
            JsonObject serial = server.find("serials", "id", request.num("serialId"));
            JsonObject episode = record == null ? null : server.find("episodes", "id", record.get("episodeId").getAsInt());
            if (record != null && serial != null && episode != null) {
                JsonObject row = new JsonObject();
                row.addProperty("serialId", serial.get("id").getAsInt());
                row.addProperty("serialName", serial.get("serialName").getAsString());
                row.addProperty("serialImg", serial.get("serialImgUrl").getAsString());
                row.addProperty("episodeId", episode.get("id").getAsInt());
                row.addProperty("episodeName", episode.get("name").getAsString());
                row.addProperty("seconds", record.get("seconds").getAsInt());
                row.addProperty("totalSeconds", record.get("totalSeconds").getAsInt());
                row.addProperty("createTime", record.get("createTime").getAsString());
                row.addProperty("isFilm", serial.get("isFilm").getAsInt());
                row.addProperty("videoformat", serial.get("videoformat").getAsInt());
                rows.add(row);
            }
            return ApiServer.page(rows, 1, 1);
        });
        // The most played serial (with episodes) the user neither watches (no watch record) nor
        // follows; with none left, the most played of all.
        server.route("getRecommendSerial", request -> {
            List<JsonObject> serials = new ArrayList<>();
            for (JsonElement element : server.table("serials")) {
                if (!episodes(server, element.getAsJsonObject().get("id").getAsInt()).isEmpty()) {
                    serials.add(element.getAsJsonObject());
                }
            }
            serials.sort(Comparator.comparingInt((JsonObject serial) -> -serial.get("playCount").getAsInt()));
            JsonObject chosen = serials.isEmpty() ? null : serials.get(0);
            for (JsonObject serial : serials) {
                int id = serial.get("id").getAsInt();
                if (SocialApi.browse(server, request.userId, id) == null && !SocialApi.has(server, "follows", request.userId, "relateId", id, "1")) {
                    chosen = serial;
                    break;
                }
            }
            if (chosen == null) {
                return ApiServer.fail(404, "暂无推荐");
            }
            List<JsonObject> episodes = episodes(server, chosen.get("id").getAsInt());
            int thumbs = 0;
            for (JsonObject episode : episodes) {
                thumbs += episode.get("thumbCount").getAsInt();
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", chosen.get("id").getAsInt());
            data.addProperty("serialName", chosen.get("serialName").getAsString());
            data.addProperty("serialImgUrl", chosen.get("serialImgUrl").getAsString());
            data.addProperty("serialIntroduction", chosen.get("serialIntroduction").getAsString());
            data.addProperty("serialPlayCount", chosen.get("playCount").getAsInt());
            data.addProperty("thumbCount", thumbs);
            data.addProperty("episodeCount", episodes.size());
            data.addProperty("updateStatus", chosen.get("updateStatus").getAsInt());
            return ApiServer.ok(data);
        });
        // A single video (an episode of a film serial) for the viewer (the user, or the device when
        // signed out): the one asked for, else the next one not yet found by this viewer, starting
        // over once all were found. Answers VideoInfo.VideoBean's shape (and more of the episode).
        server.route("foundVideo", request -> {
            String viewer = request.userId != 0 ? "user:" + request.userId : "device:" + request.str("deviceId");
            JsonObject episode = server.find("episodes", "id", request.num("episodeId"));
            if (request.num("episodeId") != 0 && episode == null) {
                return ApiServer.fail(404, "视频不存在");
            }
            if (episode == null) {
                List<JsonObject> singles = new ArrayList<>();
                for (JsonElement element : server.table("serials")) {
                    if (element.getAsJsonObject().get("isFilm").getAsInt() == 1) {
                        singles.addAll(episodes(server, element.getAsJsonObject().get("id").getAsInt()));
                    }
                }
                if (singles.isEmpty()) {
                    return ApiServer.fail(404, "暂无视频");
                }
                for (JsonObject single : singles) {
                    if (!found(server, viewer, single.get("id").getAsInt())) {
                        episode = single;
                        break;
                    }
                }
                if (episode == null) {
                    List<JsonElement> mine = new ArrayList<>();
                    for (JsonElement row : server.table("foundVideos")) {
                        if (viewer.equals(row.getAsJsonObject().get("viewer").getAsString())) {
                            mine.add(row);
                        }
                    }
                    for (JsonElement row : mine) {
                        server.table("foundVideos").remove(row);
                    }
                    episode = singles.get(0);
                }
            }
            if (!found(server, viewer, episode.get("id").getAsInt())) {
                JsonObject row = new JsonObject();
                row.addProperty("viewer", viewer);
                row.addProperty("episodeId", episode.get("id").getAsInt());
                server.table("foundVideos").add(row);
            }
            JsonObject data = new JsonObject();
            data.addProperty("id", episode.get("id").getAsInt());
            data.addProperty("seconds", episode.get("seconds").getAsInt());
            data.addProperty("serialId", episode.get("serialId").getAsInt());
            data.addProperty("name", episode.get("name").getAsString());
            data.addProperty("videourl", episode.get("videourl").getAsString());
            return ApiServer.ok(data);
        });
    }

    /** The serial's episodes in order. */
    private static List<JsonObject> episodes(ApiServer server, int serialId) {
        List<JsonObject> episodes = new ArrayList<>();
        for (JsonElement element : server.table("episodes")) {
            if (element.getAsJsonObject().get("serialId").getAsInt() == serialId) {
                episodes.add(element.getAsJsonObject());
            }
        }
        episodes.sort(Comparator.comparingInt((JsonObject episode) -> episode.get("currentEpisode").getAsInt()));
        return episodes;
    }

    private static boolean found(ApiServer server, String viewer, int episodeId) {
        for (JsonElement element : server.table("foundVideos")) {
            JsonObject row = element.getAsJsonObject();
            if (viewer.equals(row.get("viewer").getAsString()) && row.get("episodeId").getAsInt() == episodeId) {
                return true;
            }
        }
        return false;
    }
}
