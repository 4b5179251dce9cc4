// Part of the backend stand-in (see BackendServer): the calls of home job lists, intentions, famous companies, delivery, posting, description samples and contacts (position).
package net.sollavan.zhitong.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

final class PositionRoutes {

    private PositionRoutes() {
    }

    /** A company's industry as the seed's top-level one: a child industry (chile) counts as its parent. */
    static int industry(BackendServer s, JSONObject com) {
        int id = com.getIntValue("industry");
        for (Object o : s.seed.getJSONArray("industries")) {
            JSONObject top = (JSONObject) o;
            for (Object child : top.getJSONArray("chile")) if (((JSONObject) child).getIntValue("id") == id) return top.getIntValue("id");
        }
        return id;
    }

    static void add(BackendServer s) {
        // The person home's lists: 0 recommended, 1 nearby (lat, lng), 2 newest; the same filters as the search.
        s.on("GET", "per/pos/{type}/recommend", BackendServer.PER, r -> s.searchPositions(r, false));
        // The job editor's description samples: for each job type asked (comma-joined), the description of the newest open job
        // of that type that another company posted.
        s.on("GET", "com/pos/desc/{posTypes}", BackendServer.COM, r -> {
            JSONArray samples = new JSONArray();
            for (int type : new java.util.LinkedHashSet<>(BackendServer.ints(r.s("posTypes")))) {
                JSONObject sample = null;
                for (JSONObject p : s.positions.values()) {
                    if (p.getIntValue("posStatus") == 1 && p.getIntValue("comId") != r.com.getIntValue("comId") && p.getString("description") != null
                            && BackendServer.ints(p.get("posTypeList")).contains(type)) sample = p;
                }
                if (sample != null) samples.add(BackendServer.obj("posType", type, "posDesc", sample.get("description")));
            }
            return samples;
        });
        // The home banners: the seed's banners of the place asked for (fileName). One with an image has its picture's path
        // (not stored here, so it answers 404) and a page of this server with its title; one without leads to the job fairs.
        s.on("GET", "logo/scrollV2", BackendServer.ANY, r -> {
            JSONArray banners = new JSONArray();
            for (Object o : s.seed.getJSONArray("banners")) {
                JSONObject b = (JSONObject) o;
                if (!b.getString("fileName").equals(r.s("fileName"))) continue;
                JSONObject v = BackendServer.obj("id", b.get("id"), "advId", b.get("advId"), "imgPath", b.get("imgPath"));
                if (b.getString("imgPath") != null) {
                    String page = "banner-" + b.get("id") + ".html";
                    s.files.put(page, ("<html><head><meta charset=\"utf-8\"><title>" + b.getString("title") + "</title></head><body><h1>"
                            + b.getString("title") + "</h1></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                    v.put("imgUrl", "http://" + r.host + "/" + b.get("imgPath"));
                    v.put("aUrl", "http://" + r.host + "/files/" + page);
                }
                banners.add(v);
            }
            return BackendServer.obj("logoVoList", banners);
        });
        // The home's career assessment entries (banner "0", floating button "1") advertise the assessment service, not here:
        // none shown. Likewise the job search's partner banner (showAdvertising 0; the app reads logoUrl, so it is empty).
        s.on("GET", "per/assessment/entrance", BackendServer.ANY, r -> BackendServer.obj("type", new JSONArray()).toJSONString());
        s.on("GET", "per/pos/pandaAdvertising", BackendServer.ANY, r -> BackendServer.obj("showAdvertising", 0, "logoUrl", "", "url", ""));
        // A company's peers: the open positions of the other companies of its industry (child industries count as their parent).
        s.on("GET", "corp/{comId}/peerRecruit", BackendServer.ANY, r -> {
            JSONObject c = s.companyById(r.i("comId"));
            JSONArray rows = new JSONArray();
            for (JSONObject p : s.positions.values()) {
                JSONObject other = s.companyById(p.getIntValue("comId"));
                if (p.getIntValue("posStatus") == 1 && other != c && industry(s, c) != 0 && industry(s, other) == industry(s, c)) rows.add(s.jobItem(p, r.per));
            }
            return BackendServer.obj("peerRecruitment", rows);
        });
        s.on("GET", "com/contact", BackendServer.COM, r -> contacts(s, r.com));
        s.on("DELETE", "com/contact/{id}", BackendServer.COM, r -> {
            for (Object o : contacts(s, r.com)) {
                JSONObject c = (JSONObject) o;
                if (c.getIntValue("id") == r.i("id")) s.settingsOf(r.com, "contactsRemoved").put(c.getString("key"), true);
            }
            return "ok";
        });
        // The recruiter of each job, to whom the app sends the job card, then the delivery note after a delivery
        // (initiateChatMsgType 2) or the person's say-hi greeting, if he set one, as he starts a chat (1).
        s.on("GET", "per/chat/comUsers", BackendServer.PER, r -> {
            JSONObject greet = MineRoutes.greet(s, s.settingsOf(r.per, "values").getIntValue("greetId"));
            List<Integer> types = r.i("initiateChatMsgType") == 1 ? greet == null ? java.util.Arrays.asList(1) : java.util.Arrays.asList(1, 2) : java.util.Arrays.asList(1, 3);
            JSONArray users = new JSONArray();
            for (int posId : BackendServer.ints(r.s("posIds"))) {
                JSONObject p = s.position(posId);
                JSONObject c = s.companyById(p.getIntValue("comId"));
                s.conversation(r.per.getIntValue("perUserId"), c.getIntValue("comUserId"));
                users.add(BackendServer.obj("comUserId", c.get("comUserId"), "posId", posId, "comShortName", c.get("shortName"),
                        "nickname", c.get("nickName"), "sendMsgTypeList", new JSONArray(new java.util.ArrayList<>(types)),
                        "greetMsg", greet == null ? null : greet.get("value")));
            }
            return BackendServer.obj("perUserId", r.per.get("perUserId"), "comUserList", users, "pass", 1).toJSONString();
        });
    }

    /** The company's contacts so far: one for each person, phone and mobile that its jobs name, the first job's id as its id. */
    static JSONArray contacts(BackendServer s, JSONObject com) {
        JSONArray list = new JSONArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JSONObject p : s.positionsOf(com)) {
            String key = p.getString("contactPerson") + "|" + p.getString("contactPhone") + "|" + p.getString("mobile");
            if (p.getString("contactPerson") == null || s.settingsOf(com, "contactsRemoved").containsKey(key) || !seen.add(key)) continue;
            list.add(BackendServer.obj("id", p.get("posId"), "contactPerson", p.get("contactPerson"), "telphone", p.get("contactPhone"),
                    "mobile", p.get("mobile"), "email", p.get("emailList") == null ? new JSONArray() : p.get("emailList"),
                    "defaultFlag", p.getString("contactPerson").equals(com.getString("nickName")), "key", key));
        }
        return list;
    }

    /** What the app reads of an intention besides what it sent: the names of its kind of work (jobTypeArr), job types (jobCode) and places. */
    static void describeIntent(BackendServer s, JSONObject intent) {
        List<String> kinds = new java.util.ArrayList<>();
        for (int kind : BackendServer.ints(intent.get("jobTypeArr"))) kinds.add(s.named("jobType", kind));
        intent.put("jobTypeStr", String.join(",", kinds));
        List<Integer> codes = BackendServer.ints(intent.get("jobCode"));
        intent.put("jobCodeList", codes);
        intent.put("jobCodeStr", s.jobTypeNames(codes));
        if (!codes.isEmpty()) intent.put("jobNameStr", intent.get("jobCodeStr"));
        intent.put("jobLocationListV2", BackendServer.ints(intent.get("jobLocation")));
        JSONArray places = new JSONArray();
        for (int code : BackendServer.ints(intent.get("jobLocation"))) places.add(place(s, code));
        intent.put("jobLocationStr3", places);
    }

    /** The company's business information (mixInfo) as far as the stand-in knows it: name, address and kind; no registry data. */
    static void describeCompany(BackendServer s, JSONObject c, JSONObject d) {
        d.put("mixInfo", BackendServer.obj("comName", c.get("comName"), "address", c.get("address"), "registeredAddress", c.get("address"),
                "property", s.named("comType", c.getIntValue("property"))));
    }

    /** What the company's job editor reads besides the stored fields: the work address (the company's), labels, e-mails. */
    static void describePosition(BackendServer s, JSONObject d) {
        JSONObject c = s.companyById(d.getIntValue("comId"));
        if (d.get("addressVo") == null) {
            d.put("addressVo", BackendServer.obj("code", BackendServer.first(d.getJSONArray("workLocationList")), "addr", c.get("address"), "address", c.get("address")));
        }
        if (d.get("taoLabelList") == null) d.put("taoLabelList", new JSONArray());
        if (d.get("emailList") == null) d.put("emailList", new JSONArray());
        d.put("taoLabelListStr", String.join(",", d.getJSONArray("taoLabelList").toJavaList(String.class)));
        d.put("propertyStr", s.named("jobType", d.getIntValue("property")));
    }

    /** The cities with, first under each, the whole city as a town of its own ("全" and the city's name, the city's code). */
    static JSONArray withWholeCities(JSONArray cities) {
        JSONArray provinces = (JSONArray) cities.clone();
        for (int i = 0; i < provinces.size(); i++) {
            JSONObject prov = provinces.getJSONObject(i).clone();
            JSONArray list = new JSONArray();
            for (Object c : prov.getJSONArray("child")) {
                JSONObject city = ((JSONObject) c).clone();
                JSONArray towns = new JSONArray();
                towns.add(BackendServer.obj("id", city.get("id"), "name", "全" + city.getString("name")));
                if (city.getJSONArray("child") != null) towns.addAll(city.getJSONArray("child"));
                city.put("child", towns);
                list.add(city);
            }
            prov.put("child", list);
            provinces.set(i, prov);
        }
        return provinces;
    }

    /** A place code as province, city and town names (the town empty for a whole city). */
    static JSONObject place(BackendServer s, int code) {
        for (Object p : s.seed.getJSONArray("cities")) {
            JSONObject prov = (JSONObject) p;
            for (Object c : prov.getJSONArray("child")) {
                JSONObject city = (JSONObject) c;
                String town = city.getIntValue("id") == code ? "" : null;
                if (city.getJSONArray("child") != null) {
                    for (Object t : city.getJSONArray("child")) {
                        if (((JSONObject) t).getIntValue("id") == code) town = ((JSONObject) t).getString("name");
                    }
                }
                if (town != null) {
                    return BackendServer.obj("jobLocation", code, "provinces", prov.get("name"), "city", city.get("name"), "town", town);
                }
            }
        }
        return BackendServer.obj("jobLocation", code, "provinces", "", "city", s.cityName(code), "town", "");
    }

    /** The list filters beyond keyword, type, place and salary: one-key delivery leaves out the jobs already delivered to. */
    static boolean keeps(BackendServer s, BackendServer.Req r, JSONObject p) {
        return !"true".equals(r.s("excludeChatAndDeliverPosFlag")) || r.per == null || s.findApply(r.per, p.getIntValue("posId")) == null;
    }

    /** The received resumes' place filter (locationArr, from FilterAddressPop): the person lives or wants to work in one of the places. */
    static boolean inPlaces(BackendServer s, JSONObject res, String codes) {
        java.util.Set<Integer> places = new java.util.LinkedHashSet<>(BackendServer.ints(codes));
        if (places.isEmpty() || s.matchesPlace(BackendServer.obj("workLocationList", BackendServer.ints(res.getJSONObject("basicInfo").get("location"))), places)) return true;
        for (Object o : res.getJSONArray("intents")) {
            if (s.matchesPlace(BackendServer.obj("workLocationList", BackendServer.ints(((JSONObject) o).get("jobLocation"))), places)) return true;
        }
        return false;
    }

    /** With the user's place (lat, lng) the nearest jobs come first. */
    static void sortByDistance(BackendServer.Req r, List<JSONObject> rows) {
        if (r.s("lat") == null || r.s("lng") == null) return;
        double lat = r.d("lat"), lng = r.d("lng");
        rows.sort(Comparator.comparingDouble(j -> Math.pow(j.getDoubleValue("lat") - lat, 2) + Math.pow(j.getDoubleValue("lng") - lng, 2)));
    }
}
