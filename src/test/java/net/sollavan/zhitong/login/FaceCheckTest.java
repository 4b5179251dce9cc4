/*
 * Covers the recruiter identity check that follows company sign-in, and the documents screen after
 * it. In the first test a fresh company is sent from the company home to FaceVerifyActivity. There
 * the face service cannot start in tests, so the backend records no check. The second test records
 * passed checks for two companies that share one ID number, through Drive.identityChecked. Signing
 * in as the second opens the result screen, which lists the first account as bound to that
 * identity. The test unbinds it and goes on to the documents screen, and the unbound account's
 * next sign-in is sent back to the face check.
 */
package net.sollavan.zhitong.login;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.authorization.FaceVerifyActivity;
import net.sollavan.zhitong.authorization.FaceVerifyResultActivity;
import net.sollavan.zhitong.authorization.RecruitmentAuthenticationActivity;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recruiter authentication: the identity (face) check of a company registered here, then the recruitment documents. */
@RunWith(RobolectricTestRunner.class)
public class FaceCheckTest {

    @Before
    public void setUp() {
        Drive.agreed();
    }

    @Test
    public void newCompanyIsSentToTheFaceCheckWhichCannotRunHere() {
        // Six zero-padded digits: an n of "004321" gives mobile "13500004321" and user
        // "hrv_004321".
        String n = String.format("%06d", System.nanoTime() % 1000000), user = "hrv_" + n;
        Drive.company(user, "abc12345", "13500" + n);
        IndexComActivity home = Drive.comSignIn(user, "abc12345");
        FaceVerifyActivity face = Drive.follow(FaceVerifyActivity.class);
        // The company home must close itself once it sends the recruiter to the face check.
        assertTrue(home.isFinishing());

        // The camera permission is granted up front, so the submit is not held back by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Drive.type(face, R.id.et_name_FaceVerifyActivity, "王五");
        Drive.type(face, R.id.et_idNo_FaceVerifyActivity, "44030119900101123x");
        Drive.click(face, R.id.btn_submitIdentity_FaceVerifyActivity);
        // The face service stand-in cannot look at a face: its start-up fails and nothing is recorded.
        Drive.toast("登录刷脸sdk失败！face verification is not available");
        // Builds the same "com=" cookie form that Drive.company returns, from the token the
        // sign-in saved in SPUtils.
        String cookie = "com=" + SPUtils.getInstance().getString("SP_KEY_TOKEN_COM");
        // The backend's authentication flag stays false because the check never ran.
        assertFalse(data(Drive.call("GET", "com/recruitment/security/identity/authentication", cookie, null)).getBooleanValue("authentication"));
    }

    @Test
    public void checkedRecruiterUnbindsAnotherAccountAndGoesOnToTheDocuments() {
        String n = String.format("%06d", System.nanoTime() % 1000000), user = "hra_" + n, other = "hrb_" + n;
        // Both companies get the same ID "ID"+n; other is checked first, so it becomes the account
        // bound to user's identity.
        Drive.identityChecked(Drive.company(other, "abc12345", "13400" + n), "ID" + n);
        Drive.identityChecked(Drive.company(user, "abc12345", "13300" + n), "ID" + n);
        Drive.comSignIn(user, "abc12345");
        FaceVerifyResultActivity result = Drive.follow(FaceVerifyResultActivity.class);
        assertEquals("认证成功", text(result, R.id.tv_verifyStatus_FaceVerifyResultActivity));
        // The name arrives only after a backend call, so it is waited for rather than read at
        // once.
        Drive.waitFor(() -> "真实姓名：王五".equals(text(result, R.id.tv_name_FaceVerifyResultActivity)) ? true : null);

        // The other account checked with the same identity is listed and can be unbound from it.
        RecyclerView list = result.findViewById(R.id.rv_identityBinding_FaceVerifyResultActivity);
        // Exactly one bound account is expected: other.
        Drive.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 ? true : null);
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_identityBindingLayout_FaceVerifyResultActivity).getVisibility());
        // The list is measured and laid out by hand so that RecyclerView creates its rows; without
        // it getChildAt(0) would have nothing to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals(other, ((TextView) row.findViewById(R.id.tv_username_IdentityBindingItem)).getText().toString());
        row.findViewById(R.id.btn_action_IdentityBindingItem).performClick();
        Dialog confirm = Drive.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        // The unbind happens only after the confirm dialog's positive button is pressed.
        confirm.findViewById(R.id.dialog_positive).performClick();
        Drive.toast("解绑成功");

        // Submit on the result screen leads on to the recruitment documents screen.
        Drive.click(result, R.id.btn_submit_FaceVerifyResultActivity);
        RecruitmentAuthenticationActivity docs = Drive.follow(RecruitmentAuthenticationActivity.class);
        assertEquals(user + "科技有限公司", text(docs, R.id.tv_comName_RecruitmentAuthenticationActivity));
        // Each shown call lays the window out at 1080 pixels wide and asserts the view is visible
        // with a non-zero size.
        Drive.shown(docs.findViewById(R.id.tv_comName_RecruitmentAuthenticationActivity));
        Drive.shown(docs.findViewById(R.id.tv_businessLicenseTips_RecruitmentAuthenticationActivity));
        Drive.shown(docs.findViewById(R.id.ll_uploadBusinessLicence_RecruitmentAuthenticationActivity));
        assertEquals("营业执照+授权招聘书", text(docs, R.id.head_title_content));

        // The unbound account has lost its checked identity: its next sign-in asks for the face check again.
        Drive.comSignIn(other, "abc12345");
        // The unbound account is expected to start the face check again rather than reach the
        // company home.
        Drive.started(FaceVerifyActivity.class);
    }

    /**
     * The "data" object of a backend JSON answer.
     */
    private static JSONObject data(String answer) {
        return JSON.parseObject(answer).getJSONObject("data");
    }

    /**
     * The text of the TextView with this id in a.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
