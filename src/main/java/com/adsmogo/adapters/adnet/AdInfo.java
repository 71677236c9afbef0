/*
 * Wraps one parsed JSON ad answer and reads its fields by key; each getter is get with a fixed
 * key, and status is read once when the object is built.
 */
package com.adsmogo.adapters.adnet;

import org.json.JSONObject;

/**
 * An ad as a network's server answers it, a JSON object, read through the getters its helpers call.
 */
final class AdInfo {

    AdInfo(JSONObject json) {
        this.json = json;
        status = json.optString("status");
    }

    /**
     * optString answers "" rather than null for a missing key, so callers test with
     * TextUtils.isEmpty or equals without null checks.
     */
    String get(String key) {
        return json.optString(key);
    }

    String getTitle() {
        return get("title");
    }

    String getContent() {
        return get("content");
    }

    String getImpressionUrl() {
        return get("impressionUrl");
    }

    String getClickType() {
        return get("clickType");
    }

    String getLink() {
        return get("link");
    }

    String getActionUrl() {
        return get("actionUrl");
    }

    String getCallUri() {
        return get("callUri");
    }

    String getActionType() {
        return get("actionType");
    }

    String getRequestId() {
        return get("requestId");
    }

    String getAdId() {
        return get("adId");
    }

    String getType() {
        return get("type");
    }

    String getLinkUrl() {
        return get("linkUrl");
    }

    String getText() {
        return get("text");
    }

    String getImageUrl() {
        return get("imageUrl");
    }

    private final JSONObject json;
    /**
     * Captured once in the constructor from the same JSON, so SuizongAdapter compares it to "1"
     * without reading the object again.
     */
    final String status;
}
