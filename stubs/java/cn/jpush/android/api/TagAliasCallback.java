// Stand-in for the JPush push SDK (a push service that can't be had here): the callback that
// receives the result of setting an alias or tags. Code 0 means success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
