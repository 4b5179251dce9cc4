// Part of the backend stand-in (see BackendServer): the calls of job fairs and reservations, discovery and the HR chatbot (position, hire).
// Its own data is built here at start: fair sites, the fairs held at them in the coming days by the seeded
// companies (their positions are the fairs' positions), and the discovery modules with their course videos.
package net.sollavan.zhitong.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static net.sollavan.zhitong.stub.BackendServer.ANY;
import static net.sollavan.zhitong.stub.BackendServer.FAILED;
import static net.sollavan.zhitong.stub.BackendServer.PER;
import static net.sollavan.zhitong.stub.BackendServer.contains;
import static net.sollavan.zhitong.stub.BackendServer.fail;
import static net.sollavan.zhitong.stub.BackendServer.obj;
import static net.sollavan.zhitong.stub.BackendServer.page;

final class FairRoutes {

    private FairRoutes() {
    }

    static void add(BackendServer s) {
        JSONArray sites = new JSONArray(Arrays.asList(obj("ireArea", 116, "siteName", "东莞莞城"),
                obj("ireArea", 117, "siteName", "东莞长安"), obj("ireArea", 118, "siteName", "深圳南山")));
        List<JSONObject> fairs = new ArrayList<>();
        fair(s, fairs, 116, 2, "莞城人才市场综合招聘会", "东莞市莞城区人才市场一楼", 101, 102);
        fair(s, fairs, 116, 2, "电子制造业专场招聘会", "东莞市莞城区人才市场二楼", 102);
        fair(s, fairs, 116, 5, "软件与互联网专场招聘会", "东莞市莞城区人才市场一楼", 101);
        fair(s, fairs, 118, 3, "南山科技园招聘会", "深圳市南山区科技园广场", 101);
        s.on("GET", "dictionary/ircArea", ANY, r -> sites);
        // The fairs of a site that have not ended, grouped by their day ("MM.dd", the order the app sorts by).
        s.on("GET", "search/irc", ANY, r -> {
            Map<String, JSONArray> byDay = new LinkedHashMap<>();
            for (JSONObject f : fairs) {
                if (f.getIntValue("site") != r.i("ircArea") || f.getLongValue("jfExpireTime") < System.currentTimeMillis()) continue;
                String day = new SimpleDateFormat("MM.dd", Locale.getDefault()).format(f.getLongValue("jfBeginTime"));
                byDay.computeIfAbsent(day, k -> new JSONArray()).add(fairItem(s, f));
            }
            return JSON.toJSONString(obj("ircJobFairMap", byDay));
        });
        // The open positions of a fair's companies, by keyword (position or company name), with their company's booth.
        s.on("GET", "search/pos/irc", ANY, r -> {
            String keyword = r.s("keyword");
            JSONObject f = fair(fairs, r.s("prodId"));
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject p : fairPositions(s, f)) {
                JSONObject c = s.companyById(p.getIntValue("comId"));
                if (keyword != null && !keyword.isEmpty() && !contains(p.getString("posName"), keyword)
                        && !contains(c.getString("comName"), keyword)) continue;
                JSONObject item = s.jobItem(p, r.per);
                item.put("srvExtendNo", booth(f, c.getIntValue("comId")));
                rows.add(item);
            }
            return obj("ircPosItems", page(rows, r, 20).get("rows"));
        });
        // Whether the person reserved the fair (posId 0) or a position at a fair.
        s.on("GET", "per/irc/reserve/{prodId}", PER, r -> {
            boolean found = false;
            for (Object o : reservesOf(r.per)) {
                JSONObject x = (JSONObject) o;
                found |= r.i("posId") != 0 ? x.getIntValue("posId") == r.i("posId") : x.getIntValue("posId") == 0 && x.getIntValue("proId") == r.i("prodId");
            }
            return obj("isReserve", found);
        });
        s.on("GET", "per/irc/prodReserve", PER, r -> obj("reserveList", page(listed(r.per, false), r, 20).get("rows")));
        s.on("GET", "per/irc/posReserve", PER, r -> obj("reserveList", page(listed(r.per, true), r, 20).get("rows")));
        // Reserving a position: at the first fair still to come that its company takes part in.
        s.on("POST", "per/irc/posReserve", PER, r -> {
            JSONObject p = s.position(r.i("posId"));
            JSONObject f = null;
            for (JSONObject x : fairs) {
                if (f == null && x.getJSONArray("comIds").contains(p.getIntValue("comId"))
                        && x.getLongValue("jfExpireTime") > System.currentTimeMillis()) f = x;
            }
            // Refusals carry a type: the screens switch on it.
            if (f == null) throw new BackendServer.Fail(FAILED, "该职位未参加招聘会", "nofair");
            JSONObject c = s.companyById(p.getIntValue("comId"));
            return reserve(s, r, f, obj("posId", p.get("posId"), "posName", p.get("posName"), "comId", c.get("comId"),
                    "comName", c.get("comName")));
        });
        // Reserving a fair: refused with "uncomplete" while the person's resume has no basic info.
        s.on("POST", "per/irc/{prodId}", PER, r -> reserve(s, r, fair(fairs, r.s("prodId")), obj("posId", 0)));

        discovery(s);

        // The HR chatbot's offer: the open positions, their companies, and those whose HR the person has not talked to.
        s.on("GET", "per/hrChatbot/jobsNew", PER, r -> {
            int open = 0, unchatted = 0;
            java.util.Set<Integer> coms = new java.util.HashSet<>();
            for (JSONObject p : s.positions.values()) {
                if (p.getIntValue("posStatus") != 1) continue;
                JSONObject c = s.companyById(p.getIntValue("comId"));
                open++;
                coms.add(c.getIntValue("comId"));
                boolean talked = false;
                for (JSONObject x : s.conversations) {
                    talked |= x.getIntValue("perUserId") == r.per.getIntValue("perUserId") && x.getIntValue("comUserId") == c.getIntValue("comUserId")
                            && !x.getJSONArray("messages").isEmpty();
                }
                if (!talked) unchatted++;
            }
            return obj("hrChatbotEnabled", open > 0, "posNum", open, "companyNum", coms.size(), "unchattedPosNum", unchatted);
        });
    }

    /** A fair held days from today, 09:00 to 16:00, by the given companies; they name it in their details. */
    static void fair(BackendServer s, List<JSONObject> fairs, int site, int days, String name, String address, Integer... comIds) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, 9);
        c.set(Calendar.MINUTE, 0);
        long begin = c.getTimeInMillis();
        fairs.add(obj("jfId", String.valueOf(s.nextId++), "jfName", name, "jfAddress", address, "site", site,
                "jfBeginTime", begin, "jfExpireTime", begin + 7 * 3600 * 1000L, "comIds", new JSONArray(Arrays.asList((Object[]) comIds))));
        for (int comId : comIds) s.companyById(comId).putIfAbsent("prodName", name);
    }

    static JSONObject fair(List<JSONObject> fairs, String jfId) {
        for (JSONObject f : fairs) if (f.getString("jfId").equals(jfId)) return f;
        return fail(FAILED, "招聘会不存在");
    }

    /** A company's booth at a fair: A01, A02... in the order the fair lists its companies. */
    static String booth(JSONObject f, int comId) {
        return String.format(Locale.ROOT, "A%02d", f.getJSONArray("comIds").indexOf(comId) + 1);
    }

    static List<JSONObject> fairPositions(BackendServer s, JSONObject f) {
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject p : s.positions.values()) {
            if (p.getIntValue("posStatus") == 1 && f.getJSONArray("comIds").contains(p.getIntValue("comId"))) l.add(p);
        }
        return l;
    }

    static JSONObject fairItem(BackendServer s, JSONObject f) {
        return obj("jfId", f.get("jfId"), "jfName", f.get("jfName"), "jfAddress", f.get("jfAddress"),
                "jfBeginTime", f.get("jfBeginTime"), "jfExpireTime", f.get("jfExpireTime"), "jfPosNum", fairPositions(s, f).size());
    }

    /** The person's reservations (kept with the person). */
    static JSONArray reservesOf(JSONObject per) {
        if (per.getJSONArray("fairReserves") == null) per.put("fairReserves", new JSONArray());
        return per.getJSONArray("fairReserves");
    }

    /** Whether the person reserved the position at a fair (the job detail tells it). */
    static boolean reservedPosition(JSONObject per, int posId) {
        for (Object o : reservesOf(per)) if (((JSONObject) o).getIntValue("posId") == posId) return true;
        return false;
    }

    static Object reserve(BackendServer s, BackendServer.Req r, JSONObject f, JSONObject what) {
        JSONObject res = s.defaultResume(r.per);
        if (res == null || res.getJSONObject("basicInfo") == null) throw new BackendServer.Fail(FAILED, "请先完善简历", "uncomplete");
        if (f.getLongValue("jfExpireTime") < System.currentTimeMillis()) throw new BackendServer.Fail(FAILED, "该招聘会已结束", "expired");
        for (Object o : reservesOf(r.per)) {
            JSONObject x = (JSONObject) o;
            if (x.getIntValue("proId") == f.getIntValue("jfId") && x.getIntValue("posId") == what.getIntValue("posId")) return "已预约";
        }
        what.putAll(obj("reserveId", String.valueOf(s.nextId++), "perUserId", r.per.get("perUserId"), "proId", f.getIntValue("jfId"),
                "proName", f.get("jfName"), "jfAddress", f.get("jfAddress"), "beginTime", f.get("jfBeginTime"),
                "endTime", f.get("jfExpireTime"), "comNum", f.getJSONArray("comIds").size(), "posCount", fairPositions(s, f).size(),
                "reserveTime", System.currentTimeMillis()));
        reservesOf(r.per).add(what);
        return "预约成功";
    }

    /** The person's reservations of fairs or of positions, newest first, with whether each fair has ended. */
    static List<JSONObject> listed(JSONObject per, boolean positions) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : reservesOf(per)) {
            JSONObject x = (JSONObject) o;
            if ((x.getIntValue("posId") != 0) != positions) continue;
            boolean ended = x.getLongValue("endTime") < System.currentTimeMillis();
            JSONObject item = new JSONObject(new LinkedHashMap<>(x));
            item.put("validFlag", !ended);
            item.put("reserveStatus", ended ? 1 : 0);
            l.add(0, item);
        }
        return l;
    }

    /** Discovery: modules of course videos; opening a video counts a view. */
    static void discovery(BackendServer s) {
        List<JSONObject> modules = new ArrayList<>();
        Map<Integer, JSONObject> videos = new LinkedHashMap<>();
        String[][] titles = {{"求职技巧", "简历怎么写", "求职信的要点", "如何选择行业", "薪资谈判", "入职前的准备", "试用期须知"},
                {"面试指导", "自我介绍", "常见面试问题", "群面的技巧"}};
        for (int m = 0; m < titles.length; m++) {
            JSONArray list = new JSONArray();
            for (int v = 1; v < titles[m].length; v++) {
                int id = s.nextId++;
                JSONObject video = obj("id", id, "viewCount", 0, "lengthOfVideo", String.valueOf(60 + 45 * v),
                        "title", titles[m][v], "moduleTitle", titles[m][0], "comId", m == 0 ? 101 : 102);
                videos.put(id, video);
                list.add(video);
            }
            modules.add(obj("id", m + 1, "title", titles[m][0], "videoList", list));
        }
        // Covers and videos are files of this server (none is stored, so they answer 404).
        java.util.function.BiFunction<BackendServer.Req, Object, JSONObject> shown = (r, o) -> {
            JSONObject v = new JSONObject(new LinkedHashMap<>((JSONObject) o));
            v.put("coverUrl", "http://" + r.host + "/files/discover/" + v.get("id") + ".png");
            v.put("videoUrl", "http://" + r.host + "/files/discover/" + v.get("id") + ".mp4");
            return v;
        };
        s.on("GET", "discover/module/list", ANY, r -> {
            JSONArray rows = new JSONArray();
            for (Object o : page(modules, r, 10).getJSONArray("rows")) {
                JSONObject m = new JSONObject(new LinkedHashMap<>((JSONObject) o));
                JSONArray vs = new JSONArray();
                for (Object v : m.getJSONArray("videoList")) vs.add(shown.apply(r, v));
                m.put("videoList", vs);
                rows.add(m);
            }
            // No module on the page asked for: the app reads the refusal as "no more".
            if (rows.isEmpty()) fail(FAILED, "没有更多了");
            return obj("moduleList", rows);
        });
        s.on("GET", "discover/module/list/{moduleId}", ANY, r -> {
            JSONObject m = null;
            for (JSONObject x : modules) if (x.getIntValue("id") == r.i("moduleId")) m = x;
            if (m == null) fail(FAILED, "模块不存在");
            List<JSONObject> all = new ArrayList<>();
            for (Object v : m.getJSONArray("videoList")) all.add(shown.apply(r, v));
            JSONArray rows = page(all, r, 10).getJSONArray("rows");
            if (rows.isEmpty()) fail(FAILED, "没有更多了");
            return obj("moduleInfo", obj("title", m.get("title")), "videoList", rows);
        });
        s.on("GET", "discover/videoInfo/{videoId}", ANY, r -> {
            JSONObject v = videos.get(r.i("videoId"));
            if (v == null) fail(FAILED, "视频不存在");
            v.put("viewCount", v.getIntValue("viewCount") + 1);
            JSONObject c = s.companyById(v.getIntValue("comId"));
            return obj("moduleInfo", obj("title", v.get("moduleTitle")),
                    "publisherInfo", obj("certificationFlag", 1, "logoUrl", c.getString("logoUrl") == null ? "" : c.getString("logoUrl"),
                            "name", c.get("comName"), "skipUrl", ""),
                    "videoInfo", obj("title", v.get("title"), "skipUrl", "", "videoUrl", shown.apply(r, v).get("videoUrl")));
        });
    }
}
