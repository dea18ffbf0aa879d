// Stands in for the app's backend (its HTTP API cannot be had): the endpoints of
// MaterialResApiService — the material catalogue (groups, items, download URLs). The product's own
// materials are not here; the catalogue this server answers holds one filter group with one item
// whose package is a small zip the server builds itself (a filter config file), served from
// /files/material/{md5}.zip, so the app's download, md5 lookup and unzip can run. Requests are
// checked for the shape the app sends.
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static apiserver.ApiServer.Auth.NONE;
import static apiserver.Http.obj;

final class ResourceHandlers {
    private ResourceHandlers() {}

    /** The server type of filter materials (MaterialType.convertMaterialTypeFromServer: 8). */
    static final int TYPE_FILTER = 8;
    static final long FILTER_GROUP_ID = 8001;
    static final long FILTER_ITEM_ID = 800101;
    /** The item's folder under the app's material/effect/config. */
    static final String FILTER_ITEM_PATH = "filter/" + FILTER_ITEM_ID;
    /** The one file the item's zip holds (inside a wrapper folder, as packages come). */
    static final String FILTER_CONFIG_NAME = "config.json";

    private static final byte[] FILTER_ZIP = buildZip();
    private static final String FILTER_MD5 = Http.md5(FILTER_ZIP);
    private static final String FILTER_SHA1 = sha1(FILTER_ZIP);

    static void register(ApiServer.Routes r, Store s) {
        // MaterialResRequest {types, belong_to} -> PXResp<[MaterialGroupResEntity]>.
        r.add("POST", "/v1/api/app_resource/group/query", NONE, q -> {
            List<Object> groups = new ArrayList<>();
            if (requireTypes(q.json()).contains(TYPE_FILTER)) {
                groups.add(obj("id", FILTER_GROUP_ID, "name", "示例滤镜", "type", TYPE_FILTER, "sort", 1,
                        "is_default", false, "is_disable", false, "user_id", 0,
                        "created_at", "2024-01-01 00:00:00", "updated_at", "2024-01-01 00:00:00"));
            }
            return Http.Reply.ok(groups);
        });

        // MaterialResRequest -> MaterialResListItemEntity {code, message, data, meta: {hot_entity}}.
        r.add("POST", "/v2/api/app_resource/query", NONE, q -> {
            List<Object> items = new ArrayList<>();
            if (requireTypes(q.json()).contains(TYPE_FILTER)) {
                items.add(obj("entity_id", FILTER_ITEM_ID, "group_id", FILTER_GROUP_ID, "type", TYPE_FILTER,
                        "name", "示例", "path", FILTER_ITEM_PATH, "md5", FILTER_MD5, "sha1", FILTER_SHA1,
                        "sort", 1, "is_disable", false, "user_id", 0, "target_audience", 0, "show_audience", 0));
            }
            return Http.Reply.json(200, obj("code", Http.OK, "message", "success", "data", items,
                    "meta", obj("hot_entity", List.of())));
        });

        // MaterialResUrlRequest {items: [{md5, sha1, type}], method} -> PXResp<[MaterialResUrlEntity]>:
        // one entry per item this server holds.
        r.add("POST", "/v2/api/app_resource/get_data_url", NONE, q -> {
            JsonObject body = q.json();
            JsonElement items = body.get("items");
            if (items == null || !items.isJsonArray()) throw Http.ApiException.badRequest("missing items");
            String method = Http.str(body, "method");
            if (method != null && !method.equals("GET")) throw Http.ApiException.badRequest("only GET URLs are given out");
            List<Object> urls = new ArrayList<>();
            for (JsonElement item : items.getAsJsonArray()) {
                if (!item.isJsonObject() || Http.str(item.getAsJsonObject(), "md5") == null) {
                    throw Http.ApiException.badRequest("each item needs md5, sha1 and type");
                }
                JsonObject o = item.getAsJsonObject();
                if (FILTER_MD5.equals(Http.str(o, "md5")) && FILTER_SHA1.equals(Http.str(o, "sha1"))) {
                    urls.add(obj("md5", FILTER_MD5, "sha1", FILTER_SHA1, "type", TYPE_FILTER,
                            "url", q.baseUrl() + "/files/material/" + FILTER_MD5 + ".zip"));
                }
            }
            return Http.Reply.ok(urls);
        });

        // The download itself (what the signed URL would point at).
        r.add("GET", "/files/material/{name}", NONE, q -> {
            if (!q.pathParams.get(0).equals(FILTER_MD5 + ".zip")) {
                throw new Http.ApiException(404, 404, "no such material package");
            }
            return Http.Reply.bytes(FILTER_ZIP);
        });
        // okdownload's connect trial asks the length with HEAD when the GET gave no Content-Range;
        // a HEAD reply carries no body, so the length goes in by hand.
        r.add("HEAD", "/files/material/{name}", NONE, q -> {
            if (!q.pathParams.get(0).equals(FILTER_MD5 + ".zip")) {
                throw new Http.ApiException(404, 404, "no such material package");
            }
            return Http.Reply.bytes(FILTER_ZIP).header("Content-Length", String.valueOf(FILTER_ZIP.length));
        });
    }

    private static List<Integer> requireTypes(JsonObject body) {
        JsonElement types = body.get("types");
        if (types == null || !types.isJsonArray()) throw Http.ApiException.badRequest("missing types");
        List<Integer> list = new ArrayList<>();
        for (JsonElement t : types.getAsJsonArray()) list.add(t.getAsInt());
        return list;
    }

    /** The filter item's package: a wrapper folder with a small filter config. */
    private static byte[] buildZip() {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream();
             ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry(FILTER_ITEM_ID + "/" + FILTER_CONFIG_NAME);
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(Http.GSON.toJson(Map.of("name", "示例", "strength", 100)).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.finish();
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
