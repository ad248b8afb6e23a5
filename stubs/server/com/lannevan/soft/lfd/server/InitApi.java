/*
 * Part of the API server stand-in (see ApiServer): the start path's endpoints.
 */
package com.lannevan.soft.lfd.server;

import com.google.gson.JsonObject;

class InitApi {

    static void register(ApiServer server) {
        // 用户协议 (type 2) and 隐私政策 (type 3)
        server.route("getAgreement", request -> {
            JsonObject page = server.find("agreements", "type", request.num("type"));
            return page == null ? ApiServer.fail(404, "没有该协议") : ApiServer.ok(page);
        });
    }
}
