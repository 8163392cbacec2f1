// Stand-in: R8 outline of "builder.append(e.getMessage()).toString()" under the name util.MessageHelper.
package util;

public final class MessageHelper {
    private MessageHelper() {
    }

    public static String appendMessage(Throwable e, StringBuilder builder) {
        return builder.append(e.getMessage()).toString();
    }
}
