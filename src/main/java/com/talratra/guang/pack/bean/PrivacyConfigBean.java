/*
 * Holds the three text fields of one privacy configuration entry, with no logic.
 */
package com.talratra.guang.pack.bean;

/**
 * One entry of the privacy configuration file of the assets: the category it is looked up by, the category
 * shown, and its content.
 */
public class PrivacyConfigBean {
    public String categoryIn;
    public String categoryOut;
    public String content;
}
