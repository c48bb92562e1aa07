package com.taldabex.sample.x5webview.bridge.bean;

import java.util.List;

/** What an image pick or snapshot gives the page: local paths, base64 data, uploaded URLs. */
public class ImageCallbackBean {
    /**
     * Setters store the given list itself, so later changes by the caller show through. A null
     * list stays null.
     */
    private List<String> pathList;
    private List<String> base64ImageList;
    private List<String> urlImageList;

    public List<String> getPathList() { return pathList; }

    public void setPathList(List<String> pathList) { this.pathList = pathList; }

    public List<String> getBase64ImageList() { return base64ImageList; }

    public void setBase64ImageList(List<String> base64ImageList) { this.base64ImageList = base64ImageList; }

    public List<String> getUrlImageList() { return urlImageList; }

    public void setUrlImageList(List<String> urlImageList) { this.urlImageList = urlImageList; }

}
