// Part of the stand-in for the app's backend (see ApiServer): study cards (types 1-3, by validity) and voice cards
// (11, 12, by minutes), templates, buying, charging, balance, trade records, Alipay's async notify, and voice
// answer requests with their talk time. Alipay notify: POST /api/notify/charge or /api/notify/card with
// out_trade_no=<tradeId>&trade_status=TRADE_SUCCESS (optional total_fee) completes the trade; answers "success".
package stubs.server;

import static stubs.server.ApiServer.*;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class CardRoutes {

    private CardRoutes() {
    }

    static void register(ApiServer s) {
        s.auth("GET /api/card/current", (r, u) -> ok(current(s, u) == null ? null : o("currentCard", view(current(s, u)))));
        s.auth("GET /api/card/stats", (r, u) -> {
            boolean usable = !"false".equals(r.get("isUsable"));
            Map<Integer, JSONObject> stats = new TreeMap<>();
            for (JSONObject c : others(s, u, usable)) {
                JSONObject st = stats.computeIfAbsent(c.getInteger("type"), t -> o("userId", u.get("id"), "type", t, "typeText", c.get("typeText"),
                        "price", c.get("price"), "count", 0, "leftTime", 0, "endTime", 0L, "usable", usable));
                st.put("count", st.getIntValue("count") + 1);
                st.put("leftTime", st.getIntValue("leftTime") + c.getIntValue("leftTime"));
                st.put("endTime", Math.max(st.getLongValue("endTime"), c.getLongValue("endTime")));
            }
            return ok(o("stats", new ArrayList<>(stats.values())));
        });
        s.auth("GET /api/card/list", (r, u) -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : others(s, u, !"false".equals(r.get("isUsable")))) if (c.getString("type").equals(r.get("type"))) list.add(view(c));
            return ok(s.page(list, r, "cards"));
        });
        s.auth("GET /api/card/logs", (r, u) -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object e : s.arr("cardLogs")) if (u.getString("id").equals(((JSONObject) e).getString("userId"))) list.add(log(s, (JSONObject) e));
            list.sort((a, b) -> Long.compare(time(b), time(a)));
            return ok(s.page(list, r, "cardLogs"));
        });
        s.route("GET /api/card/templates", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object e : s.arr("templates")) {
                JSONObject t = (JSONObject) ((JSONObject) e).clone();
                t.putAll(o("usedTime", 0, "leftTime", t.get("totalTime"), "voiceCard", t.getIntValue("type") > 10, "template", true, "usable", true, "gift", false));
                list.add(t);
            }
            return ok(o("templates", list));
        });
        s.auth("GET /api/todo", (r, u) -> ok(o("balance", u.getDoubleValue("balance"))));
        s.auth("POST /api/trade/buy", (r, u) -> {
            JSONObject t = s.find("templates", "id", r.get("itemId"));
            String n = r.get("itemCount");
            if (t == null || !"6".equals(r.get("itemType"))) return error("商品不存在");
            if (n == null || !n.matches("[1-9]\\d{0,2}")) return fieldError("itemCount", "购买数量不正确");
            double total = round(t.getDoubleValue("price") * Integer.parseInt(n)), balance = u.getDoubleValue("balance");
            boolean useBalance = "true".equals(r.get("useBalance"));
            if (useBalance && balance >= total) {
                u.put("balance", round(balance - total));
                deliver(s, u, t, Integer.parseInt(n), total);
                return ok(o("charge", 0, "balance", u.get("balance")));
            }
            JSONObject trade = o("id", s.id("T"), "kind", "buy", "userId", u.get("id"), "itemId", t.get("id"), "count", Integer.parseInt(n), "totalPrice", total,
                    "balanceUsed", useBalance ? balance : 0, "charge", round(total - (useBalance ? balance : 0)), "paid", false, "creationTime", now());
            s.arr("trades").add(trade);
            return ok(o("tradeId", trade.get("id"), "charge", money(trade.getDoubleValue("charge"))));
        });
        s.auth("POST /api/trade/charge", (r, u) -> {
            double fee;
            try {
                fee = Double.parseDouble(r.get("chargeFee"));
            } catch (Exception e) {
                fee = 0;
            }
            if (fee <= 0 || fee > 10000) return fieldError("chargeFee", "充值金额不正确");
            JSONObject trade = o("id", s.id("T"), "kind", "charge", "userId", u.get("id"), "charge", round(fee), "paid", false, "creationTime", now());
            s.arr("trades").add(trade);
            return ok(o("tradeId", trade.get("id"), "charge", money(fee)));
        });
        s.auth("GET /api/trade/status", (r, u) -> {
            JSONObject t = s.find("trades", "id", r.get("tradeId"));
            if (t == null || !u.getString("id").equals(t.getString("userId"))) return error("交易不存在");
            return ok(o("tradeId", t.get("id"), "kind", t.get("kind"), "paid", t.get("paid"), "charge", money(t.getDoubleValue("charge"))));
        });
        for (String kind : new String[] {"charge", "card"})
            s.route("POST /api/notify/" + kind, r -> {
                JSONObject t = s.find("trades", "id", r.get("out_trade_no"));
                if (t == null || !t.getString("kind").equals(kind.equals("card") ? "buy" : "charge")
                        || !Arrays.asList("TRADE_SUCCESS", "TRADE_FINISHED").contains(r.get("trade_status"))
                        || r.get("total_fee") != null && Math.abs(Double.parseDouble(r.get("total_fee")) - t.getDoubleValue("charge")) > 0.001) return "fail";
                if (!t.getBooleanValue("paid")) pay(s, t);
                return "success";
            });
        s.auth("GET /api/trade/charges", (r, u) -> ok(s.page(records(s, u, "charges", "chargeTime"), r, "userCharges")));
        s.auth("GET /api/trade/buys", (r, u) -> ok(s.page(records(s, u, "buys", "creationTime"), r, "userBuys")));
        s.auth("POST /api/answer/request", (r, u) -> {
            JSONObject d = OrderRoutes.order(s, u, r.get("externId"));
            if (d == null || !"45".contains(d.getString("state")) || !String.valueOf(d.get("answerUserId")).equals(r.get("answerUserId")))
                return error("只能向解答了订单的老师发起语音答疑");
            int total = left(s, u);
            if (total <= 0) return ok(o("totalTime", 0));
            JSONObject c = o("id", s.id("V"), "callUserId", u.get("id"), "answerUserId", d.get("answerUserId"), "diagnosisId", d.get("id"),
                    "subject", d.get("subject"), "totalTime", total, "talkTime", 0, "creationTime", now());
            s.obj("calls").put(c.getString("id"), c);
            return ok(o("totalTime", total, "voiceCallId", c.get("id")));
        });
        s.auth("POST /api/answer/talkTime", (r, u) -> {
            JSONObject c = s.obj("calls").getJSONObject(r.get("id")), log = s.find("cardLogs", "callId", r.get("id"));
            String time = r.get("talkTime");
            if (c == null || !u.getString("id").equals(c.getString("callUserId"))) return error("通话不存在");
            if (time == null || !time.matches("\\d{1,5}")) return fieldError("talkTime", "通话时长不正确");
            if (log == null) {
                s.arr("cardLogs").add(log = o("id", s.id("L"), "userId", u.get("id"), "callId", c.get("id"), "answerUserId", c.get("answerUserId"),
                        "subject", c.get("subject"), "charge", false, "talkTime", 0, "beginTime", now(), "creationTime", now()));
                c.put("beginTime", now());
            }
            String card = use(s, u, Integer.parseInt(time));
            if (log.get("cardId") == null) log.put("cardId", card);
            c.put("talkTime", c.getIntValue("talkTime") + Integer.parseInt(time));
            log.put("talkTime", c.get("talkTime"));
            log.put("modifyTime", now());
            return ok(o("talkTime", c.get("talkTime"), "leftTime", left(s, u)));
        });
    }

    /** Completes the fields of a card from its template ("tpl"): validity from beginTime, left time. */
    static void fill(ApiServer s, JSONObject c) {
        JSONObject t = s.find("templates", "id", c.get("tpl"));
        for (String k : new String[] {"type", "typeText", "price", "validDays", "totalTime"}) c.putIfAbsent(k, t.get(k));
        c.putIfAbsent("usedTime", 0);
        c.put("leftTime", c.getIntValue("totalTime") - c.getIntValue("usedTime"));
        c.putIfAbsent("beginTime", now());
        c.putIfAbsent("buyTime", c.get("beginTime"));
        c.putIfAbsent("creationTime", c.get("beginTime"));
        c.putIfAbsent("endTime", c.getLongValue("beginTime") + c.getIntValue("validDays") * DAY);
        c.putIfAbsent("gift", false);
    }

    static boolean usable(JSONObject c) {
        return c.getLongValue("endTime") > now() && (c.getIntValue("type") < 10 || c.getIntValue("leftTime") > 0);
    }

    /** The user's cards, usable or not, by end time. */
    static List<JSONObject> cards(ApiServer s, JSONObject u, boolean usable) {
        List<JSONObject> list = new ArrayList<>();
        for (Object e : s.arr("cards"))
            if (u.getString("id").equals(((JSONObject) e).getString("userId")) && usable((JSONObject) e) == usable) list.add((JSONObject) e);
        list.sort((a, b) -> Long.compare(a.getLongValue("endTime"), b.getLongValue("endTime")));
        return list;
    }

    /** The study card in use: the started usable study card that ends first. */
    static JSONObject current(ApiServer s, JSONObject u) {
        for (JSONObject c : cards(s, u, true)) if (c.getIntValue("type") < 10 && c.getLongValue("beginTime") <= now()) return c;
        return null;
    }

    private static List<JSONObject> others(ApiServer s, JSONObject u, boolean usable) {
        List<JSONObject> list = cards(s, u, usable);
        list.remove(current(s, u));
        return list;
    }

    /** The talk time left (s) on the started usable cards. */
    static int left(ApiServer s, JSONObject u) {
        int left = 0;
        for (JSONObject c : cards(s, u, true)) if (c.getLongValue("beginTime") <= now()) left += c.getIntValue("leftTime");
        return left;
    }

    /** Takes talk time from the started cards, the one ending first first; answers the first card used. */
    private static String use(ApiServer s, JSONObject u, int seconds) {
        String first = null;
        for (JSONObject c : cards(s, u, true)) {
            int take = Math.min(seconds, c.getIntValue("leftTime"));
            if (take <= 0 || c.getLongValue("beginTime") > now()) continue;
            c.put("usedTime", c.getIntValue("usedTime") + take);
            c.put("leftTime", c.getIntValue("leftTime") - take);
            c.put("modifyTime", now());
            seconds -= take;
            if (first == null) first = c.getString("id");
        }
        return first;
    }

    /** Gives the bought cards (study cards start when the last one ends) and records the purchase. */
    private static void deliver(ApiServer s, JSONObject u, JSONObject t, int count, double total) {
        long start = now();
        boolean study = t.getIntValue("type") < 10;
        for (JSONObject c : cards(s, u, true)) if (study && c.getIntValue("type") < 10) start = Math.max(start, c.getLongValue("endTime"));
        String first = null;
        for (int i = 0; i < count; i++) {
            JSONObject c = o("id", s.id("C"), "userId", u.get("id"), "tpl", t.get("id"), "beginTime", study ? start : now(), "buyTime", now(), "creationTime", now());
            fill(s, c);
            s.arr("cards").add(c);
            if (study) start = c.getLongValue("endTime");
            if (first == null) first = c.getString("id");
        }
        s.arr("buys").add(o("userId", u.get("id"), "itemName", t.getString("typeText") + (count > 1 ? " ×" + count : ""), "count", count, "totalPrice", total, "creationTime", now()));
        s.arr("cardLogs").add(o("id", s.id("L"), "userId", u.get("id"), "cardId", first, "charge", true, "amount", count, "cardTypeText", t.get("typeText"),
                "talkTime", t.getIntValue("totalTime") * count, "creationTime", now()));
    }

    private static void pay(ApiServer s, JSONObject t) {
        JSONObject u = s.find("users", "id", t.get("userId"));
        t.put("paid", true);
        t.put("payTime", now());
        if ("charge".equals(t.getString("kind"))) {
            u.put("balance", round(u.getDoubleValue("balance") + t.getDoubleValue("charge")));
            s.arr("charges").add(o("userId", u.get("id"), "payTypeText", "支付宝", "chargeFee", t.get("charge"), "chargeTime", now()));
        } else {
            u.put("balance", round(Math.max(0, u.getDoubleValue("balance") - t.getDoubleValue("balanceUsed"))));
            deliver(s, u, s.find("templates", "id", t.get("itemId")), t.getIntValue("count"), t.getDoubleValue("totalPrice"));
        }
    }

    /** The user's records of a list, newest first, their time as "yyyy-MM-dd HH:mm". */
    private static List<JSONObject> records(ApiServer s, JSONObject u, String list, String time) {
        List<JSONObject> out = new ArrayList<>();
        for (Object e : s.arr(list)) if (u.getString("id").equals(((JSONObject) e).getString("userId"))) out.add((JSONObject) ((JSONObject) e).clone());
        out.sort((a, b) -> Long.compare(b.getLongValue(time), a.getLongValue(time)));
        for (JSONObject e : out) e.put(time, date(e.getLongValue(time), "yyyy-MM-dd HH:mm"));
        return out;
    }

    private static JSONObject view(JSONObject c) {
        JSONObject v = (JSONObject) c.clone();
        v.put("usable", usable(c));
        return v;
    }

    /** A card record with the names and avatars of the caller and the teacher, the subject and card type. */
    private static JSONObject log(ApiServer s, JSONObject l) {
        JSONObject v = (JSONObject) l.clone(), u = s.find("users", "id", l.get("userId")), t = s.find("users", "id", l.get("answerUserId"));
        JSONObject card = s.find("cards", "id", l.get("cardId")), subject = s.find("subjects", "value", l.get("subject"));
        v.putAll(o("callUserId", u.get("id"), "callRealName", u.get("realName"), "callAvatar", AccountRoutes.avatar(s, u)));
        if (t != null) v.putAll(o("answerRealName", t.get("realName"), "answerAvatar", AccountRoutes.avatar(s, t)));
        if (subject != null) v.put("subjectText", subject.get("text"));
        if (card != null) v.putIfAbsent("cardTypeText", card.get("typeText"));
        return v;
    }

    private static long time(JSONObject l) {
        return l.getBooleanValue("charge") ? l.getLongValue("creationTime") : l.getLongValue("beginTime");
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
