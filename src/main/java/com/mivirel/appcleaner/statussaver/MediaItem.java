/*
 * Holds the metadata of one media file plus a selection flag, exposed through getters and setters;
 * every field except filePath is also public, so callers can bypass the setters and no value is
 * checked.
 */
package com.mivirel.appcleaner.statussaver;

public class MediaItem {

    /**
     * Private unlike the rest, so it is reached only through setFilePath and getFilePath.
     */
    private String filePath;
    /**
     * An int, so values above 2,147,483,647 cannot be held.
     */
    public int fileSize;
    public String mimeType;
    /**
     * Boxed Long, so createdAt and modifiedAt stay null until set, and unboxing an unset value
     * throws NullPointerException.
     */
    public Long createdAt;
    public Long modifiedAt;
    public String fileName, displayName;
    public int mediaType;
    public boolean selected=false;

    public int getMediaType() {
        return this.mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }
    public void setModifiedAt(Long modified) {
        this.modifiedAt = modified;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getDisplayName() {
        return this.displayName;
    }


    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public void setCreatedAt(Long created) {
        this.createdAt = created;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileSize() {
        return this.fileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }


     public Long getModifiedAt() {
        return this.modifiedAt;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }


    public String getFilePath() {
        return this.filePath;
    }
    public String getFileName() {
        return this.fileName;
    }

    public Long getCreatedAt() {
        return this.createdAt;
    }

    public String getMimeType() {
        return this.mimeType;
    }


    public boolean isSelected() {
        return selected;
    }
}
