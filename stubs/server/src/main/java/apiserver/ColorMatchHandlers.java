// Stands in for the app's backend (its HTTP API cannot be had): the endpoints of
// ColorMatchApiService — the user's colour-match groups, sample groups and samples (uploaded,
// listed, deleted), and the official catalogue from the server's data (a small default one, see
// Catalogue; Handle.setOfficialColorMatch replaces it); the storage tokens for Aliyun OSS cannot be
// issued here, and that endpoint says so.
package apiserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apiserver.ApiServer.Auth.NONE;
import static apiserver.ApiServer.Auth.TOKEN;
import static apiserver.Http.obj;

/**
 * Registers colour-match routes that read and write the shared Store state. For queries,
 * is_official picks the catalogue lists; otherwise a login is required and only the caller's
 * records are returned. Create gives each upload its own new subgroup in the named group, or in
 * the default group when none is named; it takes ids from the state's counters, sets sort one
 * above the caller's highest existing sample, and saves the file under "color_match-" plus the id.
 * Delete checks every id before removing anything, so one unknown id removes none, and it drops a
 * subgroup once no sample refers to it. The token route always fails with 503.
 */
final class ColorMatchHandlers {
    private ColorMatchHandlers() {}

    /** belong_to of a sample the user uploaded. */
    private static final int BELONG_TO_USER = 2;

    static void register(ApiServer.Routes r, Store s) {
        // Form is_official -> [ColorMatchGroupData]. The official lists need no login.
        r.add("POST", "/v1/api/color_match_group/query", NONE, q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if (q.boolParam("is_official", false)) {
                list.addAll(s.state.officialColorGroups);
            } else {
                ApiServer.requireUser(q);
                s.defaultColorGroup(q.user);
                for (Store.ColorGroup g : s.state.colorGroups.values()) {
                    if (g.userId != q.user.id) continue;
                    list.add(obj("id", g.id, "name", g.name, "is_default", g.isDefault, "sort", g.sort,
                            "created_at", g.createdAt, "updated_at", g.updatedAt));
                }
            }
            return Http.Reply.ok(list);
        });

        // Form is_official -> [ColorMatchSampleGroupData].
        r.add("POST", "/v1/api/color_match_subgroup/query", NONE, q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if (q.boolParam("is_official", false)) {
                list.addAll(s.state.officialColorSubgroups);
            } else {
                ApiServer.requireUser(q);
                for (Store.ColorSubgroup g : s.state.colorSubgroups.values()) {
                    if (g.userId != q.user.id) continue;
                    list.add(obj("created_at", g.createdAt, "deleted_at", "", "group_id", g.groupId,
                            "id", g.id, "is_new", g.isNew, "name", g.name, "sort", g.sort,
                            "updated_at", g.updatedAt, "user_id", g.userId));
                }
            }
            return Http.Reply.ok(list);
        });

        // Form is_official, ids (repeated; none: all), status (0: all, else that risk state; no risk
        // review runs here, so stored samples keep state 0).
        r.add("POST", "/v1/api/color_match/query", NONE, q -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Set<Long> ids = new HashSet<>();
            for (String id : q.params("ids")) ids.add(Http.toLong(id, "ids"));
            long status = q.longParam("status", 0);
            if (q.boolParam("is_official", false)) {
                for (Map<String, Object> sample : s.state.officialColorSamples) {
                    if (!ids.isEmpty() && !ids.contains(((Number) sample.get("color_match_id")).longValue())) continue;
                    if (status != 0 && ((Number) sample.get("risk_state")).longValue() != status) continue;
                    list.add(sample);
                }
            } else {
                ApiServer.requireUser(q);
                for (Store.ColorSample sample : s.state.colorSamples.values()) {
                    if (sample.userId != q.user.id) continue;
                    if (!ids.isEmpty() && !ids.contains(sample.id)) continue;
                    if (status != 0 && sample.riskState != status) continue;
                    list.add(sampleData(sample));
                }
            }
            return Http.Reply.ok(list);
        });

        // Form ids (repeated): colour-match ids of the user's samples.
        r.add("POST", "/v1/api/color_match/delete", TOKEN, q -> {
            List<String> ids = q.params("ids");
            if (ids.isEmpty()) throw Http.ApiException.badRequest("missing ids");
            List<Store.ColorSample> found = new ArrayList<>();
            for (String id : ids) {
                Store.ColorSample sample = s.state.colorSamples.get(Http.toLong(id, "ids"));
                if (sample == null || sample.userId != q.user.id) {
                    throw Http.ApiException.notFound("colour-match sample " + id + " not found");
                }
                found.add(sample);
            }
            for (Store.ColorSample sample : found) {
                s.state.colorSamples.remove(sample.id);
                boolean subgroupUsed = s.state.colorSamples.values().stream()
                        .anyMatch(other -> other.subgroupId == sample.subgroupId);
                if (!subgroupUsed) s.state.colorSubgroups.remove(sample.subgroupId);
            }
            return Http.Reply.ok();
        });

        // Multipart "file" (the engine's colour-match data of the picture), headers
        // Color-Match-Name (URL-encoded), Color-Match-Version, Color-Match-Group-Id (empty: the
        // default group) -> ColorMatchCreateData {color_match_id}.
        r.add("POST", "/v1/api/color_match/create", TOKEN, q -> {
            Http.Part file = q.part("file");
            if (file == null || file.data.length == 0) throw Http.ApiException.badRequest("missing file");
            String rawName = q.header("Color-Match-Name");
            String name = rawName == null ? "" : Http.decode(rawName).trim();
            if (name.isEmpty()) throw Http.ApiException.badRequest("missing Color-Match-Name");
            String versionHeader = q.header("Color-Match-Version");
            int version = versionHeader == null || versionHeader.isEmpty() ? 1
                    : (int) Http.toLong(versionHeader, "Color-Match-Version");
            String groupHeader = q.header("Color-Match-Group-Id");
            Store.ColorGroup group;
            if (groupHeader == null || groupHeader.isEmpty()) {
                group = s.defaultColorGroup(q.user);
            } else {
                group = s.state.colorGroups.get(Http.toLong(groupHeader, "Color-Match-Group-Id"));
                if (group == null || group.userId != q.user.id) {
                    throw Http.ApiException.notFound("colour-match group " + groupHeader + " not found");
                }
            }
            String now = Store.now();
            Store.ColorSubgroup subgroup = new Store.ColorSubgroup();
            subgroup.id = s.state.nextColorSubgroupId++;
            subgroup.userId = q.user.id;
            subgroup.groupId = group.id;
            subgroup.name = name;
            subgroup.isNew = true;
            subgroup.createdAt = subgroup.updatedAt = now;
            s.state.colorSubgroups.put(subgroup.id, subgroup);

            Store.ColorSample sample = new Store.ColorSample();
            sample.id = s.state.nextColorSampleId++;
            sample.userId = q.user.id;
            sample.groupId = group.id;
            sample.subgroupId = subgroup.id;
            sample.name = name;
            sample.version = version;
            sample.fileName = file.filename;
            sample.size = file.data.length;
            sample.md5 = Http.md5(file.data);
            String prefix = "color_match/" + q.user.id + "/" + sample.id + "/";
            sample.featureUri = prefix + "feature";
            sample.iconUri = prefix + "icon";
            for (Store.ColorSample other : s.state.colorSamples.values()) {
                if (other.userId == q.user.id) sample.sort = Math.max(sample.sort, other.sort + 1);
            }
            sample.createdAt = sample.updatedAt = now;
            s.state.colorSamples.put(sample.id, sample);
            s.saveFile("color_match-" + sample.id, file.data);
            return Http.Reply.ok(obj("color_match_id", sample.id));
        });

        // ColorMatchStsToken: temporary Aliyun OSS credentials, which this server cannot issue.
        r.add("GET", "/v1/api/color_match/sts_token", TOKEN, q -> {
            throw new Http.ApiException(503, 503, "OSS storage credentials are not available on this server");
        });
    }

    private static Map<String, Object> sampleData(Store.ColorSample sample) {
        return obj("belong_to", BELONG_TO_USER, "color_match_id", sample.id, "created_at", sample.createdAt,
                "deleted_at", "", "feature_uri", sample.featureUri, "from_id", 0, "group_id", sample.groupId,
                "icon_uri", sample.iconUri, "id", sample.id, "is_disable", false, "is_temp", false,
                "max_version", 0, "min_version", sample.version, "name", sample.name, "org_id", 0,
                "project_id", 0, "ref_img_uri_list", List.of(), "risk_state", sample.riskState, "sort", sample.sort,
                "subgroup_id", sample.subgroupId, "updated_at", sample.updatedAt, "user_id", sample.userId);
    }
}
