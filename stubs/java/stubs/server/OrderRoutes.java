// Part of the stand-in for the app's backend (see ApiServer): subjects, image upload, orders (states 1 published,
// 2 paid, 3 dispatched, 4 answered, 5 finished, 6 paid again, 7 cancelled), reports, wrong questions, exercises,
// reviews, and the plain pages the app's WebViews open (paper, micro-lesson, live whiteboard).
package stubs.server;

import static stubs.server.ApiServer.*;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class OrderRoutes {

    static final String[] STATES = {"", "PUBLISHED", "PAID", "DISPATCHED", "ANSWERED", "FINISHED", "REPAID", "CANCELLED"};

    private OrderRoutes() {
    }

    static void register(ApiServer s) {
        s.route("GET /api/subjects", r -> ok(o("subjects", s.arr("subjects"))));
        s.auth("POST /api/upload", (r, u) -> {
            String folder = r.get("folder") == null ? "misc" : r.get("folder").replaceAll("[^A-Za-z0-9]", "");
            JSONArray paths = new JSONArray();
            for (ApiServer.Part p : r.parts) {
                if (!"imageFile".equals(p.name)) continue;
                String path = "/" + folder + "/" + s.id(u.getString("id") + "-") + (p.filename.matches(".*\\.\\w{3,4}") ? p.filename.substring(p.filename.lastIndexOf('.')) : ".jpg");
                s.files.put("/upload" + path, p.data);
                paths.add(path);
            }
            return paths.isEmpty() ? fieldError("imageFile", "请选择要上传的图片") : ok(o("paths", paths));
        });
        s.auth("GET /api/diagnosis/", (r, u) -> {
            String id = r.path.substring(15);
            if (!id.isEmpty()) {
                JSONObject d = order(s, u, id), v = d == null ? null : view(s, d), t = d == null ? null : s.find("users", "id", d.get("answerUserId"));
                if (t != null) v.put("answerUser", AccountRoutes.teacher(s, t));
                return v == null ? error("订单不存在") : ok(o("diagnosis", v));
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject d : orders(s, u))
                if ((r.get("state") == null || r.get("state").equals(d.getString("state")))
                        && (r.get("isReviewed") == null || r.get("isReviewed").equals(String.valueOf(d.getBooleanValue("isReviewed"))))) list.add(view(s, d));
            return ok(stats(s, u, s.page(list, r, "diagnoses")));
        });
        s.auth("GET /api/home", (r, u) -> ok(stats(s, u, o("user", AccountRoutes.profile(s, u), "currentCard", CardRoutes.current(s, u)))));
        s.auth("POST /api/diagnosis", (r, u) -> {
            List<String> photos = r.params.get("picturePath");
            String mobile = r.get("askMobile"), name = r.get("name");
            JSONObject subject = s.find("subjects", "value", r.get("subject"));
            if (subject == null) return fieldError("subject", "请选择科目");
            if (name == null || name.trim().isEmpty()) return fieldError("name", "请填写订单标题");
            if (mobile == null || !mobile.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) return fieldError("askMobile", "联系电话格式不正确");
            long expect;
            try {
                expect = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(r.get("expectTime")).getTime();
            } catch (Exception e) {
                return fieldError("expectTime", "期望完成时间格式不正确");
            }
            if (expect < now() - 600000L) return fieldError("expectTime", "期望完成时间不能早于当前时间");
            if (photos == null || photos.isEmpty()) return fieldError("picturePath", "请至少上传一张错题照片");
            JSONArray mistakes = new JSONArray();
            for (String p : photos) {
                if (!s.files.containsKey("/upload" + p)) return fieldError("picturePath", "图片不存在，请重新上传");
                mistakes.add(o("picturePath", p));
            }
            JSONObject card = CardRoutes.current(s, u);
            if (card == null) return error("没有可用的学习卡，请先购买学习卡");
            JSONObject d = o("id", s.id("D"), "askUserId", u.get("id"), "name", name, "description", r.get("description"), "subject",
                    subject.get("value"), "state", 1, "isReviewed", false, "askMobile", mobile, "cardId", card.get("id"), "price", 0,
                    "creationTime", now(), "expectTime", expect, "modifyTime", now(), "mistakes", mistakes);
            s.arr("orders").add(d);
            return ok(o("diagnosis", view(s, d)));
        });
        s.auth("GET /api/todo/", (r, u) -> change(s, u, r.path.substring(10), "126", 7, "modifyTime", "订单当前状态不能取消"));
        s.auth("GET /api/diagnosis/confirm/", (r, u) -> change(s, u, r.path.substring(23), "4", 5, "finishTime", "订单当前状态不能确认"));
        s.auth("DELETE /api/diagnosis/", (r, u) -> {
            JSONObject d = order(s, u, r.path.substring(15));
            if (d == null) return error("订单不存在");
            if (d.getIntValue("state") != 7) return error("只能删除已取消的订单");
            s.arr("orders").remove(d);
            return ok(null);
        });
        s.auth("GET /api/report/", (r, u) -> {
            JSONObject d = order(s, u, r.path.substring(12)), ks = s.obj("knowledge");
            if (d == null || d.getJSONArray("wrongs") == null) return error("诊断报告尚未生成");
            Map<String, JSONObject> dots = new LinkedHashMap<>();
            int[] level = new int[3];
            for (Object id : d.getJSONArray("wrongs")) {
                JSONObject q = question(s, id), dot = dots.get(q.getString("knowledge"));
                String k = q.getString("knowledge");
                if (dot == null) dots.put(k, dot = o("knowledgeId", k, "knowledgeName", ks.getJSONObject(k).get("name"), "studyAdvice",
                        ks.getJSONObject(k).get("advice"), "mistakeCount", 0, "mistakeIds", new JSONArray(), "questionIds", new JSONArray(), "analyzed", true));
                dot.put("mistakeCount", dot.getIntValue("mistakeCount") + 1);
                dot.getJSONArray("mistakeIds").add(id);
                level[q.getIntValue("difficulty") >= 4 ? 0 : q.getIntValue("difficulty") == 3 ? 1 : 2]++;
            }
            for (Object id : list(d, "exercises")) {
                JSONObject dot = dots.get(question(s, id).getString("knowledge"));
                if (dot != null) dot.getJSONArray("questionIds").add(id);
            }
            return ok(o("diagnosisReport", o("id", d.get("reportId"), "diagnosisId", d.get("id"), "name", d.get("name"), "userId", u.get("id"),
                    "knowledgeDtos", new ArrayList<>(dots.values()), "mistakeStats", o("HIGH", level[0], "MIDDLE", level[1], "LOW", level[2]))));
        });
        s.auth("GET /api/wrongs/", (r, u) -> {
            JSONObject d = order(s, u, r.path.substring(12));
            if (d == null) return error("订单不存在");
            JSONArray list = new JSONArray();
            for (Object id : list(d, "wrongs")) {
                JSONObject q = question(s, id);
                list.add(o("questionId", id, "originImagePath", q.get("image"), "difficulty", q.get("difficulty"), "knowledgeId", q.get("knowledge"),
                        "knowledgeText", s.obj("knowledge").getJSONObject(q.getString("knowledge")).get("name"), "weikeId", q.get("weikeId")));
            }
            return ok(o("questionWrongs", list));
        });
        s.auth("GET /api/exercises/", (r, u) -> {
            JSONObject d = order(s, u, r.path.substring(15));
            if (d == null) return error("订单不存在");
            JSONArray list = new JSONArray();
            for (Object id : list(d, "exercises"))
                list.add(o("id", id, "knowledgeId", question(s, id).get("knowledge"), "difficulty", question(s, id).get("difficulty")));
            return ok(o("exercises", list));
        });
        s.auth("POST /api/exercises/export/", (r, u) -> {
            JSONObject d = order(s, u, r.path.substring(22));
            if (d == null || list(d, "exercises").isEmpty()) return error("暂无可导出的练习题");
            StringBuilder url = new StringBuilder(s.base() + "/page/paper?");
            for (Object id : list(d, "exercises")) url.append("id=").append(id).append("&");
            d.put("exportTime", now());
            return ok(o("url", url.append("withAnswer=true&withDifficulty=true&withKnowledge=true&withAnalysis=true").toString()));
        });
        s.route("GET /page/paper", r -> {
            StringBuilder h = new StringBuilder("<h3>练习试卷</h3><ol>");
            for (String id : r.params.getOrDefault("id", Collections.<String>emptyList())) {
                JSONObject q = s.obj("questions").getJSONObject(id);
                if (q == null || q.get("text") == null) continue;
                h.append("<li>").append(esc(q.getString("text")));
                if ("true".equals(r.get("withDifficulty"))) h.append("（难度 ").append(q.get("difficulty")).append("）");
                if ("true".equals(r.get("withKnowledge"))) h.append("<br>知识点：").append(esc(s.obj("knowledge").getJSONObject(q.getString("knowledge")).getString("name")));
                if ("true".equals(r.get("withAnswer"))) h.append("<br>答案：").append(esc(q.getString("answer")));
                h.append("</li>");
            }
            return html("练习试卷", h.append("</ol>").toString());
        });
        s.route("GET /page/weike/", r -> {
            String title = s.obj("weikes").getString(r.path.substring(12));
            return title == null ? null : html(title, "<h3>" + esc(title) + "</h3><p id='state'>playing</p><button onclick='player.close()'>关闭</button>"
                    + "<script>var whiteboard={stopPlay:function(){document.getElementById('state').textContent='stopped';}};</script>");
        });
        s.route("GET /page/live/", r -> {
            JSONObject c = s.obj("calls").getJSONObject(r.path.substring(11)), t = c == null ? null : s.find("users", "id", c.get("answerUserId"));
            return t == null ? null : html("语音答疑", "<h3>" + esc(t.getString("realName")) + "老师 · 语音答疑</h3><p>订单 " + c.get("diagnosisId")
                    + "，可用 " + c.getIntValue("totalTime") / 60 + " 分钟，已通话 " + c.getIntValue("talkTime") + " 秒</p>");
        });
        s.auth("GET /api/review/", (r, u) -> {
            JSONObject rv = s.obj("reviews").getJSONObject(r.path.substring(12));
            return ok(rv != null && u.getString("id").equals(rv.getString("userId")) ? o("userReview", rv) : null);
        });
        s.auth("POST /api/review", (r, u) -> {
            String target = r.get("reviewTarget"), content = r.get("content");
            JSONObject d = s.find("orders", "reportId", target), old = s.obj("reviews").getJSONObject(target);
            if (d == null || !u.getString("id").equals(d.getString("askUserId"))) return error("订单不存在");
            if (d.getIntValue("state") != 5) return error("订单确认完成后才能评价");
            if (!String.valueOf(d.get("answerUserId")).equals(r.get("targetUserId"))) return error("评价对象错误");
            for (String k : new String[] {"stars", "stars1", "stars2", "stars3"})
                if (r.get(k) == null || !r.get(k).matches("[1-5]")) return fieldError(k, "请为每一项打分");
            if (content == null || content.trim().isEmpty()) return fieldError("content", "请填写评价内容");
            if (r.get("id") != null && (old == null || !r.get("id").equals(old.getString("id")))) return error("评价不存在");
            JSONObject rv = old != null ? old : o("id", s.id("E"), "userId", u.get("id"), "reviewTarget", target, "reviewType", 7,
                    "targetUserId", d.get("answerUserId"), "anonymous", false, "creationTime", now());
            for (String k : new String[] {"stars", "stars1", "stars2", "stars3"}) rv.put(k, Integer.parseInt(r.get(k)));
            rv.put("content", content);
            rv.put("modifyTime", now());
            s.obj("reviews").put(target, rv);
            d.put("isReviewed", true);
            return ok(o("userReview", rv));
        });
    }

    /** The user's own order, or null. */
    static JSONObject order(ApiServer s, JSONObject u, String id) {
        JSONObject d = s.find("orders", "id", id);
        return d != null && u.getString("id").equals(d.getString("askUserId")) ? d : null;
    }

    /** The user's orders, newest first. */
    static List<JSONObject> orders(ApiServer s, JSONObject u) {
        List<JSONObject> list = new ArrayList<>();
        for (Object d : s.arr("orders")) if (u.getString("id").equals(((JSONObject) d).getString("askUserId"))) list.add((JSONObject) d);
        list.sort((a, b) -> Long.compare(b.getLongValue("creationTime"), a.getLongValue("creationTime")));
        return list;
    }

    /** Adds the order counts by state ("ANSWERED": n, ...) and the unreviewed count to data. */
    private static JSONObject stats(ApiServer s, JSONObject u, JSONObject data) {
        JSONObject stats = o();
        int unreviewed = 0;
        for (JSONObject d : orders(s, u)) {
            int st = d.getIntValue("state");
            if (st > 0 && st < STATES.length) stats.put(STATES[st], stats.getIntValue(STATES[st]) + 1);
            if (st == 5 && !d.getBooleanValue("isReviewed")) unreviewed++;
        }
        data.put("diagnosisStats", stats);
        data.put("unreviewedCount", unreviewed);
        return data;
    }

    private static Object change(ApiServer s, JSONObject u, String id, String from, int to, String time, String refusal) {
        JSONObject d = order(s, u, id);
        if (d == null) return error("订单不存在");
        if (!from.contains(d.getString("state"))) return error(refusal);
        d.put("state", to);
        d.put(time, now());
        d.put("modifyTime", now());
        return ok(o("diagnosis", view(s, d)));
    }

    private static JSONObject view(ApiServer s, JSONObject d) {
        JSONObject v = (JSONObject) d.clone();
        v.remove("wrongs");
        v.remove("exercises");
        JSONObject subject = s.find("subjects", "value", d.get("subject"));
        v.put("subjectText", subject == null ? null : subject.get("text"));
        return v;
    }

    private static JSONObject question(ApiServer s, Object id) {
        return s.obj("questions").getJSONObject((String) id);
    }

    private static JSONArray list(JSONObject d, String key) {
        return d.getJSONArray(key) == null ? new JSONArray() : d.getJSONArray(key);
    }

    private static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + esc(title) + "</title></head><body>" + body + "</body></html>";
    }
}
