/*
 * Writes a download response body to a fixed file and reports the outcome as a RequestResult with
 * no value. The body stream is copied into a new FileOutputStream using Kotlin's default buffer
 * size. Nested try/finally blocks close both streams via closeFinally, which adds any close error
 * as suppressed to a failure already being thrown.
 */
package app.document.rest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.http.FileResponse;
import authrest.RestService;

import kotlin.Unit;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownloadToFileFunction extends Lambda<RestService.RequestResult<Unit>> implements Function1<FileResponse, RestService.RequestResult<Unit>> {
    /**
     * Target file; FileOutputStream creates or truncates it on each invocation.
     */
    public final File outFile;

    public DownloadToFileFunction(File outFile) {
        super(1);
        this.outFile = outFile;
    }

    @Override
    public final RestService.RequestResult<Unit> invoke(FileResponse response) {
        if (response != null) {
            try {
                InputStream stream = response.body().byteStream();
                File file = outFile;
                Throwable streamFailure = null;
                try {
                    // the input stream is closed by both the copy step and this outer block
                    Throwable copyFailure = null;
                    try {
                        Throwable outFailure = null;
                        FileOutputStream out = new FileOutputStream(file);
                        try {
                            ByteStreamsKt.copyTo(stream, out, kotlin.io.ConstantsKt.DEFAULT_BUFFER_SIZE);
                            out.flush();
                        } catch (Throwable t) {
                            outFailure = t;
                            throw t;
                        } finally {
                            CloseableKt.closeFinally(out, outFailure);
                        }
                    } catch (Throwable t) {
                        copyFailure = t;
                        throw t;
                    } finally {
                        CloseableKt.closeFinally(stream, copyFailure);
                    }
                } catch (Throwable t) {
                    streamFailure = t;
                    throw t;
                } finally {
                    CloseableKt.closeFinally(stream, streamFailure);
                }
                // Success carries neither a value nor an error; the written file itself is the
                // result.
                return new RestService.RequestResult<>(null, null);
            } catch (IOException exception) {
                return new RestService.RequestResult<>(null, exception);
            }
        } else {
            // A null response is reported as an empty body rather than as an IO error.
            return new RestService.RequestResult<>(null, new IllegalStateException("Empty response body."));
        }
    }
}
