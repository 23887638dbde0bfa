package com.obsanex.musen;

import com.obsanex.musen.app.BaseApplication;

import java.lang.reflect.Field;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

/**
 * Robolectric keeps library statics across tests but makes a new Application for each: xUtils keeps
 * the first Application it saw and caches database handles, EventBus keeps the subscribers of
 * earlier tests. This points them at the current test's application and opens its database again.
 */
public final class XUtilsTestSupport {
    private XUtilsTestSupport() {
    }

    public static BaseApplication rebindToCurrentApplication() throws Exception {
        BaseApplication application = (BaseApplication) RuntimeEnvironment.getApplication();
        staticField("org.xutils.x$Ext", "app").set(null, null);
        x.Ext.init(application);
        ((Map<?, ?>) staticField("org.xutils.db.DbManagerImpl", "DAO_MAP").get(null)).clear();
        staticField(EventBus.class.getName(), "defaultInstance").set(null, null);
        application.getHSDbManager().initDB(application);
        return application;
    }

    private static Field staticField(String className, String name) throws Exception {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
