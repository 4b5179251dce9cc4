// Part of the backend stand-in (see BackendServer): the calls of notices and chat: conversations, short messages, who saw me, care, system notices, the refuse-delivery list, mass sends (notice, im).
package net.sollavan.zhitong.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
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
                if (res == null || res.getJSONObject("basicInfo") == null || !PositionRoutes.inPlaces(s, res, r.s("location"))) continue;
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

        // the person's system messages: one for each delivery, telling where it stands; the mine tab's tips
        // (comeFrom SYS_TIPS) are what his account and resume still lack instead
        s.on("GET", "per/msg/sys", BackendServer.PER, r -> {
            if ("SYS_TIPS".equals(r.s("comeFrom"))) return BackendServer.obj("msgList", tips(s, r));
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

        // the company's platform notices: one for each resume delivered to it; the latest heads its notice tab
        s.on("GET", "com/message", BackendServer.COM, r -> BackendServer.page(companyNotices(s, r.com), r, 20));
        s.on("GET", "com/message/recentMsg", BackendServer.COM, r -> {
            List<JSONObject> notices = companyNotices(s, r.com);
            JSONObject last = notices.isEmpty() ? null : notices.get(0);
            return BackendServer.obj("siteMessage", last == null ? null : BackendServer.obj("siteMessageId", last.get("id"),
                    "createDate", last.get("createDate"), "title", last.get("title")));
        });

        // the company's refuse-delivery list: the reasons it offers, job seekers put on it from a chat and taken off again
        s.on("GET", "dictionary/comblacklist", BackendServer.ANY, r -> {
            JSONArray a = new JSONArray();
            for (int i = 0; i < BLACKLIST_REASONS.length; i++) a.add(BackendServer.obj("id", i + 1, "name", BLACKLIST_REASONS[i], "value", BLACKLIST_REASONS[i]));
            return a;
        });
        s.on("POST", "com/blacklist/v2/per", BackendServer.COM, r -> {
            for (Object o : r.body instanceof JSONArray ? (JSONArray) r.body : new JSONArray()) {
                JSONObject b = (JSONObject) o;
                String per = BackendServer.need(b.getString("perUserId"), "缺少求职者");
                s.settingsOf(r.com, "blacklist").put(per, BackendServer.obj("perUserId", per, "resumeId", b.get("resumeId"), "posId", b.get("posId"),
                        "reason", b.get("reason"), "type", b.get("type"), "creDate", System.currentTimeMillis()));
            }
            return "ok";
        });
        s.on("DELETE", "com/blacklist/v2/per/{perUserIds}", BackendServer.COM, r -> {
            for (String id : r.s("perUserIds").split(",")) {
                if (s.settingsOf(r.com, "blacklist").remove(id) == null) BackendServer.fail(BackendServer.FAILED, "该求职者不在拒投名单中");
            }
            return null;
        });

        // the invitation a company's chat was started with: the position, resume and source it is about
        s.on("PUT", "com/chat/conversation/{conversationId}", BackendServer.COM, r -> {
            JSONObject c = s.ownConversation(r, r.s("conversationId"));
            c.put("recentPerMsg", BackendServer.obj("chatPosId", r.s("chatPosId"), "resumeId", r.s("resumeId"),
                    "sourceId", r.s("sourceId"), "modType", r.s("modType")));
            return s.conversationView(c, false);
        });

        // the position a person's chat is about, set as he opens it from the job's 沟通: both chats then name that job
        s.on("PUT", "per/chat/conversation/{conversationId}", BackendServer.PER, r -> {
            JSONObject c = s.ownConversation(r, r.s("conversationId"));
            JSONObject p = s.position(r.i("posId"));
            JSONObject res = s.defaultResume(r.per);
            c.put("recentPerMsg", BackendServer.obj("chatPosId", String.valueOf(p.get("posId")), "resumeId", res == null ? null : String.valueOf(res.get("id"))));
            if (c.getJSONArray("chatPosIds") == null) c.put("chatPosIds", new JSONArray());
            if (!c.getJSONArray("chatPosIds").contains(p.getIntValue("posId"))) c.getJSONArray("chatPosIds").add(p.getIntValue("posId"));
            return s.conversationView(c, false);
        });

        // both sides' conversation lists, as the lists sort them (pinned first, then the latest message first), a page
        // (pn, pageSize) at a time: empty past the last page
        for (String side : new String[]{"per", "com"}) {
            s.on("GET", side + "/chat/conversation", side.equals("per") ? BackendServer.PER : BackendServer.COM, r -> {
                List<JSONObject> rows = new ArrayList<>();
                for (JSONObject c : s.conversations) {
                    if (s.mine(r, c) && !c.getJSONArray("messages").isEmpty()) rows.add(s.conversationView(c, false));
                }
                rows.sort(java.util.Comparator.comparing((JSONObject v) -> !v.getBooleanValue("topFlag"))
                        .thenComparing(v -> -v.getJSONArray("chatHistoryList").getJSONObject(0).getLongValue("createDate")));
                return BackendServer.page(rows, r, 20).get("rows");
            });
        }

        // the person's chat on a position: whether he delivered to it, its contact numbers as the app decrypts them, and
        // the reasons he may give for 不感兴趣 (the seed's, ids 1.. in the order the dialog lists them)
        s.on("GET", "per/chat/information", BackendServer.PER, r -> {
            JSONObject p = s.position(r.i("posId"));
            boolean applied = false;
            for (JSONObject a : s.applies) {
                applied |= a.getIntValue("perUserId") == r.per.getIntValue("perUserId") && a.getIntValue("posId") == p.getIntValue("posId");
            }
            return BackendServer.obj("applyPos", applied, "contact", BackendServer.obj("mobile", contactCipher(p.getString("mobile")),
                    "contactPhone", contactCipher(p.getString("contactPhone")), "hideMobile", "0", "hidePhone", "0"),
                    "uninterestedList", s.seed.get("uninterestReasons"));
        });
        // 不感兴趣 on a position from its chat: the reason he picked kept for that position, the latest pick standing
        s.on("POST", "per/chat/uninterestd", BackendServer.PER, r -> {
            JSONObject p = s.position(r.i("posId"));
            boolean known = false;
            for (Object o : s.seed.getJSONArray("uninterestReasons")) known |= ((JSONObject) o).getIntValue("id") == r.i("uninterestdType");
            if (!known) BackendServer.fail(BackendServer.FAILED, "请选择不感兴趣的原因");
            s.settingsOf(r.per, "uninterested").put(String.valueOf(p.get("posId")), r.i("uninterestdType"));
            return "ok";
        });

        // what a mass send said in one of its conversations, and the answers since
        s.on("GET", "com/chat/message/mass/{massId}", BackendServer.COM, r -> {
            JSONObject m = s.settingsOf(r.com, "masses").getJSONObject(r.s("massId"));
            if (m == null) return BackendServer.fail(BackendServer.FAILED, "聊天记录不存在");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : s.ownConversation(r, m.getString("conversationId")).getJSONArray("messages")) {
                JSONObject msg = new JSONObject((JSONObject) o);
                if (msg.containsKey("massId") || msg.getLongValue("createDate") < m.getLongValue("since")) continue;
                if (msg.getString("fromUserId").startsWith("COM")) msg.put("comUserNickName", r.com.get("nickName"));
                rows.add(msg);
            }
            return BackendServer.page(rows, r, 20);
        });
    }

    /** Whether the person started a chat with this job (the job detail then offers to go on with it). */
    static boolean chatted(BackendServer s, JSONObject per, int posId) {
        for (JSONObject c : s.conversations) {
            if (per != null && c.getIntValue("perUserId") == per.getIntValue("perUserId") && c.getJSONArray("chatPosIds") != null
                    && c.getJSONArray("chatPosIds").contains(posId)) return true;
        }
        return false;
    }

    /** An interview invite as the person reads it: the job's state now (1 open, 0 stopped) and its company's kind, size and industry. */
    static JSONObject describeInvite(BackendServer s, JSONObject invite) {
        JSONObject p = s.positions.get(invite.getIntValue("posId"));
        invite.put("posStatus", p != null && p.getIntValue("posStatus") == 1 ? 1 : 0);
        JSONObject c = null;
        for (JSONObject x : s.companies.values()) if (x.getIntValue("comId") == invite.getIntValue("comId")) c = x;
        if (c == null) return invite; // the company closed its account
        invite.put("property", s.named("comType", c.getIntValue("property")));
        invite.put("employeeNumber", s.named("comScale", c.getIntValue("employeeNumber")));
        invite.put("industry", s.termName(c.getIntValue("industry")));
        return invite;
    }

    /** A contact number as the app receives it: DES-encrypted with the key the app decrypts contacts with, in Base64. */
    static String contactCipher(String text) {
        return text == null ? null : BackendServer.desBase64("CONTACT_DECRYPT_KEY", text);
    }

    /** The reasons a company can give for putting a job seeker on its refuse-delivery list. */
    private static final String[] BLACKLIST_REASONS = {"简历信息不真实", "沟通态度差", "多次爽约面试", "发送广告或骚扰信息"};

    static boolean blocked(JSONObject com, Object perUserId) {
        JSONObject list = com == null ? null : com.getJSONObject("blacklist");
        return list != null && list.containsKey(String.valueOf(perUserId));
    }

    /**
     * Chats the company starts with job seekers: a conversation each, and the messages the app then sends into it
     * (1 position card and 2 greeting for a chat; 3 and 4 the delivery request for an invitation to deliver). Naming
     * several job seekers at once is a mass send: each of its conversations gets a history row that opens what was
     * said there since.
     */
    static Object startChats(BackendServer s, BackendServer.Req r) {
        JSONArray vos = r.json().getJSONArray("comInitiatePerUserVoList");
        vos = vos == null ? new JSONArray() : vos;
        List<Integer> types = r.json().getIntValue("initiateChatMsgType") == 2 ? Arrays.asList(3, 4) : Arrays.asList(1, 2);
        JSONArray send = new JSONArray();
        for (Object o : vos) {
            JSONObject vo = (JSONObject) o;
            JSONObject c = s.conversation(vo.getIntValue("perUserId"), r.com.getIntValue("comUserId"));
            send.add(BackendServer.obj("comId", r.com.get("comId"), "comUserId", r.com.get("comUserId"), "perUserId", vo.get("perUserId"),
                    "resumeId", vo.get("resumeId"), "sourceId", vo.get("sourceId"), "chatPosId", vo.get("chatPosId"),
                    "toBuyChatFlag", false, "sendMsgTypeList", types));
            if (vos.size() > 1) massRow(s, r.com, c, vo.getIntValue("chatPosId"), vos.size());
        }
        return BackendServer.obj("toBuyChatPerUserIds", new JSONArray(), "needSendMessageType", send);
    }

    /** The history row (chat type 15) of a mass send in one conversation, naming the position. */
    private static void massRow(BackendServer s, JSONObject com, JSONObject c, int posId, int persons) {
        int massId = s.nextId++;
        long now = System.currentTimeMillis();
        JSONObject p = s.positions.get(posId);
        String posName = p == null ? "" : p.getString("posName");
        String text = "您向" + persons + "位人才群发了「" + posName + "」的投递邀请，点击查看聊天历史";
        s.settingsOf(com, "masses").put(String.valueOf(massId), BackendServer.obj("conversationId", c.get("conversationId"), "since", now));
        JSONObject extra = BackendServer.obj("chatType", 15, "massId", massId, "posName", posName, "content", text);
        c.getJSONArray("messages").add(BackendServer.obj("msgId", "mass_" + massId, "massId", massId, "fromUserId", "COM_" + com.get("comUserId"),
                "toUserId", "PER_" + c.get("perUserId"), "msgType", "TXT", "createDate", now,
                "content", BackendServer.obj("message", text, "objectBody", BackendServer.obj("chatType", 1, "extra", extra.toJSONString())).toJSONString()));
    }

    /** The company's notices, latest first: one for each resume delivered to it. */
    static List<JSONObject> companyNotices(BackendServer s, JSONObject com) {
        List<JSONObject> rows = new ArrayList<>();
        for (int i = s.applies.size() - 1; i >= 0; i--) {
            JSONObject a = s.applies.get(i);
            JSONObject p = s.positions.get(a.getIntValue("posId"));
            JSONObject res = s.resumes.get(a.getIntValue("resumeId"));
            if (a.getIntValue("comId") != com.getIntValue("comId") || p == null || res == null) continue;
            JSONObject b = res.getJSONObject("basicInfo");
            rows.add(BackendServer.obj("id", a.get("id"), "title", "收到新简历", "content", (b == null ? "求职者" : b.getString("userName")) + "投递了您的职位「" + p.getString("posName") + "」",
                    "createDate", a.get("creTime"), "updateDate", a.get("creTime")));
        }
        return rows;
    }

    /**
     * The mine tab's tips, first shown first: a resume still to complete (type 9), items to optimise in it (8), no
     * password set yet (1).
     */
    static List<JSONObject> tips(BackendServer s, BackendServer.Req r) {
        List<JSONObject> tips = new ArrayList<>();
        JSONObject l = s.personLogin(r.per, r.token);
        long now = System.currentTimeMillis();
        if (!l.getBooleanValue("isBasicComplete") || !l.getBooleanValue("isEducationComplete") || !l.getBooleanValue("isWorkComplete")
                || !l.getBooleanValue("isIntentInComplete")) {
            tips.add(BackendServer.obj("id", 9, "type", 9, "title", "简历未完善", "briefDescription", "完善简历后才能投递职位，企业也能找到您", "createDate", now));
        } else {
            JSONObject vo = ((JSONObject) MineRoutes.optimize(s, r)).getJSONObject("perResumeOptimizeDetailVo");
            int count = vo == null ? 0 : vo.getIntValue("totalWaitOptimizeCount");
            if (count > 0) {
                tips.add(BackendServer.obj("id", 8, "type", 8, "title", "简历待优化", "briefDescription", "您的简历有" + count + "项可以优化，优化后更受企业青睐", "createDate", now));
            }
        }
        if (r.per.getString("password") == null) {
            tips.add(BackendServer.obj("id", 1, "type", 1, "title", "设置登录密码", "briefDescription", "设置密码后可用手机号和密码登录", "createDate", now));
        }
        return tips;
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
