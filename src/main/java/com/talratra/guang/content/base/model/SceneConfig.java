/*
 * Serializable scene configuration whose six string fields are public and are also exposed through
 * plain getters.
 */
package com.talratra.guang.content.base.model;

import java.io.Serializable;

import unnamed.StringDecoder;

/**
 * Default Java serialization applies, so all six fields travel with the object.
 */
public class SceneConfig implements Serializable {
    /**
     * Because the fields are public, callers may read or assign them directly, and the getters add
     * no checks, defaults or caching.
     */
    public String platformName;
    public String placeId;
    public String adId;
    public String adInsertId;
    public String id;
    public String sceneId;

    /**
     * Each getter returns its field as it stands at call time, so an unset value comes back as
     * null.
     */
    public String getPlatformName() {
        long startTime = System.currentTimeMillis();
        String platformName = this.platformName;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171876731L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return platformName;
    }

    public String getPlaceId() {
        long startTime = System.currentTimeMillis();
        String placeId = this.placeId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171876731L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return placeId;
    }

    /**
     * Like the other getters, this reads the field on every call, so a direct assignment to adId
     * is visible here immediately.
     */
    public String getAdId() {
        long startTime = System.currentTimeMillis();
        String adId = this.adId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171876731L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adId;
    }

    public String getAdInsertId() {
        long startTime = System.currentTimeMillis();
        String adInsertId = this.adInsertId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171876731L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adInsertId;
    }

    public String getId() {
        long startTime = System.currentTimeMillis();
        String id = this.id;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171876731L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * sceneId and id are separate fields, and each getter returns only its own field, with no
     * fallback from one to the other.
     */
    public String getSceneId() {
        long startTime = System.currentTimeMillis();
        String sceneId = this.sceneId;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1716171876731L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sceneId;
    }

}
