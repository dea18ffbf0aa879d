// Stands in for the app's backend (its HTTP API cannot be had): the small catalogue a fresh server
// starts with, as a real server always serves its own — AI looks with their classes, official
// preset classes with their presets and the recommended ("hot") ones among them, official
// colour-match groups with a sample group and a sample each, and material groups (a filter group,
// the makeup suite and lipstick groups) with an item each. The product's own content is not here:
// these are a few plain entries of the shapes the app reads. All but the materials go into
// Store.State, so a data directory keeps them, and the Handle setters replace them; the materials
// are served by ResourceHandlers, with the packages it builds.
package apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static apiserver.Http.obj;

final class Catalogue {
    private Catalogue() {}

    private static final String DATE = "2024-01-01T00:00:00+08:00";
    /** A preset's beauty (info) or palette (info1) parameters when it holds none of that kind. */
    private static final String EMPTY_PRESET = "{\"Version\":\"1.0\"}";
    /** PresetLabel's values: a portrait preset holds beauty entries, a colour (palette) preset palette ones. */
    private static final int PORTRAIT = 1, PALETTE = 2;

    /** AILookCategoryRes {id, name, sort}. */
    static List<Map<String, Object>> aiLookClasses() {
        return new ArrayList<>(List.of(
                obj("id", 1, "name", "人像", "sort", 1),
                obj("id", 2, "name", "风景", "sort", 2)));
    }

    /** AILookInfoRes's JSON fields, and class_id: the class a look is listed under. */
    static List<Map<String, Object>> aiLooks() {
        List<Map<String, Object>> looks = new ArrayList<>();
        Object[][] rows = {{101, "清透", 1}, {102, "暖阳", 1}, {103, "青橙", 2}, {104, "胶片", 2}};
        int sort = 1;
        for (Object[] row : rows) {
            String icon = "icon/" + row[0] + ".png";
            looks.add(obj("id", row[0], "name", row[1], "class_id", row[2], "icon_uri_path", icon,
                    "phone_icon_uri_path", icon, "sort", sort++, "is_new", 0, "_info", "{\"amount\":100}",
                    "CreatedAt", DATE, "UpdatedAt", DATE));
        }
        return looks;
    }

    /** PresetCategoryDto's JSON fields: the official classes. */
    static List<Map<String, Object>> presetClasses() {
        return new ArrayList<>(List.of(presetClass(9001, "人像", 1), presetClass(9002, "风景", 2)));
    }

    private static Map<String, Object> presetClass(int id, String name, int order) {
        return obj("id", id, "user_id", 0, "name", name, "type", 2, "is_noname", 0, "order", order,
                "CreatedAt", DATE, "UpdatedAt", DATE, "DeletedAt", "", "isRecommend", true);
    }

    /**
     * PresetDto's JSON fields with their parameters (info, info1) and label (tag): the official
     * presets, in the JSON the app saves its own presets in (beauty: "Params" by person group,
     * palette: "Common" with its "Params"; each entry {pf: parameter id, fe: value}). The portrait
     * presets set face smoothing (90002) and whitening (90005) for each person group (the portrait
     * panel edits the group of the person it shows, female when no face is found), the colour
     * presets the white balance's temperature (3007) and tint (3008), 0.5 being unchanged.
     */
    static List<Map<String, Object>> presets() {
        List<Map<String, Object>> presets = new ArrayList<>();
        Object[][] rows = {{10001, "通透人像", 9001, PORTRAIT, 90002, 0.6, 90005, 0.3},
                {10002, "奶油肤色", 9001, PORTRAIT, 90002, 0.4, 90005, 0.5},
                {10003, "蓝天白云", 9002, PALETTE, 3007, 0.25, 3008, 0.45},
                {10004, "日落暖调", 9002, PALETTE, 3007, 0.75, 3008, 0.55}};
        int order = 0;
        for (Object[] row : rows) {
            String params = "[{\"pf\":" + row[4] + ",\"fe\":" + row[5] + "},{\"pf\":" + row[6] + ",\"fe\":" + row[7] + "}]";
            boolean portrait = (int) row[3] == PORTRAIT;
            String beauty = portrait ? "{\"Version\":\"1.0\",\"Params\":{" + String.join(",", List.of("PT_F", "PT_M", "PT_C",
                    "PT_O", "PT_O_M").stream().map(group -> "\"" + group + "\":" + params).toList()) + "}}" : EMPTY_PRESET;
            String palette = portrait ? EMPTY_PRESET
                    : "{\"Version\":\"1.0\",\"Common\":{\"MaskName\":\"Common\",\"Params\":" + params + "}}";
            presets.add(obj("id", row[0], "user_id", 0, "name", row[1], "class_id", row[2], "order", order++,
                    "min_version", 1, "max_version", 0, "icon_url", "", "is_new", 0, "CreatedAt", DATE,
                    "UpdatedAt", DATE, "DeletedAt", "", "tag", row[3], "info", beauty, "info1", palette,
                    "type", 2, "org_id", 0));
        }
        return presets;
    }

    /** The recommended ("hot") official presets, by id as the app compares them (PresetListResp meta.hot). */
    static List<String> hotPresets() {
        return new ArrayList<>(List.of("10001", "10003"));
    }

    /** The server types of materials (MaterialType.convertMaterialTypeFromServer): makeup (its kind named by the group id) and filters. */
    static final int MATERIAL_MAKEUP = 7;
    static final int MATERIAL_FILTER = 8;

    /**
     * MaterialGroupResEntity's JSON fields: a filter group, and the makeup suite (90000) and
     * lipstick (90001) groups, by the ids MaterialType.getMakeupMaterialType maps.
     */
    static List<Map<String, Object>> materialGroups() {
        return new ArrayList<>(List.of(materialGroup(8001, "示例滤镜", MATERIAL_FILTER),
                materialGroup(90000, "主题妆容", MATERIAL_MAKEUP), materialGroup(90001, "口红", MATERIAL_MAKEUP)));
    }

    private static Map<String, Object> materialGroup(long id, String name, int type) {
        return obj("id", id, "name", name, "type", type, "sort", 1, "is_default", false, "is_disable", false,
                "user_id", 0, "created_at", "2024-01-01 00:00:00", "updated_at", "2024-01-01 00:00:00");
    }

    /**
     * MaterialResItemEntity's JSON fields but the package's md5 and sha1 (ResourceHandlers adds
     * them): one item in each material group, its path the item's folder under the app's
     * material/effect/config.
     */
    static List<Map<String, Object>> materialItems() {
        return new ArrayList<>(List.of(materialItem(800101, 8001, MATERIAL_FILTER, "示例", "filter/800101"),
                materialItem(9000001, 90000, MATERIAL_MAKEUP, "示例妆容", "makeup/9000001"),
                materialItem(9000101, 90001, MATERIAL_MAKEUP, "示例口红", "makeup/9000101")));
    }

    private static Map<String, Object> materialItem(long id, long groupId, int type, String name, String path) {
        return obj("entity_id", id, "group_id", groupId, "type", type, "name", name, "path", path, "sort", 1,
                "is_disable", false, "user_id", 0, "target_audience", 0, "show_audience", 0);
    }

    /** ColorMatchGroupData's JSON fields: the official groups. */
    static List<Map<String, Object>> colorGroups() {
        return new ArrayList<>(List.of(
                obj("id", 1, "name", "海边", "is_default", false, "sort", 1, "created_at", DATE, "updated_at", DATE, "user_id", 0),
                obj("id", 2, "name", "城市", "is_default", false, "sort", 2, "created_at", DATE, "updated_at", DATE, "user_id", 0)));
    }

    /** ColorMatchSampleGroupData's JSON fields: one sample group in each official group. */
    static List<Map<String, Object>> colorSubgroups() {
        return new ArrayList<>(List.of(colorSubgroup(11, 1, "晴空"), colorSubgroup(21, 2, "霓虹")));
    }

    private static Map<String, Object> colorSubgroup(int id, int groupId, String name) {
        return obj("created_at", DATE, "deleted_at", "", "group_id", groupId, "id", id, "is_new", false,
                "name", name, "sort", 1, "updated_at", DATE, "user_id", 0);
    }

    /** ColorMatchSampleData's JSON fields: the sample of each official sample group. */
    static List<Map<String, Object>> colorSamples() {
        return new ArrayList<>(List.of(colorSample(101, 1, 11, "晴空"), colorSample(201, 2, 21, "霓虹")));
    }

    private static Map<String, Object> colorSample(int id, int groupId, int subgroupId, String name) {
        String prefix = "color_match/official/" + id + "/";
        return obj("belong_to", 1, "color_match_id", id, "created_at", DATE, "deleted_at", "",
                "feature_uri", prefix + "feature", "from_id", 0, "group_id", groupId, "icon_uri", prefix + "icon",
                "id", id, "is_disable", false, "is_temp", false, "max_version", 0, "min_version", 1, "name", name,
                "org_id", 0, "project_id", 0, "ref_img_uri_list", List.of(), "risk_state", 0, "sort", 1,
                "subgroup_id", subgroupId, "updated_at", DATE, "user_id", 0);
    }
}
