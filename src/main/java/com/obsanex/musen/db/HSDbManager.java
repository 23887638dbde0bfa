/*
 * Keeps the app's local SQLite data through the xUtils DbManager: login rows (ULoginBean),
 * playback records keyed by UrlPath (RecordingBean) and messages (MessageBean). initDB must run
 * first, because every method opens the database through the static daoConfig it builds. The
 * logged-in user is the first row with Islogin true, and most message queries filter on the UUID
 * from getUserUUID, which is empty when nobody is logged in. Each method catches DbException
 * itself, and query methods then answer null, false, 0 or an empty string, so callers cannot tell
 * a failure from no data. Saving messages and marking them read post a MessageBusBean on the
 * default EventBus.
 */
package com.obsanex.musen.db;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obsanex.musen.busbean.MessageBusBean;
import com.obsanex.musen.db.bean.MessageBean;
import com.obsanex.musen.db.bean.RecordingBean;
import com.obsanex.musen.db.bean.ULoginBean;
import com.obsanex.musen.utils.CyptoUtils;
import com.obsanex.musen.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class HSDbManager {
    /**
     * Application context saved by initDB; the delete methods use it only to show toasts.
     */
    private Context context;

    /**
     * Static, so every instance and the static methods share one config, and a later initDB call
     * replaces it for all of them.
     */
    private static DbManager.DaoConfig daoConfig;
    /**
     * BaseApplication calls this once in onCreate with the application context, before any screen
     * can query.
     */
    public void initDB(Context context) {
        this.context = context;
        // The file name is the package name plus ".dat", e.g. "com.obsanex.musen.dat".
        // The upgrade listener is empty, so raising the version runs no migration code here.
        daoConfig = new DbManager.DaoConfig()
                .setDbName(context.getPackageName() + ".dat")
                .setAllowTransaction(true)
                .setDbVersion(1)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL, 对写入加速提升巨大
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
        //创建与表有关的操作时，最好添加以下这行，主要作用是创建初创数据库表的表结构。如果不加的话，添加表的数据后，表依然为空、
        x.getDb(daoConfig).getDaoConfig();
    }
    // **********************************登录相关数据库API(用户名,密码,用户信息，保存用户操作)*******************************//

    //保存，将用户信息保存到数据库中。
    public static void setUserNameAndPass(ULoginBean uLoginBean) {
        // Upsert keyed by UserId. An existing row gets only Islogin, Upass, Uname, Uhead and
        // CityID, so its other columns keep their stored values. A DbException leaves the table as
        // it was; the error is only logged.
        try {
            DbManager db = x.getDb(daoConfig);
            // A lookup error counts as no row here, so a failed check leads to an insert.
            if (!selectUserByIdLogin(uLoginBean.getUserId())) {
                // Inserts the whole bean as a new row.
                db.saveBindingId(uLoginBean);
            } else {
                db.update(ULoginBean.class, WhereBuilder.b("UserId", "=", uLoginBean.getUserId()),
                        new KeyValue("Islogin", uLoginBean.islogin()),
                        new KeyValue("Upass", uLoginBean.getUpass()),
                        new KeyValue("Uname", uLoginBean.getUname()),
						new KeyValue("Uhead", uLoginBean.getUhead()),
                        new KeyValue("CityID", uLoginBean.getCityID())
                );
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The returned list is dropped; the call only writes every login row to the log under the
        // tag "tag".
        selectUserLogin();

    }
    /**
     * 查询是否有用户登录
     */
    public static boolean ISUserLogin() {
        // True when at least one row has Islogin true; a query error reads as logged out.
        DbManager db = x.getDb(daoConfig);
        try {
            ULoginBean uLoginBean = db.selector(ULoginBean.class).where("Islogin", "=", true).findFirst();
            if (uLoginBean != null) {
                return true;
            } else {
                return false;
            }
        } catch (DbException e) {
            return false;
        }
    }




    //查询所有
    public static List<ULoginBean> selectUserLogin() {
        DbManager db = x.getDb(daoConfig);
        try {
            // Covers every stored user, logged in or not; callers must handle a null result.
            List<ULoginBean> uLoginBeanList = db.selector(ULoginBean.class).findAll();
            if (uLoginBeanList != null) {
                Log.e("tag", uLoginBeanList.toString());
                return uLoginBeanList;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
    //根据用户id判断用户是否存在
    public static boolean selectUserByIdLogin(String userid) {
        // Exact match on UserId; a DbException is logged and reported as not found.
        DbManager db = x.getDb(daoConfig);
        try {
            ULoginBean uLoginBeen = db.selector(ULoginBean.class).where("UserId", "=", userid).findFirst();
            if (uLoginBeen != null) {
                return true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 修改登录状态
     * @param userid 用户uuid
     * @param isLogin 登录状态
     */
    public void updateLoginState(String userid,boolean isLogin) {
        DbManager db = x.getDb(daoConfig);
        try {
            // An unknown user id changes nothing. Other rows keep their Islogin value, so more
            // than one can be true, and the getters below then use whichever row findFirst
            // returns.
            if(selectUserByIdLogin(userid)){
                db.update(ULoginBean.class, WhereBuilder.b("UserId", "=", userid), new KeyValue("Islogin", isLogin));
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
//获取用户信息
public ULoginBean getUserInformation() {
    DbManager db = x.getDb(daoConfig);
    try {
        // Returns the whole row of the first logged-in user, or null when there is none or the
        // query fails.
        ULoginBean uLoginBeen = db.selector(ULoginBean.class).where("Islogin", "=", true).findFirst();
        if (uLoginBeen != null) {
            return uLoginBeen;
        }
    } catch (DbException e) {
        e.printStackTrace();
    }
    return null;
}
    //查询登录用户的UUID(登录)
    public String getUserUUID() {
        DbManager db = x.getDb(daoConfig);
        try {
            // Runs a fresh query on each call. An empty result means no logged-in row or a failed
            // query, and the message methods below use that empty string as the user filter.
            ULoginBean uLoginBeen = db.selector(ULoginBean.class).where("Islogin", "=", true).findFirst();
            if (uLoginBeen != null) {
                return uLoginBeen.getUserId();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return "";
    }
    //查询登录用户的密码
    public String getUserPass() {
        DbManager db = x.getDb(daoConfig);
        try {
            ULoginBean uLoginBeen = db.selector(ULoginBean.class).where("Islogin", "=", true).findFirst();
            if (uLoginBeen != null) {
                // The stored password, phone and name pass through CyptoUtils.decode before they
                // are returned, while the user id and head are returned as stored.
                return CyptoUtils.decode(uLoginBeen.getUpass());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return "";
    }
    //查询登录用户的电话
    public String getUserPHONE() {
        DbManager db = x.getDb(daoConfig);
        try {
            ULoginBean uLoginBeen = db.selector(ULoginBean.class).where("Islogin", "=", true).findFirst();
            if (uLoginBeen != null) {
                return CyptoUtils.decode(uLoginBeen.getUphone());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return "";
    }
    //查询登录用户的名字
    public String getUserName() {
        DbManager db = x.getDb(daoConfig);
        try {
            ULoginBean uLoginBeen = db.selector(ULoginBean.class).where("Islogin", "=", true).findFirst();
            if (uLoginBeen != null) {
                return CyptoUtils.decode(uLoginBeen.getUname());
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return "";
    }
    //查询登录用户的头像
    public String getUserHEAD() {
        DbManager db = x.getDb(daoConfig);
        try {
            ULoginBean uLoginBeen = db.selector(ULoginBean.class).where("Islogin", "=", true).findFirst();
            if (uLoginBeen != null) {
                return uLoginBeen.getUhead();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return "";
    }


    // **********************************播放相关数据库API(判断是否播放过，播放记录)*******************************//
    /**
     * 判断播放文件是否存在的方法，需要文件的UrlPath作为索引。
     *
     */
    public boolean isPalyFile(String UrlPath) {
        // Any row with this exact UrlPath counts; an error answers false, which makes savePlayFile
        // try an insert.
        DbManager db = x.getDb(daoConfig);
        try {
            RecordingBean recordingBean = db.selector(RecordingBean.class).where("UrlPath", "=", UrlPath).findFirst();
            if (recordingBean != null) {
                return true;
            } else {
                return false;
            }
        } catch (DbException e) {
            return false;
        }
    }
    public RecordingBean SelectPlayFile(String UrlPath){
        DbManager db = x.getDb(daoConfig);
        try {
            // Null both when no row matches and when the query throws, since the catch is empty.
            RecordingBean recordingBean = db.selector(RecordingBean.class).where("UrlPath", "=", UrlPath).findFirst();
            if (recordingBean != null) {
                return recordingBean;
            }
        } catch (DbException e) {

        }
        return null;
    }

    public void savePlayFile(RecordingBean recordingBean) {
        DbManager db = x.getDb(daoConfig);
        try {
            // Upsert keyed by UrlPath: a new path inserts the whole bean, and a known one only
            // gets isComplete updated. Errors are dropped without logging.
            if (!isPalyFile(recordingBean.getUrlPath())) {
                db.saveBindingId(recordingBean);
            } else {
                db.update(RecordingBean.class, WhereBuilder.b("UrlPath", "=", recordingBean.getUrlPath()),
                        new KeyValue("isComplete", recordingBean.isComplete())
                );
            }
        } catch (DbException e) {
        }
    }


    // **********************************消息相关数据库API(保存消息，根据id删除消息，查询消息)*******************************//
    //查询所有
    public List<MessageBean> selectMessageAll() {
        DbManager db = x.getDb(daoConfig);
        try {
            // Every message of every user, in no set order; null when findAll gives null or an
            // error occurs.
            List<MessageBean> messageBeen = db.selector(MessageBean.class).findAll();
            if (messageBeen != null) {
                return messageBeen;
            }
        } catch (DbException e) {
        }
        return null;
    }
    //分页查询 为了方便数据的显示效果，有分页来实现。
    public List<MessageBean> selectMessagePage(int page) {
        DbManager db = x.getDb(daoConfig);
        try {
            List<MessageBean> messageBeen=null;
            // With no logged-in user the query is skipped and null is returned, type 9 messages
            // included.
            if (!TextUtils.isEmpty(getUserUUID())){
                // Selects rows of the current user or of messageType "9". Pages start at 1: page 3
                // skips (3-1)*10 = 20 rows and returns rows 21 to 30, and page 1 starts at row 1.
                messageBeen = db.selector(MessageBean.class).where("UUID", "=",getUserUUID())
                        .or(WhereBuilder.b("messageType","=","9"))
                        .orderBy("MessageTime", true)  // true 降序 false 升序
                        .limit(10)// 每页条数
                        .offset((page-1)*10)  // page页 所以起点应该是下标(page-1)*10
                        .findAll(); // 得到数据库中第page页的数据
            }
            if (messageBeen != null) {
                return messageBeen;
            }
        } catch (DbException e) {
        }
        return null;
    }
    //分页查询页数
    public int MessagePage() {
        // Returns 0 on a query error as well as when there are no messages.
        DbManager db = x.getDb(daoConfig);
        int FindPage = 0;
        try {
        int findCount = (int) db.selector(MessageBean.class).where("UUID", "=",getUserUUID())
                .or(WhereBuilder.b("messageType","=","9")).count();
            // Ceiling division: 25 messages gives (25+9)/10 = 3 pages, and 0 gives 0. The rows
            // counted are those selectMessagePage pages through; with no table yet the count is 0.
            FindPage=(findCount+10-1)/10;
        } catch (DbException e) {
        }
        selectMessageAll();
        return FindPage;
    }
    //保存，将消息保存到数据库中。
    public void SaveMessage(MessageBean messageBean) {
        DbManager db = x.getDb(daoConfig);
        // A null message is ignored, and the event goes out only after the insert succeeds, so
        // listeners see the stored row.
        if (messageBean != null) {
            try {
                db.saveBindingId(messageBean);
                EventBus.getDefault().post(new MessageBusBean());
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
    //根据id删除
    public void DeleteMessageByID(int id){
        DbManager db = x.getDb(daoConfig);
        try {
            // Deleting an id with no row raises no error, so the success toast still shows.
            db.delete(MessageBean.class,
                    WhereBuilder.b("Id", "=",id));
            ToastUtil.showToast(context,"删除成功");
        } catch (DbException e) {
            ToastUtil.showToast(context,"删除失败");
        }
    }
    //清空消息
    public void DeleteMessageAll(){
        DbManager db = x.getDb(daoConfig);
        try {
            // Removes every message of every user, type 9 ones included; unlike the save and
            // read-marking methods, it posts no MessageBusBean.
            db.delete(MessageBean.class);
            ToastUtil.showToast(context,"删除成功");
        } catch (DbException e) {
            ToastUtil.showToast(context,"删除失败");
        }
    }
    //查询通知消息的数量(根据类型)
    public long SelectMessageCount(String type){
        DbManager db = x.getDb(daoConfig);
        try {
            // Counts by loading each matching row and taking the list size, across all users.
            List<MessageBean> messageBeen = db.selector(MessageBean.class).where("messageType", "=", type).findAll();
            if (messageBeen != null) {
                return messageBeen.size();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }
    //查询未读消息数量
    public int SelectUnreadMessage(){
        DbManager db = x.getDb(daoConfig);
        try {
            // Only the logged-in user's unread rows count; type 9 messages stored under another
            // UUID are left out.
            List<MessageBean> messageBeen = db.selector(MessageBean.class).where("UUID", "=", getUserUUID()).and("isread","=",false).findAll();
            if (messageBeen != null) {
                return messageBeen.size();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return 0;
    }
    //查询最新的系统消息
    public String SelectplatformMessage(){
        DbManager db = x.getDb(daoConfig);
        try {
            // Newest type 9 message by MessageTime, or an empty string when none exists or the
            // query fails.
            MessageBean messageBeen = db.selector(MessageBean.class).orderBy("MessageTime", true).where("messageType", "=", 9).findFirst();
            if (messageBeen != null) {
                return messageBeen.getMessageContent();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        return "";
    }
    //一键打标已读
    public void TagHasRead(){
        DbManager db = x.getDb(daoConfig);
        try {
            // Marks all unread rows of the current user as read in one update, and posts the event
            // even when no row changed.
            db.update(MessageBean.class, WhereBuilder.b("UUID","=", getUserUUID()).and("isread","=",false),
                    new KeyValue("isread", true));
            EventBus.getDefault().post(new MessageBusBean());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    //打标已读(根据ID)
    public void UPTagHasRead(int id){
        DbManager db = x.getDb(daoConfig);
        try {
            // Matches on Id alone, without the user filter; the event is posted even if no row had
            // that id.
            db.update(MessageBean.class, WhereBuilder.b("Id","=", id),
                    new KeyValue("isread", true));
            EventBus.getDefault().post(new MessageBusBean());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
