/*
 * Formats a message by replacing each "%s" in the template with the next argument in turn. Before
 * that, it turns every argument into a string, catching any exception thrown by toString.
 */
package app.location.internal;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Strings {

    public static String lenientFormat(String template, Object... args) {
        String name;
        int i = 0;
        while (true) {
            int length = args.length;
            if (i < length) {
                // Each entry of args is overwritten with its string form, so the caller's array is
                // changed.
                Object obj = args[i];
                if (obj == null) {
                    name = "null";
                } else {
                    try {
                        name = obj.toString();
                    } catch (Exception e) {
                        // A failing toString is logged as a warning. Its text is replaced by a
                        // note naming the class, the identity hash and the exception class.
                        String objectId = obj.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(obj));
                        Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(objectId), e);
                        name = "<" + objectId + " threw " + e.getClass().getName() + ">";
                    }
                }
                args[i] = name;
                i++;
            } else {
                // The capacity guesses 16 characters per argument plus the template length, and
                // the builder grows if that is too small.
                StringBuilder sb = new StringBuilder((length * 16) + template.length());
                int i2 = 0;
                int i3 = 0;
                int length2 = args.length;
                // Substitution stops when the arguments run out or no "%s" is left. For example,
                // lenientFormat("a %s b %s", 1) gives "a 1 b %s", and lenientFormat("x=%s", 1, 2)
                // gives "x=1 [2]". With no arguments the template comes back unchanged.
                while (i2 < length2) {
                    int placeholderIndex = template.indexOf("%s", i3);
                    if (placeholderIndex == -1) {
                        break;
                    }
                    sb.append(template, i3, placeholderIndex);
                    int i4 = i2 + 1;
                    sb.append(args[i2]);
                    i3 = placeholderIndex + 2;
                    i2 = i4;
                }
                sb.append(template, i3, template.length());
                // Arguments without a matching placeholder are appended in brackets
                if (i2 < length2) {
                    sb.append(" [");
                    sb.append(args[i2]);
                    for (int i5 = i2 + 1; i5 < args.length; i5++) {
                        sb.append(", ");
                        sb.append(args[i5]);
                    }
                    sb.append(']');
                }
                return sb.toString();
            }
        }
    }
}
