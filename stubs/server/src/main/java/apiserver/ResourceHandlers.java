// Stands in for the app's backend (its HTTP API cannot be had): the endpoints of
// MaterialResApiService — the material catalogue (groups, items, download URLs). The product's own
// materials are not here; the catalogue this server answers (Catalogue.materialGroups and
// materialItems: a filter group and the makeup suite and lipstick groups, one item each) has for
// each item a package, a small zip the server builds itself (a config file in a wrapper folder),
// served from /files/material/{md5}.zip, so the app's download, md5 lookup and unzip can run.
// Requests are checked for the shape the app sends.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static apiserver.ApiServer.Auth.NONE;
import static apiserver.Http.obj;

final class ResourceHandlers {
    private ResourceHandlers() {}

    /** The one file an item's package holds (inside a wrapper folder, as packages come). */
    static final String CONFIG_NAME = "config.json";

    /** A catalogue item with its package, md5 and sha1. */
    private record Material(Map<String, Object> item, byte[] zip, String md5, String sha1) {
        static Material of(Map<String, Object> item) {
            byte[] zip = buildZip(item);
            return new Material(item, zip, Http.md5(zip), ResourceHandlers.sha1(zip));
        }

        Object type() { return item.get("type"); }
    }

    private static final List<Material> MATERIALS = Catalogue.materialItems().stream().map(Material::of).toList();

    private static Material byPackage(String md5) {
        return MATERIALS.stream().filter(m -> m.md5.equals(md5)).findFirst().orElse(null);
    }

    static void register(ApiServer.Routes r, Store s) {
        // MaterialResRequest {types, belong_to} -> PXResp<[MaterialGroupResEntity]>.
        r.add("POST", "/v1/api/app_resource/group/query", NONE, q -> {
            List<Integer> types = requireTypes(q.json());
            List<Object> groups = new ArrayList<>();
            for (Map<String, Object> group : Catalogue.materialGroups()) {
                if (types.contains(group.get("type"))) groups.add(group);
            }
            return Http.Reply.ok(groups);
        });

        // MaterialResRequest -> MaterialResListItemEntity {code, message, data, meta: {hot_entity}}.
        r.add("POST", "/v2/api/app_resource/query", NONE, q -> {
            List<Integer> types = requireTypes(q.json());
            List<Object> items = new ArrayList<>();
            for (Material m : MATERIALS) {
                if (!types.contains(m.type())) continue;
                Map<String, Object> item = new LinkedHashMap<>(m.item);
                item.put("md5", m.md5);
                item.put("sha1", m.sha1);
                items.add(item);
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
                Material m = byPackage(Http.str(o, "md5"));
                if (m != null && m.sha1.equals(Http.str(o, "sha1"))) {
                    urls.add(obj("md5", m.md5, "sha1", m.sha1, "type", m.type(),
                            "url", q.baseUrl() + "/files/material/" + m.md5 + ".zip"));
                }
            }
            return Http.Reply.ok(urls);
        });

        // The download itself (what the signed URL would point at).
        r.add("GET", "/files/material/{name}", NONE, q -> Http.Reply.bytes(packageNamed(q.pathParams.get(0)).zip));
        // okdownload's connect trial asks the length with HEAD when the GET gave no Content-Range;
        // a HEAD reply carries no body, so the length goes in by hand.
        r.add("HEAD", "/files/material/{name}", NONE, q -> {
            byte[] zip = packageNamed(q.pathParams.get(0)).zip;
            return Http.Reply.bytes(zip).header("Content-Length", String.valueOf(zip.length));
        });
    }

    private static Material packageNamed(String name) {
        Material m = name.endsWith(".zip") ? byPackage(name.substring(0, name.length() - 4)) : null;
        if (m == null) throw new Http.ApiException(404, 404, "no such material package");
        return m;
    }

    private static List<Integer> requireTypes(JsonObject body) {
        JsonElement types = body.get("types");
        if (types == null || !types.isJsonArray()) throw Http.ApiException.badRequest("missing types");
        List<Integer> list = new ArrayList<>();
        for (JsonElement t : types.getAsJsonArray()) list.add(t.getAsInt());
        return list;
    }

    /** An item's package: a wrapper folder (the item's id) with a small config naming the item. */
    private static byte[] buildZip(Map<String, Object> item) {
        try (ByteArrayOutputStream out = new ByteArrayOutputStream();
             ZipOutputStream zip = new ZipOutputStream(out)) {
            ZipEntry entry = new ZipEntry(item.get("entity_id") + "/" + CONFIG_NAME);
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(Http.GSON.toJson(Map.of("name", item.get("name"), "strength", 100)).getBytes(StandardCharsets.UTF_8));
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
