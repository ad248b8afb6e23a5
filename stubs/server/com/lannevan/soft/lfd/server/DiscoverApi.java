/*
 * Part of the API server stand-in (see ApiServer): the discover tab (banner, channels, the serial
 * and short-video lists of a channel, the book banner, book tags and the books of a tag) and the
 * rankings (serials by play count or by recent growth, books by reads).
 */
package com.lannevan.soft.lfd.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannevan.soft.lfd.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

class DiscoverApi {

    /** Rows per page of every list here (the app's HttpMethod.size). */
    private static final int SIZE = 10;
    /** Banners show this many. */
    private static final int BANNER = 5;
    /** Rankings list their top 50. */
    private static final int TOP = 50;
    /** "Recent" for the rising list: the week before the newest episode of all. */
    private static final long WEEK = 7L * 24 * 60 * 60 * 1000;

    static void register(ApiServer server) {
        // the video page's banner: recommended serials, most played first
        server.route("mainBanner", request -> {
            List<JsonElement> rows = rows(server, "serials", row -> !row.get("recommendReason").getAsString().isEmpty());
            rows.sort(desc(row -> row.get("playCount").getAsInt()));
            return ApiServer.ok(map(rows.subList(0, Math.min(BANNER, rows.size())), row -> serial(server, row)));
        });
        server.route("getRecommendChannel", request -> ApiServer.ok(server.table("channels")));
        // the serials of a channel or sub-channel (0 = all): sort 0 newest first; rankings: sort 1
        // by play count, sort 2 by recent growth (plays of the last week's episodes)
        server.route("serialList", request -> {
            String channel = request.str("channelId");
            String below = request.str("belowChannelId");
            List<JsonElement> rows = rows(server, "serials", row -> (channel.isEmpty() || "0".equals(channel) || inChannel(row, channel))
                    && (below.isEmpty() || below.equals(row.get("subChannel").getAsString())));
            int sort = request.num("sort");
            if (sort == 1 || sort == 2) {
                long since = newestEpisode(server) - WEEK;
                Comparator<JsonElement> byPlays = desc(row -> row.get("playCount").getAsInt());
                rows.sort(sort == 1 ? byPlays : desc(row -> growth(server, row.get("id").getAsInt(), since)).thenComparing(byPlays));
                rows = new ArrayList<>(rows.subList(0, Math.min(TOP, rows.size())));
            } else {
                rows.sort(newestFirst());
            }
            return page(rows, request, row -> serial(server, row));
        });
        // the short videos (episodes) of a channel or sub-channel, newest first
        server.route("getRecommendVideoList", request -> {
            String channel = request.str("channelId");
            List<JsonElement> rows = rows(server, "episodes", row -> {
                JsonObject serial = server.find("serials", "id", row.get("serialId").getAsInt());
                return serial != null && inChannel(serial, channel);
            });
            rows.sort(newestFirst());
            return page(rows, request, row -> shortVideo(server, request.userId, row));
        });
        // the reading page's banner: recommended books, most read first
        server.route("getBookBanner", request -> {
            List<JsonElement> rows = rows(server, "books", row -> !row.get("recommendReason").getAsString().isEmpty());
            rows.sort(desc(row -> row.get("readCount").getAsInt()));
            return ApiServer.ok(map(rows.subList(0, Math.min(BANNER, rows.size())), DiscoverApi::bannerBook));
        });
        server.route("getBookTag", request -> ApiServer.ok(server.table("bookTags")));
        // the books of a sub-tag (or of a tag), most read first
        server.route("getBookList", request -> {
            String tag = request.str("tagId");
            List<JsonElement> rows = rows(server, "books", row -> tag.equals(row.get("tagId").getAsString())
                    || tag.equals(row.get("tag").getAsString()));
            rows.sort(desc(row -> row.get("readCount").getAsInt()));
            return page(rows, request, DiscoverApi::book);
        });
        // 小说榜 (type 1): the top books by reads
        server.route("getBookRanking", request -> {
            List<JsonElement> rows = rows(server, "books", row -> true);
            rows.sort(desc(row -> row.get("readCount").getAsInt()));
            return page(new ArrayList<>(rows.subList(0, Math.min(TOP, rows.size()))), request, DiscoverApi::rankedBook);
        });
    }

    private interface Mapper {
        JsonObject map(JsonObject row);
    }

    private static List<JsonElement> rows(ApiServer server, String table, Predicate<JsonObject> keep) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement element : server.table(table)) {
            if (keep.test(element.getAsJsonObject())) {
                rows.add(element);
            }
        }
        return rows;
    }

    private static List<JsonObject> map(List<JsonElement> rows, Mapper mapper) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement row : rows) {
            list.add(mapper.map(row.getAsJsonObject()));
        }
        return list;
    }

    /** One page of the rows (page size SIZE, maxRow = all rows), each mapped to the app's bean. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> page(List<JsonElement> rows, ApiServer.Request request, Mapper mapper) {
        Map<String, Object> answer = ApiServer.page(rows, request.num("pageindex"), SIZE);
        answer.put("data", map((List<JsonElement>) answer.get("data"), mapper));
        return answer;
    }

    private static Comparator<JsonElement> desc(ToIntFunction<JsonObject> key) {
        return (a, b) -> Integer.compare(key.applyAsInt(b.getAsJsonObject()), key.applyAsInt(a.getAsJsonObject()));
    }

    /** By createTime, newest first; then by id, highest first. */
    private static Comparator<JsonElement> newestFirst() {
        Comparator<JsonElement> byTime = (a, b) -> b.getAsJsonObject().get("createTime").getAsString()
                .compareTo(a.getAsJsonObject().get("createTime").getAsString());
        return byTime.thenComparing(desc(row -> row.get("id").getAsInt()));
    }

    private static boolean inChannel(JsonObject serial, String channel) {
        return channel.equals(serial.get("channelId").getAsString()) || channel.equals(serial.get("subChannel").getAsString());
    }

    private static long time(JsonObject row) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(row.get("createTime").getAsString()).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static long newestEpisode(ApiServer server) {
        long newest = 0;
        for (JsonElement element : server.table("episodes")) {
            newest = Math.max(newest, time(element.getAsJsonObject()));
        }
        return newest;
    }

    /** Plays of the serial's episodes that came out after since. */
    private static int growth(ApiServer server, int serialId, long since) {
        int plays = 0;
        for (JsonElement element : server.table("episodes")) {
            JsonObject episode = element.getAsJsonObject();
            if (episode.get("serialId").getAsInt() == serialId && time(episode) > since) {
                plays += episode.get("playCount").getAsInt();
            }
        }
        return plays;
    }

    private static int episodeCount(ApiServer server, int serialId) {
        int count = 0;
        for (JsonElement element : server.table("episodes")) {
            if (element.getAsJsonObject().get("serialId").getAsInt() == serialId) {
                count++;
            }
        }
        return count;
    }

    /** A HotTop.DataBean: a serial as the banner, the lists and the rankings show it. */
    static JsonObject serial(ApiServer server, JsonObject serial) {
        int id = serial.get("id").getAsInt();
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("name", serial.get("serialName").getAsString());
        row.addProperty("imgurl", serial.get("serialImgUrl").getAsString());
        row.addProperty("introduction", serial.get("serialIntroduction").getAsString());
        row.addProperty("recommendImgUrl", serial.get("recommendImgUrl").getAsString());
        row.addProperty("recommendReason", serial.get("recommendReason").getAsString());
        row.addProperty("videoformat", serial.get("videoformat").getAsInt());
        row.addProperty("updateStatus", serial.get("updateStatus").getAsInt());
        row.addProperty("episodeCount", episodeCount(server, id));
        row.addProperty("language", serial.get("language").getAsString());
        row.addProperty("year", serial.get("year").getAsInt());
        row.addProperty("region", serial.get("region").getAsString());
        row.addProperty("playCount", serial.get("playCount").getAsInt());
        row.addProperty("playCountDesc", StringUtils.toNumber(serial.get("playCount").getAsInt()));
        return row;
    }

    /** A RecommendVideoListBean.DataBean: an episode as a short video, with its author. */
    private static JsonObject shortVideo(ApiServer server, int viewer, JsonObject episode) {
        int id = episode.get("id").getAsInt();
        JsonObject serial = server.find("serials", "id", episode.get("serialId").getAsInt());
        JsonObject user = server.find("users", "id", serial.get("userId").getAsInt());
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("serialId", serial.get("id").getAsInt());
        row.addProperty("name", episode.get("name").getAsString());
        row.addProperty("imgurl", episode.get("imgurl").getAsString());
        row.addProperty("seconds", episode.get("seconds").getAsInt());
        row.addProperty("videoformat", serial.get("videoformat").getAsInt());
        row.addProperty("playCountDesc", StringUtils.toNumber(episode.get("playCount").getAsInt()));
        row.addProperty("thumbCount", episode.get("thumbCount").getAsInt());
        row.addProperty("thumbEpisode", SocialApi.has(server, "thumbs", viewer, "episodeId", id, null));
        row.addProperty("userId", serial.get("userId").getAsInt());
        row.addProperty("nickName", user == null ? "" : user.get("nickname").getAsString());
        row.addProperty("userImg", user == null ? "" : user.get("imgurl").getAsString());
        return row;
    }

    /** A BookBannerBean.DataBean: the book's id, texts, and its images (imgurl: the cover). */
    private static JsonObject bannerBook(JsonObject book) {
        JsonObject row = new JsonObject();
        row.addProperty("id", book.get("id").getAsInt());
        row.addProperty("bookName", book.get("bookName").getAsString());
        row.addProperty("bookDesc", book.get("bookDesc").getAsString());
        row.addProperty("recommendReason", book.get("recommendReason").getAsString());
        row.addProperty("recommendImgUrl", book.get("recommendImgUrl").getAsString());
        row.addProperty("imgurl", book.get("bookImg").getAsString());
        return row;
    }

    /** A DiscoverBookBean.DataBean. */
    private static JsonObject book(JsonObject book) {
        JsonObject row = new JsonObject();
        row.addProperty("id", book.get("id").getAsInt());
        row.addProperty("bookName", book.get("bookName").getAsString());
        row.addProperty("bookImg", book.get("bookImg").getAsString());
        return row;
    }

    /** A BookAannouncementBean.DataBean; the header image is the cover when no other is set. */
    private static JsonObject rankedBook(JsonObject book) {
        JsonObject row = book(book);
        String recommendImgUrl = book.get("recommendImgUrl").getAsString();
        row.addProperty("recommendImgUrl", recommendImgUrl.isEmpty() ? book.get("bookImg").getAsString() : recommendImgUrl);
        row.addProperty("updateStatus", book.get("updateStatus").getAsInt());
        return row;
    }
}
