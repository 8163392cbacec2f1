/*
 * Starts a local GatewayServer with one account and a PDF, launches MainActivity under Robolectric
 * on an 800 by 1280 dp screen, prints every visible non-empty text of the first screen and saves a
 * PNG of it. Native graphics mode makes the drawing produce real pixels, and print walks the view
 * tree depth-first, skipping hidden branches.
 */
package pl.fenvidor.sign.pdfsigner;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import pl.fenvidor.sign.pdfsigner.application.ui.MainActivity;
import standin.GatewayServer;

/**
 * The start command (README): starts the server stand-in, the app's own PdfSignerApplication and
 * MainActivity under Robolectric, prints the texts the screen shows and writes target/start-screen.png.
 * Left out of the test run; run it with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h1280dp")
public class Start {

    @Test
    public void start() throws Exception {
        File documents = new File("target/start-documents");
        // Documents are kept under organization/users/login folders.
        File userDocs = new File(documents, "demo/users/demo");
        userDocs.mkdirs();
        TestPdfs.formPdf(userDocs, "contract.pdf", 2);
        GatewayServer server = new GatewayServer(documents);
        server.addAccount(new GatewayServer.Account("demo", "demo", "demo@example.org", "Demo User"));
        server.trustInThisProcess();
        // The setting that points the app at this machine, in place when the app starts again.
        NewProcess.startApp(server);
        System.out.println("Server stand-in: gateway " + server.baseUrl() + ", identity " + server.authUrl());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs queued main-loop work so the first screen is in place before printing and drawing.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getTitle());
        print(root);
        // The bitmap takes the decor view's size after layout, so a view not yet laid out would
        // give zero sizes here.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        server.close();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Only non-empty texts are printed, each tagged with its view's simple class name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
        }
    }
}
