package com.brivavik.brivavik.api.request;

/** A file part of a request: the multipart field name and the file's path. */
public class UploadFile {
    private String name;
    private String path;

    public UploadFile(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
