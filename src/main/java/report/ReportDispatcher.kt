/*
 * Gets plugins from the config: ReportInteraction instances when mode is 1, otherwise Collector
 * instances sorted by a comparator. runInteractions runs each interaction on a cached thread pool
 * and ANDs their boolean results.
 */
package report

import android.content.Context
import i7.g_2
import org.acra.collector.Collector
import org.acra.interaction.ReportInteraction
import java.io.File
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

class ReportDispatcher(
    val context: Context,
    val config: g_2,
    mode: Int
) {

    // Holds the sorted collectors, or the report interactions when mode is 1.
    val collectors: List<Any> = if (mode != 1) {
        config.I.n(config, Collector::class.java).sortedWith(j7.c_2())
    } else {
        config.I.n(config, ReportInteraction::class.java)
    }

    fun runInteractions(reportFile: File): Boolean {
        val executorService = Executors.newCachedThreadPool()
        @Suppress("UNCHECKED_CAST")
        val results = (collectors as List<ReportInteraction>).map {
            executorService.submit(
                m7.a_2(it, this, reportFile)
            )
        }
        var highestResult = true
        for (result in results) {
            // An interrupt retries get while the future isn't done. An ExecutionException stops
            // waiting on that future and leaves the result unchanged. The result is true for an
            // empty list and false if any result is false.
            do {
                try {
                    highestResult = highestResult and result.get()
                } catch (ignored: InterruptedException) {
                    // Do nothing at all
                } catch (ignored: ExecutionException) {
                    break
                }
            } while (!result.isDone)
        }
        return highestResult
    }
}
