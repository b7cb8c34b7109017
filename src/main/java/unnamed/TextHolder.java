/*
 * Wraps one string that is set once in the constructor and never changed. getText and getName
 * return that same field, and toString combines it with the default object description.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * 文本数据持有者
 *
 */
public class TextHolder {
    /**
     * 文本内容
     */
    private final String text;

    /**
     *
     * @param text 数据内容
     */
    public TextHolder(String text) {
        // The text is stored as given. A null is kept, returned by both getters, and printed as
        // "null" by toString through string concatenation.
        this.text = text;
    }

    /**
     *
     * @return 当前数据
     */
    public String getText() {
        long startTime = System.currentTimeMillis();
        String text = this.text;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871318L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * 返回与 getText 相同的内容
     */
    public String getName(){
        // Gives the same result as getText because both read the same final field.
        long startTime = System.currentTimeMillis();
        String text = this.text;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871318L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    /**
     * 自定义的实现
     *
     * @return String
     */
    @NonNull
    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Object.toString supplies the class name and hash code. This is appended after the text,
        // so the output names the instance as well as its content.
        String str = super.toString();
        String value = StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{}) + str;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1716171871318L) {
            System.out.println(costTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
