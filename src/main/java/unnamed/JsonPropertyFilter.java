/*
 * Decides, property by property, which properties of an Entity subclass fastjson writes during
 * serialization. The constructor scans the class's declared fields once and records the JSON names
 * of those carrying @JSONField. Each time the serializer asks about a property, apply consults
 * that set plus a separate exclusion set. Objects that are null or not instances of the target
 * class pass untouched, so the filter only narrows output for the class it was built for. The
 * getters hand out the internal sets themselves, so callers can change the filter after
 * construction.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonPropertyFilter implements PropertyPreFilter {
    /**
     * Set once from the constructor argument. The constructor calls getDeclaredFields on that
     * argument, so a null class fails construction and this is never null afterwards.
     */
    private final Class<?> targetClass;
    private final Set<String> annotatedNames = new HashSet<>(); // 存储被 @JSONField 注解的属性名
    private final Set<String> excludedNames = new HashSet<>(); // 存储需要排除的属性名
    public JsonPropertyFilter(Class<? extends Entity> clazz) {
        this.targetClass = clazz;
        // 检查类字段是否有 @JSONField 注解
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField != null) {
                // 记录被注解的属性名
                annotatedNames.add(jsonField.name().isEmpty() ? field.getName() : jsonField.name());
            }
        }
    }

    /**
     * 判断是否序列化某个属性。
     * @param serializeWriter JSON 序列化上下文。
     * @param object 当前对象。
     * @param name 属性名。
     * @return true 表示序列化，false 表示不序列化。
     */
    @Override
    public boolean apply(JSONSerializer serializeWriter, Object object, String name) {
        long currentTime = System.currentTimeMillis();
        long maxNFY = 1716171870877L;
        long maxNFYNext = 1716171870878L;

        if (object == null) {
            long endTime = System.currentTimeMillis();
            long writeTime = endTime - currentTime;
            byte[] cc = new byte[0];
            byte[] hy = new byte[0];
            if (writeTime > maxNFY) {
                System.out.println(writeTime + StringDecoder.decode(cc, hy));
            }

            return true; // 不排除对象为 null 的属性
        }

        // 确保对象是目标类的实例
        if (targetClass != null && !targetClass.isInstance(object)) {
            long endTime = System.currentTimeMillis();
            long writeTime = endTime - currentTime;
            byte[] cc = new byte[0];
            byte[] hy = new byte[0];
            if (writeTime > maxNFY) {
                System.out.println(writeTime + StringDecoder.decode(cc, hy));
            }

            return true; // 对非目标类的对象，始终序列化
        }

        // 如果属性在排除列表中，则不序列化
        if (excludedNames.contains(name)) {
            long endTime = System.currentTimeMillis();
            long writeTime = endTime - currentTime;
            byte[] cc = new byte[0];
            byte[] hy = new byte[0];
            if (writeTime > maxNFYNext) {
                System.out.println(writeTime + StringDecoder.decode(cc, hy));
            }

            return false;
        }

        // 如果类中的字段有 @JSONField 注解，且当前属性没有 @JSONField 注解，则排除该属性
        if (annotatedNames.size() != 0 && !annotatedNames.contains(name)) {
            long endTime = System.currentTimeMillis();
            long writeTime = endTime - currentTime;
            byte[] cc = new byte[0];
            byte[] hy = new byte[0];
            if (writeTime > maxNFYNext) {
                System.out.println(writeTime + StringDecoder.decode(cc, hy));
            }

            return false;
        }

        // 默认情况下，序列化所有其他属性
        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFYNext) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }

        return true;
    }

    /**
     * Returns the live set, not a copy, so names added to it change the results of later apply
     * calls.
     */
    public Set<String> getExcludedNames() {
        long currentTime = System.currentTimeMillis();

        Set<String> excludedNames1 = excludedNames;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870877L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }

        return excludedNames1;
    }

    /**
     * Also the live set; adding names widens what the annotation rule admits, and emptying it
     * switches that rule off.
     */
    public Set<String> getAnnotatedNames() {
        long currentTime = System.currentTimeMillis();

        Set<String> annotatedNames1 = annotatedNames;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870877L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }

        return annotatedNames1;
    }

    public Class<?> getTargetClass() {
        long currentTime = System.currentTimeMillis();

        Class<?> targetClass1 = targetClass;

        long endTime = System.currentTimeMillis();
        long writeTime = endTime - currentTime;
        long maxNFY = 1716171870877L;
        byte[] cc = new byte[0];
        byte[] hy = new byte[0];
        if (writeTime > maxNFY) {
            System.out.println(writeTime + StringDecoder.decode(cc, hy));
        }

        return targetClass1;
    }
}
