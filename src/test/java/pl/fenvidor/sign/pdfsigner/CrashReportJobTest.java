/*
 * Checks that a crash after an online sign-in reaches the test server as a report. ACRA handles an
 * exception on a worker thread while the main looper is pumped, which must leave exactly one
 * pending job. The test builds that job's parameters by reflection and runs JobSenderService
 * itself. It then reads the first JSON report the server received. That report must carry the
 * stack trace and custom data naming the signed-in login, organizational unit and organization.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.os.Looper;
import android.os.PersistableBundle;

import java.io.File;
import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.List;

import org.acra.ACRA;
import org.acra.sender.JobSenderService;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import pl.fenvidor.sign.pdfsigner.application.PdfSignerApplication;
import standin.GatewayServer;

/** Job "crash reporting" (J18): a crash after sign-in reaches the log endpoint the session's crashReportUrl names. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CrashReportJobTest {

    private GatewayServer server;

    @After
    public void close() {
        // Runs after every test, a failing one too, so no server outlives its test.
        if (server != null) server.close();
    }

    /** The host runs a scheduled job: the job's service gets parameters carrying the job's extras. */
    private static void runJob(JobInfo job) throws Exception {
        // JobParameters is built by reflection from its declared constructor with the most
        // parameters.
        Constructor<?> widest = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (widest == null || c.getParameterCount() > widest.getParameterCount()) widest = c;
        }
        Class<?>[] types = widest.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            // Arguments are filled by type: the job's extras for the bundle, the job id for an int
            // that follows a String, false for booleans and 0 for longs; any other type stays
            // null.
            if (types[i] == PersistableBundle.class) args[i] = job.getExtras();
            else if (types[i] == int.class) args[i] = types[i - 1] == String.class || i == 0 ? job.getId() : 0;
            else if (types[i] == boolean.class) args[i] = false;
            else if (types[i] == long.class) args[i] = 0L;
        }
        widest.setAccessible(true);
        JobParameters parameters = (JobParameters) widest.newInstance(args);
        JobSenderService service = Robolectric.buildService(JobSenderService.class).create().get();
        // onStartJob is called directly, as the system would when it runs the scheduled job.
        service.onStartJob(parameters);
    }

    @Test
    public void crashAfterSignInIsReportedToTheLogGateway() throws Exception {
        server = OnlineSignInJobTest.startServer(new File("target/crash-report"));
        PdfSignerApplication app = (PdfSignerApplication) RuntimeEnvironment.getApplication();
        OnlineSignInJobTest.signInOnline();

        // A crash on a worker thread: ACRA collects it, shows its toast and schedules the sending.
        Thread crash = new Thread(() -> ACRA.getErrorReporter().handleException(new IllegalStateException("crash in a job test")));
        crash.start();
        // Up to 200 rounds, each advancing the main looper by 500 ms, so main-thread work the
        // crash thread posts, such as its toast, can run while the test waits for that thread to
        // end.
        for (int i = 0; i < 200 && crash.isAlive(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            crash.join(100);
        }
        assertTrue(!crash.isAlive());
        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        // Exactly one pending job: the single send the crash scheduled.
        assertEquals(1, jobs.size());
        runJob(jobs.get(0));
        assertTrue("no report", OfflineSignInJobTest.await(() -> !server.received.crashReports.isEmpty()));

        JSONObject report = new JSONObject(server.received.crashReports.get(0));
        assertTrue(report.getString("STACK_TRACE").contains("crash in a job test"));
        // CUSTOM_DATA must name the login, unit and organization of the session signInOnline set
        // up.
        JSONObject custom = report.getJSONObject("CUSTOM_DATA");
        assertEquals("jan", custom.getString("login"));
        assertEquals("unit1", custom.getString("orgUnit"));
        assertEquals("ORG1", custom.getString("organization"));
    }
}
