package com.brivavik.brivavik.bean;

import android.content.Context;

import com.brivavik.brivavik.utils.ObjectFileUtils;

import java.io.File;

/**
 * A result that is kept on disk between starts, one file per class (and suffix) in the files dir
 * (the cache dir is the image loader's disc cache, which clearing the cache empties).
 */
public class CacheResultBean extends BaseResultBean {
    private static final long serialVersionUID = -2716316407531398112L;

    protected String getCachePath(Context context, String suffix) {
        return context.getFilesDir() + "/" + getClass().getSimpleName() + suffix + ".hai360";
    }

    protected String getDefaultCachePath(Context context) {
        return getCachePath(context, "");
    }

    public void saveToCache(Context context, String suffix) {
        ObjectFileUtils.saveObject(getCachePath(context, suffix), this);
    }

    /** The saved bean (code 0), or null when none was saved. */
    public CacheResultBean loadFromCache(Context context, String suffix) {
        CacheResultBean bean = (CacheResultBean) ObjectFileUtils.readObject(getCachePath(context, suffix));
        if (bean != null) {
            bean.code = 0;
        }
        return bean;
    }

    public void save(Context context) {
        saveToCache(context, "");
    }

    public CacheResultBean load(Context context) {
        return loadFromCache(context, "");
    }

    public void deleteCache(Context context) {
        new File(getDefaultCachePath(context)).delete();
    }
}
