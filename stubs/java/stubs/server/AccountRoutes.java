// Part of the stand-in for the app's backend (see ApiServer): accounts, sign-in, codes, profile, feedback.
// Also the stand-in for WeChat's OAuth token API: the code the WeChat sign-in stand-in hands the app is
// "wx-" + openid; GET /sns/oauth2/access_token?code=wx-<openid>&grant_type=authorization_code answers
// {openid, access_token, expires_in: 7200}, and that access_token is the one /api/login/bind accepts for "wx".
package stubs.server;

import static stubs.server.ApiServer.*;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;

final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(ApiServer s) {
        s.route("POST /api/login", r -> {
            String name = r.get("username");
            JSONObject u = s.find("users", "username", name);
            if (u == null) u = s.find("users", "mobile", name);
            if (u == null || !sigOk(r, "2" + name + u.getString("password") + r.get("timestamp"))) return error("用户名或密码错误");
            return ok(login(s, u));
        });
        s.auth("DELETE /api/login", (r, u) -> ok(o("userId", u.get("id"), "loggedOut", s.obj("tokens").remove(r.token) != null)));
        s.route("GET /api/invite", r -> {
            String code = r.get("inviteCode");
            if (!sigOk(r, code)) return error("签名校验失败");
            JSONObject inviter = s.find("users", "id", code == null ? null : s.obj("inviteCodes").get(code));
            return inviter == null ? error("邀请码无效") : ok(o("inviteCode", code, "inviterName", inviter.get("realName")));
        });
        s.route("POST /api/verifyCode", r -> {
            String m = r.get("mobile"), rule = r.get("validateRule");
            if (!sigOk(r, m + rule)) return error("签名校验失败");
            if (m == null || !m.matches("1\\d{10}")) return fieldError("mobile", "手机号码格式不正确");
            boolean known = s.find("users", "mobile", m) != null;
            if (!"1".equals(rule) && !"2".equals(rule)) return error("验证规则错误");
            if ("1".equals(rule) && !known) return error("该手机号尚未注册");
            if ("2".equals(rule) && known) return error("该手机号已被注册");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.obj("codes").put(m + ":" + rule, o("code", code, "time", now()));
            return ok(o("verifyCode", code));
        });
        s.route("POST /api/register", r -> {
            String m = r.get("mobile"), p = r.get("password"), code = r.get("verifyCode"), invite = r.get("inviteCode") == null ? "" : r.get("inviteCode");
            if (!sigOk(r, "3" + m + p + code + invite)) return error("签名校验失败");
            if (!invite.isEmpty() && !s.obj("inviteCodes").containsKey(invite)) return error("邀请码无效");
            if (s.find("users", "mobile", m) != null) return error("该手机号已被注册");
            if (p == null || p.length() < 6 || p.length() > 16) return fieldError("password", "密码长度不能小于6位或者大于16位");
            if (!takeCode(s, m, "2", code)) return error("验证码错误或已过期");
            JSONObject u = o("id", s.id(""), "username", m, "mobile", m, "password", p, "userType", r.get("userType") == null ? 1
                    : Integer.valueOf(r.get("userType")), "score", 0, "balance", 0,
                    "signDays", 0, "inviteCode", invite, "creationTime", now());
            s.arr("users").add(u);
            JSONObject user = login(s, u);
            return ok(o("userId", u.get("id"), "accessToken", user.get("accessToken")));
        });
        s.route("GET /api/login/openId", r -> {
            String id = r.get("openId");
            if (!sigOk(r, "2" + id)) return error("签名校验失败");
            for (Object e : s.arr("users")) {
                JSONObject ids = ((JSONObject) e).getJSONObject("openIds");
                if (id != null && ids != null && ids.containsValue(id)) return ok(o("user", login(s, (JSONObject) e)));
            }
            return ok(null);
        });
        s.route("POST /api/login/bind", r -> {
            String uid = r.get("userId"), oid = r.get("openId"), token = r.get("accessToken"), pf = r.get("platform");
            if (!sigOk(r, uid + oid + token + r.get("expiresIn") + pf)) return error("签名校验失败");
            JSONObject u = s.find("users", "id", uid);
            if (u == null || oid == null || !Arrays.asList("qq", "wx").contains(pf)) return error("绑定信息错误");
            if ("wx".equals(pf) && !oid.equals(s.obj("wxTokens").get(token))) return error("微信授权已失效");
            for (Object e : s.arr("users")) {
                JSONObject ids = ((JSONObject) e).getJSONObject("openIds");
                if (e != u && ids != null && ids.containsValue(oid)) return error("该第三方账号已绑定其他用户");
            }
            if (u.getJSONObject("openIds") == null) u.put("openIds", o());
            u.getJSONObject("openIds").put(pf, oid);
            return ok(null);
        });
        s.route("GET /sns/oauth2/access_token", r -> {
            String code = r.get("code");
            // WeChat's own endpoint also requires appid and secret parameters and lets each code
            // be exchanged only once. This one reads neither parameter and exchanges the same
            // "wx-" code as often as it is sent, giving a new token each time.
            if (code == null || !code.startsWith("wx-") || code.length() < 4 || !"authorization_code".equals(r.get("grant_type")))
                return o("errcode", 40029, "errmsg", "invalid code");
            String token = token();
            // The token is stored without a time. As a result, /api/login/bind keeps accepting it
            // after the 7200 seconds given as expires_in below, whereas a WeChat access token
            // stops working then.
            s.obj("wxTokens").put(token, code.substring(3));
            return o("access_token", token, "expires_in", 7200, "refresh_token", token(), "openid", code.substring(3), "scope", "snsapi_userinfo");
        });
        s.route("POST /api/password/reset", r -> {
            String m = r.get("mobile"), p = decrypt(r.get("password"));
            if (!sigOk(r, m + r.get("password"))) return error("签名校验失败");
            JSONObject u = s.find("users", "mobile", m);
            if (u == null) return error("该手机号尚未注册");
            if (p == null || p.length() < 6 || p.length() > 16) return fieldError("password", "密码长度不能小于6位或者大于16位");
            if (!takeCode(s, m, "1", null)) return error("请先获取验证码");
            u.put("password", p);
            return ok(null);
        });
        s.auth("POST /api/password/change", (r, u) -> {
            String old = decrypt(r.get("oldPassword")), p = decrypt(r.get("newPassword"));
            if (old == null || !old.equals(u.getString("password"))) return fieldError("oldPassword", "原密码错误");
            if (p == null || p.length() < 6 || p.length() > 16) return fieldError("newPassword", "密码长度不能小于6位或者大于16位");
            u.put("password", p);
            return ok(null);
        });
        s.auth("GET /api/user/info", (r, u) -> ok(profile(s, u)));
        s.auth("POST /api/user/info", (r, u) -> {
            JSONObject change = o();
            String m = r.get("mobile"), name = r.get("realName"), sex = r.get("sex"), birthday = r.get("birthday"), region = r.get("regionId"), grade = r.get("grade");
            if (m != null) {
                if (!m.matches("1\\d{10}")) return fieldError("mobile", "手机号码格式不正确");
                JSONObject other = s.find("users", "mobile", m);
                if (other != null && other != u) return error("该手机号已被注册");
                if (other == null && !takeCode(s, m, "2", null)) return error("请先获取验证码");
                change.put("mobile", m);
            }
            if (name != null) {
                if (name.trim().isEmpty() || name.length() > 10) return fieldError("realName", "姓名不能为空且不能超过10个字");
                change.put("realName", name);
            }
            if (sex != null) {
                if (!sex.matches("[12]")) return fieldError("sex", "性别错误");
                change.put("sex", Integer.parseInt(sex));
            }
            if (birthday != null) {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                f.setLenient(false);
                if (!birthday.matches("\\d{4}-\\d{2}-\\d{2}") || f.parse(birthday).getTime() > now()) return fieldError("birthday", "生日不正确");
                change.put("birthday", birthday);
            }
            if (region != null) {
                change.put("regionId", region);
                String rn = r.get("regionName") != null ? r.get("regionName") : regionName(region);
                if (rn != null) change.put("regionName", rn);
            }
            if (grade != null) {
                if (!grade.matches("1[1-9]|2[1-3]")) return fieldError("grade", "年级错误");
                change.put("grade", Integer.parseInt(grade));
            }
            u.putAll(change);
            return ok(profile(s, u));
        });
        s.auth("POST /api/user/avatar", (r, u) -> {
            for (ApiServer.Part p : r.parts) {
                if (!"avatar".equals(p.name)) continue;
                String path = "/upload/avatar/" + s.id(u.getString("id") + "-") + ".jpg";
                s.files.put(path, p.data);
                u.put("avatar", path);
                return ok(o("avatar", o("l", s.url(path))));
            }
            return fieldError("avatar", "请选择头像图片");
        });
        s.auth("POST /api/signIn", (r, u) -> {
            String today = date(now(), "yyyy-MM-dd");
            if (today.equals(u.getString("signDate"))) return error("今天已经签到过了");
            u.put("signDate", today);
            u.put("signDays", u.getIntValue("signDays") + 1);
            return ok(o("signDays", u.getIntValue("signDays"), "isTodaySigned", true));
        });
        s.auth("POST /api/feedback", (r, u) -> {
            String content = r.get("content");
            if (content == null || content.trim().isEmpty()) return fieldError("content", "请输入反馈内容");
            s.arr("feedback").add(o("id", s.id("F"), "userId", u.get("id"), "content", content, "remark", r.get("remark"),
                    "app", r.get("app"), "creationTime", now()));
            return ok(null);
        });
    }

    /** Checks (code given) or just finds an issued code of mobile and rule, issued within 30 minutes, and uses it up. */
    static boolean takeCode(ApiServer s, String mobile, String rule, String code) {
        JSONObject c = s.obj("codes").getJSONObject(mobile + ":" + rule);
        if (c == null || now() - c.getLongValue("time") > 30 * 60000L || code != null && !code.equals(c.getString("code"))) return false;
        s.obj("codes").remove(mobile + ":" + rule);
        return true;
    }

    /** Signs the account in: a new access token and the user object the app's login reads. */
    static JSONObject login(ApiServer s, JSONObject u) {
        String token = token();
        s.obj("tokens").put(token, u.getString("id"));
        return o("id", u.get("id"), "userType", u.get("userType"), "accessToken", token, "username", u.get("username"),
                "mobile", u.get("mobile"), "avatar", avatar(s, u), "realName", u.get("realName"));
    }

    static String avatar(ApiServer s, JSONObject u) {
        return s.url(u.getString("avatar") == null ? "/static/avatar.png" : u.getString("avatar"));
    }

    static JSONObject profile(ApiServer s, JSONObject u) {
        JSONObject p = (JSONObject) u.clone();
        p.remove("password");
        p.remove("openIds");
        p.put("avatar", avatar(s, u));
        p.put("isTodaySigned", date(now(), "yyyy-MM-dd").equals(u.getString("signDate")));
        p.put("studyCardCount", CardRoutes.cards(s, u, true).size());
        return p;
    }

    /** A teacher as the app's TeacherInfo reads it. */
    static JSONObject teacher(ApiServer s, JSONObject u) {
        return o("id", u.get("id"), "realName", u.get("realName"), "subjectEnumText", u.get("subjectEnumText"), "regionName",
                u.get("regionName"), "avatar", avatar(s, u), "mobile", u.get("mobile"), "subjects", u.get("subjects"));
    }

    /** The name of a region id in the app's own region list (src/main/assets/region.json), names joined. */
    static String regionName(String id) throws Exception {
        File f = new File(System.getProperty("clearn.regions", "src/main/assets/region.json"));
        return f.isFile() ? region(JSON.parseObject(new String(Files.readAllBytes(f.toPath()), "UTF-8")).getJSONArray("regions"), id, "") : null;
    }

    private static String region(JSONArray list, String id, String prefix) {
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject r = list.getJSONObject(i);
            String name = prefix + r.getString("name"), found = id.equals(r.getString("id")) ? name : region(r.getJSONArray("subs"), id, name);
            if (found != null) return found;
        }
        return null;
    }
}
