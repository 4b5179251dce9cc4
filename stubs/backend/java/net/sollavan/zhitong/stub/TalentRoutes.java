// Part of the backend stand-in (see BackendServer): the calls of the company's resume side: recommended, bought and listed resumes, sorting positions (talents).
package net.sollavan.zhitong.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

import static net.sollavan.zhitong.stub.BackendServer.COM;
import static net.sollavan.zhitong.stub.BackendServer.FAILED;
import static net.sollavan.zhitong.stub.BackendServer.fail;
import static net.sollavan.zhitong.stub.BackendServer.ints;
import static net.sollavan.zhitong.stub.BackendServer.obj;
import static net.sollavan.zhitong.stub.BackendServer.page;

final class TalentRoutes {

    private TalentRoutes() {
    }

    static void add(BackendServer s) {
        // A recommended resume judged suit or unsuit for a position leaves that position's recommendations.
        s.on("PUT", "com/resume/recommand/{suitType}", COM, r -> {
            JSONObject p = s.ownPosition(r, r.i("recommPosId"));
            if (!s.resumes.containsKey(r.i("resumeId"))) fail(FAILED, "简历不存在");
            s.settingsOf(r.com, "judged").put(p.get("posId") + "_" + r.i("resumeId"), r.s("suitType"));
            return "ok";
        });
        // The talent pool: the resumes whose contact the company bought; dealType 2 once it invited the person.
        s.on("GET", "com/resume/store", COM, r -> {
            JSONObject bought = s.settingsOf(r.com, "bought");
            List<JSONObject> rows = new ArrayList<>();
            for (String id : bought.keySet()) {
                JSONObject res = s.resumes.get(Integer.parseInt(id));
                if (res == null || !PositionRoutes.inPlaces(s, res, r.s("locationArr"))) continue;
                int dealType = bought.getIntValue(id);
                for (JSONObject i : s.invites) {
                    if (id.equals(i.getString("resumeId")) && String.valueOf(r.com.get("comId")).equals(i.getString("comId"))) dealType = 2;
                }
                if (r.s("dealType") != null && !r.s("dealType").isEmpty() && r.i("dealType") != dealType) continue;
                JSONObject t = s.talentItem(res);
                t.put("dealType", dealType);
                t.put("buyFlag", 1);
                rows.add(t);
            }
            return obj("resumeList", page(rows, r, 20));
        });
    }

    /** Resumes for a position: an intent that takes its job type and place, refreshed within recentDays, not judged for it yet. */
    static Object recommended(BackendServer s, BackendServer.Req r) {
        JSONObject p = s.ownPosition(r, r.i("recommPosId"));
        long since = System.currentTimeMillis() - (r.i("recentDays") > 0 ? r.i("recentDays") : 7) * 86400000L;
        JSONObject judged = s.settingsOf(r.com, "judged");
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject res : s.resumes.values()) {
            if (res.getJSONObject("basicInfo") == null || res.getLongValue("freDate") < since
                    || judged.containsKey(p.get("posId") + "_" + res.get("id"))) continue;
            for (Object o : res.getJSONArray("intents")) {
                JSONObject intent = (JSONObject) o;
                if (s.matchesType(p, new LinkedHashSet<>(ints(intent.get("jobCode"))))
                        && s.matchesPlace(p, new LinkedHashSet<>(ints(intent.get("jobLocation"))))) {
                    rows.add(s.talentItem(res));
                    break;
                }
            }
        }
        Collections.reverse(rows); // newest resumes first
        JSONArray viewed = new JSONArray();
        viewed.addAll(s.viewedBy(r.com));
        return obj("resumePage", page(rows, r, 20), "viewedResumeIds", viewed);
    }

    /** Years of experience that each work-year class of a resume spans (none, under 1, 1-3, 3-5, 5-10, over 10). */
    private static final int[][] YEARS = {{0, 0}, {0, 1}, {1, 3}, {3, 5}, {5, 10}, {10, 99}};

    /**
     * The search screen's work-year range (workyearFrom..workyearTo in years, -1 and 11 open) against the resume's
     * work-year class, and its city or district (locationList) against the person's residence and wanted places.
     */
    static boolean searched(BackendServer s, BackendServer.Req r, JSONObject res) {
        int[] years = YEARS[Math.max(0, Math.min(5, res.getJSONObject("basicInfo").getIntValue("jobyearType")))];
        if (r.s("workyearFrom") != null && r.i("workyearFrom") > -1 && years[1] < r.i("workyearFrom")) return false;
        if (r.s("workyearTo") != null && r.i("workyearTo") < 11 && years[0] > r.i("workyearTo")) return false;
        return PositionRoutes.inPlaces(s, res, r.s("locationList"));
    }

    /** Whether the company sees the resume without spending a point: it was delivered to the company, or bought. */
    static boolean free(BackendServer s, JSONObject com, int resumeId) {
        if (s.settingsOf(com, "bought").containsKey(String.valueOf(resumeId))) return true;
        for (JSONObject a : s.applies) {
            if (a.getIntValue("resumeId") == resumeId && a.getIntValue("comId") == com.getIntValue("comId")) return true;
        }
        return false;
    }

    /** The company's resume points: those of its paid resumeView orders less the resumes bought. No pay service here confirms an order. */
    static int points(BackendServer s, JSONObject com) {
        int n = 0;
        for (JSONObject o : s.orders) {
            if (o.get("comId").equals(com.get("comId")) && "resumeView".equals(o.getString("serviceType"))
                    && o.getIntValue("orderStatus") == 1) n += o.getIntValue("serviceNum");
        }
        return n - s.settingsOf(com, "bought").size();
    }

    /** A collected resume's row: the position it was collected for (else the one delivered to the company last, else none) as its position. */
    static JSONObject collected(BackendServer s, JSONObject com, JSONObject res) {
        JSONObject p = s.positions.get(s.settingsOf(com, "collectedFor").getIntValue(res.getString("id")));
        for (JSONObject a : s.applies) {
            if (p == null && a.getIntValue("resumeId") == res.getIntValue("id") && a.getIntValue("comId") == com.getIntValue("comId")) p = s.positions.get(a.getIntValue("posId"));
        }
        JSONObject t = s.talentItem(res);
        t.put("posId", p == null ? 0 : p.get("posId"));
        t.put("posName", p == null ? "" : p.get("posName"));
        return t;
    }

    /** When the resume's owner last called the server (0: not since it started). */
    static long lastOnline(BackendServer s, JSONObject res) {
        for (JSONObject per : s.persons.values()) {
            if (per.getIntValue("perUserId") == res.getIntValue("perUserId")) return per.getLongValue("lastOnlineDate");
        }
        return 0;
    }

    /** Buys the resume's contact with one point unless it is free; false when no point is left. */
    static boolean buy(BackendServer s, JSONObject com, JSONObject res) {
        if (free(s, com, res.getIntValue("id"))) return true;
        if (points(s, com) <= 0) return false;
        s.settingsOf(com, "bought").put(String.valueOf(res.get("id")), 1);
        return true;
    }
}
