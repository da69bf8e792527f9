/*
 * Pairs a local file path with its oss address as two plain mutable strings, set through the only
 * constructor or the setters, with no checks on either.
 */
package cn.daldenix.daldenix.mvp.model.entity;

/**
 * 文件实体类
 */
public class FileInfo {
    private String localUrl; //本地文件地址
    private String ossUrl; //oss地址

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public FileInfo(String localUrl, String ossUrl) {
        this.localUrl = localUrl;
        this.ossUrl = ossUrl;
    }
}
