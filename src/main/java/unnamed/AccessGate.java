/*
 * Answers three gating questions: whether access is allowed, decided by a settings flag or else by
 * the app's channel matching one of five decoded names; whether the current operator setting is
 * absent from a block list; and which hosts to use. The methods share no state and can be called
 * in any order.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccessGate {

    public static boolean isAllowed() {
        // A non-null flag from the component provider's settings decides the result on its own,
        // and the channel is never read.
        Boolean blockFlag = ComponentManager.provider.getSettings().getAllowFlag();
        if(blockFlag != null) {
            return blockFlag.booleanValue();
        }
        // Reached only when the flag is null; a channel equal to none of the five decoded names
        // yields false.
        String channel = ApkChannelReader.getChannel(AppHelper.getApplication());
        if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else if(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isNotBlocked() {
        String operator = SettingsConstants.settingValue;
        List<String> blockOperators = Arrays.asList(new String[]{});
        // Matching is exact and case-sensitive through equals, and the first matching entry
        // returns false at once.
        for(String blockOperator : blockOperators) {
            if(operator.equals(blockOperator)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + operator + StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String logMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + operator + StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;
    }

    public static List<String> getHosts() {
        // A new list is built on every call, so callers may change it without affecting later
        // calls; the four hosts always come in the same order.
        ArrayList<String> hosts = new ArrayList<>();
        hosts.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        hosts.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        hosts.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        hosts.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return hosts;
    }
}
