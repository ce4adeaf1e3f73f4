/*
 * Pairs a path with an upload flag; getPath turns a null path into an empty string.
 */
package com.jalrovan.fujiparking.bean;

public class UploadCountBean {
    private String path;//上传图片地址
    private boolean upload;//是否上传成功

    /**
     * Unlike setPath, the constructor keeps the flag it is given, so new UploadCountBean(p, true)
     * starts as uploaded.
     */
    public UploadCountBean(String path, boolean upload) {
        this.path = path;
        this.upload = upload;
    }

    public String getPath() {
        return path == null ? "":path;
    }

    /**
     * 设置上传路径的时候更新状态为未上传
     * @param path
     */
    public void setPath(String path) {
        this.path = path;
        this.upload = false;
    }

    public boolean isUpload() {
        return upload;
    }

    public void setUpload(boolean upload) {
        this.upload = upload;
    }
}
