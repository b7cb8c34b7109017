/*
 * Holds the title text shown for one line of an expanded list.
 */
package com.talratra.guang.debugtools.model.subitem;

/**
 * A line of an expanded list on the debug page.
 */
public class ExpandItem {

    public String title;
}
