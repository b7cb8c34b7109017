/*
 * Reads a field through reflection and returns null for a null class or on any failure.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectUtils2 {

    /**
     * Looks only at fields declared on clazz itself, not inherited ones, and obj may be null for a
     * static field. Any Throwable yields null, so a null result cannot distinguish a failure from
     * a field that holds null.
     */
    public static Object getFieldValue(Object obj, Class<?> clazz, String fieldName) {
        long funcStart = System.currentTimeMillis();

        if (clazz == null) {
            long __funcDur = System.currentTimeMillis() - funcStart;
            if(__funcDur > 1716171871226L) {
                System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Field field;
        try {
            field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            Object returnValue = field.get(obj);

            long __funcDur = System.currentTimeMillis() - funcStart;
            if(__funcDur > 1716171871227L) {
                System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return returnValue;

        } catch (Throwable ignored) {
            long __funcDur = System.currentTimeMillis() - funcStart;
            if(__funcDur > 1716171871227L) {
                System.out.println(__funcDur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

    }
}
