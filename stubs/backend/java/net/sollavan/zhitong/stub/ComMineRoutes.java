// Part of the backend stand-in (see BackendServer): the calls of the company's mine tab: company info, users, refreshing, collected resumes, interviews, records, paid services (me).
package net.sollavan.zhitong.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

final class ComMineRoutes {

    private ComMineRoutes() {
    }

    static void add(BackendServer s) {
        // No recruitment consultant works here, so none is assigned to a company (the app then shows its service desk).
        s.on("GET", "com/sales", BackendServer.COM, r -> BackendServer.fail(BackendServer.FAILED, "暂未分配招聘顾问"));

        // The secret-number (cop) service that would put a serving number between a company and a job seeker is not here,
        // so no company uses it: resumes show the job seeker's own mobile.
        s.on("GET", "com/cop/status", BackendServer.COM, r -> BackendServer.obj("comId", r.com.get("comId"), "enableCop", false));

        // A company user's new mobile, confirmed by the SMS code sent to it.
        s.on("PUT", "com/user/mobile", BackendServer.COM, r -> {
            String mobile = r.s("newMobile");
            s.checkSms(mobile, r.s("newMobileVerifyCode"));
            for (JSONObject c : s.companies.values()) {
                if (c != r.com && mobile.equals(c.getString("mobile"))) BackendServer.fail(BackendServer.FAILED, "该手机号已被使用");
            }
            r.com.put("mobile", mobile);
            return "ok";
        });

        // Micro-recruitment: a mobile page for each open position of the company, written into the served files.
        s.on("GET", "com/mobileHomePage", BackendServer.COM, r -> {
            JSONObject c = s.companyById(r.i("comId"));
            JSONArray pages = new JSONArray();
            for (JSONObject p : s.positionsOf(c)) {
                if (p.getIntValue("posStatus") != 1) continue;
                String name = "wei-" + p.get("posNum") + ".html";
                String html = "<html><head><meta charset=\"utf-8\"><title>" + p.getString("posName") + "</title></head><body><h1>"
                        + c.getString("comName") + "</h1><h2>" + p.getString("posName") + " " + BackendServer.salaryStr(p)
                        + "</h2><p>" + (p.get("description") == null ? "" : p.getString("description")) + "</p></body></html>";
                s.files.put(name, html.getBytes(StandardCharsets.UTF_8));
                pages.add(BackendServer.obj("title", p.get("posName"), "staticImage", null,
                        "dynamicImageUrl", "http://" + r.host + "/files/" + name));
            }
            return pages;
        });

        // Refreshing the company's given positions now (their refresh date): one refresh point spent for each.
        s.on("POST", "com/pos/refresh/immediately", BackendServer.COM, r -> {
            java.util.List<JSONObject> refreshed = new java.util.ArrayList<>();
            for (int id : BackendServer.ints(r.body)) refreshed.add(s.ownPosition(r, id));
            if (refreshed.isEmpty()) BackendServer.fail(BackendServer.FAILED, "请选择职位");
            if (refreshPoints(s, r.com) < refreshed.size()) BackendServer.fail(BackendServer.FAILED, "刷新点数不足");
            java.util.List<String> ids = new java.util.ArrayList<>();
            for (JSONObject p : refreshed) {
                p.put("refreshDate", System.currentTimeMillis());
                s.settingsOf(r.com, "refreshed").put(p.getString("posId"), System.currentTimeMillis());
                ids.add(p.getString("posId"));
            }
            JSONObject values = s.settingsOf(r.com, "values");
            values.put("refreshSpent", values.getIntValue("refreshSpent") + refreshed.size());
            return BackendServer.obj("refreshedPosIds", String.join(",", ids));
        });
    }

    /** The company's points of a service: those of its paid orders of that type less the ones spent. No pay service here confirms an order. */
    static int points(BackendServer s, JSONObject com, String serviceType, int spent) {
        int n = 0;
        for (JSONObject o : s.orders) {
            if (o.get("comId").equals(com.get("comId")) && serviceType.equals(o.getString("serviceType"))
                    && o.getIntValue("orderStatus") == 1) n += o.getIntValue("serviceNum");
        }
        return n - spent;
    }

    /** Refresh points: those of the paid posRefresh orders less the positions refreshed. */
    static int refreshPoints(BackendServer s, JSONObject com) {
        return points(s, com, "posRefresh", s.settingsOf(com, "values").getIntValue("refreshSpent"));
    }

    /** The company's positions refreshed today (the talents tab's 今日刷新). */
    static int refreshedToday(BackendServer s, JSONObject com) {
        int n = 0;
        for (Object time : s.settingsOf(com, "refreshed").values()) {
            if (BackendServer.date((Long) time).equals(BackendServer.date(System.currentTimeMillis()))) n++;
        }
        return n;
    }

    /** Chat points: those of paid chat orders; the catalogue sells none, and a chat spends none here (verify/chatPoint asks for none). */
    static int chatPoints(BackendServer s, JSONObject com) {
        return points(s, com, "chat", 0);
    }

    /** The address the company info editor sent: its province, city and district picked and the street typed (addr), as the editor shows it. */
    static void typedAddress(JSONObject com) {
        JSONObject vo = com.getJSONObject("addressVo");
        if (vo == null || vo.getString("addr") == null) return;
        String address = BackendServer.text(vo, "prov") + BackendServer.text(vo, "city") + BackendServer.text(vo, "dist") + vo.getString("addr");
        vo.put("address", address);
        com.put("address", address);
    }
}
