/*
 * A data model for a bid request, which fastjson maps to and from JSON. Each @JSONField gives a
 * field's key on the wire; requestId, for instance, is written as "id". The nested static classes
 * hold the device, its extension and geo data, the impressions with optional video, the app, and
 * request extensions. @Nullable marks fields that may be left unset.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidRequest
{
  @JSONField(name="id")
  public String requestId;
  @JSONField(name="imp")
  public List<Impression> impressions;
  @JSONField(name="app")
  public App app;
  @JSONField(name="device")
  public Device device;
  @Nullable
  @JSONField(name="cur")
  public List<String> currencies;
  @JSONField(name="ext")
  public RequestExt ext;
  
  public static class Device
  {
    @JSONField(name="ifa")
    public String ifa;
    @Nullable
    @JSONField(name="make")
    public String make;
    @JSONField(name="ext")
    public DeviceExt deviceExt;
    @Nullable
    @JSONField(name="model")
    public String model;
    @Nullable
    @JSONField(name="osv")
    public String osVersion;
    @Nullable
    @JSONField(name="geo")
    public Geo geo;
    @Nullable
    @JSONField(name="devicetype")
    public String deviceType;
    @Nullable
    @JSONField(name="os")
    public String os;
    @Nullable
    @JSONField(name="language")
    public String language;
    @JSONField(name="ipv6")
    public String ipv6;
    @JSONField(name="didmd5")
    public String didMd5;
    @JSONField(name="ua")
    public String userAgent;
    /**
     * Primitive ints default to 0, so width, height and connectionType always have a value even if
     * never assigned.
     */
    @JSONField(name="w")
    public int width;
    @JSONField(name="ip")
    public String ip;
    @JSONField(name="h")
    public int height;
    @JSONField(name="connectiontype")
    public int connectionType;
    
    /**
     * Presets os with a decoded constant, so each new Device carries it unless a caller overwrites
     * it.
     */
    public Device()
    {
      this.os = StringDecoder.decode(new byte[0], new byte[0]);
    }
    
    public static class DeviceExt
    {
      @JSONField(name="oaid")
      public String oaid;
      @Nullable
      @JSONField(name="time_zone")
      public String timeZone;
      @JSONField(name="android_id")
      public String androidId;
    }
    
    public static class Geo
    {
      /**
       * The wire key is "long", which is a Java keyword and cannot be a field name, hence lon.
       */
      @JSONField(name="long")
      public String lon;
      @JSONField(name="country")
      public String country;
      @JSONField(name="lat")
      public String lat;
    }
  }
  
  public static class RequestExt
  {
    /**
     * These flags are boxed Booleans, so each has three states: true, false, or null when not
     * known.
     */
    @JSONField(name="support_h265")
    @Nullable
    public Boolean supportH265;
    @JSONField(name="buyer_id")
    public String buyerId;
    @JSONField(name="opensdk_ver")
    @Nullable
    public String opensdkVersion;
    @JSONField(name="wx_installed")
    @Nullable
    public Boolean wxInstalled;
    @JSONField(name="support_splash_zoomout")
    @Nullable
    public Boolean supportSplashZoomout;
  }
  
  public static class Impression
  {
    @JSONField(name="tagid")
    public String tagId;
    @JSONField(name="bidfloorcur")
    public String bidFloorCurrency;
    @JSONField(name="id")
    public String impId;
    @Nullable
    @JSONField(name="video")
    public Video video;
    
    public static class Video
    {
      @JSONField(name="w")
      public int width;
      @JSONField(name="h")
      public int height;
      /**
       * Durations are boxed Integers, so null can mean no limit was given, which an int could not
       * express.
       */
      @Nullable
      @JSONField(name="minduration")
      public Integer minDuration;
      @Nullable
      @JSONField(name="maxduration")
      public Integer maxDuration;
    }
  }
  
  public static class App
  {
    @JSONField(name="name")
    @Nullable
    public String appName;
    @JSONField(name="id")
    public String appId;
    @JSONField(name="bundle")
    public String bundle;
  }
}
