/*
 * Contract for report senders in which every method has a default: a sender is not interactive,
 * send does nothing, and sendWithExtras rejects a null context, report or extras before passing
 * the call to send without the extras.
 */
package report.sender;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Bundle;

import report.ErrorContent;


public interface ReportSender {
    default boolean isInteractive() {
        return false;
    }

    default void send(Context context, ErrorContent errorContent) throws SenderException {
    }

    default void sendWithExtras(Context context, ErrorContent errorContent, Bundle bundle) throws SenderException {
        Intrinsics.checkNotNull(context, "context");
        Intrinsics.checkNotNull(errorContent, "errorContent");
        Intrinsics.checkNotNull(bundle, "extras");
        send(context, errorContent);
    }
}
