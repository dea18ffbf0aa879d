// Stands in for the app's backend (its HTTP API cannot be had): the state of this replacement
// server — users and their tokens, verification codes, export quotas, projects, presets and their
// classes, shares, export processes, colour-match groups and samples, feedback reports, devices,
// and the catalogue it serves (AI looks, official presets and colour match; see Catalogue).
// Kept in memory; with a data directory it is also written to <dir>/state.json after every change
// and read back at start, and uploaded files go to <dir>/files/.
package apiserver;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    /** How long an issued verification code stays valid. */
    static final long CODE_TTL_MILLIS = 10 * 60 * 1000L;
    /** Wrong tries after which an issued code is void. */
    static final int CODE_MAX_ATTEMPTS = 5;
    /** How long a login token stays valid. */
    static final long TOKEN_TTL_MILLIS = 30L * 24 * 60 * 60 * 1000L;
    /** How long a deleted account stays pending (and can be recovered) before it is removed. */
    static final long DELETE_PENDING_MILLIS = 15L * 24 * 60 * 60 * 1000L;

    static final class User {
        long id;
        String phoneCc;
        String phone;
        String name;
        String createdAt;
        String lastLoginAt;
        int loginCount;
        String deviceId;
        String hostName;
        /** Export packages; each login-created user starts with one of the initial quota. */
        List<Package> packages = new ArrayList<>();
        long usedCredits;
        /** md5 of a merchant (business) account's password; null for a phone account. */
        String passwordMd5;
        /** When the user asked to delete the account (ms); 0 while it is not pending deletion. */
        long deletedAt;
        /** What a sign-in of the pending user was answered with, to recover the account with. */
        String recoverToken;
    }

    /** One export package: how many exports it grants, how many are left, when it ends (0: never). */
    static final class Package {
        long totalCount;
        long leftCount;
        long expireTime;
        String source;
        String grantedAt;
    }

    static final class VerifyCode {
        String code;
        long issuedAt;
        int attempts;
    }

    static final class Session {
        String token;
        long userId;
        long issuedAt;
        String deviceId;
    }

    static final class Project {
        long id;
        long userId;
        String name;
        String createdAt;
        String updatedAt;
    }

    static final class PresetClass {
        long id;
        long userId;
        String name;
        int type = 2;
        int isNoname;
        int order;
        String createdAt;
        String updatedAt;
    }

    static final class Preset {
        long id;
        long userId;
        long classId;
        String name;
        int type;
        String info = "";
        String info1 = "";
        int order;
        int minVersion = 1;
        int maxVersion;
        String iconUrl;
        int tag = 1;
        Integer action;
        Long lookId;
        Long colorMatchId;
        String cubeUuid;
        String xmpUuid;
        long fromId;
        String createdAt;
        String updatedAt;
    }

    static final class Share {
        String token;
        long userId;
        List<Long> settingIds = new ArrayList<>();
        String createdAt;
        int importCount;
    }

    static final class ExportProcess {
        long id;
        long userId;
        long projectId;
        int totalNum;
        List<String> uuids = new ArrayList<>();
        /** Image uuid to how it was consumed: "charged" (one export counted) or "free". */
        Map<String, String> consumed = new LinkedHashMap<>();
        /** Image uuid to the export state the app reported for it. */
        Map<String, Integer> states = new LinkedHashMap<>();
        /** Image uuid to the uploaded request's md5 where it differed from the Cake-Hash2-List header. */
        Map<String, String> hashMismatches = new LinkedHashMap<>();
        String createdAt;
    }

    static final class ColorGroup {
        long id;
        long userId;
        String name;
        boolean isDefault;
        int sort;
        String createdAt;
        String updatedAt;
    }

    static final class ColorSubgroup {
        long id;
        long userId;
        long groupId;
        String name;
        int sort;
        boolean isNew;
        String createdAt;
        String updatedAt;
    }

    static final class ColorSample {
        long id;
        long userId;
        long groupId;
        long subgroupId;
        String name;
        int version;
        String fileName;
        long size;
        String md5;
        String featureUri;
        String iconUri;
        int riskState;
        int sort;
        String createdAt;
        String updatedAt;
    }

    static final class Report {
        long id;
        long userId;
        long projectId;
        String issueType;
        String issueSubType;
        String desc;
        String processType;
        String errorCode;
        String fileName;
        long fileSize;
        String fileMd5;
        String createdAt;
    }

    static final class Device {
        String key;
        String kind;
        Map<String, String> fields = new LinkedHashMap<>();
        int uploads;
        String firstSeen;
        String lastSeen;
    }

    static final class PushToken {
        String deviceToken;
        long platformId;
        long userId;
        String updatedAt;
    }

    static final class DouYinShare {
        String shareId;
        String appId;
        long userId;
        String createdAt;
    }

    /** The newest app package update_config offers; its bytes are kept in memory only. */
    static final class Release {
        String version;
        String packageName;
        String releaseNote;
        boolean forced;
        transient byte[] apk;
    }

    static final class TrackBatch {
        String receivedAt;
        int events;
        int bytes;
    }

    /** Everything the server keeps; this is what state.json holds. */
    static final class State {
        long nextUserId = 10001;
        long nextProjectId = 100001;
        long nextPresetId = 20001;
        long nextPresetClassId = 501;
        long nextProcessId = 900001;
        long nextColorGroupId = 301;
        long nextColorSubgroupId = 3001;
        long nextColorSampleId = 7001;
        long nextReportId = 1;
        /** The date the server's documents (protocol pages) carry. */
        String documentsDate;
        Map<String, VerifyCode> codes = new LinkedHashMap<>();
        Map<Long, User> users = new LinkedHashMap<>();
        Map<String, Session> sessions = new LinkedHashMap<>();
        Map<Long, Project> projects = new LinkedHashMap<>();
        Map<Long, PresetClass> presetClasses = new LinkedHashMap<>();
        Map<Long, Preset> presets = new LinkedHashMap<>();
        Map<String, Share> shares = new LinkedHashMap<>();
        Map<Long, ExportProcess> processes = new LinkedHashMap<>();
        Map<Long, ColorGroup> colorGroups = new LinkedHashMap<>();
        Map<Long, ColorSubgroup> colorSubgroups = new LinkedHashMap<>();
        Map<Long, ColorSample> colorSamples = new LinkedHashMap<>();
        List<Report> reports = new ArrayList<>();
        Map<String, Device> devices = new LinkedHashMap<>();
        Map<String, PushToken> pushTokens = new LinkedHashMap<>();
        Map<String, DouYinShare> douyinShares = new LinkedHashMap<>();
        long trackedEvents;
        List<TrackBatch> trackBatches = new ArrayList<>();
        /** Home banners, each a HomeBannerModel as JSON fields (id, pic_url, content_type, ...). */
        List<Map<String, Object>> banners = new ArrayList<>();
        /** App dialogs by uuid, each an AppDialogInfo as JSON fields: the export billing rules. */
        List<Map<String, Object>> dialogs = ConfigHandlers.billingRules(now());
        /**
         * The official colour-match catalogue: groups (ColorMatchGroupData's JSON fields), sample
         * groups (ColorMatchSampleGroupData's) and samples (ColorMatchSampleData's).
         */
        List<Map<String, Object>> officialColorGroups = Catalogue.colorGroups();
        List<Map<String, Object>> officialColorSubgroups = Catalogue.colorSubgroups();
        List<Map<String, Object>> officialColorSamples = Catalogue.colorSamples();
        /** The AI-look classes, each an AILookCategoryRes as JSON fields (id, name, sort). */
        List<Map<String, Object>> aiLookClasses = Catalogue.aiLookClasses();
        /** The AI looks on offer, each an AILookInfoRes as JSON fields (id, name, phone_icon_uri_path, sort, ...). */
        List<Map<String, Object>> aiLooks = Catalogue.aiLooks();
        /**
         * The official preset classes (PresetCategoryDto's JSON fields), the official presets
         * (PresetDto's, with their parameters info and info1) and the ids of the recommended ones.
         */
        List<Map<String, Object>> officialPresetClasses = Catalogue.presetClasses();
        List<Map<String, Object>> officialPresets = Catalogue.presets();
        List<String> hotPresets = Catalogue.hotPresets();
        /** The newer app package on offer, or null when the sent version is the newest. */
        Release release;
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int MAX_TRACK_BATCHES = 1000;

    final State state;
    final int initialQuota;
    private final Path dataDir;

    Store(Path dataDir, int initialQuota) throws IOException {
        this.dataDir = dataDir;
        this.initialQuota = initialQuota;
        State loaded = null;
        if (dataDir != null) {
            Files.createDirectories(dataDir.resolve("files"));
            Path file = dataDir.resolve("state.json");
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    loaded = Http.GSON.fromJson(reader, State.class);
                }
            }
        }
        state = loaded != null ? loaded : new State();
        if (state.documentsDate == null) state.documentsDate = now().substring(0, 10);
    }

    /** Writes state.json (through a temporary file) when a data directory was given. */
    void save() throws IOException {
        if (dataDir == null) return;
        Path tmp = dataDir.resolve("state.json.tmp");
        try (Writer writer = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) {
            Http.GSON.toJson(state, writer);
        }
        Files.move(tmp, dataDir.resolve("state.json"), StandardCopyOption.REPLACE_EXISTING,
                StandardCopyOption.ATOMIC_MOVE);
    }

    /** Keeps an uploaded file under <dir>/files/<key> when a data directory was given. */
    void saveFile(String key, byte[] data) throws IOException {
        if (dataDir == null) return;
        Path file = dataDir.resolve("files").resolve(key.replaceAll("[^A-Za-z0-9._-]", "_"));
        Files.write(file, data);
    }

    static String now() {
        return OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    static String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        RANDOM.nextBytes(data);
        StringBuilder sb = new StringBuilder();
        for (byte b : data) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    static String randomCode(String alphabet, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    // ---------------------------------------------------------------- phones and verification codes

    /**
     * The key a phone number is known by: country code and number, digits only. A value that is not
     * a phone number (no digits, or letters in it) is kept as sent.
     */
    static String phoneKey(String phoneCc, String phone) {
        String cc = phoneCc == null ? "" : phoneCc.replaceAll("[^0-9]", "");
        if (cc.isEmpty()) cc = "86";
        String number = phone == null ? "" : phone.trim();
        if (number.matches("[0-9 +()\\-]+")) number = number.replaceAll("[^0-9]", "");
        return cc + "-" + number;
    }

    /** Issues a new six-digit code for the phone, replacing any earlier one. */
    String issueCode(String phoneKey) {
        VerifyCode code = new VerifyCode();
        code.code = randomCode("0123456789", 6);
        code.issuedAt = System.currentTimeMillis();
        state.codes.put(phoneKey, code);
        System.out.println("[api-server] verification code for " + phoneKey + ": " + code.code
                + " (valid " + CODE_TTL_MILLIS / 60000 + " min)");
        return code.code;
    }

    /** The code currently issued for the phone, if one is still valid. */
    String currentCode(String phoneKey) {
        VerifyCode code = state.codes.get(phoneKey);
        if (code == null || System.currentTimeMillis() - code.issuedAt > CODE_TTL_MILLIS) return null;
        return code.code;
    }

    /**
     * Checks a submitted code (as typed, or its md5 as the app sends it) against the one issued for
     * the phone. A match uses the code up; too many wrong tries or age void it.
     */
    boolean checkCode(String phoneKey, String submitted) {
        VerifyCode code = state.codes.get(phoneKey);
        if (code == null || submitted == null || submitted.isEmpty()) return false;
        if (System.currentTimeMillis() - code.issuedAt > CODE_TTL_MILLIS) {
            state.codes.remove(phoneKey);
            return false;
        }
        String value = submitted.trim();
        if (value.equals(code.code) || value.equalsIgnoreCase(Http.md5(code.code))) {
            state.codes.remove(phoneKey);
            return true;
        }
        if (++code.attempts >= CODE_MAX_ATTEMPTS) state.codes.remove(phoneKey);
        return false;
    }

    // ---------------------------------------------------------------- users and tokens

    /** The user of this phone; a deletion pending longer than DELETE_PENDING_MILLIS is carried out first. */
    User findUserByPhone(String phoneKey) {
        for (User user : state.users.values()) {
            if (!phoneKey(user.phoneCc, user.phone).equals(phoneKey)) continue;
            if (user.deletedAt == 0 || System.currentTimeMillis() - user.deletedAt <= DELETE_PENDING_MILLIS) return user;
            deleteUser(user.id);
            return null;
        }
        return null;
    }

    /** A new user with the initial export package, a default preset class and colour-match group. */
    User createUser(String phoneCc, String phone) {
        User user = new User();
        user.id = state.nextUserId++;
        user.phoneCc = phoneCc == null || phoneCc.isEmpty() ? "86" : phoneCc.replaceAll("[^0-9]", "");
        user.phone = phone;
        String digits = phone.replaceAll("[^0-9]", "");
        user.name = "用户" + (digits.length() >= 4 ? digits.substring(digits.length() - 4) : user.id);
        user.createdAt = now();
        if (initialQuota > 0) {
            Package pkg = new Package();
            pkg.totalCount = initialQuota;
            pkg.leftCount = initialQuota;
            pkg.source = "initial";
            pkg.grantedAt = user.createdAt;
            user.packages.add(pkg);
        }
        state.users.put(user.id, user);

        PresetClass cls = new PresetClass();
        cls.id = state.nextPresetClassId++;
        cls.userId = user.id;
        cls.name = "未分组";
        cls.isNoname = 1;
        cls.createdAt = cls.updatedAt = user.createdAt;
        state.presetClasses.put(cls.id, cls);

        ColorGroup group = new ColorGroup();
        group.id = state.nextColorGroupId++;
        group.userId = user.id;
        group.name = "我的样片";
        group.isDefault = true;
        group.createdAt = group.updatedAt = user.createdAt;
        state.colorGroups.put(group.id, group);
        return user;
    }

    /**
     * A merchant account: it signs in with its name and password instead of an SMS code. An
     * account of that name that exists already takes the new password.
     */
    User createMerchant(String account, String password) {
        User user = findUserByPhone(phoneKey("86", account));
        if (user == null) user = createUser("86", account.trim());
        user.passwordMd5 = Http.md5(password);
        return user;
    }

    /** Checks a submitted password (its md5, as the app sends it) against a merchant account's. */
    static boolean checkPassword(User user, String submitted) {
        return submitted != null && submitted.trim().equalsIgnoreCase(user.passwordMd5);
    }

    String newSession(User user, String deviceId) {
        Session session = new Session();
        session.token = randomHex(20);
        session.userId = user.id;
        session.issuedAt = System.currentTimeMillis();
        session.deviceId = deviceId;
        state.sessions.put(session.token, session);
        return session.token;
    }

    /** The user a token belongs to, or null when it is unknown or has expired. */
    User userForToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Session session = state.sessions.get(token);
        if (session == null) return null;
        if (System.currentTimeMillis() - session.issuedAt > TOKEN_TTL_MILLIS) {
            state.sessions.remove(token);
            return null;
        }
        return state.users.get(session.userId);
    }

    /**
     * Marks the user deleted: their tokens stop working, and the account with all that belongs to it
     * is kept pending, to be recovered by a sign-in, until DELETE_PENDING_MILLIS have passed.
     */
    void markDeleted(User user) {
        user.deletedAt = System.currentTimeMillis();
        state.codes.remove(phoneKey(user.phoneCc, user.phone));
        state.sessions.values().removeIf(s -> s.userId == user.id);
    }

    /** Removes the user and everything that belongs to them; their tokens stop working. */
    void deleteUser(long userId) {
        User user = state.users.remove(userId);
        if (user != null) state.codes.remove(phoneKey(user.phoneCc, user.phone));
        state.sessions.values().removeIf(s -> s.userId == userId);
        state.projects.values().removeIf(p -> p.userId == userId);
        state.presetClasses.values().removeIf(c -> c.userId == userId);
        state.presets.values().removeIf(p -> p.userId == userId);
        state.shares.values().removeIf(s -> s.userId == userId);
        state.processes.values().removeIf(p -> p.userId == userId);
        state.colorGroups.values().removeIf(g -> g.userId == userId);
        state.colorSubgroups.values().removeIf(g -> g.userId == userId);
        state.colorSamples.values().removeIf(s -> s.userId == userId);
        state.pushTokens.values().removeIf(t -> t.userId == userId);
    }

    // ---------------------------------------------------------------- export quota

    static boolean expired(Package pkg, long nowMillis) {
        return pkg.expireTime > 0 && nowMillis >= pkg.expireTime;
    }

    long leftCount(User user) {
        long now = System.currentTimeMillis();
        return user.packages.stream().filter(p -> !expired(p, now)).mapToLong(p -> p.leftCount).sum();
    }

    long totalCount(User user) {
        return user.packages.stream().mapToLong(p -> p.totalCount).sum();
    }

    /**
     * Counts one export down from the package that ends first; false when nothing is left, and
     * then nothing is counted.
     */
    boolean consumeExport(User user) {
        long now = System.currentTimeMillis();
        Package pick = null;
        for (Package pkg : user.packages) {
            if (pkg.leftCount <= 0 || expired(pkg, now)) continue;
            if (pick == null || endsBefore(pkg, pick)) pick = pkg;
        }
        if (pick == null) return false;
        pick.leftCount--;
        user.usedCredits++;
        return true;
    }

    private static boolean endsBefore(Package a, Package b) {
        if (a.expireTime == 0) return false;
        return b.expireTime == 0 || a.expireTime < b.expireTime;
    }

    // ---------------------------------------------------------------- lookups owned by a user

    Project project(User user, long id) {
        Project project = state.projects.get(id);
        if (project == null) throw Http.ApiException.notFound("project " + id + " not found");
        if (project.userId != user.id) throw Http.ApiException.forbidden("project " + id + " is not yours");
        return project;
    }

    PresetClass presetClass(User user, long id) {
        PresetClass cls = state.presetClasses.get(id);
        if (cls == null || cls.userId != user.id) throw Http.ApiException.notFound("preset class " + id + " not found");
        return cls;
    }

    /** The user's class that collects presets saved without one (created again if it was deleted). */
    PresetClass defaultPresetClass(User user) {
        for (PresetClass cls : state.presetClasses.values()) {
            if (cls.userId == user.id && cls.isNoname == 1) return cls;
        }
        PresetClass cls = new PresetClass();
        cls.id = state.nextPresetClassId++;
        cls.userId = user.id;
        cls.name = "未分组";
        cls.isNoname = 1;
        cls.createdAt = cls.updatedAt = now();
        state.presetClasses.put(cls.id, cls);
        return cls;
    }

    Preset preset(User user, long id) {
        Preset preset = state.presets.get(id);
        if (preset == null || preset.userId != user.id) throw Http.ApiException.notFound("preset " + id + " not found");
        return preset;
    }

    ExportProcess process(User user, long id) {
        ExportProcess process = state.processes.get(id);
        if (process == null) throw Http.ApiException.notFound("export process " + id + " not found");
        if (process.userId != user.id) throw Http.ApiException.forbidden("export process " + id + " is not yours");
        return process;
    }

    ColorGroup defaultColorGroup(User user) {
        for (ColorGroup group : state.colorGroups.values()) {
            if (group.userId == user.id && group.isDefault) return group;
        }
        ColorGroup group = new ColorGroup();
        group.id = state.nextColorGroupId++;
        group.userId = user.id;
        group.name = "我的样片";
        group.isDefault = true;
        group.createdAt = group.updatedAt = now();
        state.colorGroups.put(group.id, group);
        return group;
    }

    void trackBatch(int events, int bytes) {
        TrackBatch batch = new TrackBatch();
        batch.receivedAt = now();
        batch.events = events;
        batch.bytes = bytes;
        state.trackedEvents += events;
        state.trackBatches.add(batch);
        while (state.trackBatches.size() > MAX_TRACK_BATCHES) state.trackBatches.remove(0);
    }
}
