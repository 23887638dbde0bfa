// Stand-in for the JPush Android client (cn.jpush.android.api), a push service that can't be had
// here: the callback of setAliasAndTags.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
