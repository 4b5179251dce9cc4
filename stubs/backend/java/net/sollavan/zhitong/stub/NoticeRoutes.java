// Part of the backend stand-in (see BackendServer): the calls of notices and chat: conversations, short messages, who saw me, care, system notices (notice, im).
package net.sollavan.zhitong.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NoticeRoutes {

    private static final long TWO_MONTHS = 61L * 24 * 3600 * 1000;

    private NoticeRoutes() {
    }

    static void add(BackendServer s) {
        // who saw me, person side: the companies that opened one of the person's resumes, latest view first
        s.on("GET", "per/seeme", BackendServer.PER, r -> {
            Map<Object, JSONObject> latest = new LinkedHashMap<>();
            for (int i = s.views.size() - 1; i >= 0; i--) {
                JSONObject v = s.views.get(i);
                if ("resume".equals(v.getString("kind")) && v.getIntValue("perUserId") == r.per.getIntValue("perUserId")) {
                    latest.putIfAbsent(v.get("comId"), v);
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            int unread = 0, recent = 0;
            for (JSONObject v : latest.values()) {
                JSONObject c = s.companyById(v.getIntValue("comId"));
                JSONArray applied = new JSONArray();
                for (JSONObject a : s.applies) {
                    JSONObject p = s.positions.get(a.getIntValue("posId"));
                    if (p != null && a.getIntValue("perUserId") == r.per.getIntValue("perUserId") && a.getIntValue("comId") == c.getIntValue("comId")) {
                        applied.add(BackendServer.obj("posId", String.valueOf(p.get("posId")), "posNo", String.valueOf(p.get("posNum")),
                                "posName", p.get("posName"), "salaryStr", BackendServer.salaryStr(p), "comId", String.valueOf(c.get("comId")), "comName", c.get("comName")));
                    }
                }
                if (!v.getBooleanValue("read")) unread++;
                if (System.currentTimeMillis() - v.getLongValue("time") < TWO_MONTHS) recent++;
                rows.add(BackendServer.obj("id", String.valueOf(c.get("comId")), "comId", String.valueOf(c.get("comId")), "logoUrl", c.get("logoUrl"),
                        "comName", c.get("comName"), "comShortName", c.get("shortName"), "creTime", v.get("time"),
                        "isRead", v.getBooleanValue("read") ? 1 : 0, "locationStr", s.cityName(c.getIntValue("location")),
                        "addressStr", c.get("address"), "industryStr", s.termName(c.getIntValue("industry")),
                        "propertyStr", s.named("comType", c.getIntValue("property")),
                        "employeeNumberStr", s.named("comScale", c.getIntValue("employeeNumber")),
                        "comeFromType", applied.isEmpty() ? 2 : 1, "comeFrom", applied.isEmpty() ? "人才搜索" : "投递简历",
                        "perApplyPosList", applied, "posRecruitingRecommend", new JSONArray(), "lookStatus", 1));
            }
            JSONObject pg = BackendServer.page(rows, r, 20);
            if ("true".equals(r.s("setReadedFlag"))) {
                for (JSONObject v : latest.values()) v.put("read", true);
            }
            return BackendServer.obj("viewUnreadCount", unread, "totalCount", rows.size(), "briefItems", pg.get("rows"),
                    "totalPage", pg.get("pageCount"), "viewTwoMonthCount", recent);
        });

        // who saw me, company side: the persons that opened one of the company's positions (posId -1: any), latest first
        s.on("GET", "com/seeme", BackendServer.COM, r -> {
            Map<String, JSONObject> latest = new LinkedHashMap<>();
            for (int i = s.views.size() - 1; i >= 0; i--) {
                JSONObject v = s.views.get(i);
                if ("pos".equals(v.getString("kind")) && v.getIntValue("comId") == r.com.getIntValue("comId")
                        && (r.i("posId") <= 0 || v.getIntValue("posId") == r.i("posId"))) {
                    latest.putIfAbsent(v.get("perUserId") + "_" + v.get("posId"), v);
                }
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject v : latest.values()) {
                JSONObject res = null;
                for (JSONObject per : s.persons.values()) {
                    if (per.getIntValue("perUserId") == v.getIntValue("perUserId")) res = s.defaultResume(per);
                }
                if (res == null || res.getJSONObject("basicInfo") == null) continue;
                JSONObject row = s.talentItem(res);
                JSONObject p = s.positions.get(v.getIntValue("posId"));
                row.put("id", rows.size() + 1);
                row.put("posId", v.get("posId"));
                row.put("posName", p == null ? null : p.get("posName"));
                row.put("comId", v.get("comId"));
                row.put("createDate", v.get("time"));
                row.put("readFlag", v.getBooleanValue("read") ? 1 : 0);
                rows.add(row);
            }
            return BackendServer.page(rows, r, 10);
        });

        // the person's system messages: one for each delivery, telling where it stands
        s.on("GET", "per/msg/sys", BackendServer.PER, r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject m : systemMessages(s, r.per)) rows.add(m);
            JSONObject pg = BackendServer.page(rows, r, 20);
            if ("true".equals(r.s("needMarkHasSeen"))) {
                for (JSONObject m : rows) s.settingsOf(r.per, "sysRead").put(m.getString("id"), true);
            }
            return BackendServer.obj("msgList", pg.get("rows"));
        });
        s.on("GET", "per/msg/sys/{msgId}", BackendServer.PER, r -> {
            for (JSONObject m : systemMessages(s, r.per)) {
                if (m.getString("id").equals(r.s("msgId"))) {
                    s.settingsOf(r.per, "sysRead").put(m.getString("id"), true);
                    return BackendServer.obj("siteMessage", BackendServer.obj("title", m.get("title"), "content", m.get("content")), "resumeState", 1);
                }
            }
            return BackendServer.fail(BackendServer.FAILED, "消息不存在");
        });
        s.on("PUT", "per/msg/signRead", BackendServer.PER, r -> {
            for (JSONObject m : systemMessages(s, r.per)) s.settingsOf(r.per, "sysRead").put(m.getString("id"), true);
            return "ok";
        });

        // the position card a chat shows for a position message
        s.on("GET", "pos/buildPosCard-{posId}", BackendServer.ANY, r -> {
            JSONObject p = s.position(r.i("posId"));
            JSONObject d = s.jobItem(p, r.per);
            d.put("posName", p.get("posName"));
            d.put("description", p.get("description"));
            d.put("taoLableList", p.get("taoLabelList"));
            return BackendServer.obj("posDetail", d);
        });

        // the company's platform notices: one for each resume delivered to it
        s.on("GET", "com/message", BackendServer.COM, r -> {
            List<JSONObject> rows = new ArrayList<>();
            for (int i = s.applies.size() - 1; i >= 0; i--) {
                JSONObject a = s.applies.get(i);
                JSONObject p = s.positions.get(a.getIntValue("posId"));
                JSONObject res = s.resumes.get(a.getIntValue("resumeId"));
                if (a.getIntValue("comId") != r.com.getIntValue("comId") || p == null || res == null) continue;
                JSONObject b = res.getJSONObject("basicInfo");
                rows.add(BackendServer.obj("title", "收到新简历", "content", (b == null ? "求职者" : b.getString("userName")) + "投递了您的职位「" + p.getString("posName") + "」",
                        "createDate", a.get("creTime"), "updateDate", a.get("creTime")));
            }
            return BackendServer.page(rows, r, 20);
        });
    }

    /** A system message for each of the person's deliveries, latest first, read once opened or marked. */
    static List<JSONObject> systemMessages(BackendServer s, JSONObject per) {
        List<JSONObject> list = new ArrayList<>();
        for (int i = s.applies.size() - 1; i >= 0; i--) {
            JSONObject a = s.applies.get(i);
            JSONObject p = s.positions.get(a.getIntValue("posId"));
            if (a.getIntValue("perUserId") != per.getIntValue("perUserId") || p == null) continue;
            JSONObject c = s.companyById(a.getIntValue("comId"));
            String state = a.getIntValue("dealType") != 0 ? "已被企业处理" : a.getBooleanValue("read") ? "已被查看" : "已投递，等待企业查看";
            String id = String.valueOf(a.get("id"));
            list.add(BackendServer.obj("id", a.get("id"), "isRead", s.settingsOf(per, "sysRead").containsKey(id) ? 1 : 0, "type", 1,
                    "title", "投递进展", "briefDescription", "您投递的「" + p.getString("posName") + "」" + state,
                    "content", "您投递给" + c.getString("comName") + "的「" + p.getString("posName") + "」职位" + state + "。",
                    "logoUrl", c.get("logoUrl"), "siteMessageType", "apply", "createDate", a.get("creTime")));
        }
        return list;
    }
}
