/*
 * Decides whether a stored sign-in streak is valid for this device and, when asked, records
 * today's sign-in first. trySignIn reads four values from the application's cache preferences: a
 * day counter, a sign-in count, the last sign-in date and a JSON list of SignInRecord entries. It
 * picks the record whose suffix matches the last character of the device identifier, then passes
 * that record's fromState and toState, with the counters, to isValidTransition. A missing
 * preference, an unmatched record, a failed date comparison or a thrown exception each yield
 * false. Preference keys and message texts come from StringDecoder.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.Date;
import java.util.List;

/**
 * 校验签到记录
 */
public class SignInChecker {

    public static final String defaultKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns false unless all four preferences are present and a matching record exists. When
     * isSignInNow is true, it updates and commits the counters before the check, so the check sees
     * the new values.
     */
    public static boolean trySignIn(boolean isSignInNow) {
        final SharedPrefs prefs = SharedPrefs.getCachePreferences(AppHelper.getApplication());
        final String sk = StringDecoder.decode(new byte[]{}, new byte[]{});
        // -1 marks a value that is not stored, and it makes the method fall through to false
        // below.
        int signDays = prefs.getInt(sk, -1);
        final String slk = StringDecoder.decode(new byte[]{}, new byte[]{});
        int signCount = prefs.getInt(slk, -1);
        final String kk = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String lastDateStr = prefs.getString(kk, "");
        final String ssk = StringDecoder.decode(new byte[]{}, new byte[]{});
        String sskValue = prefs.getString(ssk, "");
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String text = StringDecoder.decode(new byte[]{},
                new byte[]{}) + signDays + StringDecoder.decode(new byte[]{},
                new byte[]{}) + signCount + StringDecoder.decode(new byte[]{},
                new byte[]{}) + lastDateStr;
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String text3 = StringDecoder.decode(new byte[]{},
                new byte[]{}) + sskValue;
        // All three guards must pass. An empty last date, or either counter still at -1, skips to
        // the final return false.
        if (!TextUtils.isEmpty(lastDateStr) && signDays != -1 && signCount != -1) {
            if (!TextUtils.isEmpty(sskValue)) {

                try {
                    // fastjson maps each array element onto SignInRecord; malformed JSON throws
                    // and is caught below as false.
                    List<SignInRecord> list = JSON.parseArray(sskValue, SignInRecord.class);
                    if (list == null) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return false;
                    }
                    String snChk = DeviceInfo2.getDeviceIdentifier(AppHelper.getApplication());
                    if (TextUtils.isEmpty(snChk)) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return false;
                    }
                    // Only the last character of the identifier is used as the lookup key. The
                    // emptiness check above guarantees a length of at least 1, so this substring
                    // stays in range.
                    String signVerSn = snChk.substring(snChk.length() - 1);
                    Integer fromState = null;
                    Integer toState = null;
                    // The first record whose suffix matches wins, and any later records with the
                    // same suffix are ignored.
                    for (SignInRecord record : list) {
                        if (signVerSn.equals(record.suffix)) {
                            fromState = record.fromState;
                            toState = record.toState;
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                            String text2 = StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + record.suffix + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + fromState + StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + toState;
                            break;
                        }
                    }
                    if (fromState == null || toState == null) {
                        return false;
                    }
                    String currentDateStr = DateUtils4.formatDay(new Date());
                    // A result of -1 from daysBetween is treated as failure and ends with false.
                    int d = DateUtils4.daysBetween(currentDateStr, lastDateStr);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    final String text5 = StringDecoder.decode(new byte[]{},
                            new byte[]{}) + currentDateStr + StringDecoder.decode(new byte[]{},
                            new byte[]{}) + lastDateStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + d;
                    if (d == -1) {
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        return false;
                    }
                    if (isSignInNow) {
                        // The pre-increment makes d one larger for both branches. Example: with
                        // signDays 3 and d 2, d becomes 3 and matches, so signCount goes from 4 to
                        // 5. With d 0, it becomes 1 and does not match, so signDays and signCount
                        // both reset to 1.
                        if (signDays == ++d) {
                            signCount++;
                        } else {
                            prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), d);
                            signDays = d;
                            signCount = 1;
                        }
                        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}), signCount);
                        // The counters are committed before validation, so a later false result
                        // does not roll them back.
                        prefs.commit2();

                        StringDecoder.decode(new byte[]{}, new byte[]{});
                        final String text9 = StringDecoder.decode(new byte[]{},
                                new byte[]{}) + signCount + StringDecoder.decode(new byte[]{},
                                new byte[]{}) + signDays;
                    }
                    // When isSignInNow is false, the stored counters are checked unchanged.
                    boolean valid = isValidTransition(fromState, toState, signDays, signCount);
                    StringDecoder.decode(new byte[]{}, new byte[]{});
                    final String text10 = StringDecoder.decode(new byte[]{},
                            new byte[]{}) + valid;
                    return valid;

                } catch (Exception e) {
                    // An exception from parsing, identifier lookup, date handling or a preference
                    // write ends in false; any write made before the exception stays in place.
                    e.printStackTrace();
                    return false;
                }
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        return false;
    }

    /**
     * Checks the counters against a 3x3 table. fromState sets the signDays rule: 0 needs more than
     * 1, 1 needs exactly 1, and 2 accepts any value. toState sets the signCount rule in the same
     * way: 0 needs more than 1, 1 needs exactly 1, and 2 accepts any value. Example: fromState 1,
     * toState 0, signDays 1 and signCount 3 pass both rules and return true.
     */
    public static boolean isValidTransition(int fromState, int toState, int signDays, int signCount) {
        boolean b = false;
        if (fromState == 0 && toState == 0) {
            boolean b2 = false;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean b3 = b2;
            if (signDays > 1) {
                b3 = b2;
                if (signCount > 1) {
                    b3 = true;
                }
            }
            return b3;
        }
        if (fromState == 0 && toState == 1) {
            boolean b4 = false;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean b5 = b4;
            if (signDays > 1) {
                b5 = b4;
                if (signCount == 1) {
                    b5 = true;
                }
            }
            return b5;
        }
        if (fromState == 0 && toState == 2) {
            boolean b6 = false;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean b7 = b6;
            if (signDays > 1) {
                b7 = true;
            }
            return b7;
        }
        if (fromState == 1 && toState == 0) {
            boolean b8 = false;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean b9 = b8;
            if (signDays == 1) {
                b9 = b8;
                if (signCount > 1) {
                    b9 = true;
                }
            }
            return b9;
        }
        if (fromState == 1 && toState == 1) {
            boolean b10 = false;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean b11 = b10;
            if (signDays == 1) {
                b11 = b10;
                if (signCount == 1) {
                    b11 = true;
                }
            }
            return b11;
        }
        if (fromState == 1 && toState == 2) {
            boolean b12 = false;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean b13 = b12;
            if (signDays == 1) {
                b13 = true;
            }
            return b13;
        }
        if (fromState == 2 && toState == 0) {
            boolean b14 = false;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean b15 = b14;
            if (signCount > 1) {
                b15 = true;
            }
            return b15;
        }
        if (fromState == 2 && toState == 1) {
            boolean b16 = false;
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            boolean b17 = b16;
            if (signCount == 1) {
                b17 = true;
            }
            return b17;
        }
        if (fromState == 2 && toState == 2) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return true;
        }
        // This return is reached only for a state pair outside 0 to 2, and it gives false.
        return b;
    }
}
