/*
 * Groups shared constants: a tag string, five consecutive negative error codes starting at
 * -11110001, and a text message.
 */
package unnamed;

public interface ContentConstants {

    String tag = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});

    interface ErrorCodes {

        int ERROR_CODE_1 = -11110001;
        int ERROR_CODE_2 = -11110002;
        int ERROR_CODE_3 = -11110003;
        int ERROR_CODE_4 = -11110004;
        int ERROR_CODE_5 = -11110005;
    }

    interface Text {

        String message = IIi1Ill.li1llI1ll(new byte[]{}, new byte[]{});
    }
}
