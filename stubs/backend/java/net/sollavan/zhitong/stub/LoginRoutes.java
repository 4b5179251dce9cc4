// Part of the backend stand-in (see BackendServer): the calls of sign-in, registration, identity and face-check records,
// the recruitment letter's template and upload (login, register, authorization).
package net.sollavan.zhitong.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.UUID;

import static net.sollavan.zhitong.stub.BackendServer.COM;
import static net.sollavan.zhitong.stub.BackendServer.ANY;
import static net.sollavan.zhitong.stub.BackendServer.FAILED;
import static net.sollavan.zhitong.stub.BackendServer.fail;
import static net.sollavan.zhitong.stub.BackendServer.need;
import static net.sollavan.zhitong.stub.BackendServer.obj;

final class LoginRoutes {

    /** Identity checks a recruiter may make in one month. */
    static final int CHECKS_PER_MONTH = 3;
    /** Document states as the app reads them: -1 none on file, 0 waiting for review, 1 passed. */
    static final int NONE = -1, WAITING = 0, PASSED = 1;

    private LoginRoutes() {
    }

    static void add(BackendServer s) {
        // Recruiter identity: a company of the seed counts as checked long ago; one registered here must have its
        // recruiter's identity checked (a face check whose record the app saves) before it recruits.
        s.on("GET", "com/recruitment/security/identity/authentication", COM, r -> obj("needAuthentication", !seeded(s, r.com),
                "authentication", r.com.get("identity") != null));
        s.on("POST", "com/recruitment/security/idNo/validation", COM, r -> {
            String id = r.s("encryptIdNo");
            if (id == null || id.isEmpty()) return obj("allow", false, "message", "请输入正确的身份证号码");
            int left = CHECKS_PER_MONTH - checksThisMonth(r.com);
            return left > 0 ? obj("allow", true) : obj("allow", false, "message", "本月认证次数已用完，请下月再试");
        });
        // The face-check order that the face service is started with; its record is saved once the check passes.
        s.on("POST", "tencent/cloud/faceid", COM, r -> {
            JSONObject order = obj("orderNo", "FV" + (s.nextId++), "faceId", UUID.randomUUID().toString().replace("-", ""),
                    "nonce", UUID.randomUUID().toString().replace("-", ""), "userId", String.valueOf(r.com.get("comUserId")),
                    "name", need(r.s("name"), "请输入真实姓名"), "idNo", need(r.s("idNo"), "请输入身份证号码"));
            order.put("sign", Integer.toHexString((order.getString("orderNo") + order.getString("nonce") + order.getString("userId")).hashCode()));
            r.com.put("faceOrder", order);
            return order;
        });
        s.on("POST", "com/recruitment/security/identity/authentication", COM, r -> {
            JSONObject order = r.com.getJSONObject("faceOrder");
            if (order == null || !order.getString("orderNo").equals(r.s("orderNo"))) fail(FAILED, "认证订单不存在");
            if (checksThisMonth(r.com) >= CHECKS_PER_MONTH) fail(FAILED, "本月认证次数已用完，请下月再试");
            r.com.remove("faceOrder");
            r.com.put("identity", obj("name", order.get("name"), "idNo", need(r.s("idNo"), "缺少身份证号码"), "date", System.currentTimeMillis()));
            checks(r.com).add(System.currentTimeMillis());
            // A new identity check asks for the recruitment letter again.
            r.com.remove("recruitDoc");
            return "ok";
        });
        s.on("GET", "com/recruitment/security/identity/authentication/info", COM, r -> {
            JSONObject identity = r.com.getJSONObject("identity");
            return obj("name", identity == null ? null : identity.get("name"), "certificationNum", CHECKS_PER_MONTH,
                    "recertificationNum", Math.max(0, CHECKS_PER_MONTH - checksThisMonth(r.com)));
        });
        // Other recruitment accounts checked with the same identity; they may be unbound from it.
        s.on("POST", "com/recruitment/security/identity/auth/binding", COM, r -> {
            JSONArray record = new JSONArray();
            JSONObject mine = r.com.getJSONObject("identity");
            for (JSONObject c : s.companies.values()) {
                JSONObject other = c.getJSONObject("identity");
                if (c == r.com || mine == null || other == null || !mine.getString("idNo").equals(other.getString("idNo"))) continue;
                record.add(obj("id", c.get("comUserId"), "comName", c.get("comName"), "username", c.get("username"),
                        "createDate", other.get("date"), "binding", true));
            }
            return obj("record", record);
        });
        s.on("DELETE", "com/recruitment/security/identity/auth/{id}", COM, r -> {
            JSONObject mine = r.com.getJSONObject("identity");
            for (JSONObject c : s.companies.values()) {
                JSONObject other = c.getJSONObject("identity");
                if (c.getIntValue("comUserId") == r.i("id") && c != r.com && mine != null && other != null
                        && mine.getString("idNo").equals(other.getString("idNo"))) {
                    c.remove("identity");
                    return "ok";
                }
            }
            return fail(FAILED, "该招聘账户未绑定您的身份");
        });
        // Recruitment authorisation: the business licence (com/extra/licence) and the signed recruitment letter.
        s.on("GET", "com/recruitment/security/recruitment/authentication", COM, r -> {
            boolean seeded = seeded(s, r.com);
            int licence = seeded ? PASSED : r.com.get("businessLicence") != null ? WAITING : NONE;
            int letter = seeded ? PASSED : r.com.get("recruitDoc") != null ? WAITING : NONE;
            return obj("needAuthentication", !seeded, "comLicenseAuth", licence != NONE, "recruitAuth", letter != NONE,
                    "comLicenseStatus", licence, "recruitAuthStatus", letter);
        });
        s.on("POST", "com/recruitment/security/recruitment/authentication", COM, r -> {
            String doc = need(r.s("bucket"), "缺少存储空间") + "/" + need(r.s("object"), "缺少文件");
            if (!s.files.containsKey(doc)) fail(FAILED, "授权招聘书未上传");
            r.com.put("recruitDoc", doc);
            return "ok";
        });
        // The recruitment letter's template, a one-page PDF with the company's name, to print, stamp and upload.
        s.on("GET", "recruitment/authentication/template", COM, r -> pdf("招聘授权书", "",
                "兹授权我公司员工________（身份证号码：__________________）",
                "代表" + r.com.getString("comName") + "在本平台发布职位信息、招聘人员。", "本授权书自落款之日起30日内有效。", "",
                "授权单位（加盖公章）：" + r.com.getString("comName"), "日期：______年____月____日"));
        // The object store that the app uploads to (its OSS client, pointed here by zhitong.baseUrl): short-lived
        // keys for a signed-in account, then the objects PUT by key, kept under files/<bucket>/<key>.
        s.on("GET", "oss/aliyun/sts", ANY, r -> {
            JSONObject who = s.account(r.s("token"), "com") != null ? s.account(r.s("token"), "com") : s.account(r.s("token"), "per");
            return JSON.toJSONBytes(who == null ? obj("StatusCode", 403, "ErrorCode", "InvalidToken", "ErrorMessage", "请先登录")
                    : obj("StatusCode", 200, "AccessKeyId", "STS." + UUID.randomUUID().toString().replace("-", ""),
                    "AccessKeySecret", UUID.randomUUID().toString().replace("-", ""), "SecurityToken", UUID.randomUUID().toString(),
                    "Expiration", Instant.now().plusSeconds(3600).truncatedTo(ChronoUnit.SECONDS).toString()));
        });
        s.on("PUT", "{bucket}/example/{type}/{subPath}/{date}/{name}", ANY, r -> {
            s.files.put(r.s("bucket") + "/example/" + r.s("type") + "/" + r.s("subPath") + "/" + r.s("date") + "/" + r.s("name"), r.raw);
            return new byte[0];
        });

        // Forgotten company password: the user name with the account's mobile (and the SMS code sent to it) gives a
        // reset token at once; with its e-mail the token goes out in a mail. The app sends the user name under
        // "mobile" or "email" and the mobile or e-mail under "verifyCode", the SMS code under "verifyToken".
        s.on("POST", "forget/com/verify/comUser", ANY, r -> {
            boolean byMobile = r.i("type") == 1;
            JSONObject c = s.companies.get(r.s(byMobile ? "mobile" : "email"));
            String contact = r.s("verifyCode");
            if (c == null || contact == null || !contact.equalsIgnoreCase(c.getString(byMobile ? "mobile" : "email"))) {
                fail(FAILED, byMobile ? "用户名与手机号不匹配" : "用户名与邮箱不匹配");
            }
            if (byMobile) s.checkSms(contact, r.s("verifyToken"));
            String token = UUID.randomUUID().toString().replace("-", "");
            c.put("resetToken", token);
            return obj("resetToken", byMobile ? token : null);
        });
        s.on("GET", "forget/com/verify/resetEmail", ANY, r -> {
            JSONObject c = byResetToken(s, r.s("resettoken"));
            return obj("comId", c.get("comId"), "userName", c.get("username"), "resetToken", c.get("resetToken"));
        });
        s.on("POST", "forget/com/password", ANY, r -> {
            JSONObject c = byResetToken(s, r.s("resetToken"));
            String pwd = need(r.s("password"), "请输入新密码");
            if (!pwd.equals(r.s("password1"))) fail(FAILED, "两次输入的密码不一致");
            c.put("password", pwd);
            c.remove("resetToken");
            return "ok";
        });
    }

    /** A one-page PDF of these lines in the reader's own Chinese font (STSong-Light, not embedded). */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 60 780 Td 24 TL");
        for (String line : lines) {
            text.append(" <");
            for (char c : line.toCharArray()) text.append(String.format("%04X", (int) c));
            text.append("> Tj T*");
        }
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [<< /Type /Font"
                        + " /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1)"
                        + " /Supplement 2 >> /FontDescriptor 6 0 R >>] >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0"
                        + " /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            at[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int a : at) pdf.append(String.format("%010d 00000 n \n", a));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    static boolean seeded(BackendServer s, JSONObject com) {
        for (Object c : s.seed.getJSONArray("companies")) if (c == com) return true;
        return false;
    }

    static JSONObject byResetToken(BackendServer s, String token) {
        for (JSONObject c : s.companies.values()) {
            if (token != null && token.equals(c.getString("resetToken"))) return c;
        }
        return fail(FAILED, "重置密码链接已失效，请重新找回");
    }

    static JSONArray checks(JSONObject com) {
        if (com.getJSONArray("identityChecks") == null) com.put("identityChecks", new JSONArray());
        return com.getJSONArray("identityChecks");
    }

    static int checksThisMonth(JSONObject com) {
        Calendar now = Calendar.getInstance(), at = Calendar.getInstance();
        int n = 0;
        for (Object t : checks(com)) {
            at.setTimeInMillis(((Number) t).longValue());
            if (at.get(Calendar.YEAR) == now.get(Calendar.YEAR) && at.get(Calendar.MONTH) == now.get(Calendar.MONTH)) n++;
        }
        return n;
    }
}
