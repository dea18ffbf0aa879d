// Stands in for the app's backend (its HTTP API cannot be had): the endpoints of
// MaterialResApiService — the material catalogue (groups, items, download URLs). The materials are
// the product's own content, which this server does not have, so the catalogue it answers is empty
// and no download URL is known; requests are still checked for the shape the app sends.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import static apiserver.ApiServer.Auth.NONE;
import static apiserver.Http.obj;

final class ResourceHandlers {
    private ResourceHandlers() {}

    static void register(ApiServer.Routes r, Store s) {
        // MaterialResRequest {types, belong_to} -> PXResp<[MaterialGroupResEntity]>.
        r.add("POST", "/v1/api/app_resource/group/query", NONE, q -> {
            requireTypes(q.json());
            return Http.Reply.ok(List.of());
        });

        // MaterialResRequest -> MaterialResListItemEntity {code, message, data, meta: {hot_entity}}.
        r.add("POST", "/v2/api/app_resource/query", NONE, q -> {
            requireTypes(q.json());
            return Http.Reply.json(200, obj("code", Http.OK, "message", "success", "data", List.of(),
                    "meta", obj("hot_entity", List.of())));
        });

        // MaterialResUrlRequest {items: [{md5, sha1, type}], method} -> PXResp<[MaterialResUrlEntity]>:
        // one entry per item this server holds, which is none.
        r.add("POST", "/v2/api/app_resource/get_data_url", NONE, q -> {
            JsonObject body = q.json();
            JsonElement items = body.get("items");
            if (items == null || !items.isJsonArray()) throw Http.ApiException.badRequest("missing items");
            String method = Http.str(body, "method");
            if (method != null && !method.equals("GET")) throw Http.ApiException.badRequest("only GET URLs are given out");
            for (JsonElement item : items.getAsJsonArray()) {
                if (!item.isJsonObject() || Http.str(item.getAsJsonObject(), "md5") == null) {
                    throw Http.ApiException.badRequest("each item needs md5, sha1 and type");
                }
            }
            return Http.Reply.ok(List.of());
        });
    }

    private static void requireTypes(JsonObject body) {
        JsonElement types = body.get("types");
        if (types == null || !types.isJsonArray()) throw Http.ApiException.badRequest("missing types");
    }
}
