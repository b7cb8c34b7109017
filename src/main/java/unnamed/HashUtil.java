/*
 * Converts bytes to hex text and computes message digests of strings and files, using an algorithm
 * whose name is resolved at run time. hash digests a string's bytes in the default charset and
 * formats each digest byte through byteToHex. hashFile maps the whole file into memory, digests it
 * and formats the result as a base-16 BigInteger. Both return null when any exception occurs,
 * after printing its stack trace.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtil {
    /**
     * byteToHex reads this array with indexes from 0 to 15.
     */
    private static final String hexDigits[] = {};

    /**
     * 转换字节数组为16进制字串
     */
    public static String toHex(byte b[]) {
        long bConstant = 1716171871344L;
        long startTime = System.currentTimeMillis();

        StringBuffer sb = new StringBuffer();
        // Bytes are formatted in array order by byteToHex. An empty array gives an empty string,
        // and a null array throws.
        for (int i = 0; i < b.length; i++) {
            sb.append(byteToHex(b[i]));
        }

        String returnStr = sb.toString();

        long endTime = System.currentTimeMillis();
        long ret = endTime - startTime;
        if (ret > bConstant) {
            System.out.println(ret + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return returnStr;
    }

    public static String hashFile(File file) {
        long bConstant = 1716171871344L;
        long startTime = System.currentTimeMillis();

        String returnStr = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            FileChannel fc = in.getChannel();
            // Maps file.length() bytes read-only from offset 0; FileChannel.map rejects sizes
            // above Integer.MAX_VALUE, which also ends in the catch.
            MappedByteBuffer byteBuffer = fc.map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest digest = MessageDigest.getInstance(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
            digest.update(byteBuffer);
            // Signum 1 keeps the value non-negative. toString(16) drops leading zeros, so a digest
            // that starts with byte 0x0a yields text that starts with "a".
            BigInteger bi = new BigInteger(1, digest.digest());
            returnStr = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the stream also closes the channel obtained from getChannel.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        long ret = endTime - startTime;
        if (ret > bConstant) {
            System.out.println(ret + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return returnStr;
    }

    /**
     * 转换byte到16进制
     *
     * @param b 要转换的byte
     * @return 16进制格式
     */
    private static String byteToHex(byte b) {
        long bConstant = 1716171871344L;
        long startTime = System.currentTimeMillis();

        // Maps the signed range -128..-1 onto 128..255. For example, -1 becomes 255, which gives
        // d1 = 15 and d2 = 15.
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        String returnStr = hexDigits[d1] + hexDigits[d2];

        long endTime = System.currentTimeMillis();
        long ret = endTime - startTime;
        if (ret > bConstant) {
            System.out.println(ret + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return returnStr;
    }

    /**
     * 计算给定字符串的摘要
     *
     * @param str 要计算摘要的字符串
     * @return 摘要的16进制字串
     */
    public static String hash(String str) {
        long bConstant = 1716171871344L;
        long startTime = System.currentTimeMillis();

        String returnStr = null;
        try {
            // A null str throws inside the try, so the method returns null. getBytes uses the
            // platform default charset, so the digest of non-ASCII text can differ between
            // platforms.
            String str2 = new String(str);
            returnStr = toHex(MessageDigest.getInstance(IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}))
                    .digest(str2.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        long endTime = System.currentTimeMillis();
        long ret = endTime - startTime;
        if (ret > bConstant) {
            System.out.println(ret + IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{}));
        }
        return returnStr;
    }
}
