// Stands in for the app's server in tests: part of the replacement backend (see ZhileServer).
package com.cy.zhile.stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/** One API call: its path, its fields (form, query or multipart text parts), its files and its user. */
final class Req {

    /** A handler: computes the answer's data from the state and the request, or throws ApiError. */
    interface Handler {
        Object handle(Req r);
    }

    /** A refused call: answered with this code and message instead of 200. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An uploaded file part. */
    static final class Part {
        final String fileName;
        final String contentType;
        final byte[] bytes;

        Part(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    final String path;
    final Map<String, String> fields;
    final Map<String, Part> files = new HashMap<>();
    /** The signed-in user, or null when the call has no known token. */
    JsonObject user;
    /** The answer's msg; a handler may set it. */
    String msg = "成功";

    Req(String path, Map<String, String> fields) {
        this.path = path;
        this.fields = fields;
    }

    /** The field's trimmed text, "" when absent. */
    String s(String key) {
        String v = fields.get(key);
        return v == null ? "" : v.trim();
    }

    int i(String key, int def) {
        try {
            return Integer.parseInt(s(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The field, refused with the given message when empty. */
    String need(String key, String msgIfEmpty) {
        String v = s(key);
        if (v.isEmpty())
            throw new ApiError(Api.CODE_FAIL, msgIfEmpty);
        return v;
    }

    /** The signed-in user; none refuses the call with 10003 like an expired login. */
    JsonObject user() {
        if (user == null)
            throw new ApiError(Api.CODE_NO_LOGIN, "登录已失效，请重新登录");
        return user;
    }
}
