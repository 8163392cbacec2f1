package report.sender;

import android.content.Context;
import android.os.Bundle;

import report.ErrorContent;

import runtime.ContextModule;

public interface ReportSender {
    /**
     * Senders are non-interactive unless they override this.
     */
    default boolean isInteractive() {
        return false;
    }

    default void send(Context context, ErrorContent errorContent) throws SenderException {
    }

    /**
     * Checks all three arguments are non-null, then ignores the extras and calls send.
     */
    default void sendWithExtras(Context context, ErrorContent errorContent, Bundle bundle) throws SenderException {
        ContextModule.checkNotNull(context, "context");
        ContextModule.checkNotNull(errorContent, "errorContent");
        ContextModule.checkNotNull(bundle, "extras");
        send(context, errorContent);
    }
}
