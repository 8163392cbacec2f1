/*
 * Generates a 4096-bit RSA key pair as one step of a suspendable block. invoke and create each
 * build a fresh instance bound to the given continuation, and invokeSuspend then does the blocking
 * work and returns the pair as its result. Log lines tagged with pairNo mark the start and end of
 * each calculation, so parallel runs can be told apart.
 */
package app.signature;

import android.util.Log;

import app.action.ActionSets;
import app.coroutine.CoroutineDebugInfo;
import app.coroutine.ResumeHandle;
import app.coroutine.SuspendBlock;
import app.function.TwoArgFunction;
import app.function.UnitValue;
import app.util.ToStringBuilder;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

/**
 * Asynchronously calculate key pair.
 */
@CoroutineDebugInfo(c = "pl.fenvidor.sign.pdfsigner.utils.pdf.PdfSigner$calcKeyPairAsync$1", f = "PdfSigner.kt", l = {}, m = "invokeSuspend")
public final class KeyPairCalculator extends SuspendBlock implements TwoArgFunction {
    /** The number used to identify a key pair. */
    public final int pairNo;

    public KeyPairCalculator(int pairNo, ResumeHandle<? super KeyPairCalculator> completion) {
        super(2, (ResumeHandle) completion);
        this.pairNo = pairNo;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        ResumeHandle continuation = (ResumeHandle) completion;
        // Each call runs on a new instance rather than on this one, passing the unit value as the
        // first resumed result.
        return new KeyPairCalculator(pairNo, continuation).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ActionSets.throwOnFailure(result);
            Log.d("PdfSigner",
                    "Starting calculation of key pair no. " + pairNo + ", thread " + Thread.currentThread().getName() + ".");
            // Lowers the priority of the current thread, where Android nice values rise as
            // priority falls, since generating a 4096-bit key is long and CPU-bound.
            android.os.Process.setThreadPriority(10);
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(4096, new SecureRandom());
            KeyPair pair = generator.generateKeyPair();
            Log.d("PdfSigner", ToStringBuilder.start("Key pair no. ").append(pairNo).append(" calculated.").toString());
            return pair;
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves unchanged through rethrow; the
            // RuntimeException return type only lets this throw statement compile.
            throw rethrow(thrown);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final ResumeHandle<UnitValue> create(Object value, ResumeHandle<?> completion) {
        return (ResumeHandle<UnitValue>) (ResumeHandle) new KeyPairCalculator(pairNo, (ResumeHandle) completion);
    }

    // rethrows any throwable, checked ones included, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
