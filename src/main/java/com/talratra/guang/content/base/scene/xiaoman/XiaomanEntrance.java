/*
 * Defines a contract for loading one material or a list of materials through listener callbacks,
 * and for recording show and click events either in general or for a given material. The nested
 * implementation gives every method a body that reads the clock twice and otherwise has no effect,
 * so callers get a working object whose calls change nothing. Two nested listener interfaces carry
 * the outcome of the load calls: a success callback with a non-null material or list, or an error
 * callback with two strings.
 */
package com.talratra.guang.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

import unnamed.StringDecoder;
import unnamed.XiaomanMaterial;

@Keep
public interface XiaomanEntrance {

    /**
     * Results come back only through the listener, which is why the method returns nothing.
     */
    void loadMaterial(MaterialListener materialListener);

    void loadMaterials(MaterialsListener materialsListener);

    void statShow();

    /**
     * Overloads of the event methods: the no-argument form records the event without naming a
     * material, and this form ties it to one.
     */
    void statShow(XiaomanMaterial xiaomanMaterial);

    void statClick();

    void statClick(XiaomanMaterial xiaomanMaterial);

    /**
     * No fields and no state, so every call behaves the same no matter how often or in what order
     * the methods are invoked.
     */
    @Keep
    class FunctionXiaomanEntrance implements XiaomanEntrance {

        @Override
        public void loadMaterial(XiaomanEntrance.MaterialListener materialListener) {
            long startTime = System.currentTimeMillis();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1716171876743L) {
                System.out.println(
                        cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }

        @Override
        public void loadMaterials(XiaomanEntrance.MaterialsListener materialsListener) {
            long startTime = System.currentTimeMillis();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1716171876743L) {
                System.out.println(
                        cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }

        @Override
        public void statShow() {
            long startTime = System.currentTimeMillis();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1716171876743L) {
                System.out.println(
                        cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }

        @Override
        public void statShow(XiaomanMaterial xiaomanMaterial) {
            long startTime = System.currentTimeMillis();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1716171876743L) {
                System.out.println(
                        cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }

        @Override
        public void statClick() {
            long startTime = System.currentTimeMillis();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1716171876743L) {
                System.out.println(
                        cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }

        @Override
        public void statClick(XiaomanMaterial xiaomanMaterial) {
            long startTime = System.currentTimeMillis();

            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1716171876743L) {
                System.out.println(
                        cost + StringDecoder.decode(new byte[]{},
                                new byte[]{}));
            }
        }
    }

    @Keep
    interface MaterialListener {

        void onSuccess(@NonNull XiaomanMaterial xiaomanMaterial);

        void onError(String msg, String error);
    }

    @Keep
    interface MaterialsListener {

        void onSuccess(@NonNull List<XiaomanMaterial> materials);

        void onError(String msg, String error);
    }
}
