// Stands in for the app's backend (its HTTP API cannot be had): the request and reply plumbing of
// this replacement server — query, form, JSON and multipart bodies in; the PXResp envelope
// {code, message, data} the app's models parse out.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPInputStream;

final class Http {
    private Http() {}

    /** Gson as the app reads it: field names as given, no HTML escaping, nulls left out. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The success code of the app's PXResp (PXResp.isSuccess is code == 0). */
    static final int OK = 0;

    /** A JSON object in insertion order: obj("code", 0, "message", "success"). */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A refusal the app reads from the error body as PXResp: HTTP status plus business code. */
    static final class ApiException extends RuntimeException {
        final int status;
        final int code;
        final Map<String, Object> extra;

        ApiException(int status, int code, String message) {
            this(status, code, message, null);
        }

        ApiException(int status, int code, String message, Map<String, Object> extra) {
            super(message);
            this.status = status;
            this.code = code;
            this.extra = extra;
        }

        static ApiException badRequest(String message) {
            return new ApiException(400, 400, message);
        }

        static ApiException notFound(String message) {
            return new ApiException(404, 404, message);
        }

        static ApiException forbidden(String message) {
            return new ApiException(403, 403, message);
        }

        Reply toReply() {
            Map<String, Object> body = obj("code", code, "message", getMessage());
            if (extra != null) body.putAll(extra);
            return Reply.json(status, body);
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String filename;
        final String contentType;
        final byte[] data;

        Part(String name, String filename, String contentType, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.data = data;
        }
    }

    /** What a handler answers: a status, a content type, a body and extra headers. */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Reply json(int status, Object body) {
            return new Reply(status, "application/json; charset=utf-8",
                    GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        /** The PXResp success envelope around data. */
        static Reply ok(Object data) {
            Map<String, Object> body = obj("code", OK, "message", "success");
            if (data != null) body.put("data", data);
            return json(200, body);
        }

        static Reply ok() {
            return ok(null);
        }

        static Reply bytes(byte[] body) {
            return new Reply(200, "application/octet-stream", body);
        }

        static Reply html(String html) {
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** One request as the handlers see it; the user is set by the router once the token is checked. */
    static final class Request {
        final String method;
        final String path;
        final Headers headers;
        final byte[] body;
        final Map<String, List<String>> query;
        private Map<String, List<String>> form;
        private List<Part> parts;
        private JsonElement json;
        Store.User user;
        String token;
        List<String> pathParams = List.of();

        Request(String method, String path, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
            this.query = parseUrlEncoded(rawQuery);
        }

        String header(String name) {
            String value = headers.getFirst(name);
            return value == null ? null : value.trim();
        }

        /** The address the client reached this server by, for links handed back to it. */
        String baseUrl() {
            String host = header("Host");
            return "http://" + (host == null || host.isEmpty() ? "127.0.0.1" : host);
        }

        private String contentType() {
            String type = header("Content-Type");
            return type == null ? "" : type.toLowerCase(Locale.ROOT);
        }

        /** Form fields of an application/x-www-form-urlencoded body. */
        Map<String, List<String>> form() {
            if (form == null) {
                form = contentType().startsWith("application/x-www-form-urlencoded")
                        ? parseUrlEncoded(new String(body, StandardCharsets.UTF_8))
                        : Map.of();
            }
            return form;
        }

        /** Every value of a query parameter or form field (repeated fields give several). */
        List<String> params(String name) {
            List<String> values = new ArrayList<>(query.getOrDefault(name, List.of()));
            values.addAll(form().getOrDefault(name, List.of()));
            for (Part part : parts()) {
                if (part.filename == null && part.name.equals(name)) {
                    values.add(new String(part.data, StandardCharsets.UTF_8));
                }
            }
            return values;
        }

        String param(String name) {
            List<String> values = params(name);
            return values.isEmpty() ? null : values.get(0);
        }

        String requireParam(String name) {
            String value = param(name);
            if (value == null || value.isEmpty()) throw ApiException.badRequest("missing " + name);
            return value;
        }

        long longParam(String name) {
            return toLong(requireParam(name), name);
        }

        long longParam(String name, long fallback) {
            String value = param(name);
            return value == null || value.isEmpty() ? fallback : toLong(value, name);
        }

        boolean boolParam(String name, boolean fallback) {
            String value = param(name);
            if (value == null || value.isEmpty()) return fallback;
            return value.equalsIgnoreCase("true") || value.equals("1");
        }

        /** The JSON body as an object (an empty object when the body is empty). */
        JsonObject json() {
            if (json == null) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                try {
                    json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw ApiException.badRequest("body is not JSON");
                }
            }
            if (!json.isJsonObject()) throw ApiException.badRequest("body is not a JSON object");
            return json.getAsJsonObject();
        }

        /** The body as any JSON value, or null when it is not JSON. */
        JsonElement jsonOrNull() {
            try {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                return text.isEmpty() ? null : JsonParser.parseString(text);
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** Parts of a multipart/form-data body. */
        List<Part> parts() {
            if (parts == null) {
                String type = header("Content-Type");
                parts = type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")
                        ? parseMultipart(type, body)
                        : List.of();
            }
            return parts;
        }

        /** The file part of that form name, or null. */
        Part part(String name) {
            for (Part part : parts()) {
                if (part.name.equals(name) && part.filename != null) return part;
            }
            return null;
        }
    }

    static long toLong(String value, String name) {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw ApiException.badRequest(name + " is not a number");
        }
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Long num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) return null;
        try {
            return e.getAsJsonPrimitive().isNumber() ? e.getAsLong() : Long.valueOf(Long.parseLong(e.getAsString().trim()));
        } catch (RuntimeException ex) {
            throw ApiException.badRequest(name + " is not a number");
        }
    }

    static Map<String, List<String>> parseUrlEncoded(String text) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    static byte[] readBody(InputStream in, String contentEncoding) throws IOException {
        InputStream source = "gzip".equalsIgnoreCase(contentEncoding) ? new GZIPInputStream(in) : in;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        source.transferTo(out);
        return out.toByteArray();
    }

    /** Splits a multipart/form-data body on its boundary into named parts. */
    static List<Part> parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String param : contentType.split(";")) {
            String p = param.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) throw ApiException.badRequest("multipart body without boundary");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            Part part = parsePart(body, start, end);
            if (part != null) parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static Part parsePart(byte[] body, int start, int end) {
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int split = indexOf(body, headerEnd, start);
        int dataStart;
        if (split < 0 || split > end) {
            split = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (split < 0 || split > end) return null;
            dataStart = split + 2;
        } else {
            dataStart = split + 4;
        }
        String headerText = new String(body, start, split - start, StandardCharsets.UTF_8);
        String name = null;
        String filename = null;
        String type = null;
        for (String line : headerText.split("\r?\n")) {
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = dispositionParam(line, "name");
                filename = dispositionParam(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring("content-type:".length()).trim();
            }
        }
        if (name == null) return null;
        byte[] data = new byte[Math.max(0, end - dataStart)];
        System.arraycopy(body, dataStart, data, 0, data.length);
        return new Part(name, filename, type, data);
    }

    private static String dispositionParam(String line, String key) {
        for (String piece : line.split(";")) {
            String p = piece.trim();
            if (p.regionMatches(true, 0, key + "=", 0, key.length() + 1)) {
                String value = p.substring(key.length() + 1).trim();
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] body, int pos) {
        if (pos < body.length && body[pos] == '\r') pos++;
        if (pos < body.length && body[pos] == '\n') pos++;
        return pos;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
