// Part of the backend stand-in (see BackendServer): the calls of the person's mine tab: resume sections, optimising, reservations, settings (me).
package net.sollavan.zhitong.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static net.sollavan.zhitong.stub.BackendServer.ANY;
import static net.sollavan.zhitong.stub.BackendServer.COM;
import static net.sollavan.zhitong.stub.BackendServer.FAILED;
import static net.sollavan.zhitong.stub.BackendServer.PER;
import static net.sollavan.zhitong.stub.BackendServer.fail;
import static net.sollavan.zhitong.stub.BackendServer.obj;

final class MineRoutes {

    private MineRoutes() {
    }

    /**
     * The review of the default resume: what a company reader would miss in it, section by section (no e-mail in
     * the basic info, no personal advantage, a job without its description). A resume without basic info is not
     * reviewed yet.
     */
    static Object optimize(BackendServer s, BackendServer.Req r) {
        JSONObject res = s.defaultResume(r.per);
        JSONObject basic = res == null ? null : res.getJSONObject("basicInfo");
        if (basic == null) return obj("perResumeOptimizeDetailVo", null);
        JSONObject intent = s.firstIntent(res);
        JSONArray work = new JSONArray();
        for (Object o : res.getJSONArray("workInfo")) {
            JSONObject w = (JSONObject) o;
            if (empty(w.getString("description"))) work.add(reason(w.get("id"), w.get("comName"), "请补充工作内容，说明您的职责和成绩"));
        }
        JSONObject vo = obj("perUserId", r.per.get("perUserId"), "resumeId", res.get("id"), "workInfoOptimizeVoList", work);
        if (empty(basic.getString("email"))) vo.put("basicInfoOptimizeVo", reason(res.get("id"), null, "请填写邮箱，方便企业联系您"));
        if (intent == null || empty(intent.getString("professionSkill"))) {
            vo.put("intentInfoOptimizeVo", reason(res.get("id"), null, "请填写个人优势，让企业更了解您"));
        }
        int count = work.size() + (vo.containsKey("basicInfoOptimizeVo") ? 1 : 0) + (vo.containsKey("intentInfoOptimizeVo") ? 1 : 0);
        vo.put("totalWaitOptimizeCount", count);
        vo.put("promotePresent", String.valueOf(Math.min(count * 5, 100 - s.perfectNum(res))));
        return obj("perResumeOptimizeDetailVo", vo);
    }

    static JSONObject reason(Object id, Object title, String why) {
        return obj("id", String.valueOf(id), "title", title, "waitOptimizeCount", 1, "needOptimizeFlag", true,
                "reasonList", new JSONArray(java.util.Collections.singletonList(why)));
    }

    static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    static JSONObject greet(BackendServer s, int id) {
        for (Object o : s.seed.getJSONArray("greets")) if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        return null;
    }

    static void add(BackendServer s) {
        // a resume's share link: a page of this server that names the resume's owner
        s.on("GET", "per/resume/share", PER, r -> {
            JSONObject res = s.ownResume(r, r.i("resumeId"));
            JSONObject basic = res.getJSONObject("basicInfo");
            if (basic == null) fail(FAILED, "请先完善简历");
            return obj("title", basic.getString("userName") + "的简历", "name", basic.get("userName"),
                    "logoUrl", r.per.get("photoUrl"), "url", "http://" + r.host + "/share/resume/" + res.get("id"));
        });

        s.on("GET", "per/resume/optimize", PER, r -> optimize(s, r));

        // the mine tab's header asks resume 0, the default one; its line names the degree of the last education
        s.on("GET", "per/resume/0/basicInfo", PER, r -> {
            JSONObject res = s.defaultResume(r.per);
            if (res == null) fail(FAILED, "简历不存在");
            JSONObject basic = res.getJSONObject("basicInfo") == null ? null : new JSONObject(res.getJSONObject("basicInfo"));
            JSONArray edu = res.getJSONArray("educationInfo");
            if (basic != null) basic.put("degreeStr", edu.isEmpty() ? "" : s.named("degree", edu.getJSONObject(edu.size() - 1).getIntValue("degree")));
            return s.resumeResult(res, "basicInfo", basic);
        });

        // 刷新简历: the resume counts as new again; one without basic info is refused with the app's status 4 (code 402)
        s.on("GET", "per/resume/{resumeId}/freshness", PER, r -> {
            JSONObject res = s.ownResume(r, r.i("resumeId"));
            if (res.getJSONObject("basicInfo") == null) throw new BackendServer.Fail(402, "简历未完善", obj("status", 4).toJSONString());
            s.touch(res);
            return "刷新成功";
        });

        // the e-mail typed in the base info, checked before the editor takes it: no other person's
        s.on("POST", "per/verify/email", PER, r -> {
            JSONObject other = s.personByAccount(BackendServer.need(r.s("email"), "请输入邮箱"));
            if (other != null && other != r.per) fail(FAILED, "该邮箱已被其他账号使用");
            return "ok";
        });

        // The Me tab's promoted activities come from an operator's ad service, not here: none, so their list stays hidden.
        s.on("GET", "spreadActivity", PER, r -> obj("version", 0, "actVoList", new JSONArray()));
        // The career assessment agreement is signed on the assessment service's own pages, not here: never signed.
        s.on("GET", "per/showSign", PER, r -> obj("assessmentSign", 0));
        // settings: the third-party accounts bound to the person; binding one needs the WeChat sign-in service, not here,
        // so none is bound and the settings offer to bind WeChat
        s.on("GET", "connect/bindInfo", PER, r -> obj());

        // settings: the bound mobile, the say-hi greeting picked from the seed's greetings
        s.on("GET", "per/binding/mobile", PER, r -> obj("mobile", r.per.get("mobile")).toJSONString());
        s.on("GET", "dictionary/greet", ANY, r -> {
            JSONArray list = new JSONArray();
            for (Object o : s.seed.getJSONArray("greets")) {
                JSONObject g = (JSONObject) o;
                list.add(obj("id", g.get("id"), "value", g.get("value"), "name", g.get("value"), "showContent", g.get("value")));
            }
            return obj("greetList", list);
        });
        s.on("GET", "per/chat/greet", PER, r -> {
            int id = s.settingsOf(r.per, "values").getIntValue("greetId");
            return obj("greetId", id, "greetMsg", greet(s, id) == null ? null : greet(s, id).get("value"));
        });
        s.on("PUT", "per/chat/greet/setting", PER, r -> {
            if (greet(s, r.i("greetId")) == null) fail(FAILED, "请选择打招呼语");
            s.settingsOf(r.per, "values").put("greetId", r.i("greetId"));
            return "ok";
        });
        // the greeting a company user opens its chats with (the company's settings, greet setting)
        s.on("GET", "com/chat/greet/setting", COM, r -> {
            int id = s.settingsOf(r.com, "values").getIntValue("greetId");
            return obj("id", id, "showContent", greet(s, id) == null ? null : greet(s, id).get("value"));
        });
        s.on("PUT", "com/chat/greet/setting", COM, r -> {
            if (greet(s, r.i("greetId")) == null) fail(FAILED, "请选择打招呼语");
            s.settingsOf(r.com, "values").put("greetId", r.i("greetId"));
            return "ok";
        });
    }
}
