// Stands in for the app's backend (its HTTP API cannot be had): the endpoints of
// ProjectApiService, ExportApiService and EditApiService, and the AI preview upload of
// PresetApiService — projects, export processes, the per-photo export consume that counts the
// user's export quota down (and refuses when it has run out), and export result reports. The
// server-side AI models (faces, pose) are not available here: consumed exports are answered
// with empty AI data, which the app renders as a photo without server AI effects, the face
// endpoint says it is unavailable, and the AI preview upload is answered with what the photo's
// pixels tell (black and white, pure background, sky; no faces).
package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static apiserver.ApiServer.Auth.TOKEN;
import static apiserver.Http.obj;

final class ProjectExportHandlers {
    private ProjectExportHandlers() {}

    /** ExportCode.BALANCE_NOT_ENOUGH as the app reads it (with its FeatureFlags off). */
    static final int CODE_BALANCE_NOT_ENOUGH = 23;
    /** Business code of the AI endpoints this server cannot serve. */
    static final int CODE_AI_UNAVAILABLE = 503;
    private static final int MAX_EXPORT_PHOTOS = 10_000;

    static void register(ApiServer.Routes r, Store s) {
        // CreateProjectResp {code, data: {project_id, isOffLine}}.
        r.add("POST", "/v1/api/project/create", TOKEN, q -> {
            String name = q.param("name");
            Store.Project project = new Store.Project();
            project.id = s.state.nextProjectId++;
            project.userId = q.user.id;
            project.name = name == null || name.isBlank() ? "未命名项目" : name;
            project.createdAt = project.updatedAt = Store.now();
            s.state.projects.put(project.id, project);
            return Http.Reply.ok(obj("project_id", project.id, "isOffLine", false));
        });

        r.add("POST", "/v1/api/project/delete", TOKEN, q -> {
            deleteProject(s, q.user, q.longParam("project_id"));
            return Http.Reply.ok();
        });

        // id_list is repeated in the query, once per id.
        r.add("DELETE", "/v1/api/project/batch_delete", TOKEN, q -> {
            List<String> ids = q.params("id_list");
            if (ids.isEmpty()) throw Http.ApiException.badRequest("missing id_list");
            int deleted = 0;
            for (String id : ids) {
                for (String part : id.split(",")) {
                    if (!part.isBlank() && deleteProject(s, q.user, Http.toLong(part, "id_list"))) deleted++;
                }
            }
            return Http.Reply.ok(obj("deleted", deleted));
        });

        r.add("POST", "/v1/api/project/update", TOKEN, q -> {
            Store.Project project = s.project(q.user, q.longParam("project_id"));
            String name = q.requireParam("name");
            if (name.isBlank()) throw Http.ApiException.badRequest("name is empty");
            project.name = name;
            project.updatedAt = Store.now();
            return Http.Reply.ok();
        });

        // Form project_id, total_num, process_info (repeated: uuids the photos already have) ->
        // CreateExportData {process_id, uuid_list: new uuids for the photos without one}.
        r.add("POST", "/v5/api/process/pre", TOKEN, q -> {
            long projectId = q.longParam("project_id");
            Store.Project project = s.state.projects.get(projectId);
            if (project != null && project.userId != q.user.id) {
                throw Http.ApiException.forbidden("project " + projectId + " is not yours");
            }
            int total = (int) q.longParam("total_num");
            if (total <= 0 || total > MAX_EXPORT_PHOTOS) throw Http.ApiException.badRequest("total_num out of range");
            List<String> known = new ArrayList<>();
            for (String uuid : q.params("process_info")) if (!uuid.isBlank()) known.add(uuid.trim());
            if (known.size() > total) throw Http.ApiException.badRequest("more process_info than total_num");
            Store.ExportProcess process = new Store.ExportProcess();
            process.id = s.state.nextProcessId++;
            process.userId = q.user.id;
            process.projectId = projectId;
            process.totalNum = total;
            process.uuids.addAll(known);
            List<String> fresh = new ArrayList<>();
            for (int i = known.size(); i < total; i++) fresh.add(java.util.UUID.randomUUID().toString());
            process.uuids.addAll(fresh);
            process.createdAt = Store.now();
            s.state.processes.put(process.id, process);
            return Http.Reply.ok(obj("process_id", process.id, "uuid_list", fresh));
        });

        // The charged consume: parts "file" (the engine's request), "file4", "file5"; headers
        // Image-Id, Process-Id, Project-Id, Is-Origin, Cake-Hash2-List, Cake-Hash4, Cake-Hash5,
        // Req-Version. The body of the answer is the AI data for the photo.
        r.add("POST", "/v7/api/app/project_list", TOKEN, q -> consume(s, q, true));
        // The free-effect export: same request without file4/file5, nothing counted.
        r.add("POST", "/v7/api/app/project_share", TOKEN, q -> consume(s, q, false));

        // {info_list: [{process_id, image_uuid, state}]} -> PXResponse.
        r.add("POST", "/v2/api/project/export/batch_post", TOKEN, q -> {
            JsonElement list = q.json().get("info_list");
            if (list == null || !list.isJsonArray()) throw Http.ApiException.badRequest("missing info_list");
            int updated = 0;
            for (JsonElement element : list.getAsJsonArray()) {
                if (!element.isJsonObject()) throw Http.ApiException.badRequest("info_list entry is not an object");
                JsonObject info = element.getAsJsonObject();
                Long processId = Http.num(info, "process_id");
                String uuid = Http.str(info, "image_uuid");
                Long state = Http.num(info, "state");
                if (processId == null || uuid == null || state == null) {
                    throw Http.ApiException.badRequest("info_list entry needs process_id, image_uuid and state");
                }
                Store.ExportProcess process = s.process(q.user, processId);
                if (!process.uuids.contains(uuid)) {
                    throw Http.ApiException.badRequest("image " + uuid + " is not in export process " + processId);
                }
                process.states.put(uuid, state.intValue());
                updated++;
            }
            return Http.Reply.ok(obj("updated", updated));
        });

        // EditApiService.addFace: face detection is server AI.
        r.add("POST", "/v6/api/app/project_detail", TOKEN, q -> {
            throw new Http.ApiException(503, CODE_AI_UNAVAILABLE, "AI face detection is not available on this server");
        });

        // PresetApiService.uploadPreviewFileData: the renderer's seed (a small copy of the photo) is
        // analysed from its pixels; the body is handed to the renderer as it is. An error body is read
        // as UploadAIDataResp.
        r.add("POST", "/v7/api/app/project_info", TOKEN, q -> {
            Http.Part seed = q.part("file");
            java.awt.image.BufferedImage image = null;
            try {
                if (seed != null) image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(seed.data));
            } catch (java.io.IOException ignored) {
                // not an image: refused below
            }
            if (image == null) throw new Http.ApiException(400, 400, "the seed is no image", obj("use_message", false));
            return Http.Reply.ok(analyse(image));
        });
    }

    /**
     * What can be told from the pixels alone (no face or pose model here, so no faces): black and
     * white when no pixel has colour, a pure background when the border is one colour, sky when the
     * top fifth is bright blue. Water and body are never found.
     */
    static java.util.Map<String, Object> analyse(java.awt.image.BufferedImage image) {
        int w = image.getWidth(), h = image.getHeight();
        boolean grey = true;
        long skyPixels = 0, topPixels = 0;
        int[] borderMin = {255, 255, 255}, borderMax = {0, 0, 0};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y), r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
                if (Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) > 12) grey = false;
                if (y < Math.max(1, h / 5)) {
                    topPixels++;
                    if (b > 120 && b > r + 20 && b > g) skyPixels++;
                }
                if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                    int[] c = {r, g, b};
                    for (int i = 0; i < 3; i++) {
                        borderMin[i] = Math.min(borderMin[i], c[i]);
                        borderMax[i] = Math.max(borderMax[i], c[i]);
                    }
                }
            }
        }
        boolean pure = true;
        for (int i = 0; i < 3; i++) if (borderMax[i] - borderMin[i] > 24) pure = false;
        return obj("width", w, "height", h, "black_white", grey, "pure_background", pure ? 1 : 0,
                "sky", List.of(skyPixels * 2 > topPixels, false, false), "faces", List.of());
    }

    /** Deletes the user's project; an id this server never gave out has nothing to delete. */
    private static boolean deleteProject(Store s, Store.User user, long id) {
        Store.Project project = s.state.projects.get(id);
        if (project == null) return false;
        if (project.userId != user.id) throw Http.ApiException.forbidden("project " + id + " is not yours");
        s.state.projects.remove(id);
        return true;
    }

    private static Http.Reply consume(Store s, Http.Request q, boolean charged) {
        String imageId = q.header("Image-Id");
        String processHeader = q.header("Process-Id");
        if (imageId == null || imageId.isEmpty() || processHeader == null || processHeader.isEmpty()) {
            throw Http.ApiException.badRequest("missing Image-Id or Process-Id");
        }
        Store.ExportProcess process = s.process(q.user, Http.toLong(processHeader, "Process-Id"));
        String projectHeader = q.header("Project-Id");
        if (projectHeader != null && !projectHeader.isEmpty()
                && Http.toLong(projectHeader, "Project-Id") != process.projectId) {
            throw Http.ApiException.badRequest("Project-Id does not match export process " + process.id);
        }
        if (!process.uuids.contains(imageId)) {
            throw Http.ApiException.badRequest("image " + imageId + " is not in export process " + process.id);
        }
        Http.Part file = q.part("file");
        if (file == null || file.data.length == 0) throw Http.ApiException.badRequest("missing request file");
        String md5 = Http.md5(file.data);
        String hashes = q.header("Cake-Hash2-List");
        if (hashes != null && !hashes.isEmpty() && !List.of(hashes.toLowerCase().split(",")).contains(md5)) {
            process.hashMismatches.put(imageId, md5);
        }

        String before = process.consumed.get(imageId);
        if (charged) {
            // A photo of this process already counted (a retry) is not counted twice.
            if (!"charged".equals(before)) {
                if (!s.consumeExport(q.user)) {
                    throw new Http.ApiException(403, CODE_BALANCE_NOT_ENOUGH, "导出次数不足");
                }
                process.consumed.put(imageId, "charged");
            }
        } else if (before == null) {
            process.consumed.put(imageId, "free");
        }
        return Http.Reply.bytes(new byte[0])
                .header("X-Request-Id", Store.randomHex(8))
                .header("X-Left-Count", String.valueOf(s.leftCount(q.user)));
    }
}
