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
    }
}
