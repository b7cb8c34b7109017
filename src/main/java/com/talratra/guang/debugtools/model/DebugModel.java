/*
 * Models one page of the debug tools. A factory method fixes the context, the title and an
 * optional click action. appendItem then adds items in order and returns the page so calls can
 * chain, and the screen reads the title, items and context back. Clicking a page made without an
 * action does nothing.
 */
package com.talratra.guang.debugtools.model;

import android.content.Context;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A page of the debug tools: a title and its items, or a title whose click runs an action.
 */
public class DebugModel {

    /** What clicking a page that has no items does. */
    public interface OnClick {
        void onClick();
    }

    private final Context context;
    private final String title;
    private final OnClick onClick;
    private final List<DebugModelItem> items = new ArrayList<>();

    private DebugModel(Context context, String title, OnClick onClick) {
        this.context = context;
        this.title = title;
        this.onClick = onClick;
    }

    public static DebugModel newDebugModel(Context context, String title) {
        return new DebugModel(context, title, null);
    }

    public static DebugModel newDebugModel(Context context, String title, OnClick onClick) {
        return new DebugModel(context, title, onClick);
    }

    /**
     * Null items are dropped here, so a chain of appendItem calls never puts a null into the list.
     */
    public DebugModel appendItem(DebugModelItem item) {
        if (item != null) {
            items.add(item);
        }
        return this;
    }

    public String getTitle() {
        return title;
    }

    public List<DebugModelItem> getItems() {
        // This is a read-only view over the live list: items appended later still show through it,
        // but callers cannot add or remove any.
        return Collections.unmodifiableList(items);
    }

    public Context getContext() {
        return context;
    }

    /** Runs the page's action, if it has one. */
    public void click() {
        if (onClick != null) {
            onClick.onClick();
        }
    }
}
