/*
 * Checks the login store HSDbManager on the Robolectric application. A fresh application reports
 * no login and an empty user id. A login bean saved with encoded fields reads back as plain values
 * until its login state is switched off.
 */
package com.obsanex.musen.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.obsanex.musen.XUtilsTestSupport;
import com.obsanex.musen.app.BaseApplication;
import com.obsanex.musen.db.bean.ULoginBean;
import com.obsanex.musen.utils.CyptoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

@RunWith(RobolectricTestRunner.class)
public class HSDbManagerTest {

    @Test
    public void applicationStartsFromTheManifest() throws Exception {
        BaseApplication application = XUtilsTestSupport.rebindToCurrentApplication();
        // The rebind must leave xUtils' global application set to the one Robolectric built for
        // this test.
        assertSame(RuntimeEnvironment.getApplication(), x.app());
        assertFalse(HSDbManager.ISUserLogin());
        assertEquals("", application.getHSDbManager().getUserUUID());
    }

    @Test
    public void storedLoginIsReadBackDecodedAndEnds() throws Exception {
        HSDbManager db = XUtilsTestSupport.rebindToCurrentApplication().getHSDbManager();
        ULoginBean login = new ULoginBean();
        login.setUserId("t-1");
        login.setIslogin(true);
        // Password, phone and name are stored encoded with CyptoUtils.encode, and the getters
        // below must give back the plain values.
        login.setUpass(CyptoUtils.encode("abc123"));
        login.setUphone(CyptoUtils.encode("13800000000"));
        login.setUname(CyptoUtils.encode("王老师"));
        HSDbManager.setUserNameAndPass(login);

        assertTrue(HSDbManager.ISUserLogin());
        assertEquals("t-1", db.getUserUUID());
        assertEquals("abc123", db.getUserPass());
        assertEquals("13800000000", db.getUserPHONE());
        assertEquals("王老师", db.getUserName());

        // Switching the flag off for this user ends the login, so ISUserLogin turns false and the
        // user id reads as empty again.
        db.updateLoginState("t-1", false);
        assertFalse(HSDbManager.ISUserLogin());
        assertEquals("", db.getUserUUID());
    }
}
