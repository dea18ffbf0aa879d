// Stands in for the app's backend (its HTTP API cannot be had): the endpoints of ConfigApiService
// — start-up config, update check, URL info, user config, dialogs, device and push-token uploads,
// protocol documents, menus, banners, the DouYin share id — and the tracker's event upload. This
// server offers a newer app package only when one is set (Handle.setRelease); its dialogs are the
// export billing rules it applies; its product page asks the app for payment, which is not
// available here; it shows the banners its state holds (none unless added).
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.Auth.NONE;
import static apiserver.Http.obj;

final class ConfigHandlers {
    private ConfigHandlers() {}

    /** The protocol documents by AgreementType value. */
    private static final Map<Integer, String> DOCUMENTS = Map.of(
            2, "许可协议",
            3, "隐私政策",
            7, "开源软件声明",
            8, "用户协议",
            9, "有线连接指南",
            10, "无线连接指南",
            11, "有线连接失败帮助",
            12, "索尼相机连接失败帮助",
            13, "富士相机连接失败帮助");

    /**
     * The export billing rules this server applies (ProjectExportHandlers.consume), as the dialogs
     * the export page asks for: its pay and free user rules (AppDialogUuid).
     */
    static List<Map<String, Object>> billingRules(String now) {
        String rules = "每张照片导出时扣除 1 次导出次数。<br/>同一次导出中重试的照片不重复扣除。<br/>"
                + "次数用完后照片导出失败，可在导出记录中查看失败原因并重试。";
        List<Map<String, Object>> dialogs = new ArrayList<>();
        int id = 1;
        for (String uuid : List.of("iphone_process_pay_rule2", "iphone_process_pay_rule4")) {
            Map<String, Object> dialog = new LinkedHashMap<>();
            dialog.put("id", id++);
            dialog.put("uuid", uuid);
            dialog.put("title", "导出计费规则");
            dialog.put("sub_title", "");
            dialog.put("content", rules);
            dialog.put("link", null);
            dialog.put("state", 1);
            dialog.put("min_version", 0);
            dialog.put("max_version", 0);
            dialog.put("started_at", now);
            dialog.put("ended_at", "");
            dialog.put("created_at", now);
            dialog.put("updated_at", now);
            dialog.put("deleted_at", "");
            dialogs.add(dialog);
        }
        return dialogs;
    }

    static void register(ApiServer.Routes r, Store s) {
        // ConfigModel: ts is the server time in milliseconds.
        r.add("GET", "/v1/app/startup_config", NONE, q -> Http.Reply.ok(obj(
                "ts", System.currentTimeMillis(),
                "review_status", 0,
                "is_reviewing", false)));

        // AppUpdateEntity: a package is offered when the server holds a release newer than the sent
        // version (dotted numbers); otherwise the sent version is the target.
        r.add("GET", "/v1/app/update_config", NONE, q -> {
            String version = q.param("version");
            Store.Release release = s.state.release;
            boolean newer = release != null && version != null && compareVersions(version, release.version) < 0;
            return Http.Reply.ok(obj(
                    "app_type", (int) q.longParam("app_type", 110),
                    "id", newer ? 1 : 0,
                    "is_force_update", newer && release.forced ? 1 : 0,
                    "is_need_update", newer ? 1 : 0,
                    "package_name", newer ? release.packageName : null,
                    "package_download_url", newer ? q.baseUrl() + "/v1/app/package/" + release.packageName : null,
                    "release_note", newer ? release.releaseNote : "",
                    "target_version", newer ? release.version : version,
                    "type", 0,
                    "update_mode", 0,
                    "version", version));
        });

        // The offered package's bytes.
        r.add("GET", "/v1/app/package/{name}", NONE, q -> {
            Store.Release release = s.state.release;
            if (release == null || release.apk == null || !release.packageName.equals(q.pathParams.get(0))) {
                throw Http.ApiException.notFound("no package " + q.pathParams.get(0));
            }
            return Http.Reply.bytes(release.apk);
        });

        // UrlInfoEntity.url holds JSON (UrlMaps): the product page below.
        r.add("GET", "/v1/url/info", NONE, q -> {
            String name = q.param("name");
            if (name == null || name.isEmpty()) name = "cake_config";
            if (!name.equals("cake_config")) throw Http.ApiException.notFound("no url info named " + name);
            String maps = Http.GSON.toJson(obj("mobilePurchase",
                    obj("android_h5_url", q.baseUrl() + "/v1/purchase/page", "show", true)));
            return Http.Reply.ok(obj("url", maps));
        });

        // A plain product page: its buttons ask the app for WeChat Pay or Alipay, or to sign with
        // either, through the app's bridge (PixcakeBridge messages wxPay, aliPay, wxPaySign with a
        // pre-entrust id, aliPaySign). This server has no payment service and places no real order,
        // so the payment SDKs refuse and the page shows the app's answer.
        r.add("GET", "/v1/purchase/page", NONE, q -> {
            String order = "px" + Store.randomHex(8);
            String wx = Http.GSON.toJson(obj("partnerId", "stand-in", "prepayId", order,
                    "nonceStr", Store.randomHex(8), "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Http.md5(order), "signType", "MD5"));
            String ali = Http.GSON.toJson(obj("orderInfo", "out_trade_no=" + order + "&subject=export-pack&total_amount=0.01"));
            String wxSign = Http.GSON.toJson(obj("preEntrustWebId", "pe" + order));
            String aliSign = Http.GSON.toJson(obj("orderInfo", "external_agreement_no=" + order + "&subject=export-pack"));
            return Http.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>购买套餐</title></head><body>"
                    + "<h1>购买套餐</h1><p>导出张数套餐 (" + order + ")</p>"
                    + "<button onclick='pay(\"wxPay\"," + wx + ")'>微信支付</button> "
                    + "<button onclick='pay(\"aliPay\"," + ali + ")'>支付宝支付</button> "
                    + "<button onclick='pay(\"wxPaySign\"," + wxSign + ")'>微信签约</button> "
                    + "<button onclick='pay(\"aliPaySign\"," + aliSign + ")'>支付宝签约</button><p id=\"result\"></p>"
                    + "<script>function pay(name, body) { PixcakeBridge.postMessage(JSON.stringify("
                    + "{name: name, body: body, callbackId: name})); }"
                    + "if (window.PixcakeBridge) PixcakeBridge.onMessage = function (m) {"
                    + " document.getElementById('result').textContent = m.name + ': ' + m.body.status; };</script>"
                    + "</body></html>");
        });

        // UserConfigModel. Account deletion works here; AI colour transfer needs the AI and OSS
        // services, which this server does not have.
        r.add("GET", "/v2/api/config", NONE, q -> Http.Reply.ok(obj(
                "is_open_destroy_user", true,
                "ai_color_transfer_config", obj("can_use", false, "beta_end_time", "2025-01-01 00:00:00"),
                "privacy_version", "1",
                "open_free", false)));

        // Form uuids (repeated), current_version -> the AppDialogInfo list of the asked uuids.
        r.add("POST", "/v1/dialog/detail", NONE, q -> {
            List<String> uuids = q.params("uuids");
            List<Map<String, Object>> asked = new ArrayList<>();
            for (Map<String, Object> dialog : s.state.dialogs) {
                if (uuids.contains(String.valueOf(dialog.get("uuid")))) asked.add(dialog);
            }
            return Http.Reply.ok(asked);
        });

        r.add("POST", "/v2/upload_device", NONE, q -> recordDevice(s, q, "device"));
        r.add("POST", "/v2/upload_ocean_device", NONE, q -> recordDevice(s, q, "ocean"));

        // ArgumentTypeModel {name, content, updated_at}: content is the document's address.
        r.add("GET", "/v1/protocol", NONE, q -> {
            int type = (int) q.longParam("type");
            String name = DOCUMENTS.get(type);
            if (name == null) throw Http.ApiException.notFound("no protocol of type " + type);
            return Http.Reply.ok(obj(
                    "name", name,
                    "content", q.baseUrl() + "/v1/protocol/page?type=" + type,
                    "updated_at", s.state.documentsDate + " 00:00:00"));
        });

        r.add("GET", "/v1/protocol/page", NONE, q -> {
            int type = (int) q.longParam("type");
            String name = DOCUMENTS.get(type);
            if (name == null) throw Http.ApiException.notFound("no protocol of type " + type);
            return Http.Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                    + "</title></head><body><h1>" + name + "</h1><p>This page is served by the local"
                    + " stand-in for the app's backend. The product's own text of this document is not"
                    + " available here.</p><p>" + s.state.documentsDate + "</p></body></html>");
        });

        // {device_token, platform_id}, posted to the user API.
        r.add("POST", "/v1/app/notification/upload_token", NONE, q -> {
            JsonObject body = q.json();
            String deviceToken = Http.str(body, "device_token");
            if (deviceToken == null || deviceToken.isEmpty()) throw Http.ApiException.badRequest("missing device_token");
            Store.PushToken token = new Store.PushToken();
            token.deviceToken = deviceToken;
            Long platform = Http.num(body, "platform_id");
            token.platformId = platform == null ? 0 : platform;
            token.userId = q.user == null ? 0 : q.user.id;
            token.updatedAt = Store.now();
            s.state.pushTokens.put(deviceToken, token);
            return Http.Reply.ok();
        });

        // MenuConfigModel: the document links, and the purchase entry hidden.
        r.add("GET", "/v1/app/ev_menu/list", NONE, q -> {
            String base = q.baseUrl() + "/v1/protocol/page?type=";
            return Http.Reply.ok(obj(
                    "configMenu", List.of(obj("key", "iPhonePayment", "show", false, "name", "购买")),
                    "helpMenu", List.of(),
                    "otherMenu", List.of(),
                    "outSideUrl", List.of(
                            obj("key", "privatePolicyUrl", "show", true, "url", base + 3, "name", DOCUMENTS.get(3), "link_type", 1),
                            obj("key", "termsOfUseUrl", "show", true, "url", base + 8, "name", DOCUMENTS.get(8), "link_type", 1)),
                    "userMenu", List.of()));
        });

        // DouYinShareIdModel: a new share id each time, remembered with its app id.
        r.add("GET", "/v1/tiktok/generate/share_id", NONE, q -> {
            Store.DouYinShare share = new Store.DouYinShare();
            share.shareId = Store.randomHex(12);
            share.appId = q.requireParam("app_id");
            share.userId = q.user == null ? 0 : q.user.id;
            share.createdAt = Store.now();
            s.state.douyinShares.put(share.shareId, share);
            return Http.Reply.ok(obj("share_id", share.shareId));
        });

        // HomeBannerReq {ad_key, platform} -> HomeBannerModel list: the banners the state holds.
        r.add("POST", "/v1/banner/list", NONE, q -> {
            if (Http.str(q.json(), "ad_key") == null) throw Http.ApiException.badRequest("missing ad_key");
            return Http.Reply.ok(s.state.banners);
        });

        // The tracker's batch upload (the path of the app's tracker URLs): events are counted.
        r.add("POST", "/v1/event/send", NONE, q -> {
            JsonElement body = q.jsonOrNull();
            int events = 0;
            if (body != null && body.isJsonArray()) {
                events = body.getAsJsonArray().size();
            } else if (body != null && body.isJsonObject()) {
                JsonArray list = firstArray(body.getAsJsonObject(), "events", "data", "list");
                events = list != null ? list.size() : 1;
            } else if (q.body.length > 0) {
                throw Http.ApiException.badRequest("events must be JSON");
            }
            s.trackBatch(events, q.body.length);
            return Http.Reply.ok(obj("received", events));
        });
    }

    /** Compares dotted version numbers ("1.2.7" < "1.10.0"); a version that is not one is refused. */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? versionPart(x[i], a) : 0, n = i < y.length ? versionPart(y[i], b) : 0;
            if (p != n) return Long.compare(p, n);
        }
        return 0;
    }

    private static long versionPart(String part, String version) {
        try {
            return Long.parseLong(part);
        } catch (NumberFormatException e) {
            throw Http.ApiException.badRequest("version is not dotted numbers: " + version);
        }
    }

    private static JsonArray firstArray(JsonObject object, String... names) {
        for (String name : names) {
            JsonElement e = object.get(name);
            if (e != null && e.isJsonArray()) return e.getAsJsonArray();
        }
        return null;
    }

    /** A device record by its android_id (else oaid, else ip), updated on every upload. */
    private static Http.Reply recordDevice(Store s, Http.Request q, String kind) {
        JsonObject body = q.json();
        String id = firstNonEmpty(Http.str(body, "android_id"), Http.str(body, "oaid"), Http.str(body, "ip"));
        if (id == null) throw Http.ApiException.badRequest("device without android_id, oaid or ip");
        String key = kind + ":" + id;
        Store.Device device = s.state.devices.get(key);
        if (device == null) {
            device = new Store.Device();
            device.key = key;
            device.kind = kind;
            device.firstSeen = Store.now();
            s.state.devices.put(key, device);
        }
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            JsonElement value = entry.getValue();
            device.fields.put(entry.getKey(), value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        device.uploads++;
        device.lastSeen = Store.now();
        return Http.Reply.ok();
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) if (value != null && !value.isEmpty()) return value;
        return null;
    }
}
