package net.sollavan.zhitong.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSON;

import net.sollavan.zhitong.R;
import net.sollavan.zhitong.TestApp;
import net.sollavan.zhitong.authorization.FaceVerifyResultActivity;
import net.sollavan.zhitong.authorization.RecruitmentAuthenticationActivity;
import net.sollavan.zhitong.network.DownloadUtil;
import net.sollavan.zhitong.stub.BackendServer;
import net.sollavan.zhitong.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recruiter authentication's documents: the letter template downloaded, then the licence and the stamped letter uploaded. */
@RunWith(RobolectricTestRunner.class)
public class RecruitmentLetterTest {

    @Before
    public void setUp() {
        Drive.agreed();
        SPUtils.getInstance().isPermissionStorage(); // the storage note was shown on an earlier start
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void templateDownloadsAndStampedLetterGoesToTheObjectStore() throws Exception {
        String n = String.format("%06d", System.nanoTime() % 1000000), user = "hrl_" + n;
        RecruitmentAuthenticationActivity docs = openDocs(user, "13200" + n, "ID" + n);

        // The template: a PDF with the company's name, saved and offered in the download pop. (The clock moves on by
        // the wall clock's time, so that the button's double-tap guard never takes a rerun's tap for a second one.)
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() % 100000000L));
        Drive.click(docs, R.id.ll_downloadRecruitmentDoc_RecruitmentAuthenticationActivity);
        String path = savedPath();
        assertTrue(path, path.contains("/" + user + "科技有限公司_授权书模板_") && path.endsWith(".pdf"));
        String pdf = new String(Files.readAllBytes(new File(path).toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF-") && pdf.contains(hex(user + "科技有限公司")));

        // The licence and the stamped letter, each picked from the gallery, then sent.
        pick(docs, R.id.ll_uploadBusinessLicence_RecruitmentAuthenticationActivity, 40);
        File letter = pick(docs, R.id.ll_uploadRecruitmentDoc_RecruitmentAuthenticationActivity, 60);
        assertTrue(docs.findViewById(R.id.btn_submit_RecruitmentAuthenticationActivity).isEnabled());
        Drive.click(docs, R.id.btn_submit_RecruitmentAuthenticationActivity);
        Drive.started(IndexComActivity.class);

        // Both are on file and waiting for review; the letter's object holds the picked picture.
        String signedIn = "com=" + SPUtils.getInstance().getString("SP_KEY_TOKEN_COM");
        com.alibaba.fastjson.JSONObject status = JSON.parseObject(Drive.call("GET", "com/recruitment/security/recruitment/authentication", signedIn, null))
                .getJSONObject("data");
        assertEquals(0, status.getIntValue("comLicenseStatus"));
        assertEquals(0, status.getIntValue("recruitAuthStatus"));
        String put = letters().reduce((a, b) -> b).get().split(" ")[1];
        try (InputStream in = new URL(System.getProperty(BackendServer.BASE_URL_PROPERTY) + "files/" + put).openStream()) {
            assertArrayEquals(Files.readAllBytes(letter.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void templateCutOffMidwayIsReportedAndNotKept() throws Exception {
        String n = String.format("%06d", System.nanoTime() % 1000000), user = "hrc_" + n;
        RecruitmentAuthenticationActivity docs = openDocs(user, "13201" + n, "ID" + n);

        // The connection drops after a quarter of the template: the user is told, and no part-file is kept.
        tapFailing(docs, "200 OK", 2048, 512);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(pop != null && pop.isShowing());
        String[] kept = new File(DownloadUtil.getSDCardPath()).list((dir, name) -> name.startsWith(user + "科技有限公司_授权书模板_"));
        assertTrue(kept == null || kept.length == 0);
    }

    @Test
    public void templateAnsweredWithNoContentIsReportedAndTheNextTapDownloadsIt() throws Exception {
        String n = String.format("%06d", System.nanoTime() % 1000000), user = "hre_" + n;
        RecruitmentAuthenticationActivity docs = openDocs(user, "13203" + n, "ID" + n);

        // The server answers the first tap with no content: the user is told, and no empty file is kept as the template.
        long tapped = tapFailing(docs, "204 No Content", 0, 0);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertFalse(pop != null && pop.isShowing());

        // The next tap downloads the template. (The clock keeps to the wall clock's time, as the other tests' taps do.)
        ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() % 100000000L - tapped));
        Drive.click(docs, R.id.ll_downloadRecruitmentDoc_RecruitmentAuthenticationActivity);
        String path = savedPath();
        assertTrue(new String(Files.readAllBytes(new File(path).toPath()), "ISO-8859-1").startsWith("%PDF-"));
    }

    @Test
    public void submitTapReturnsBeforeTheLetterIsUploaded() throws Exception {
        String n = String.format("%06d", System.nanoTime() % 1000000), user = "hrs_" + n;
        RecruitmentAuthenticationActivity docs = openDocs(user, "13202" + n, "ID" + n);
        pick(docs, R.id.ll_uploadBusinessLicence_RecruitmentAuthenticationActivity, 40);
        pick(docs, R.id.ll_uploadRecruitmentDoc_RecruitmentAuthenticationActivity, 60);

        // The upload waits on the network, so it runs off the screen's thread: the tap comes back before it is done.
        long before = letters().count();
        TestApp.clickable();
        docs.findViewById(R.id.btn_submit_RecruitmentAuthenticationActivity).performClick();
        assertEquals(before, letters().count());
        Drive.started(IndexComActivity.class);
        assertEquals(before + 1, letters().count());
    }

    /** The uploads of recruitment letters that the object store has received, oldest first. */
    private static java.util.stream.Stream<String> letters() {
        return BackendServer.received().stream().filter(c -> c.startsWith("PUT example-bucket/example/zpapi/recruitmentAuthorization/"));
    }

    /** A new identity-checked company signs in and goes on from the face-check result to the documents screen. */
    private static RecruitmentAuthenticationActivity openDocs(String user, String mobile, String idNo) throws Exception {
        String cookie = Drive.company(user, "abc12345", mobile);
        Drive.identityChecked(cookie, idNo);
        Drive.comSignIn(user, "abc12345");
        FaceVerifyResultActivity result = Drive.follow(FaceVerifyResultActivity.class);
        Drive.click(result, R.id.btn_submit_FaceVerifyResultActivity);
        return Drive.follow(RecruitmentAuthenticationActivity.class);
    }

    /** The path that the download pop, once it shows, says the file was saved to. */
    private static String savedPath() {
        TextView saved = Drive.waitFor(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() ? p.getContentView().findViewById(R.id.tv_content_DownloadFilePop) : null;
        });
        return saved.getText().toString().replace("文件已保存到：", "");
    }

    /**
     * Taps the template's download while the server is cutOff's, and waits for the failure's toast; returns the
     * tap's clock time. (The pauses keep this tap and the other tests', all timed by the wall clock, past the
     * double-tap guard.)
     */
    private static long tapFailing(RecruitmentAuthenticationActivity docs, String status, int length, int sent) throws Exception {
        Thread.sleep(800);
        long tapped = System.currentTimeMillis() % 100000000L;
        ShadowSystemClock.advanceBy(Duration.ofMillis(tapped));
        String backend = System.getProperty(BackendServer.BASE_URL_PROPERTY);
        try (ServerSocket server = cutOff(status, length, sent)) {
            System.setProperty(BackendServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + server.getLocalPort() + "/");
            Drive.click(docs, R.id.ll_downloadRecruitmentDoc_RecruitmentAuthenticationActivity);
            Drive.toast("下载文件错误");
            Thread.sleep(800);
        } finally {
            System.setProperty(BackendServer.BASE_URL_PROPERTY, backend);
        }
        return tapped;
    }

    /** A server whose every reply has this status, promises length bytes, sends only sent of them and hangs up. */
    private static ServerSocket cutOff(String status, int length, int sent) throws Exception {
        ServerSocket server = new ServerSocket(0);
        Thread t = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket s = server.accept()) {
                    InputStream in = s.getInputStream();
                    for (int last = 0, c; (c = in.read()) != -1; ) {
                        if (c == '\n' && last == '\n') break;
                        if (c != '\r') last = c;
                    }
                    OutputStream out = s.getOutputStream();
                    out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/pdf\r\nContent-Length: " + length + "\r\n\r\n").getBytes("ISO-8859-1"));
                    out.write(new byte[sent]);
                    out.flush();
                } catch (Exception e) {
                    // closed
                }
            }
        });
        t.setDaemon(true);
        t.start();
        return server;
    }

    /** Taps an upload button, picks from the gallery in the photo dialog and returns a new picture as the gallery's pick. */
    private static File pick(RecruitmentAuthenticationActivity docs, int button, int width) throws Exception {
        Drive.click(docs, button);
        DialogFragment dialog = Drive.waitFor(() -> (DialogFragment) docs.getSupportFragmentManager().findFragmentByTag("pickPhoto"));
        dialog.getDialog().findViewById(R.id.pick_photo_pickPhoto).performClick();
        Drive.idle();
        Intent gallery = shadowOf(docs).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = new File(docs.getCacheDir(), "doc" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(docs).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Drive.idle();
        return photo;
    }

    private static String hex(String text) {
        StringBuilder h = new StringBuilder();
        for (char c : text.toCharArray()) h.append(String.format("%04X", (int) c));
        return h.toString();
    }
}
