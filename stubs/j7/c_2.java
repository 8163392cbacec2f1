// Stand-in: the comparator org.acra.data.CrashReportDataFactory sorts its collectors with
// (CrashReportDataFactory$special$$inlined$sortedBy$1, compareBy the collector's order, NORMAL when
// the collector's getOrder throws) under its minified name j7.c_2.
package j7;

import java.util.Comparator;

import org.acra.collector.Collector;

public final class c_2 implements Comparator<Collector> {

    @Override
    public int compare(Collector a, Collector b) {
        return safeOrder(a).compareTo(safeOrder(b));
    }

    private static Collector.Order safeOrder(Collector collector) {
        try {
            return collector.getOrder();
        } catch (Exception e) {
            return Collector.Order.NORMAL;
        }
    }
}
