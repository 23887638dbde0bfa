/*
 * Sends requests through the app's HttpRequest to the server whose base URL
 * StandInServer.ensureRunning returns, and records what reaches HttpGetPostCommonCallback. A login
 * returns a teacher id that the studio-teacher endpoint turns into an AppEntity. A wrong password
 * yields an error code. An uploaded file can be fetched back byte for byte from the URL the server
 * returns. Every request goes through await, which gives a fresh Reply to the send step and waits
 * until one of its two message callbacks has run.
 */
package com.obsanex.musen.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obsanex.musen.Await;
import com.obsanex.musen.StandInServer;
import com.obsanex.musen.XUtilsTestSupport;
import com.obsanex.musen.entity.AppEntity;
import com.obsanex.musen.http.Interface.HttpGetPostCommonCallback;
import com.obsanex.musen.utils.FastJsonUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.http.RequestParams;

/** The app's own HttpRequest against the server stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class ServerStandInTest {
    /**
     * The account and password the server accepts; wrongPasswordReachesOnMessageCode reuses the
     * account with a different password.
     */
    private static final String ACCOUNT = "13800138000", PASSWORD = "musen123";

    private String base;

    @Before
    public void setUp() throws Exception {
        base = StandInServer.ensureRunning();
        XUtilsTestSupport.rebindToCurrentApplication();
    }

    @Test
    public void loginGivesUuidAndStudioTeacherParsesIntoAppEntity() throws Exception {
        // Constants must point at the running server, or the requests would go somewhere else.
        assertTrue(Constants.LOGIN_LOGIN.startsWith(base));
        Reply login = post(login(PASSWORD));
        // A null code shows that the success callback ran, not the error one.
        assertNull(login.code);
        assertEquals("teacher-0001", login.resobj);

        RequestParams params = new RequestParams(Constants.StudioTeacher);
        params.addBodyParameter("stUuid", login.resobj);
        Reply teacher = post(params);
        AppEntity entity = FastJsonUtils.getPerson(teacher.resobj, AppEntity.class);
        // The raw reply serves as the assertion message, so a parse failure shows what the server
        // sent.
        assertNotNull(teacher.resobj, entity);
        assertEquals(login.resobj, entity.getStUuid());
        assertEquals("李老师", entity.getStName());
        assertEquals("晨光画室", entity.getStSiName());
        // The picture URL is built on the same base, so images are also served by this server.
        assertEquals(base + "files/head-teacher.png", entity.getStPicture());
        assertEquals(3, entity.getStFansNumber());
    }

    @Test
    public void wrongPasswordReachesOnMessageCode() throws Exception {
        Reply reply = post(login("wrong1234"));
        assertNull(reply.resobj);
        assertNotNull(reply.code);
        // This only rules out the code 40000; any other error code passes.
        assertNotEquals("40000", reply.code);
    }

    @Test
    public void uploadedImageIsServedBackByItsUrl() throws Exception {
        byte[] bytes = new byte[3000];
        // The bytes follow the pattern i * 31 cut to a byte (0, 31, 62, …, 248, then 279 wraps to
        // 23), so a truncated or reordered file fails the array comparison.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
        File file = File.createTempFile("drawing", ".jpg");
        Files.write(file.toPath(), bytes);
        RequestParams params = new RequestParams(Constants.UpImage);
        params.addBodyParameter("upload", file);
        // The upload goes through UploadFile instead of HttpPOST, but uses the same Reply and
        // waiting.
        Reply reply = await(callback -> new HttpRequest(RuntimeEnvironment.getApplication()).UploadFile(params, callback));
        assertNull(reply.code);
        assertTrue(reply.resobj, reply.resobj.startsWith(base + "files/"));
        assertArrayEquals(bytes, StandInServer.fetch(reply.resobj));
    }

    /**
     * Builds the login form; appId and sulIdentity are sent with fixed values.
     */
    private static RequestParams login(String password) {
        RequestParams params = new RequestParams(Constants.LOGIN_LOGIN);
        params.addBodyParameter("slAccount", ACCOUNT);
        params.addBodyParameter("slPassword", password);
        params.addBodyParameter("appId", "YOUR_APP_ID");
        params.addBodyParameter("sulIdentity", "0");
        return params;
    }

    /** What reached the callback: resobj on success, code on an error reply. */
    private static final class Reply implements HttpGetPostCommonCallback {
        /**
         * For each request, one of these two is expected to be set: resobj by onMessageRequest,
         * code by onMessageCode.
         */
        String resobj, code;
        boolean done;

        @Override
        public void onStart() {
        }

        @Override
        public void onMessageRequest(String obj) {
            resobj = obj;
            // done is set after the value is stored, so once the wait sees done, the value is
            // already in place.
            done = true;
        }

        @Override
        public void onMessageCode(String c) {
            code = c;
            done = true;
        }

        @Override
        public void onFinish() {
        }
    }

    /**
     * Lets await accept either HttpPOST or UploadFile as a lambda that receives the Reply.
     */
    private interface Send {
        void send(Reply callback);
    }

    private static Reply post(RequestParams params) throws Exception {
        // A new HttpRequest is made on the Robolectric application for each call.
        return await(callback -> new HttpRequest(RuntimeEnvironment.getApplication()).HttpPOST(params, callback));
    }

    /** Sends, then runs the paused main looper until the callback fired. */
    private static Reply await(Send send) throws Exception {
        Reply reply = new Reply();
        send.send(reply);
        Await.until("an answer from the stand-in", () -> reply.done);
        return reply;
    }

}
