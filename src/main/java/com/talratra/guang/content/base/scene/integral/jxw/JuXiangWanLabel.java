/*
 * Immutable pair of id and title: both fields are final and set only in the constructor, and being
 * Serializable, the pair can be passed in a Bundle.
 */
package com.talratra.guang.content.base.scene.integral.jxw;

import java.io.Serializable;

/**
 * Which module of the JuXiangWan scene to show: its id and title.
 */
public class JuXiangWanLabel implements Serializable {
    public final String id;
    public final String title;

    public JuXiangWanLabel(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
