/*
 * Holds a page of slider ads parsed from a response and caches it as a serialized object file.
 * fromJson is lenient: a bad item or a missing array is silently skipped, and the bean is still
 * returned, never null. loadFromCache reads back the object that saveToCache stored under the same
 * suffix.
 */
package com.brivavik.brivavik.bean;

import android.content.Context;

import com.brivavik.brivavik.utils.ObjectFileUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SliderResultBean extends CacheResultBean {
    private static final long serialVersionUID = -4341080605986383348L;

    /**
     * Starts at 1; mergeFrom overwrites it with the page number of the merged bean.
     */
    public int page = 1;// 默认第一页
    public ArrayList<AdBean> slider = new ArrayList<AdBean>();

    /**
     * 合并新数据
     * 
     * @param sliderBean
     */
    public void mergeFrom(SliderResultBean sliderBean) {
        // Appends the new ads after the existing ones, so pages must be merged in order.
        slider.addAll(sliderBean.slider);
        page = sliderBean.page;
    }

    protected String getCachePath(Context context, String suffix) {
        // The file name uses the runtime class name. For example, suffix "_home" gives
        // <filesDir>/SliderResultBean_home.hai360.
        return context.getFilesDir() + "/" + getClass().getSimpleName() + suffix + ".hai360";
    }

    public CacheResultBean loadFromCache(Context context, String suffix) {
        String cachePath = getCachePath(context, suffix);
        CacheResultBean cacheResultBean = (CacheResultBean) ObjectFileUtils.readObject(cachePath);
        if (cacheResultBean != null) {
            // The loaded object's code is reset to 0, replacing whatever code was saved with it.
            // The cast throws ClassCastException if the file holds an object of another type.
            cacheResultBean.code = 0;
        }
        return cacheResultBean;
    }

    public void saveToCache(Context context, String suffix) {
        String cachePath = getCachePath(context, suffix);
        ObjectFileUtils.saveObject(cachePath, this);
    }

    @Override
    public void deleteCache(Context context) {
        // The boolean from File.delete is ignored, so a missing file raises no error.
        new File(getDefaultCachePath(context)).delete();
    }

    public static SliderResultBean fromJson(JSONObject object) {
        SliderResultBean sliderBean = new SliderResultBean();
        sliderBean.parseResult(object);

        if (sliderBean.isSuccess()) {
            try {
                JSONArray jsonArray = object.getJSONArray("data");
                for (int i = 0, count = jsonArray.length(); i < count; i++) {
                    try {
                        AdBean adBean = AdBean.fromJson(jsonArray.getJSONObject(i));
                        if (adBean != null) {
                            sliderBean.slider.add(adBean);
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
        }
        return sliderBean;
    }

}
