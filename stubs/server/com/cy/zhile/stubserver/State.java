// Stands in for the app's server in tests: part of the replacement backend (see ZhileServer).
package com.cy.zhile.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Everything the server holds, in memory: tables of JSON rows (each with an int "id"), the seed's
 * operator content, tokens, SMS codes, third-party auth codes and uploaded files.
 */
final class State {

    final JsonObject seed;
    final String baseUrl;
    final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> lastIds = new HashMap<>();
    /** token -> user id */
    final Map<String, Integer> tokens = new HashMap<>();
    /** mobile -> the code still valid for it */
    final Map<String, String> smsCodes = new HashMap<>();
    /** mobile -> the last code sent to it */
    final Map<String, String> lastSms = new HashMap<>();
    /** WeChat / DingTalk auth code -> {type, openid, unionid, nick, avatar} */
    final Map<String, JsonObject> authCodes = new HashMap<>();
    /** "type:openid" -> the third-party profile of a sign-in that still has to bind a phone */
    final Map<String, JsonObject> pendingBinds = new HashMap<>();
    /** uploaded file name -> bytes / content type */
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final Random random = new SecureRandom();

    /** seedText: the seed file; its "files/..." strings become URLs of this server. */
    State(String seedText, String baseUrl) {
        this.baseUrl = baseUrl;
        this.seed = absolute(JsonParser.parseString(seedText)).getAsJsonObject();
        load("circles", "circles");
        load("news", "news");
        load("topics", "topics");
        load("companies", "business_cards");
    }

    private void load(String seedKey, String table) {
        for (JsonElement e : seed.getAsJsonArray(seedKey))
            insert(table, e.getAsJsonObject().deepCopy());
    }

    private JsonElement absolute(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/"))
            return new JsonPrimitive(baseUrl + e.getAsString());
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray())
                a.add(absolute(x));
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet())
                o.add(x.getKey(), absolute(x.getValue()));
            return o;
        }
        return e;
    }

    // ---- tables

    List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null)
            tables.put(table, rows = new ArrayList<>());
        return rows;
    }

    /** Adds the row; a row without an id gets the table's next id. */
    JsonObject insert(String table, JsonObject row) {
        int id = row.has("id") ? i(row, "id") : last(table) + 1;
        row.addProperty("id", id);
        lastIds.put(table, Math.max(id, last(table)));
        if (!row.has("create_time"))
            row.addProperty("create_time", now());
        rows(table).add(row);
        return row;
    }

    private int last(String table) {
        Integer id = lastIds.get(table);
        return id == null ? 0 : id;
    }

    JsonObject byId(String table, int id) {
        for (JsonObject row : rows(table))
            if (i(row, "id") == id)
                return row;
        return null;
    }

    /** Rows whose fields equal the given key/value pairs (compared as text). */
    List<JsonObject> where(String table, Object... keyValues) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows(table)) {
            boolean ok = true;
            for (int k = 0; k < keyValues.length; k += 2)
                ok &= s(row, (String) keyValues[k]).equals(String.valueOf(keyValues[k + 1]));
            if (ok)
                out.add(row);
        }
        return out;
    }

    JsonObject first(String table, Object... keyValues) {
        List<JsonObject> rows = where(table, keyValues);
        return rows.isEmpty() ? null : rows.get(0);
    }

    JsonObject userByMobile(String mobile) {
        return mobile.isEmpty() ? null : first("users", "mobile", mobile);
    }

    // ---- small helpers

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++)
            sb.append(random.nextInt(10));
        return sb.toString();
    }

    String randomHex(int n) {
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++)
            sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    /** Rows newest first (highest id first). */
    static List<JsonObject> newestFirst(Collection<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingInt((JsonObject o) -> i(o, "id")).reversed());
        return out;
    }

    // ---- JSON helpers

    /** An object from key/value pairs; values are text, numbers, booleans, JSON or collections. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keyValues.length; k += 2)
            o.add((String) keyValues[k], json(keyValues[k + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null)
            return JsonNull.INSTANCE;
        if (v instanceof JsonElement)
            return (JsonElement) v;
        if (v instanceof Number)
            return new JsonPrimitive((Number) v);
        if (v instanceof Boolean)
            return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v)
                a.add(json(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    /** The field as text, "" when absent or null. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key) {
        return (int) l(o, key);
    }

    static long l(JsonObject o, String key) {
        try {
            return (long) Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The field as an array, empty when absent. */
    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Parses a JSON array sent as a form field; "" gives an empty array. */
    static JsonArray parseArray(String text) {
        if (text.isEmpty())
            return new JsonArray();
        try {
            return JsonParser.parseString(text).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Req.ApiError(Api.CODE_FAIL, "参数格式错误");
        }
    }
}
