package com.brivavik.brivavik.api.request;

import com.brivavik.brivavik.api.ApiConfig;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.UserHeadResultBean;

import java.io.File;

import org.json.JSONObject;

/**
 * Uploads one picture to the method the caller names (the head picture or an ID card), as the
 * file part fieldName; the file, or cacheFile when the file is missing.
 */
public class FileUploadRequest extends ApiRequest {
    private String url;
    private String fieldName;
    private File file;
    private File cacheFile;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setCacheFile(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public JSONObject toJson() {
        return new JSONObject();
    }

    @Override
    public UploadFile[] getFiles() {
        File upload = file != null && file.exists() ? file : cacheFile;
        return new UploadFile[]{new UploadFile(fieldName, upload.getPath())};
    }

    @Override
    public Object parseResult(JSONObject js) {
        if (ApiConfig.uploadUserHeadMethod.equals(url)) {
            return UserHeadResultBean.parse(js);
        }
        BaseResultBean result = new BaseResultBean();
        result.parse(js);
        return result;
    }
}
