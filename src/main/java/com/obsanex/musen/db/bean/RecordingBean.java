/*
 * Describes one row of the URecording table for the xUtils database layer: an integer Id column
 * marked as the key, a remote URL path, a local file path and a completion flag, each read and
 * written through plain accessors.
 */
package com.obsanex.musen.db.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "URecording")
public class RecordingBean {

    @Column(name = "Id",isId = true)
    private int Id;
    @Column(name = "UrlPath")
    private String UrlPath;
    @Column(name = "LocalPath")
    private String LocalPath;
    @Column(name = "isComplete")
    private boolean isComplete;

    public RecordingBean() {
    }

    public RecordingBean(String urlPath, String localPath, boolean isComplete) {
        UrlPath = urlPath;
        LocalPath = localPath;
        this.isComplete = isComplete;
    }

    /**
     * Leaves LocalPath null, and Id stays 0 until setId is called.
     */
    public RecordingBean(String urlPath, boolean isComplete) {
        UrlPath = urlPath;
        this.isComplete = isComplete;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getUrlPath() {
        return UrlPath;
    }

    public void setUrlPath(String urlPath) {
        UrlPath = urlPath;
    }

    public String getLocalPath() {
        return LocalPath;
    }

    public void setLocalPath(String localPath) {
        LocalPath = localPath;
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }
}
