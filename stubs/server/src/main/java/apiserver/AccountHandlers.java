// Stands in for the app's backend (its HTTP API cannot be had): the endpoints of LoginApiService
// and PersonalApiService — verification codes, login and its token, logout, account deletion, user
// info with the export quota, feedback types and feedback reports. The code an SMS would carry is
// printed on the server's console. Merchant accounts (added with --merchant or Handle.addMerchant,
// and the debug kit's test accounts) sign in with their name and password. A deleted account stays
// pending for 15 days: a sign-in is answered with a recover_token, and signing in with it recovers
// the account. One-key login (a carrier SDK) is not available here and says so.
package apiserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.Auth.NONE;
import static apiserver.ApiServer.Auth.TOKEN;
import static apiserver.Http.obj;

final class AccountHandlers {
    private AccountHandlers() {}

    /** LoginReq.login_method the app sends for one-key (carrier) login. */
    private static final int LOGIN_METHOD_ONE_KEY = 3;

    /** Business codes of login and code refusals. */
    static final int CODE_WRONG_VERIFY_CODE = 1001;
    static final int CODE_PHONE_MISSING = 1002;
    static final int CODE_ONE_KEY_UNAVAILABLE = 1003;
    static final int CODE_PHONE_MISMATCH = 1004;
    static final int CODE_WRONG_PASSWORD = 1005;
    static final int CODE_ACCOUNT_DELETING = 1006;

    /** The enumeration /v1/enumerate/info answers; type 89 is the feedback types. */
    private static final Map<Integer, List<Map<String, Object>>> ENUMERATIONS = Map.of(
            89, List.of(
                    obj("id", 1, "name", "功能异常"),
                    obj("id", 2, "name", "导出问题"),
                    obj("id", 3, "name", "连接相机问题"),
                    obj("id", 4, "name", "产品建议"),
                    obj("id", 5, "name", "其他")));

    static void register(ApiServer.Routes r, Store s) {
        // The debug kit's test accounts (AccountListFragment), known here as in the test environments.
        for (int i = 1; i <= 13; i++) s.createMerchant(String.format("v10000000%02d", i), String.format("TEST_PASSWORD_%02d", i));
        for (int i = 1; i <= 5; i++) s.createMerchant("v200000000" + i, "PRE_PASSWORD_0" + i);

        r.add("POST", "/v1/app/send_verify_code", NONE, q -> {
            String key = Store.phoneKey(q.param("phone_cc"), requirePhone(q.param("phone")));
            s.issueCode(key);
            return Http.Reply.ok();
        });

        // VerifyCodeReq {phone_cc, phone, type, platform}, posted to the user API. Without a phone
        // the code goes to the logged-in user's own phone (the personal page asks this way).
        r.add("POST", "/v2/app/send_verify_code", NONE, q -> {
            JsonObject body = q.json();
            String phone = Http.str(body, "phone");
            String key;
            if (phone == null || phone.isBlank()) {
                if (q.user == null) throw phoneMissing();
                key = Store.phoneKey(q.user.phoneCc, q.user.phone);
            } else {
                key = Store.phoneKey(Http.str(body, "phone_cc"), phone);
            }
            s.issueCode(key);
            return Http.Reply.ok();
        });

        // LoginReq {phone_cc, phone, verify_code (md5 of the typed code), muuid, host_name, minfo,
        // source_id, recover_token, login_method} -> LoginEntity {code, data: LoginModel, error,
        // message, toast_type}; refusals come as the same shape with a non-2xx status.
        r.add("POST", "/v2/app/login", NONE, q -> {
            JsonObject body = q.json();
            Long method = Http.num(body, "login_method");
            if (method != null && method == LOGIN_METHOD_ONE_KEY) {
                throw loginError(503, CODE_ONE_KEY_UNAVAILABLE, "一键登录不可用，请使用验证码登录");
            }
            String phone = Http.str(body, "phone");
            if (phone == null || phone.isBlank()) throw loginError(400, CODE_PHONE_MISSING, "请输入手机号");
            String phoneCc = Http.str(body, "phone_cc");
            String key = Store.phoneKey(phoneCc, phone);
            Store.User user = s.findUserByPhone(key);
            // A pending deletion's recover token stands for the code or password its sign-in passed.
            if (user != null && user.recoverToken != null && user.recoverToken.equals(Http.str(body, "recover_token"))) {
                user.deletedAt = 0;
                user.recoverToken = null;
            } else if (user != null && user.passwordMd5 != null) {
                // A merchant account (business login) sends its name and the md5 of its password.
                if (!Store.checkPassword(user, Http.str(body, "verify_code"))) {
                    throw loginError(400, CODE_WRONG_PASSWORD, "账号或密码错误");
                }
            } else if (!s.checkCode(key, Http.str(body, "verify_code"))) {
                throw loginError(400, CODE_WRONG_VERIFY_CODE, "验证码错误或已过期");
            }
            if (user != null && user.deletedAt > 0) {
                // The app asks whether to stop the deletion, and signs in again with this token if so.
                user.recoverToken = Store.randomHex(16);
                String message = "该账号正在注销中";
                throw new Http.ApiException(400, CODE_ACCOUNT_DELETING, message,
                        obj("error", message, "toast_type", 0, "data", obj("recover_token", user.recoverToken)));
            }
            boolean isNew = user == null;
            if (isNew) user = s.createUser(phoneCc, phone.trim());
            user.loginCount++;
            user.lastLoginAt = Store.now();
            user.deviceId = Http.str(body, "muuid");
            user.hostName = Http.str(body, "host_name");
            String token = s.newSession(user, user.deviceId);
            Map<String, Object> data = obj(
                    "token", token,
                    "user_id", user.id,
                    "oid", 0,
                    "is_activated", !isNew,
                    "info", userModel(s, user));
            return Http.Reply.json(200, obj("code", Http.OK, "message", "success", "error", "",
                    "toast_type", 0, "data", data));
        });

        r.add("POST", "/v1/api/app/user/logout", TOKEN, q -> {
            s.state.sessions.remove(q.token);
            return Http.Reply.ok();
        });

        // Form phone_cc, phone: must be the logged-in user's own phone.
        r.add("POST", "/v2/api/app/user/send_destroy_code", TOKEN, q -> {
            String own = Store.phoneKey(q.user.phoneCc, q.user.phone);
            String phone = q.param("phone");
            if (phone != null && !phone.isBlank() && !Store.phoneKey(q.param("phone_cc"), phone).equals(own)) {
                throw new Http.ApiException(403, CODE_PHONE_MISMATCH, "手机号与当前账号不符");
            }
            s.issueCode(own);
            return Http.Reply.ok();
        });

        // RevokeReq {verify_code}: the md5 of a code issued to the user's phone, or of a merchant
        // account's password.
        r.add("POST", "/v2/api/app/user/destroy_user", TOKEN, q -> {
            String own = Store.phoneKey(q.user.phoneCc, q.user.phone);
            String submitted = Http.str(q.json(), "verify_code");
            if (q.user.passwordMd5 != null && !Store.checkPassword(q.user, submitted)) {
                throw new Http.ApiException(400, CODE_WRONG_PASSWORD, "密码错误");
            }
            if (q.user.passwordMd5 == null && !s.checkCode(own, submitted)) {
                throw new Http.ApiException(400, CODE_WRONG_VERIFY_CODE, "验证码错误或已过期");
            }
            s.markDeleted(q.user);
            return Http.Reply.ok();
        });

        r.add("GET", "/v1/api/app/user/info", TOKEN, q -> Http.Reply.ok(userModel(s, q.user)));

        r.add("GET", "/v1/enumerate/info", NONE, q -> {
            int type = (int) q.longParam("type", 89);
            return Http.Reply.ok(ENUMERATIONS.getOrDefault(type, List.of()));
        });

        // Multipart with an optional "file" part; the report itself travels in headers, the
        // description URL-encoded.
        r.add("POST", "/v1/api/report/issue", TOKEN, q -> {
            String desc = q.header("Issue-Desc");
            desc = desc == null ? "" : Http.decode(desc);
            Http.Part file = q.part("file");
            if (desc.isBlank() && file == null) throw Http.ApiException.badRequest("请填写反馈内容");
            Store.Report report = new Store.Report();
            report.id = s.state.nextReportId++;
            report.userId = q.user.id;
            String projectId = q.header("Project-Id");
            report.projectId = projectId == null || projectId.isEmpty() ? -1 : Http.toLong(projectId, "Project-Id");
            report.issueType = q.header("Issue-Type");
            report.issueSubType = q.header("Issue-SubType");
            report.desc = desc;
            report.processType = q.header("Process-Type");
            report.errorCode = q.header("Error-Code");
            if (file != null) {
                report.fileName = file.filename;
                report.fileSize = file.data.length;
                report.fileMd5 = Http.md5(file.data);
                s.saveFile("report-" + report.id + "-" + file.filename, file.data);
            }
            report.createdAt = Store.now();
            s.state.reports.add(report);
            return Http.Reply.ok();
        });

        // Customer-service QR codes (CustomerQrData): this server has none to offer.
        r.add("GET", "/v1/api/icons/get", NONE, q -> Http.Reply.ok(List.of()));
    }

    /** UserModel as the app parses it, with the export quota in vip_info and the count strings. */
    static Map<String, Object> userModel(Store s, Store.User user) {
        long left = s.leftCount(user);
        long total = s.totalCount(user);
        List<Map<String, Object>> vipInfo = new ArrayList<>();
        for (Store.Package pkg : user.packages) {
            vipInfo.add(obj("total_count", pkg.totalCount, "left_count", pkg.leftCount, "expire_time", pkg.expireTime));
        }
        Map<String, Object> userInfo = obj(
                "id", user.id,
                "org_id", 0,
                "role_id", 1,
                "name", user.name,
                "phone", user.phone,
                "phone_cc", user.phoneCc,
                "is_new", user.loginCount <= 1 ? 1 : 0,
                "is_vip", 0,
                "type", user.passwordMd5 == null ? 1 : 2);
        return obj(
                "user_info", userInfo,
                "vip_info", vipInfo,
                "total_count_str", String.valueOf(total),
                "left_count_str", String.valueOf(left),
                "subscription_desc", "剩余导出 " + left + " 张",
                "show_complete_info_ex", false,
                "isShareCount", false,
                "isHideCount", false,
                "show_vip_button", false,
                "is_hidden_count", false,
                "subscription_info", obj("total_credits", total, "used_credits", user.usedCredits),
                "social_list", List.of());
    }

    private static String requirePhone(String phone) {
        if (phone == null || phone.isBlank()) throw phoneMissing();
        return phone;
    }

    private static Http.ApiException phoneMissing() {
        return new Http.ApiException(400, CODE_PHONE_MISSING, "请输入手机号");
    }

    private static Http.ApiException loginError(int status, int code, String message) {
        return new Http.ApiException(status, code, message, obj("error", message, "toast_type", 1));
    }
}
