// Stands in for the app's server in tests: part of the replacement backend (see ZhileServer).
package com.cy.zhile.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static com.cy.zhile.stubserver.State.arr;
import static com.cy.zhile.stubserver.State.i;
import static com.cy.zhile.stubserver.State.l;
import static com.cy.zhile.stubserver.State.now;
import static com.cy.zhile.stubserver.State.obj;
import static com.cy.zhile.stubserver.State.s;

/**
 * The handlers of the route table. Each computes its answer's data from the state and the
 * request, in the JSON shapes the app's beans read; a refusal throws Req.ApiError.
 */
final class Api {

    static final int CODE_FAIL = 400, CODE_BAD_SIGN = 10001, CODE_NO_LOGIN = 10003;
    private static final int ALL = Integer.MAX_VALUE;

    private final State st;

    Api(State st) {
        this.st = st;
    }

    // ==== helpers

    private static Req.ApiError fail(String msg) {
        return new Req.ApiError(CODE_FAIL, msg);
    }

    private static int uid(JsonObject user) {
        return i(user, "id");
    }

    private JsonObject need(String table, int id, String msgIfMissing) {
        JsonObject row = st.byId(table, id);
        if (row == null)
            throw fail(msgIfMissing);
        return row;
    }

    private static String date(long seconds) {
        return seconds <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    private String shareUrl(String kind, int id) {
        return s(st.seed, "share_base") + "/app/" + kind + "?id=" + id;
    }

    private String areaName(int id) {
        return s(st.seed.getAsJsonObject("areas"), String.valueOf(id));
    }

    private String industryName(int id) {
        for (JsonElement first : st.seed.getAsJsonArray("industries")) {
            if (i(first.getAsJsonObject(), "id") == id)
                return s(first.getAsJsonObject(), "name");
            for (JsonElement sec : arr(first.getAsJsonObject(), "second"))
                if (i(sec.getAsJsonObject(), "id") == id)
                    return s(sec.getAsJsonObject(), "name");
        }
        return "";
    }

    /** An id as the app reads it: "" for none. */
    private static Object idOrEmpty(int id) {
        return id > 0 ? (Object) id : "";
    }

    /** Rows with the highest value of key first (ties: lower id first), at most n. */
    private static List<JsonObject> top(List<JsonObject> rows, String key, int n) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingLong((JsonObject o) -> -l(o, key)).thenComparingInt(o -> i(o, "id")));
        return out.subList(0, Math.min(n, out.size()));
    }

    /** Cursor paging as the app asks it: newest first, after the row whose id it sent, limit rows. */
    private static List<JsonObject> cursorPage(List<JsonObject> rows, Req r) {
        int cursor = r.i("id", 0), limit = r.i("limit", ALL);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : State.newestFirst(rows))
            if ((cursor <= 0 || i(o, "id") < cursor) && out.size() < limit)
                out.add(o);
        return out;
    }

    private static <T> List<T> offsetPage(List<T> rows, int from, int size) {
        from = Math.max(0, Math.min(from, rows.size()));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private void addOne(JsonObject row, String key) {
        row.addProperty(key, l(row, key) + 1);
    }

    // ==== users and sign-in

    static int vipState(JsonObject u) {
        long end = l(u, "vip_end_time");
        return end > now() ? 2 : end > 0 ? 3 : 1;
    }

    private JsonObject newUser(String mobile, String name, String avatar) {
        JsonObject u = st.insert("users", obj("mobile", mobile, "name", name, "avatar", avatar, "vip_end_time", 0));
        message(uid(u), 1, "欢迎加入，创建名片即可开始找合作");
        return u;
    }

    private String issueToken(JsonObject u) {
        String token = st.randomHex(32);
        st.tokens.put(token, uid(u));
        return token;
    }

    private JsonObject userBean(JsonObject u, String token) {
        JsonObject card = myCard("personal_cards", u);
        String loginType = u.has("wx_openid") ? "wx" : u.has("dd_openid") ? "dd" : "mobile";
        return obj("id", uid(u), "token", token, "name", s(u, "name"), "nick", s(u, "name"), "avatar", s(u, "avatar"),
                "phone", s(u, "mobile"), "mobile", s(u, "mobile"), "company", s(card, "company"), "duty", s(card, "station"),
                "is_vip", vipState(u), "vip_end_time", String.valueOf(l(u, "vip_end_time")), "mobile_bind", 1,
                "login_type", loginType, "openid", s(u, loginType + "_openid"), "unionid", s(u, loginType + "_unionid"));
    }

    /** A WeChat user bound to mobile (created on first use) signs in: the UserBean with a new token. */
    JsonObject signIn(String mobile) {
        JsonObject u = st.userByMobile(mobile);
        if (u == null) {
            u = newUser(mobile, "用户" + mobile.substring(7), "");
            u.addProperty("wx_openid", "wx_" + mobile);
            u.addProperty("wx_unionid", "union_wx_" + mobile);
        }
        return userBean(u, issueToken(u));
    }

    Object sendSms(Req r) {
        String mobile = r.s("mobile");
        if (!mobile.matches("1\\d{10}"))
            throw fail("请输入正确的手机号");
        if ("change_mobile".equals(r.s("type")) && st.userByMobile(mobile) != null)
            throw fail("该手机号已被绑定");
        String code = st.randomDigits(6);
        st.smsCodes.put(mobile, code);
        st.lastSms.put(mobile, code);
        r.msg = "验证码已发送";
        return null;
    }

    private void checkSms(String mobile, String code) {
        if (mobile.isEmpty() || code.isEmpty())
            throw fail("请输入手机号和验证码");
        if (!code.equals(st.smsCodes.get(mobile)))
            throw fail("验证码错误");
        st.smsCodes.remove(mobile);
    }

    Object mobileLogin(Req r) {
        String mobile = r.s("mobile");
        checkSms(mobile, r.s("code"));
        JsonObject u = st.userByMobile(mobile);
        if (u == null)
            u = newUser(mobile, "用户" + mobile.substring(7), "");
        r.msg = "登录成功";
        return userBean(u, issueToken(u));
    }

    private JsonObject takeAuthCode(Req r, String type) {
        JsonObject profile = st.authCodes.remove(r.s("code"));
        if (profile == null || !type.equals(s(profile, "type")))
            throw fail("授权失败，请重新授权");
        return profile;
    }

    /** Login/wxLogin, Login/dingLogin: a known account signs in; a new one must bind a phone first. */
    Object thirdPartyLogin(Req r, String type) {
        JsonObject p = takeAuthCode(r, type);
        JsonObject u = st.first("users", type + "_openid", s(p, "openid"));
        if (u != null) {
            r.msg = "登录成功";
            return userBean(u, issueToken(u));
        }
        st.pendingBinds.put(type + ":" + s(p, "openid"), p);
        r.msg = "请绑定手机号";
        return obj("mobile_bind", 0, "token", "", "is_vip", 1, "login_type", type, "openid", s(p, "openid"),
                "unionid", s(p, "unionid"), "nick", s(p, "nick"), "avatar", s(p, "avatar"));
    }

    Object mobileBind(Req r) {
        String type = r.s("login_type");
        String key = type + ":" + r.s("openid");
        JsonObject p = st.pendingBinds.get(key);
        if (p == null)
            throw fail("授权已失效，请重新登录");
        String mobile = r.s("mobile");
        checkSms(mobile, r.s("code"));
        JsonObject u = st.userByMobile(mobile);
        if (u != null && u.has(type + "_openid"))
            throw fail("该手机号已绑定其他账号");
        if (u == null)
            u = newUser(mobile, s(p, "nick"), s(p, "avatar"));
        u.addProperty(type + "_openid", s(p, "openid"));
        u.addProperty(type + "_unionid", s(p, "unionid"));
        st.pendingBinds.remove(key);
        r.msg = "绑定成功";
        return userBean(u, issueToken(u));
    }

    /** Users/wxBind, Users/ddBind: ties a WeChat / DingTalk account to the signed-in user. */
    Object thirdPartyBind(Req r, String type) {
        JsonObject p = takeAuthCode(r, type);
        JsonObject other = st.first("users", type + "_openid", s(p, "openid"));
        if (other != null && other != r.user())
            throw fail("该账号已绑定其他用户");
        r.user().addProperty(type + "_openid", s(p, "openid"));
        r.user().addProperty(type + "_unionid", s(p, "unionid"));
        r.msg = "绑定成功";
        return userBean(r.user(), null);
    }

    Object getUser(Req r) {
        return userBean(r.user(), null);
    }

    Object mobileChange(Req r) {
        String mobile = r.s("mobile");
        if (st.userByMobile(mobile) != null)
            throw fail("该手机号已被绑定");
        checkSms(mobile, r.s("code"));
        r.user().addProperty("mobile", mobile);
        r.msg = "手机号修改成功";
        return null;
    }

    // ==== home, operator content, search

    Object hotMsg(Req r) {
        List<JsonObject> search = new ArrayList<>(), news = new ArrayList<>();
        for (JsonObject c : top(st.rows("business_cards"), "pv", 5))
            search.add(obj("id", i(c, "id"), "name", s(c, "name"), "title", s(c, "name")));
        for (JsonObject n : top(st.rows("news"), "pv", 5)) {
            JsonObject circle = st.byId("circles", i(n, "around_id"));
            news.add(obj("id", i(n, "id"), "title", s(n, "title"), "name", s(n, "title"),
                    "around_id", s(n, "around_id"), "around_name", s(circle, "name")));
        }
        return obj("hot_search", search, "hot_news", news, "server_time", now());
    }

    Object qualityCompanies(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : top(st.rows("business_cards"), "pv", ALL))
            if (i(c, "is_high_quality") == 2)
                list.add(obj("id", i(c, "id"), "name", s(c, "name"), "logo", s(c, "logo"),
                        "industry_sec", industryName(i(c, "industry_sec")), "introduce", s(c, "introduce")));
        return obj("list", list);
    }

    /** Company: a list row of a company book. */
    private JsonObject companyItem(JsonObject c) {
        return obj("id", i(c, "id"), "name", s(c, "name"), "logo", s(c, "logo"), "account", String.valueOf(l(c, "pv")),
                "is_high_quality", Math.max(1, i(c, "is_high_quality")), "businessScope", s(c, "businessScope"),
                "leg", s(c, "leg"), "introduce", s(c, "introduce"), "industry_sec", industryName(i(c, "industry_sec")),
                "province_name", areaName(i(c, "province")), "city_name", areaName(i(c, "city")));
    }

    private List<JsonObject> companyItems(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows)
            out.add(companyItem(c));
        return out;
    }

    Object hotArea(Req r) {
        int city = r.i("city", 0), province = r.i("province", 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : top(st.rows("business_cards"), "pv", ALL))
            if ((city == 0 || i(c, "city") == city) && (province == 0 || i(c, "province") == province))
                hits.add(c);
        return companyItems(offsetPage(hits, 0, 20));
    }

    Object contact(Req r) {
        int unread = r.user == null ? 0 : st.where("messages", "user_id", uid(r.user), "read", 0).size();
        return obj("contact", s(st.seed, "hotline"), "message_unread_count", String.valueOf(unread));
    }

    Object version(Req r) {
        JsonObject v = st.seed.getAsJsonObject("version");
        boolean newer = compareVersions(s(v, "version"), r.s("version")) > 0;
        return obj("newest", newer ? 2 : 1, "force_up", i(v, "force_up"), "v_android_url", s(v, "v_android_url"),
                "l_version", s(v, "l_version"), "c_version", s(v, "c_version"), "v_introduce", s(v, "v_introduce"),
                "version", s(v, "version"));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int d = Integer.compare(k < x.length ? num(x[k]) : 0, k < y.length ? num(y[k]) : 0);
            if (d != 0)
                return d;
        }
        return 0;
    }

    private static int num(String text) {
        String digits = text.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    Object industries(Req r) {
        return st.seed.getAsJsonArray("industries").deepCopy();
    }

    Object posters(Req r) {
        return obj("list", st.seed.getAsJsonArray("posters").deepCopy());
    }

    Object feedbackTypes(Req r) {
        return obj("list", st.seed.getAsJsonArray("feedback_types").deepCopy());
    }

    Object feedback(Req r) {
        String types = r.need("type_id", "请选择反馈类型");
        String content = r.need("content", "请输入反馈内容");
        st.insert("feedback", obj("user_id", uid(r.user()), "type_id", types, "mobile", r.s("mobile"), "content", content,
                "img1", r.s("img1"), "img2", r.s("img2"), "img3", r.s("img3")));
        r.msg = "提交成功，感谢您的反馈";
        return null;
    }

    /** What a company offers: its seed product words, or its owner's product book. */
    private String productText(JsonObject c) {
        StringBuilder sb = new StringBuilder(s(c, "products"));
        JsonObject p = i(c, "user_id") > 0 ? st.first("product_cards", "user_id", i(c, "user_id")) : null;
        if (p != null) {
            sb.append(' ').append(s(p, "title"));
            for (JsonElement m : arr(p, "modules"))
                sb.append(' ').append(s(m.getAsJsonObject(), "name")).append(' ').append(s(m.getAsJsonObject(), "content"));
        }
        return sb.toString();
    }

    private boolean matchesName(JsonObject c, int type, String name) {
        if (name.isEmpty())
            return true;
        if (type == 1)
            return productText(c).contains(name);
        if (type == 3) {
            JsonObject owner = i(c, "user_id") > 0 ? st.first("personal_cards", "user_id", i(c, "user_id")) : null;
            return s(c, "leg").contains(name) || s(owner, "name").contains(name);
        }
        return s(c, "name").contains(name) || s(c, "brand").contains(name);
    }

    private static boolean matchesFilters(JsonObject c, Req r) {
        for (String key : new String[] {"province", "city", "ind_first", "ind_sec"}) {
            int want = r.i(key, 0);
            String field = key.startsWith("ind_") ? key.replace("ind_", "industry_") : key;
            if (want != 0 && i(c, field) != want)
                return false;
        }
        return true;
    }

    /** search/index {type 1 product / 2 company / 3 boss, name, from, is_rec, area, industry}: 10 a page. */
    Object searchCompany(Req r) {
        int type = r.i("type", 2);
        String name = r.s("name");
        st.insert("searches", obj("user_id", uid(r.user()), "type", type, "name", name));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : top(st.rows("business_cards"), "pv", ALL))
            if (matchesFilters(c, r) && matchesName(c, type, name))
                hits.add(c);
        int isRec = 1;
        if (hits.isEmpty() && r.i("is_rec", 0) == 1) {
            hits = top(st.rows("business_cards"), "pv", ALL);
            isRec = 0; // the app sends 0 back as 1, so the next page recommends too
        }
        return obj("data", companyItems(offsetPage(hits, r.i("from", 0), 10)), "is_rec", isRec);
    }

    /** search/upper, search/down, search/competitor: companies offering any of the comma-separated words; 5 a page from "from". */
    Object searchByProducts(Req r, String key) {
        return companyItems(offsetPage(offering(r.s(key)), r.i("from", 0), r.i("limit", 5)));
    }

    /** The companies, most viewed first, whose products contain any of the comma-separated words. */
    private List<JsonObject> offering(String csv) {
        Set<String> words = new LinkedHashSet<>();
        for (String w : csv.split(","))
            if (!w.trim().isEmpty())
                words.add(w.trim());
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : top(st.rows("business_cards"), "pv", ALL)) {
            String text = productText(c);
            for (String w : words)
                if (text.contains(w)) {
                    hits.add(c);
                    break;
                }
        }
        return hits;
    }

    /** search/searchArr: records the keys and answers the names of the companies that they match. */
    Object searchRecord(Req r) {
        st.insert("searches", obj("user_id", uid(r.user()), "prd_name", r.s("prd_name"), "up_name", r.s("up_name"),
                "dw_name", r.s("dw_name")));
        Set<String> names = new LinkedHashSet<>();
        for (String key : new String[] {"prd_name", "up_name", "dw_name"})
            for (JsonObject c : offering(r.s(key)))
                names.add(s(c, "name"));
        return names;
    }

    Object randomCompanies(Req r) {
        int sec = r.i("industry_sec", 0);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject c : st.rows("business_cards"))
            if (sec == 0 || i(c, "industry_sec") == sec)
                hits.add(c);
        Collections.shuffle(hits, st.random);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : offsetPage(hits, 0, r.i("limit", 5)))
            out.add(obj("id", i(c, "id"), "name", s(c, "name")));
        return out;
    }

    private JsonObject myCard(String table, JsonObject u) {
        return u == null ? null : st.first(table, "user_id", uid(u));
    }

    Object qualityCheck(Req r) {
        JsonObject c = myCard("business_cards", r.user());
        return obj("is_high_quality", c != null && i(c, "is_high_quality") == 2 ? 2 : 1,
                "is_vip", vipState(r.user()) == 2 ? 1 : 0,
                "business_card_create", c != null ? 1 : 0,
                "hits_pass", c != null && l(c, "pv") >= l(st.seed, "quality_min_pv") ? 1 : 0);
    }

    Object joinQuality(Req r) {
        JsonObject check = (JsonObject) qualityCheck(r);
        if (i(check, "is_vip") != 1 || i(check, "business_card_create") != 1 || i(check, "hits_pass") != 1)
            throw fail("暂未满足加入条件");
        myCard("business_cards", r.user()).addProperty("is_high_quality", 2);
        r.msg = "恭喜您成为优质企业";
        return null;
    }

    // ==== circles, news, topics, comments, praises, collections

    private JsonObject circleItem(JsonObject c) {
        return obj("id", i(c, "id"), "name", s(c, "name"), "avatar", s(c, "avatar"), "icon", s(c, "avatar"),
                "pv", String.valueOf(l(c, "pv")));
    }

    private List<JsonObject> newsItems(List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : rows) {
            int id = i(n, "id");
            out.add(obj("id", id, "title", s(n, "title"), "cover", s(n, "cover"), "around_id", i(n, "around_id"),
                    "praise_number", String.valueOf(praiseCount(3, id)),
                    "comment_num", String.valueOf(st.where("comments", "type", 1, "source_id", id).size()),
                    "pv", String.valueOf(l(n, "pv"))));
        }
        return out;
    }

    Object circleHome(Req r) {
        List<JsonObject> circles = top(st.rows("circles"), "pv", 8);
        List<JsonObject> recommend = new ArrayList<>();
        for (JsonObject c : circles)
            recommend.add(circleItem(c));
        JsonObject host = obj("id", "", "name", "", "aroundInfo", new JsonArray());
        if (!circles.isEmpty()) {
            JsonObject c = circles.get(0);
            host = obj("id", i(c, "id"), "name", s(c, "name"),
                    "aroundInfo", newsItems(top(st.where("news", "around_id", i(c, "id")), "pv", 5)));
        }
        return obj("industry_recommend", recommend, "host_topic", hotTopics(r), "host", host);
    }

    /** Around/search {name, limit, type 1 search / 2 recommend, id}: no hit recommends the hottest circles. */
    Object searchCircle(Req r) {
        String name = r.s("name");
        List<JsonObject> hits = new ArrayList<>();
        if (r.i("type", 1) == 1 && !name.isEmpty())
            for (JsonObject c : st.rows("circles"))
                if (s(c, "name").contains(name))
                    hits.add(c);
        boolean recommend = hits.isEmpty();
        List<JsonObject> page = recommend ? top(st.rows("circles"), "pv", r.i("limit", 10)) : cursorPage(hits, r);
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject c : page)
            data.add(circleItem(c));
        return obj("data", data, "count", recommend ? page.size() : hits.size(), "search_type", recommend ? 2 : 1);
    }

    Object circleDetail(Req r) {
        JsonObject c = need("circles", r.i("id", 0), "圈子不存在");
        return obj("id", i(c, "id"), "name", s(c, "name"), "pv", String.valueOf(l(c, "pv")),
                "is_collection", collected(r.user, 4, i(c, "id")) ? 1 : 0,
                "aroundInfo", newsItems(top(st.where("news", "around_id", i(c, "id")), "pv", 5)));
    }

    /** Around/updatePv, AroundInfo/updatePv: one more view. */
    Object addPv(Req r, String table) {
        addOne(need(table, r.i("id", 0), "内容不存在"), "pv");
        return null;
    }

    Object newsList(Req r) {
        List<JsonObject> rows = st.where("news", "around_id", r.i("around_id", 0));
        return obj("data", newsItems(cursorPage(rows, r)), "count", rows.size());
    }

    Object newsDetail(Req r) {
        JsonObject n = need("news", r.i("id", 0), "资讯不存在");
        int id = i(n, "id");
        JsonObject out = newsItems(Collections.singletonList(n)).get(0);
        out.addProperty("content", s(n, "content"));
        out.addProperty("is_praise", praised(r.user, 3, id) ? 1 : 0);
        out.addProperty("share_url", shareUrl("news", id) + "&around_id=" + i(n, "around_id"));
        return out;
    }

    private List<JsonObject> voteInfo(JsonObject t) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray options = arr(t, "vote_info");
        for (int k = 0; k < options.size(); k++)
            out.add(obj("title", s(options.get(k).getAsJsonObject(), "title"),
                    "account", st.where("votes", "topic_id", i(t, "id"), "select_option", k).size()));
        return out;
    }

    private JsonObject topicItem(JsonObject t) {
        return obj("id", i(t, "id"), "title", s(t, "title"), "type", i(t, "type"), "vote_info", voteInfo(t));
    }

    Object hotTopics(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : st.rows("topics"))
            out.add(topicItem(t));
        return out;
    }

    Object topicDetail(Req r) {
        JsonObject t = need("topics", r.i("id", 0), "话题不存在");
        int id = i(t, "id");
        JsonObject vote = st.first("votes", "topic_id", id, "user_id", uid(r.user()));
        int next = 0;
        for (JsonObject o : st.rows("topics"))
            if (i(o, "id") > id && (next == 0 || i(o, "id") < next))
                next = i(o, "id");
        JsonObject out = topicItem(t);
        out.addProperty("is_vote", vote != null ? 1 : 0);
        out.addProperty("select_option", vote != null ? i(vote, "select_option") : 0);
        out.addProperty("is_collection", collected(r.user, 5, id) ? 1 : 0);
        out.addProperty("next_id", next);
        out.addProperty("share_url", shareUrl("topic", id));
        return out;
    }

    /** A user who comments on or votes in a topic takes part in it again. */
    private void takePart(JsonObject u, int topicId) {
        st.rows("topic_removed").removeAll(st.where("topic_removed", "user_id", uid(u), "topic_id", topicId));
    }

    Object vote(Req r) {
        JsonObject t = need("topics", r.i("topic_id", 0), "话题不存在");
        int id = i(t, "id"), option = r.i("select_option", -1);
        if (i(t, "type") == 1 || (option != 0 && option != 1))
            throw fail("请选择观点");
        if (st.first("votes", "topic_id", id, "user_id", uid(r.user())) != null)
            throw fail("您已经投过票了");
        st.insert("votes", obj("topic_id", id, "user_id", uid(r.user()), "select_option", option));
        takePart(r.user(), id);
        r.msg = "投票成功";
        return obj("topic_id", id, "select_option", option, "vote_info", voteInfo(t));
    }

    /** topic/getMyTopic: topics the user commented on or voted in, less those removed. */
    Object myTopics(Req r) {
        int me = uid(r.user());
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonObject c : st.where("comments", "type", 2, "user_id", me))
            ids.add(i(c, "source_id"));
        for (JsonObject v : st.where("votes", "user_id", me))
            ids.add(i(v, "topic_id"));
        List<JsonObject> mine = new ArrayList<>();
        for (int id : ids)
            if (st.first("topic_removed", "user_id", me, "topic_id", id) == null && st.byId("topics", id) != null)
                mine.add(st.byId("topics", id));
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject t : cursorPage(mine, r))
            data.add(obj("id", i(t, "id"), "title", s(t, "title")));
        return obj("data", data, "count", mine.size());
    }

    Object removeMyTopic(Req r) {
        int id = r.i("id", 0);
        if (st.first("topic_removed", "user_id", uid(r.user()), "topic_id", id) == null)
            st.insert("topic_removed", obj("user_id", uid(r.user()), "topic_id", id));
        r.msg = "删除成功";
        return null;
    }

    Object myTopicComments(Req r) {
        return commentItems(State.newestFirst(st.where("comments", "type", 2, "source_id", r.i("id", 0),
                "user_id", uid(r.user()))), r.user);
    }

    private JsonObject commentItem(JsonObject c, JsonObject viewer) {
        int id = i(c, "id"), type = i(c, "type");
        JsonObject author = st.byId("users", i(c, "user_id"));
        JsonObject topic = type == 2 ? st.byId("topics", i(c, "source_id")) : null;
        return obj("id", id, "user_id", s(c, "user_id"), "name", s(author, "name"), "avatar", s(author, "avatar"),
                "content", s(c, "content"), "re_content", s(c, "re_content"),
                "reply_num", String.valueOf(st.where("replies", "comment_id", id).size()),
                "dig_account", String.valueOf(praiseCount(2, id)), "is_praise", praised(viewer, 2, id) ? 1 : 0,
                "type", type, "source_id", i(c, "source_id"), "topic_id", topic != null ? i(topic, "id") : 0,
                "topic_title", s(topic, "title"), "create_time", l(c, "create_time"));
    }

    private List<JsonObject> commentItems(List<JsonObject> rows, JsonObject viewer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows)
            out.add(commentItem(c, viewer));
        return out;
    }

    Object hotComments(Req r) {
        List<JsonObject> rows = st.where("comments", "type", 2);
        return obj("data", commentItems(cursorPage(rows, r), r.user), "count", rows.size());
    }

    Object comments(Req r) {
        List<JsonObject> rows = st.where("comments", "type", r.i("type", 0), "source_id", r.i("source_id", 0));
        return obj("data", commentItems(cursorPage(rows, r), r.user), "count", rows.size());
    }

    /** comment/add {type 1 news / 2 topic, source_id, content, around_id}. */
    Object addComment(Req r) {
        int type = r.i("type", 0), source = r.i("source_id", 0);
        if (type != 1 && type != 2)
            throw fail("评论类型错误");
        need(type == 1 ? "news" : "topics", source, "评论对象不存在");
        String content = r.need("content", "请输入评论内容");
        JsonObject c = st.insert("comments", obj("type", type, "source_id", source, "around_id", r.i("around_id", 0),
                "user_id", uid(r.user()), "content", content, "re_content", ""));
        if (type == 2)
            takePart(r.user(), source);
        r.msg = "评论成功";
        return commentItem(c, r.user);
    }

    /** comment/replyComments {type 1 the author's add-on / 2 a reply, content, comment_id}. */
    Object reply(Req r) {
        JsonObject c = need("comments", r.i("comment_id", 0), "评论不存在");
        String content = r.need("content", "请输入回复内容");
        if (r.i("type", 2) == 1) {
            if (i(c, "user_id") != uid(r.user()))
                throw fail("只能追加自己的评论");
            c.addProperty("re_content", content);
            r.msg = "追加成功";
        } else {
            st.insert("replies", obj("comment_id", i(c, "id"), "user_id", uid(r.user()), "content", content));
            r.msg = "回复成功";
        }
        return null;
    }

    Object replyDetail(Req r) {
        JsonObject c = need("comments", r.i("comment_id", 0), "评论不存在");
        JsonObject out = commentItem(c, r.user);
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject rep : st.where("replies", "comment_id", i(c, "id"))) {
            int id = i(rep, "id");
            JsonObject author = st.byId("users", i(rep, "user_id"));
            replies.add(obj("id", id, "user_id", s(rep, "user_id"), "name", s(author, "name"), "avatar", s(author, "avatar"),
                    "content", s(rep, "content"), "re_content", "", "reply_num", "0",
                    "dig_account", String.valueOf(praiseCount(5, id)), "is_praise", praised(r.user, 5, id) ? 1 : 0,
                    "create_time", l(rep, "create_time")));
        }
        out.add("reply", State.json(replies));
        out.addProperty("share_url", i(c, "type") == 2 ? shareUrl("topic", i(c, "source_id"))
                : shareUrl("news", i(c, "source_id")) + "&around_id=" + i(c, "around_id"));
        return out;
    }

    private static String praiseTable(int type) {
        switch (type) {
            case 1: return "personal_cards";
            case 2: return "comments";
            case 3: return "news";
            case 5: return "replies";
            default: return null;
        }
    }

    private boolean praised(JsonObject viewer, int type, int id) {
        return viewer != null && st.first("praises", "obj_type", type, "obj_id", id, "user_id", uid(viewer)) != null;
    }

    private int praiseCount(int type, int id) {
        return st.where("praises", "obj_type", type, "obj_id", id).size();
    }

    /** Praise/addOrCancel {obj_type 1 personal book / 2 comment / 3 news / 5 reply, obj_id}: a toggle. */
    Object praise(Req r) {
        int type = r.i("obj_type", 0), id = r.i("obj_id", 0);
        String table = praiseTable(type);
        if (table == null || st.byId(table, id) == null)
            throw fail("点赞对象不存在");
        JsonObject p = st.first("praises", "obj_type", type, "obj_id", id, "user_id", uid(r.user()));
        if (p != null) {
            st.rows("praises").remove(p);
            r.msg = "已取消点赞";
        } else {
            st.insert("praises", obj("obj_type", type, "obj_id", id, "user_id", uid(r.user())));
            r.msg = "点赞成功";
        }
        return new JsonArray();
    }

    private static String collectTable(int type) {
        switch (type) {
            case 1: return "personal_cards";
            case 2: return "business_cards";
            case 3: return "product_cards";
            case 4: return "circles";
            case 5: return "topics";
            default: return null;
        }
    }

    private boolean collected(JsonObject viewer, int type, int id) {
        return viewer != null && st.first("collections", "type", type, "collect_id", id, "user_id", uid(viewer)) != null;
    }

    /** collection/add, collection/cancel {type 1 personal / 2 company / 3 product / 4 circle / 5 topic, collect_id}. */
    Object collect(Req r, boolean add) {
        int type = r.i("type", 0), id = r.i("collect_id", 0);
        String table = collectTable(type);
        if (table == null || (add && st.byId(table, id) == null))
            throw fail("收藏对象不存在");
        JsonObject row = st.first("collections", "type", type, "collect_id", id, "user_id", uid(r.user()));
        if (add && row == null)
            st.insert("collections", obj("type", type, "collect_id", id, "user_id", uid(r.user())));
        if (!add && row != null)
            st.rows("collections").remove(row);
        r.msg = add ? "收藏成功" : "已取消收藏";
        return new JsonArray();
    }

    /** collection/get*: {count, data[]} of the user's collections of one type, the row id as cursor. */
    Object collections(Req r, int type) {
        List<JsonObject> mine = st.where("collections", "type", type, "user_id", uid(r.user()));
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject row : cursorPage(mine, r)) {
            JsonObject t = st.byId(collectTable(type), i(row, "collect_id"));
            JsonObject item = obj("id", i(row, "id"), "collect_id", i(row, "collect_id"));
            if (type == 1) {
                for (String k : new String[] {"name", "station", "company", "avartar"})
                    item.addProperty(k, s(t, k));
            } else if (type == 2) {
                for (String k : new String[] {"name", "logo", "phone"})
                    item.addProperty(k, s(t, k));
                item.addProperty("is_high_quality", Math.max(1, i(t, "is_high_quality")));
            } else if (type == 3) {
                JsonObject company = st.first("business_cards", "user_id", i(t, "user_id"));
                JsonObject person = st.first("personal_cards", "user_id", i(t, "user_id"));
                item.addProperty("business_name", company != null ? s(company, "name") : s(person, "name"));
                item.addProperty("logo", s(company, "logo"));
                item.addProperty("product_desc", s(t, "title"));
            } else if (type == 4) {
                item.addProperty("name", s(t, "name"));
                item.addProperty("avatar", s(t, "avatar"));
                item.addProperty("pv", String.valueOf(l(t, "pv")));
            } else {
                item.addProperty("title", s(t, "title"));
            }
            data.add(item);
        }
        return obj("count", mine.size(), "data", data);
    }

    // ==== books: company, personal, product; employees; shares

    private String isAuth(JsonObject c) {
        if (i(c, "type") != 1)
            return s(c, "is_auth").isEmpty() ? "0" : s(c, "is_auth");
        JsonObject a = st.first("approvals", "user_id", i(c, "user_id"));
        return String.valueOf(i(a, "auth_status"));
    }

    /** CompanyBookBean (and the base of CompanyBookDetailBean). */
    private JsonObject companyBook(JsonObject c) {
        int id = i(c, "id");
        JsonObject out = obj("id", id, "type", i(c, "type"), "is_auth", isAuth(c), "user_id", i(c, "user_id"),
                "industry_first", i(c, "industry_first"), "industry_sec", i(c, "industry_sec"),
                "province", i(c, "province"), "province_name", areaName(i(c, "province")),
                "city", i(c, "city"), "city_name", areaName(i(c, "city")),
                "certificate", arr(c, "certificate"), "honor", arr(c, "honor"),
                "skin", s(c, "skin").isEmpty() ? "0" : s(c, "skin"), "is_high_quality", Math.max(1, i(c, "is_high_quality")),
                "is_hot_search", 0, "is_hot_area", 0, "share_url", shareUrl("business", id), "pv", l(c, "pv"));
        for (String k : new String[] {"name", "logo", "brand", "site", "address", "phone", "mail", "leg", "introduce"})
            out.addProperty(k, s(c, k));
        return out;
    }

    Object companyBookByUser(Req r) {
        int user = r.i("user_id", 0);
        JsonObject c = user > 0 ? st.first("business_cards", "user_id", user) : null;
        return c == null ? obj("id", "") : companyBook(c);
    }

    private static JsonElement firstOf(JsonObject c, String key) {
        JsonArray a = arr(c, key);
        return a.size() == 0 ? null : a.get(0);
    }

    /** business_card/getInfoById {id}: the book as a visitor sees it; a visit by someone else counts a view. */
    Object companyBookDetail(Req r) {
        JsonObject c = need("business_cards", r.i("id", 0), "企业名片不存在");
        int id = i(c, "id"), owner = i(c, "user_id");
        if (owner != uid(r.user()))
            addOne(c, "pv");
        JsonObject out = companyBook(c);
        out.addProperty("user_id", String.valueOf(owner));
        out.addProperty("type", String.valueOf(i(c, "type")));
        out.addProperty("business_card_id", id);
        out.addProperty("businessScope", s(c, "businessScope"));
        out.addProperty("created_at", date(l(c, "create_time")));
        out.addProperty("is_collection", collected(r.user, 2, id) ? "1" : "0");
        JsonObject product = owner > 0 ? st.first("product_cards", "user_id", owner) : null;
        out.add("product_card", State.json(product == null ? null : productBook(product, r.user)));
        List<JsonObject> interested = new ArrayList<>();
        for (JsonObject o : top(st.rows("business_cards"), "pv", ALL))
            if (i(o, "id") != id && i(o, "industry_first") == i(c, "industry_first") && interested.size() < 3)
                interested.add(obj("id", i(o, "id"), "name", s(o, "name")));
        out.add("interested_business_card", State.json(interested));
        List<JsonObject> staff = new ArrayList<>();
        for (JsonObject e : st.where("employees", "business_id", id))
            staff.add(employeeItem(e));
        out.add("business_person", State.json(staff));
        out.add("customer", State.json(firstOf(c, "customers")));
        out.add("supplier", State.json(firstOf(c, "suppliers")));
        out.add("certify", State.json(firstOf(c, "certify")));
        out.add("ext", State.json(c.get("ext")));
        return out;
    }

    /** business_card/getCertify, Business_card/customerList, supplierList {limit, page, id}: {page_count, list}. */
    Object officialList(Req r, String key) {
        JsonArray all = arr(need("business_cards", r.i("id", 0), "企业名片不存在"), key);
        int limit = Math.max(1, r.i("limit", 10)), page = Math.max(1, r.i("page", 1));
        List<JsonElement> rows = new ArrayList<>();
        all.forEach(rows::add);
        return obj("page_count", (rows.size() + limit - 1) / limit, "list", offsetPage(rows, (page - 1) * limit, limit));
    }

    /** business_card/add, business_card/edit: the form is the whole book (the app leaves empty fields out). */
    Object saveCompanyBook(Req r, boolean edit) {
        JsonObject u = r.user(), c = myCard("business_cards", u);
        if (!edit && c != null)
            throw fail("您已创建过企业名片");
        if (edit && c == null)
            throw fail("企业名片不存在");
        r.need("name", "请输入企业名称");
        if (c == null) {
            JsonObject a = st.first("approvals", "user_id", uid(u), "auth_status", 2);
            c = st.insert("business_cards", obj("type", 1, "user_id", uid(u), "is_high_quality", 1, "pv", 0, "shares", 0,
                    "industry_first", i(a, "industry_first"), "industry_sec", i(a, "industry_sec")));
        }
        for (String k : new String[] {"skin", "logo", "name", "brand", "phone", "mail", "site", "address", "introduce"})
            c.addProperty(k, r.s(k));
        c.addProperty("province", r.i("province", 0));
        c.addProperty("city", r.i("city", 0));
        c.add("honor", State.parseArray(r.s("honor")));
        c.add("certificate", State.parseArray(r.s("certificate")));
        for (String pid : r.s("personal_ids").split(",")) {
            JsonObject card = pid.trim().matches("\\d+") ? st.byId("personal_cards", Integer.parseInt(pid.trim())) : null;
            if (card != null && i(card, "business_id") == 0)
                bind(c, card);
        }
        r.msg = edit ? "保存成功" : "创建成功";
        return obj("id", String.valueOf(i(c, "id")));
    }

    private JsonObject bind(JsonObject company, JsonObject card) {
        card.addProperty("business_id", i(company, "id"));
        return st.insert("employees", obj("business_id", i(company, "id"), "personal_id", i(card, "id")));
    }

    private JsonObject employeeItem(JsonObject e) {
        JsonObject card = st.byId("personal_cards", i(e, "personal_id"));
        return obj("id", idOrEmpty(i(e, "id")), "person_id", s(card, "id"), "personal_id", s(card, "id"),
                "business_id", i(e, "business_id"), "name", s(card, "name"), "station", s(card, "station"),
                "avartar", s(card, "avartar"));
    }

    Object employees(Req r) {
        List<JsonObject> rows = st.where("employees", "business_id", r.i("business_id", 0));
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject e : cursorPage(rows, r))
            data.add(employeeItem(e));
        return obj("count", rows.size(), "data", data);
    }

    /** business_person/add {person_id = a personal book id, business_id?}; without business_id only checks the book. */
    Object addEmployee(Req r) {
        JsonObject card = st.byId("personal_cards", r.i("person_id", 0));
        if (card == null)
            throw fail("该名片ID不存在");
        if (i(card, "business_id") != 0)
            throw fail("该员工已绑定企业");
        r.msg = "添加成功";
        if (r.s("business_id").isEmpty())
            return employeeItem(obj("personal_id", i(card, "id")));
        JsonObject c = myCard("business_cards", r.user());
        if (c == null || i(c, "id") != r.i("business_id", 0))
            throw fail("只能管理自己企业的员工");
        return employeeItem(bind(c, card));
    }

    private void unbind(JsonObject employee) {
        JsonObject card = st.byId("personal_cards", i(employee, "personal_id"));
        if (card != null)
            card.addProperty("business_id", 0);
        st.rows("employees").remove(employee);
    }

    Object unbindEmployee(Req r) {
        JsonObject e = need("employees", r.i("id", 0), "员工不存在");
        JsonObject c = st.byId("business_cards", i(e, "business_id"));
        if (i(c, "user_id") != uid(r.user()))
            throw fail("只能管理自己企业的员工");
        unbind(e);
        r.msg = "解绑成功";
        return null;
    }

    Object unbindCompany(Req r) {
        JsonObject card = myCard("personal_cards", r.user());
        if (card != null)
            for (JsonObject e : st.where("employees", "personal_id", i(card, "id")))
                unbind(e);
        r.msg = "解绑成功";
        return null;
    }

    private JsonObject companyBrief(int companyId) {
        JsonObject c = companyId > 0 ? st.byId("business_cards", companyId) : null;
        return c == null ? null : obj("id", i(c, "id"), "name", s(c, "name"), "logo", s(c, "logo"));
    }

    private static final String[] PERSONAL_FIELDS =
            {"avartar", "name", "station", "company", "phone", "wechat", "mail", "address", "introduce", "skin"};

    private JsonObject personalBook(JsonObject p, JsonObject viewer) {
        int id = i(p, "id");
        JsonObject out = obj("id", id, "user_id", s(p, "user_id"), "business_id", idOrEmpty(i(p, "business_id")),
                "share_url", shareUrl("personal", id), "is_praise", praised(viewer, 1, id) ? "1" : "0",
                "is_collection", collected(viewer, 1, id) ? "1" : "0", "praise_num", String.valueOf(praiseCount(1, id)),
                "business_card", companyBrief(i(p, "business_id")));
        for (String k : PERSONAL_FIELDS)
            out.addProperty(k, s(p, k));
        return out;
    }

    Object personalBookByUser(Req r) {
        int user = r.i("user_id", 0);
        JsonObject p = user > 0 ? st.first("personal_cards", "user_id", user) : null;
        return p == null ? new JsonObject() : personalBook(p, r.user);
    }

    Object personalBookDetail(Req r) {
        JsonObject p = need("personal_cards", r.i("id", 0), "名片不存在");
        if (i(p, "user_id") != uid(r.user()))
            addOne(p, "pv");
        return personalBook(p, r.user);
    }

    Object savePersonalBook(Req r, boolean edit) {
        JsonObject p = myCard("personal_cards", r.user());
        if (!edit && p != null)
            throw fail("您已创建过个人名片");
        if (edit && p == null)
            throw fail("名片不存在");
        r.need("name", "请输入姓名");
        if (p == null)
            p = st.insert("personal_cards", obj("user_id", uid(r.user()), "business_id", 0, "pv", 0, "shares", 0));
        for (String k : PERSONAL_FIELDS)
            if (!k.equals("avartar") || r.fields.containsKey(k))
                p.addProperty(k, r.s(k));
        r.msg = edit ? "保存成功" : "创建成功";
        return null;
    }

    private JsonObject productBook(JsonObject p, JsonObject viewer) {
        int id = i(p, "id");
        JsonObject company = st.first("business_cards", "user_id", i(p, "user_id"));
        return obj("id", id, "user_id", s(p, "user_id"), "share_url", shareUrl("product", id), "skin", s(p, "skin"),
                "title", s(p, "title"), "is_collection", collected(viewer, 3, id) ? "1" : "0",
                "modules", arr(p, "modules"), "pics", arr(p, "pics"),
                "business_card", company == null ? null : companyBrief(i(company, "id")));
    }

    Object productBookByUser(Req r) {
        int user = r.i("user_id", 0);
        JsonObject p = user > 0 ? st.first("product_cards", "user_id", user) : null;
        return p == null ? obj("id", "") : productBook(p, r.user);
    }

    Object productBookDetail(Req r) {
        JsonObject p = need("product_cards", r.i("id", 0), "产品录不存在");
        if (i(p, "user_id") != uid(r.user()))
            addOne(p, "pv");
        return productBook(p, r.user);
    }

    Object saveProductBook(Req r, boolean edit) {
        JsonObject p = myCard("product_cards", r.user());
        if (!edit && p != null)
            throw fail("您已创建过产品录");
        if (edit && p == null)
            throw fail("产品录不存在");
        JsonArray pics = State.parseArray(r.s("pics")), modules = State.parseArray(r.s("modules"));
        for (JsonElement m : modules)
            if (!s(m.getAsJsonObject(), "display").matches("[123]"))
                throw fail("模块类型错误");
        if (p == null)
            p = st.insert("product_cards", obj("user_id", uid(r.user()), "pv", 0, "shares", 0));
        p.addProperty("title", r.s("title"));
        p.addProperty("skin", r.s("skin"));
        p.add("pics", pics);
        p.add("modules", modules);
        r.msg = edit ? "保存成功" : "创建成功";
        return null;
    }

    Object productPoster(Req r) {
        JsonObject p = myCard("product_cards", r.user());
        if (p == null)
            throw fail("请先创建产品录");
        JsonObject c = myCard("business_cards", r.user());
        return obj("id", s(p, "id"), "title", s(p, "title"), "skin", s(p, "skin"), "pics", arr(p, "pics"),
                "name", s(c, "name"), "address", s(c, "address"), "phone", s(c, "phone"));
    }

    /** card/view: the user's three books; an absent one has an empty id. */
    Object cardView(Req r) {
        JsonObject u = r.user();
        JsonObject c = myCard("business_cards", u), p = myCard("product_cards", u), pc = myCard("personal_cards", u);
        JsonObject business = obj("id", "");
        if (c != null) {
            business = companyBook(c);
            business.addProperty("type", String.valueOf(i(c, "type")));
            business.addProperty("industry_sec", industryName(i(c, "industry_sec")));
        }
        JsonObject personal = pc == null ? obj("id", "") : personalBook(pc, u);
        return obj("businessCard", business, "productCard", p == null ? obj("id", "") : productBook(p, u),
                "personalCard", personal, "bind_business_info", pc == null ? null : companyBrief(i(pc, "business_id")));
    }

    /** common/ShareAdd {obj_type 1 company / 2 product / 3 personal, obj_id}. */
    Object shareAdd(Req r) {
        int type = r.i("obj_type", 0);
        String table = type == 1 ? "business_cards" : type == 2 ? "product_cards" : type == 3 ? "personal_cards" : null;
        if (table == null)
            throw fail("分享类型错误");
        addOne(need(table, r.i("obj_id", 0), "名片不存在"), "shares");
        return null;
    }

    // ==== certification, certificate

    private JsonObject approval(JsonObject u) {
        return st.first("approvals", "user_id", uid(u));
    }

    Object getApprove(Req r) {
        JsonObject a = approval(r.user());
        if (a == null)
            return obj("auth_status", 0);
        JsonObject c = myCard("business_cards", r.user());
        JsonObject out = obj("id", i(a, "id"), "auth_status", i(a, "auth_status"), "business_id", i(c, "id"),
                "industry_first", i(a, "industry_first"), "industry_sec", i(a, "industry_sec"),
                "industry_name_first", industryName(i(a, "industry_first")), "industry_name_sec", industryName(i(a, "industry_sec")),
                "auth_time", date(l(a, "auth_time")), "auth_pic", s(a, "license_pic"), "license", s(a, "license_pic"),
                "auto_create", i(a, "auto_create"));
        for (String k : new String[] {"business_name", "auth_person", "auth_phone", "certificate_code", "auth_reson", "business_type"})
            out.addProperty(k, s(a, k));
        return out;
    }

    /** Users/userapprove: sends the certification for review (the operator's review: ZhileServer.reviewCertification). */
    Object saveApprove(Req r) {
        JsonObject a = approval(r.user());
        if (a != null && i(a, "auth_status") == 1)
            throw fail("认证审核中，请耐心等待");
        if (a != null && i(a, "auth_status") == 2)
            throw fail("您已完成企业认证");
        JsonObject form = obj("business_name", r.need("business_name", "请输入企业名称"),
                "license_pic", r.need("license_pic", "请上传营业执照"),
                "industry_first", r.i("industry_first", 0), "industry_sec", r.i("industry_sec", 0),
                "auth_person", r.need("auth_person", "请输入认证人姓名"), "auth_phone", r.need("auth_phone", "请输入联系电话"),
                "auth_status", 1, "auth_reson", "", "user_id", uid(r.user()));
        if (i(form, "industry_sec") == 0)
            throw fail("请选择所属行业");
        if (a == null)
            a = st.insert("approvals", form);
        for (String k : form.keySet())
            a.add(k, form.get(k));
        r.msg = "提交成功，请等待审核";
        return null;
    }

    void review(JsonObject u, boolean pass, String reason) {
        JsonObject a = approval(u);
        if (a == null || i(a, "auth_status") != 1)
            throw new IllegalStateException("no certification waiting for review");
        if (!pass) {
            a.addProperty("auth_status", 3);
            a.addProperty("auth_reson", reason);
            message(uid(u), 3, "您的企业认证未通过：" + reason);
            return;
        }
        a.addProperty("auth_status", 2);
        a.addProperty("auth_time", now());
        a.addProperty("certificate_code", "ZL" + new SimpleDateFormat("yyyy").format(new Date()) + String.format("%06d", i(a, "id")));
        a.addProperty("org_code", "91" + st.randomDigits(16));
        a.addProperty("business_type", "企业法人");
        if (myCard("business_cards", u) == null) {
            st.insert("business_cards", obj("type", 1, "user_id", uid(u), "name", s(a, "business_name"), "is_high_quality", 1,
                    "pv", 0, "shares", 0, "industry_first", i(a, "industry_first"), "industry_sec", i(a, "industry_sec")));
            a.addProperty("auto_create", 1);
        }
        message(uid(u), 3, "恭喜，您的企业认证已通过");
    }

    Object authInfoByUser(Req r) {
        JsonObject a = st.first("approvals", "user_id", r.i("user_id", -1));
        if (a == null)
            return obj("id", 0, "auth_status", 0);
        return obj("id", i(a, "id"), "user_id", i(a, "user_id"), "auth_phone", l(a, "auth_phone"), "org_code", s(a, "org_code"),
                "industry", i(a, "industry_sec"), "auth_status", i(a, "auth_status"), "auth_pic", s(a, "license_pic"),
                "auth_person", s(a, "auth_person"), "business_type", s(a, "business_type"), "auth_reson", s(a, "auth_reson"),
                "auth_time", l(a, "auth_time"), "business_name", s(a, "business_name"), "certificate", s(a, "certificate_code"));
    }

    /** Auth/getCertByBusinessId {id}: the owner's certificate picture (or licence), or the record's own. */
    Object certByCompany(Req r) {
        JsonObject c = need("business_cards", r.i("id", 0), "企业名片不存在");
        if (i(c, "type") != 1)
            return obj("cert_url", s(c, "cert_url"));
        JsonObject cert = st.first("certificates", "user_id", i(c, "user_id"));
        JsonObject a = st.first("approvals", "user_id", i(c, "user_id"), "auth_status", 2);
        return obj("cert_url", cert != null ? s(cert, "cert_path") : s(a, "license_pic"));
    }

    Object certificateCheck(Req r) {
        JsonObject u = r.user(), cert = st.first("certificates", "user_id", uid(u));
        String vipEnd = date(l(u, "vip_end_time"));
        JsonObject out = obj("cert_id", i(cert, "id"), "refresh", vipState(u) == 2 ? 1 : 0, "status", i(cert, "status"),
                "end_time", vipEnd, "vip_end_time", vipEnd);
        for (String k : new String[] {"author", "phone", "address", "order_num", "cert_path"})
            out.addProperty(k, s(cert, k));
        return out;
    }

    private JsonObject approved(JsonObject u) {
        JsonObject a = st.first("approvals", "user_id", uid(u), "auth_status", 2);
        if (a == null)
            throw fail("请先完成企业认证");
        return a;
    }

    Object certificateInfo(Req r) {
        JsonObject a = approved(r.user());
        return obj("data", obj("cer_code", s(a, "certificate_code"), "business_name", s(a, "business_name"),
                "business_type", s(a, "business_type"), "business_type_code", "", "org_code", s(a, "org_code"),
                "auth_time", date(l(a, "auth_time")), "end_time", date(l(r.user(), "vip_end_time")),
                "auth_person", s(a, "auth_person"), "mobile", s(a, "auth_phone")));
    }

    /** Users/CertificateSave {address, author, mobile, cert_path}: claims or updates the certificate (members only). */
    Object certificateSave(Req r) {
        approved(r.user());
        int vip = vipState(r.user());
        if (vip != 2)
            throw fail(vip == 3 ? "会员已过期，请续费后领取证书" : "请先开通会员");
        JsonObject form = obj("address", r.need("address", "请输入收货地址"), "author", r.need("author", "请输入收件人"),
                "phone", r.need("mobile", "请输入联系电话"), "cert_path", r.need("cert_path", "证书上传失败"));
        JsonObject cert = st.first("certificates", "user_id", uid(r.user()));
        if (cert == null)
            cert = st.insert("certificates", obj("user_id", uid(r.user()), "status", 1, "order_num", ""));
        for (String k : form.keySet())
            cert.add(k, form.get(k));
        r.msg = "提交成功";
        return null;
    }

    // ==== membership, orders, gifts

    Object vipBanner(Req r) {
        return st.seed.getAsJsonArray("vip_banner").deepCopy();
    }

    Object vipProducts(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seed.getAsJsonArray("vip_products")) {
            JsonObject p = e.getAsJsonObject();
            out.add(obj("id", i(p, "id"), "name", s(p, "name"), "price", s(p, "price"), "ini_price", s(p, "ini_price")));
        }
        return out;
    }

    private JsonObject vipProduct(int id) {
        for (JsonElement e : st.seed.getAsJsonArray("vip_products"))
            if (i(e.getAsJsonObject(), "id") == id)
                return e.getAsJsonObject();
        return null;
    }

    /** Order/orderCreate {pay_type alipay|wxpay, product_id}: an unpaid order and what the pay SDK needs. */
    Object orderCreate(Req r) {
        String pay = r.s("pay_type");
        if (!pay.equals("alipay") && !pay.equals("wxpay"))
            throw fail("请选择支付方式");
        JsonObject product = vipProduct(r.i("product_id", 0));
        if (product == null)
            throw fail("请选择会员套餐");
        String no = "ZL" + now() + st.randomDigits(4);
        st.insert("orders", obj("order_no", no, "user_id", uid(r.user()), "product_id", i(product, "id"), "pay_type", pay,
                "amount", s(product, "price"), "status", 0, "paid_time", 0));
        r.msg = "下单成功";
        if (pay.equals("alipay"))
            return obj("order_no", no, "payCode", "out_trade_no=" + no + "&total_amount=" + s(product, "price")
                    + "&subject=" + s(product, "name"));
        String nonce = st.randomHex(16), prepay = "wx" + no;
        long time = now();
        return obj("order_no", no, "partnerid", s(st.seed, "wx_partner_id"), "prepayid", prepay, "noncestr", nonce,
                "timestamp", String.valueOf(time), "sign", ZhileServer.sha1(prepay + nonce + time));
    }

    /** The billing stand-in: marks the order paid, extends the membership, grants its gifts. */
    boolean pay(String orderNo) {
        JsonObject order = st.first("orders", "order_no", orderNo);
        if (order == null || i(order, "status") == 1)
            return false;
        JsonObject u = st.byId("users", i(order, "user_id")), product = vipProduct(i(order, "product_id"));
        long end = Math.max(now(), l(u, "vip_end_time")) + l(product, "days") * 86400;
        u.addProperty("vip_end_time", end);
        order.addProperty("status", 1);
        order.addProperty("paid_time", now());
        for (int k = 0; k < i(product, "gifts"); k++)
            st.insert("gifts", obj("user_id", uid(u), "order_no", orderNo, "card_id", 0, "end_time", end));
        message(uid(u), 2, "您已成功开通" + s(product, "name") + "，有效期至" + date(end));
        return true;
    }

    /** GET ReceiveCard/getGiftList: status 0 claimable / 1 claimed / 5 expired. */
    Object gifts(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : st.where("gifts", "user_id", uid(r.user())))
            out.add(obj("id", i(g, "id"), "card_id", i(g, "card_id"), "status", giftStatus(g), "end_time", date(l(g, "end_time"))));
        return out;
    }

    private static int giftStatus(JsonObject g) {
        return i(g, "card_id") > 0 ? 1 : l(g, "end_time") <= now() ? 5 : 0;
    }

    Object claimGift(Req r) {
        JsonObject g = st.byId("gifts", r.i("gift_id", 0));
        if (g == null || i(g, "user_id") != uid(r.user()))
            throw fail("礼包不存在");
        if (giftStatus(g) != 0)
            throw fail(giftStatus(g) == 1 ? "该礼包已领取" : "该礼包已失效");
        JsonObject form = obj("name", r.need("name", "请输入姓名"), "duty", r.s("duty"), "company", r.s("company"),
                "mobile", r.need("mobile", "请输入手机号"), "address", r.s("address"),
                "to_name", r.need("to_name", "请输入收件人"), "to_mobile", r.need("to_mobile", "请输入收件人电话"),
                "to_address", r.need("to_address", "请输入收货地址"));
        JsonObject c = myCard("business_cards", r.user());
        form.addProperty("gift_id", i(g, "id"));
        form.addProperty("user_id", uid(r.user()));
        form.addProperty("business_id", String.valueOf(i(c, "id")));
        form.addProperty("status", 1);
        form.addProperty("order_num", "RC" + now() + st.randomDigits(4));
        JsonObject card = st.insert("receive_cards", form);
        g.addProperty("card_id", i(card, "id"));
        r.msg = "领取成功";
        return obj("id", String.valueOf(i(card, "id")));
    }

    Object claimInfo(Req r) {
        JsonObject card = st.byId("receive_cards", r.i("id", 0));
        if (card == null || i(card, "user_id") != uid(r.user()))
            throw fail("领取记录不存在");
        JsonObject out = card.deepCopy();
        out.addProperty("status", i(card, "status"));
        return out;
    }

    // ==== messages, uploads

    void message(int userId, int type, String content) {
        st.insert("messages", obj("user_id", userId, "type", type, "content", content, "read", 0));
    }

    /** A message row as the app reads it: is_read 1 = not yet read (shown as new), 2 = read. */
    private static JsonObject messageItem(JsonObject m) {
        return obj("id", i(m, "id"), "type", i(m, "type"), "content", s(m, "content"),
                "create_time", l(m, "create_time"), "is_read", i(m, "read") == 1 ? 2 : 1);
    }

    Object lastMessage(Req r) {
        List<JsonObject> rows = State.newestFirst(st.where("messages", "user_id", uid(r.user()), "type", r.i("type", 0)));
        int unread = st.where("messages", "user_id", uid(r.user()), "type", r.i("type", 0), "read", 0).size();
        JsonObject out = rows.isEmpty() ? obj("type", r.i("type", 0), "content", "", "create_time", 0) : messageItem(rows.get(0));
        out.addProperty("unread_count", unread);
        return out;
    }

    Object messages(Req r) {
        List<JsonObject> rows = st.where("messages", "user_id", uid(r.user()), "type", r.i("type", 0));
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject m : cursorPage(rows, r))
            data.add(messageItem(m));
        return obj("data", data, "count", rows.size());
    }

    Object readMessages(Req r) {
        for (JsonObject m : st.where("messages", "user_id", uid(r.user()), "type", r.i("type", 0)))
            m.addProperty("read", 1);
        return null;
    }

    /** upload_file/uploadImg (multipart part "file"): stored, and served back at the returned URL. */
    Object upload(Req r) {
        Req.Part f = r.files.containsKey("file") ? r.files.get("file")
                : r.files.isEmpty() ? null : r.files.values().iterator().next();
        if (f == null || f.bytes.length == 0)
            throw fail("请选择文件");
        String ext = f.fileName.contains(".") ? f.fileName.substring(f.fileName.lastIndexOf('.') + 1).toLowerCase() : "";
        ext = ext.matches("[a-z0-9]{1,5}") ? ext : "bin";
        String type = f.contentType.startsWith("image/") || f.contentType.startsWith("application/") ? f.contentType
                : ext.equals("jpg") ? "image/jpeg" : ext.matches("png|jpeg|gif|webp|bmp") ? "image/" + ext : "application/octet-stream";
        JsonObject row = st.insert("uploads", obj("user_id", uid(r.user()), "file_name", f.fileName, "content_type", type,
                "size", f.bytes.length));
        String name = "u" + i(row, "id") + "_" + st.randomHex(8) + "." + ext;
        row.addProperty("name", name);
        st.files.put(name, f.bytes);
        st.fileTypes.put(name, type);
        return obj("path", st.baseUrl + "files/" + name);
    }
}
