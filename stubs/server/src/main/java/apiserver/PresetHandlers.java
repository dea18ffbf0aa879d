// Stands in for the app's backend (its HTTP API cannot be had): the endpoints of PresetApiService
// — the user's presets ("settings") and preset classes, preset sharing by codeword and importing a
// share, and the catalogues: the official classes and system presets (with the recommended ones)
// and the AI looks with their classes, from the server's data (a small default one, see
// Catalogue); the "bases" are the product's own content, which this server does not have: they
// answer empty. (The AI preview upload of this service is in ProjectExportHandlers.)
package apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static apiserver.ApiServer.Auth.NONE;
import static apiserver.ApiServer.Auth.TOKEN;
import static apiserver.Http.obj;

final class PresetHandlers {
    private PresetHandlers() {}

    /** Share codewords: upper-case letters and digits without look-alikes. */
    private static final String CODEWORD_ALPHABET = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    static void register(ApiServer.Routes r, Store s) {
        // PresetListResp {code, message, data: [PresetDto], meta: {hot, total}}; v1 defaults to the
        // system presets, v2 to the user's own.
        r.add("GET", "/v1/api/settings/get", NONE, q -> listPresets(s, q, true));
        r.add("GET", "/v2/api/settings/get", NONE, q -> listPresets(s, q, false));

        // PresetCategoryResp {code, message, data: [PresetCategoryDto]}.
        r.add("GET", "/v1/api/preset_class/get", NONE, q -> {
            if (q.boolParam("is_official", false)) return Http.Reply.ok(s.state.officialPresetClasses);
            Store.User user = ApiServer.requireUser(q);
            s.defaultPresetClass(user);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.PresetClass cls : s.state.presetClasses.values()) {
                if (cls.userId == user.id) list.add(classDto(cls));
            }
            return Http.Reply.ok(list);
        });

        // PresetParamData {id, info, info1}: of an official preset or one of the user's.
        r.add("GET", "/v2/api/settings/id", TOKEN, q -> {
            long id = q.longParam("setting_id");
            for (Map<String, Object> p : s.state.officialPresets) {
                if (((Number) p.get("id")).longValue() == id) return Http.Reply.ok(obj("id", id, "info", p.get("info"), "info1", p.get("info1")));
            }
            Store.Preset preset = s.preset(q.user, id);
            return Http.Reply.ok(obj("id", preset.id, "info", preset.info, "info1", preset.info1));
        });

        // DELETE with a JSON body {setting_id}.
        r.add("DELETE", "/v1/api/settings/delete", TOKEN, q -> {
            Long id = Http.num(q.json(), "setting_id");
            if (id == null) throw Http.ApiException.badRequest("missing setting_id");
            s.preset(q.user, id);
            s.state.presets.remove(id);
            return Http.Reply.ok();
        });

        // CreatePresetEntity {type, info, info1, name, class_id, action, look_id, color_match_id,
        // cube_uuid, xmp_uuid, min_version, tag}.
        r.add("POST", "/v1/api/settings/create", TOKEN, q -> {
            JsonObject body = q.json();
            String name = Http.str(body, "name");
            if (name == null || name.isBlank()) throw Http.ApiException.badRequest("请输入预设名称");
            Long classId = Http.num(body, "class_id");
            Store.PresetClass cls = classId == null || classId == 0
                    ? s.defaultPresetClass(q.user) : s.presetClass(q.user, classId);
            Store.Preset preset = new Store.Preset();
            preset.id = s.state.nextPresetId++;
            preset.userId = q.user.id;
            preset.classId = cls.id;
            preset.name = name;
            preset.type = intOr(Http.num(body, "type"), 2);
            preset.info = orEmpty(Http.str(body, "info"));
            preset.info1 = orEmpty(Http.str(body, "info1"));
            preset.order = nextOrder(s, cls.id);
            preset.minVersion = intOr(Http.num(body, "min_version"), 1);
            preset.tag = intOr(Http.num(body, "tag"), 1);
            Long action = Http.num(body, "action");
            preset.action = action == null ? null : action.intValue();
            preset.lookId = Http.num(body, "look_id");
            preset.colorMatchId = Http.num(body, "color_match_id");
            preset.cubeUuid = Http.str(body, "cube_uuid");
            preset.xmpUuid = Http.str(body, "xmp_uuid");
            preset.createdAt = preset.updatedAt = Store.now();
            s.state.presets.put(preset.id, preset);
            return Http.Reply.ok(presetDto(preset, true));
        });

        // UpdatePresetEntity {setting_id, info, info1, name, icon_url, min_version, class_id}: the
        // fields sent are changed.
        r.add("POST", "/v1/api/settings/update", TOKEN, q -> {
            JsonObject body = q.json();
            Long id = Http.num(body, "setting_id");
            if (id == null) throw Http.ApiException.badRequest("missing setting_id");
            Store.Preset preset = s.preset(q.user, id);
            String name = Http.str(body, "name");
            if (name != null) {
                if (name.isBlank()) throw Http.ApiException.badRequest("请输入预设名称");
                preset.name = name;
            }
            if (body.has("info") && !body.get("info").isJsonNull()) preset.info = Http.str(body, "info");
            if (body.has("info1") && !body.get("info1").isJsonNull()) preset.info1 = Http.str(body, "info1");
            if (body.has("icon_url") && !body.get("icon_url").isJsonNull()) preset.iconUrl = Http.str(body, "icon_url");
            Long minVersion = Http.num(body, "min_version");
            if (minVersion != null) preset.minVersion = minVersion.intValue();
            Long classId = Http.num(body, "class_id");
            if (classId != null && classId != preset.classId) {
                preset.classId = s.presetClass(q.user, classId).id;
                preset.order = nextOrder(s, preset.classId);
            }
            preset.updatedAt = Store.now();
            return Http.Reply.ok(presetDto(preset, true));
        });

        // {setting_id} -> SharePresetEntity {share_token}: a codeword others import with.
        r.add("POST", "/v1/api/settings/share", TOKEN, q -> {
            Long id = Http.num(q.json(), "setting_id");
            if (id == null) throw Http.ApiException.badRequest("missing setting_id");
            Store.Preset preset = s.preset(q.user, id);
            Store.Share share = new Store.Share();
            do {
                share.token = Store.randomCode(CODEWORD_ALPHABET, 8);
            } while (s.state.shares.containsKey(share.token));
            share.userId = q.user.id;
            share.settingIds.add(preset.id);
            share.createdAt = Store.now();
            s.state.shares.put(share.token, share);
            return Http.Reply.ok(obj("share_token", share.token));
        });

        // ImportPresetRequestEntity {share_token, preset_id, class_id, class_name} ->
        // ImportPresetEntity. Both paths import the same way (see the report of this server).
        r.add("POST", "/v3/api/settings/import/from_token", TOKEN, q -> importShare(s, q));
        r.add("POST", "/v3/api/settings/import_ignore/from_token", TOKEN, q -> importShare(s, q));

        // PresetInfoListEntity {share_user_id, share_user_phone, setting_total_count, settingsInfo}.
        r.add("GET", "/v2/api/settings/share/info", TOKEN, q -> {
            Store.Share share = share(s, q.requireParam("share_token"));
            Store.User owner = s.state.users.get(share.userId);
            List<Map<String, Object>> infos = new ArrayList<>();
            for (long id : share.settingIds) {
                Store.Preset p = s.state.presets.get(id);
                if (p == null) continue;
                infos.add(obj("id", p.id, "userId", p.userId, "classId", p.classId, "name", p.name,
                        "iconUrl", orEmpty(p.iconUrl), "info", p.info, "info1", p.info1, "type", p.type,
                        "order", p.order, "minVersion", p.minVersion, "maxVersion", p.maxVersion,
                        "fromId", p.fromId, "createdAt", p.createdAt, "updatedAt", p.updatedAt, "deletedAt", ""));
            }
            return Http.Reply.ok(obj(
                    "share_user_id", String.valueOf(share.userId),
                    "share_user_phone", owner == null ? "" : maskPhone(owner.phone),
                    "setting_total_count", share.settingIds.size(),
                    "settingsInfo", infos));
        });

        // {name} -> CreatePresetCategoryEntity {id, name}.
        r.add("POST", "/v1/api/preset_class/create", TOKEN, q -> {
            String name = Http.str(q.json(), "name");
            if (name == null || name.isBlank()) throw Http.ApiException.badRequest("请输入分类名称");
            Store.PresetClass cls = createClass(s, q.user, name.trim());
            return Http.Reply.ok(obj("id", cls.id, "name", cls.name));
        });

        // {id, name, order}: the fields sent are changed.
        r.add("POST", "/v1/api/preset_class/update", TOKEN, q -> {
            JsonObject body = q.json();
            Long id = Http.num(body, "id");
            if (id == null) throw Http.ApiException.badRequest("missing id");
            Store.PresetClass cls = s.presetClass(q.user, id);
            String name = Http.str(body, "name");
            if (name != null) {
                if (name.isBlank()) throw Http.ApiException.badRequest("请输入分类名称");
                if (findClass(s, q.user, name.trim()) != null && !name.trim().equals(cls.name)) {
                    throw Http.ApiException.badRequest("分类名称已存在");
                }
                cls.name = name.trim();
            }
            Long order = Http.num(body, "order");
            if (order == null) order = Http.num(body, "sort");
            if (order != null) cls.order = order.intValue();
            cls.updatedAt = Store.now();
            return Http.Reply.ok(classDto(cls));
        });

        // ?id: the class and the presets in it; the class for ungrouped presets stays.
        r.add("DELETE", "/v1/api/preset_class/delete", TOKEN, q -> {
            Store.PresetClass cls = s.presetClass(q.user, q.longParam("id"));
            if (cls.isNoname == 1) throw Http.ApiException.badRequest("默认分类不能删除");
            s.state.presetClasses.remove(cls.id);
            s.state.presets.values().removeIf(p -> p.classId == cls.id);
            return Http.Reply.ok();
        });

        // The AI-look catalogue (AILookCategoryRes, AILookListRes, AILookInfoRes + AILookMetaRes): the
        // classes and looks the state holds.
        r.add("GET", "/v1/api/look/class/get", NONE, q -> Http.Reply.ok(s.state.aiLookClasses));
        r.add("GET", "/v1/api/look/get/basic", NONE, q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> look : s.state.aiLooks) list.add(obj("id", look.get("id"), "sort", look.get("sort")));
            return Http.Reply.ok(list);
        });
        r.add("POST", "/v1/api/look/get/info", NONE, q -> {
            List<Long> ids = new ArrayList<>();
            for (String id : q.params("ids")) ids.add(Http.toLong(id, "ids"));
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> look : s.state.aiLooks) {
                if (ids.contains(((Number) look.get("id")).longValue())) data.add(look);
            }
            return Http.Reply.json(200, obj("code", Http.OK, "message", "success", "data", data,
                    "meta", obj("url_prefix", q.baseUrl() + "/look/")));
        });
        r.add("GET", "/bases", NONE, q -> {
            long limit = q.longParam("limit", 20);
            long offset = q.longParam("offset", 0);
            if (limit < 0 || offset < 0) throw Http.ApiException.badRequest("limit and offset must not be negative");
            return Http.Reply.ok(obj("total", 0, "list", List.of()));
        });
        r.add("GET", "/base/{name}", NONE, q -> {
            throw Http.ApiException.notFound("no base look named " + q.pathParams.get(0));
        });
    }

    private static Http.Reply listPresets(Store s, Http.Request q, boolean systemByDefault) {
        boolean system = q.boolParam("is_system", systemByDefault);
        List<Map<String, Object>> list = new ArrayList<>();
        int type = (int) q.longParam("type", 2);
        long clientVersion = q.longParam("min_version", Long.MAX_VALUE);
        boolean withContent = !q.boolParam("disable_content", true);
        if (system) {
            for (Map<String, Object> p : s.state.officialPresets) {
                if (((Number) p.get("type")).intValue() != type || ((Number) p.get("min_version")).longValue() > clientVersion) continue;
                Map<String, Object> dto = new LinkedHashMap<>(p);
                if (!withContent) {
                    dto.put("info", "");
                    dto.put("info1", "");
                }
                list.add(dto);
            }
        } else {
            Store.User user = ApiServer.requireUser(q);
            for (Store.Preset p : s.state.presets.values()) {
                if (p.userId == user.id && p.type == type && p.minVersion <= clientVersion) {
                    list.add(presetDto(p, withContent));
                }
            }
        }
        return Http.Reply.json(200, obj("code", Http.OK, "message", "success", "data", list,
                "meta", obj("hot", system ? s.state.hotPresets : List.of(), "total", list.size())));
    }

    private static Http.Reply importShare(Store s, Http.Request q) {
        JsonObject body = q.json();
        String token = Http.str(body, "share_token");
        if (token == null || token.isBlank()) throw Http.ApiException.badRequest("请输入口令");
        Store.Share share = share(s, token);
        Long presetId = Http.num(body, "preset_id");
        if (presetId != null && !share.settingIds.contains(presetId)) {
            throw Http.ApiException.badRequest("preset " + presetId + " is not in this share");
        }
        Long classId = Http.num(body, "class_id");
        String className = Http.str(body, "class_name");
        Store.PresetClass target;
        if (classId != null && classId != 0) {
            target = s.presetClass(q.user, classId);
        } else if (className != null && !className.isBlank()) {
            target = findClass(s, q.user, className.trim());
            if (target == null) target = createClass(s, q.user, className.trim());
        } else {
            target = s.defaultPresetClass(q.user);
        }

        List<Long> ids = presetId != null ? List.of(presetId) : share.settingIds;
        int notExist = 0;
        int colorMatchFailed = 0;
        Long usedPresetId = null;
        List<Map<String, Object>> settings = new ArrayList<>();
        for (long id : ids) {
            Store.Preset src = s.state.presets.get(id);
            if (src == null) {
                notExist++;
                continue;
            }
            // A preset built on a colour-match sample the importer cannot see does not come over.
            if (src.colorMatchId != null && src.colorMatchId > 0) {
                Store.ColorSample sample = s.state.colorSamples.get(src.colorMatchId);
                if (sample == null || sample.userId != q.user.id) {
                    colorMatchFailed++;
                    continue;
                }
            }
            Store.Preset copy = new Store.Preset();
            copy.id = s.state.nextPresetId++;
            copy.userId = q.user.id;
            copy.classId = target.id;
            copy.name = src.name;
            copy.type = src.type;
            copy.info = src.info;
            copy.info1 = src.info1;
            copy.order = nextOrder(s, target.id);
            copy.minVersion = src.minVersion;
            copy.maxVersion = src.maxVersion;
            copy.iconUrl = src.iconUrl;
            copy.tag = src.tag;
            copy.action = src.action;
            copy.lookId = src.lookId;
            copy.colorMatchId = src.colorMatchId;
            copy.cubeUuid = src.cubeUuid;
            copy.xmpUuid = src.xmpUuid;
            copy.fromId = src.id;
            copy.createdAt = copy.updatedAt = Store.now();
            s.state.presets.put(copy.id, copy);
            if (presetId != null && presetId == src.id) usedPresetId = copy.id;
            settings.add(settingEntity(copy));
        }
        share.importCount++;
        Map<String, Object> data = obj(
                "class_id", target.id,
                "code", Http.OK,
                "class_name", target.name,
                "fail_info", obj(
                        "color_match_res", obj("upperLimit", 0, "failedCount", colorMatchFailed, "riskyCount", 0),
                        "imcompatible_list", List.of(),
                        "not_exist_count", notExist),
                "setting_total_count", ids.size(),
                "settings", settings);
        if (usedPresetId != null) data.put("used_preset_id", usedPresetId);
        return Http.Reply.ok(data);
    }

    private static Store.Share share(Store s, String token) {
        Store.Share share = s.state.shares.get(token.trim().toUpperCase(Locale.ROOT));
        if (share == null) throw Http.ApiException.notFound("口令无效或已失效");
        return share;
    }

    private static Store.PresetClass findClass(Store s, Store.User user, String name) {
        for (Store.PresetClass cls : s.state.presetClasses.values()) {
            if (cls.userId == user.id && cls.name.equals(name)) return cls;
        }
        return null;
    }

    private static Store.PresetClass createClass(Store s, Store.User user, String name) {
        if (findClass(s, user, name) != null) throw Http.ApiException.badRequest("分类名称已存在");
        Store.PresetClass cls = new Store.PresetClass();
        cls.id = s.state.nextPresetClassId++;
        cls.userId = user.id;
        cls.name = name;
        int order = 0;
        for (Store.PresetClass other : s.state.presetClasses.values()) {
            if (other.userId == user.id) order = Math.max(order, other.order + 1);
        }
        cls.order = order;
        cls.createdAt = cls.updatedAt = Store.now();
        s.state.presetClasses.put(cls.id, cls);
        return cls;
    }

    private static int nextOrder(Store s, long classId) {
        int order = 0;
        for (Store.Preset p : s.state.presets.values()) {
            if (p.classId == classId) order = Math.max(order, p.order + 1);
        }
        return order;
    }

    private static Map<String, Object> presetDto(Store.Preset p, boolean withContent) {
        return obj("id", p.id, "user_id", p.userId, "name", p.name, "class_id", p.classId,
                "order", p.order, "min_version", p.minVersion, "max_version", p.maxVersion,
                "icon_url", p.iconUrl, "is_new", 0, "CreatedAt", p.createdAt, "UpdatedAt", p.updatedAt,
                "DeletedAt", "", "tag", p.tag, "info", withContent ? p.info : "",
                "info1", withContent ? p.info1 : "", "type", p.type, "org_id", 0);
    }

    private static Map<String, Object> classDto(Store.PresetClass c) {
        return obj("id", c.id, "user_id", c.userId, "name", c.name, "type", c.type,
                "is_noname", c.isNoname, "order", c.order, "CreatedAt", c.createdAt,
                "UpdatedAt", c.updatedAt, "DeletedAt", "", "isRecommend", false);
    }

    /** ImportPresetSettingEntity: every one of its fields, as its names are spelt. */
    private static Map<String, Object> settingEntity(Store.Preset p) {
        return obj("id", p.id, "user_id", p.userId, "class_id", p.classId, "name", p.name,
                "icon_url", orEmpty(p.iconUrl), "info", p.info, "info1", p.info1, "type", p.type,
                "order", p.order, "min_version", p.minVersion, "max_version", p.maxVersion,
                "from_id", p.fromId, "org_id", 0, "remark", "", "last_edit_user_id", p.userId,
                "tag", p.tag, "isNew", 1, "action", p.action == null ? 0 : p.action,
                "max_ipad_client_version", 0, "min_ipad_client_version", 0, "ipad_is_new", 0,
                "app_id", 256, "xmp_uuid", orEmpty(p.xmpUuid), "cube_uuid", orEmpty(p.cubeUuid),
                "color_match_id", p.colorMatchId == null ? 0 : p.colorMatchId,
                "look_id", p.lookId == null ? 0 : p.lookId, "retouch_type", 0, "xmp_id", 0,
                "cube_id", 0, "background_id", 0, "sky_id", 0, "risk_tag", 0,
                "createdAt", p.createdAt, "updatedAt", p.updatedAt, "deletedAt", "");
    }

    private static String maskPhone(String phone) {
        if (phone == null) return "";
        if (phone.length() < 7) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    private static int intOr(Long value, int fallback) {
        return value == null ? fallback : value.intValue();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
