// Stand-in: the flow block of androidx.room.CoroutinesRoom.createFlow (CoroutinesRoom$Companion$createFlow$1) under
// its minified name f2.e_2: collecting it collects the real createFlow(db, inTransaction, tableNames, callable).
package f2;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class e_2<R> implements Function2<FlowCollector<? super R>, Continuation<? super Unit>, Object> {
    private final boolean inTransaction;
    private final RoomDatabase database;
    private final String[] tableNames;
    private final Callable<R> callable;

    // The completion argument is ignored here, unlike the library's compiled lambda, which passes
    // it to its suspend-lambda base as its continuation.
    public e_2(boolean inTransaction, RoomDatabase database, String[] tableNames, Callable<R> callable, Continuation completion) {
        this.inTransaction = inTransaction;
        this.database = database;
        this.tableNames = tableNames;
        this.callable = callable;
    }

    @Override
    public Object invoke(FlowCollector<? super R> collector, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.createFlow(database, inTransaction, tableNames, callable).collect(collector, continuation);
    }
}
