/*
 * Converts text to and from compressed byte arrays in memory, in two forms: a single-entry zip
 * archive (zipString and unzipToString) and raw Deflater/Inflater output with optional zlib
 * wrapping (deflateToBytes and inflateToString). Both sides encode and decode text with the
 * CHARSET constant, and a deflated array inflates back only when both calls use the same wrap
 * setting. Each method catches I/O failures, prints the stack trace and returns null instead of
 * throwing.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    public static final String CHARSET = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static byte[] zipString(String content) {
        // Null or empty text gives null rather than an empty archive.
        if (TextUtils.isEmpty(content)) return null;
        ZipOutputStream zos = null;
        ByteArrayOutputStream bos;
        try {
            bos = new ByteArrayOutputStream();
            zos = new ZipOutputStream(bos);
            // The archive holds one entry named by the decoded string; unzipToString ignores entry
            // names and reads whichever entry comes first.
            ZipEntry entry = new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{}));
            zos.putNextEntry(entry);
            zos.write(content.getBytes(CHARSET));
            zos.closeEntry();
        } catch (IOException e) {
            // A failed write returns null here; the finally block still closes zos.
            e.printStackTrace();
            return null;
        } finally {
            if (zos != null)
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        // The archive is only complete once the stream has been closed
        return bos.toByteArray();
    }

    public static String unzipToString(byte[] contentBytes) {
        // Null input gives null, and an IOException later also leaves result null.
        if (contentBytes == null) {
            return null;
        }
        String result = null;
        ByteArrayInputStream bis = null;
        ZipInputStream zis = null;
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            bis = new ByteArrayInputStream(contentBytes);
            zis = new ZipInputStream(bis);
            // Only the first entry is read. The returned ZipEntry is discarded and any later
            // entries are ignored.
            zis.getNextEntry();
            byte[] buf = new byte[1024];
            int num;
            // read returns -1 at the end of the current entry, so the loop copies that entry into
            // bos at most 1024 bytes per read.
            while (-1 != (num = zis.read(buf))) {
                bos.write(buf, 0, num);
            }
            // Decoding waits until the whole entry is collected, so a multi-byte character split
            // across two reads still decodes correctly.
            result = bos.toString(CHARSET);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Each stream is closed in its own try, so a failed close does not skip the streams
            // after it.
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * @param wrap 为 true 时不使用 zlib 头和校验（nowrap）
     */
    public static String inflateToString(byte[] data, int len, boolean wrap) {
        // Null data gives null.
        if (data == null) return null;
        try {
            // Must be built with the same wrap setting that deflateToBytes used for this data.
            Inflater decompresser = new Inflater(wrap);
            decompresser.setInput(data);
            // Decompress the data
            byte[] result = new byte[2955];
            // A single inflate call writes at most result.length bytes and returns how many it
            // wrote. The copyOf below trims the buffer to that count before decoding, and
            // malformed input throws DataFormatException, which the catch turns into null.
            int resultLength = decompresser.inflate(result);
            decompresser.end();

            // Decode the byte array into a string
            return new String(Arrays.copyOf(result, resultLength), CHARSET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 对字符串进行 deflate 压缩
     *
     * @param wrap 为 true 时不使用 zlib 头和校验（nowrap）
     */
    public static byte[] deflateToBytes(String content, int level, boolean wrap) {
        if (TextUtils.isEmpty(content)) return null;
        try {
            // A CHARSET name the platform does not support throws UnsupportedEncodingException, a
            // subclass of IOException, so the method returns null.
            byte[] textBytes = content.getBytes(CHARSET);
            int byteLen = textBytes.length;
            // Output buffer size is the input length plus 10 plus a quarter of the length rounded
            // up. For example, 7 bytes give 7 + 10 + ceil(1.75) = 19, and 100 bytes give 100 + 10
            // + 25 = 135.
            int compressLen = byteLen + 10 + new Double(Math.ceil(byteLen * 0.25F)).intValue();

            byte[] output = new byte[compressLen];

            // level goes straight to Deflater, which accepts -1 through 9; any other value throws
            // IllegalArgumentException, which propagates to the caller.
            Deflater compresser = new Deflater(level, wrap);
            compresser.setInput(textBytes);
            // finish marks all the input as given, so one deflate call can write the complete
            // stream, end marker included, as far as it fits in output.
            compresser.finish();
            int realLen = compresser.deflate(output);
            compresser.end();
            // realLen is the number of bytes deflate wrote, so the copy drops the unused tail of
            // the buffer.
            return Arrays.copyOf(output, realLen);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
