// Stand-in for anet.channel.util.StringUtils of Alibaba's networking library (shipped with the
// Umeng/ACCS push SDK): not served. Only the blank checks the app calls.
package anet.channel.util;

public class StringUtils {
    public static boolean isBlank(CharSequence s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }
}
