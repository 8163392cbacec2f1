/*
 * Streams a file response's body into outFile, posting percentage progress to the client's main
 * handler. Every outcome is a RestService.RequestResult with no value: success has no error, a
 * null response carries an IllegalStateException, and an IOException from opening, reading or
 * writing becomes the error. The output stream is closed before the input stream, each even when
 * copying throws.
 */
package app.rest;

import kotlin.jvm.internal.Intrinsics;
import app.function.OneArgFunction;
import authrest.RestService;
import base.Unit;
import http.FileResponse;
import internal.Lambda;
import util.StreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileDownloader extends Lambda implements OneArgFunction {

    public final File outFile;
    public final AppRestClient client;
    public final OneArgFunction<Integer, Unit> progressListener;

    public FileDownloader(File outFile, AppRestClient client, OneArgFunction<? super Integer, Unit> progressListener) {
        super(1);
        this.outFile = outFile;
        this.client = client;
        this.progressListener = (OneArgFunction<Integer, Unit>) progressListener;
    }

    @Override
    public Object invoke(Object p1) {
        FileResponse response = (FileResponse) p1;

        // A null response returns here before outFile is created or truncated.
        if (response == null) {
            return new RestService.RequestResult((Object) null, (Exception) new IllegalStateException("Empty response body."));
        }
        // Read once; a zero or negative length switches off every progress post, which also keeps
        // ProgressNotifier from dividing by zero.
        long contentLength = response.contentLength();
        try {
            InputStream it = response.body().byteStream();
            Throwable inputError = null;
            try {
                // copy input stream to output stream
                InputStream inStream = it;
                File outFile = this.outFile;
                final AppRestClient client = this.client;
                OneArgFunction<Integer, Unit> progressListener = this.progressListener;

                Intrinsics.checkNotNullExpressionValue(it, "it");
                Intrinsics.checkNotNullParameter(inStream, "inStream");
                Intrinsics.checkNotNullParameter(outFile, "outFile");

                final int BUFFER_SIZE = 1024*8;
                byte[] buffer = new byte[BUFFER_SIZE];

                long bytesDone = 0;
                if (contentLength > 0L) {
                    // Posts 0 percent before any byte is read.
                    client.mainHandler2.post(new ProgressNotifier(progressListener, bytesDone, contentLength));
                }

                // Creates outFile, or truncates it if it exists.
                FileOutputStream fileOutputStream = new FileOutputStream(outFile);
                long chunkCount = 0;

                Throwable outputError = null;
                try {
                    while (true) {
                        // A read may fill less than the whole buffer, and -1 at end of stream ends
                        // the loop.
                        int n = inStream.read(buffer);
                        if (n < 0) {
                            break;
                        }
                        // write next buffer part to output stream
                        fileOutputStream.write(buffer, 0, n);

                        // calculate and publish overall progress every 32 buffers
                        bytesDone += n;
                        chunkCount += 1;
                        // Counts reads, not bytes: full 8 KiB reads of a 1 MiB body make 128 reads
                        // and post 25, 50, 75 and 100 percent; if the read count isn't a multiple
                        // of 32, no final 100 is posted.
                        if (chunkCount % 32 == 0L) {
                            if (contentLength > 0L) {
                                client.mainHandler2.post(new ProgressNotifier(progressListener, bytesDone, contentLength));
                            }
                        }
                    }
                    fileOutputStream.flush();
                } catch (Throwable e) {
                    outputError = e;
                    throw e;
                } finally {
                    StreamUtils.closeFinally(fileOutputStream, outputError);
                }

                return new RestService.RequestResult((Object)null, (Exception)null);
            } catch (Throwable e) {
                inputError = e;
                throw e;
            } finally {
                StreamUtils.closeFinally(it, inputError);
            }
        } catch (IOException e) {
            // Only IOException becomes a failed result; other throwables rethrown above reach the
            // caller.
            return new RestService.RequestResult<Object>((Object) null, (Exception) e);
        }
    }
}
