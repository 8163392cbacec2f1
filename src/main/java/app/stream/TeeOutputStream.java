/*
 * Duplicates each write, flush and close onto two output streams, calling first before second in
 * every method.
 */
package app.stream;

import java.io.IOException;
import java.io.OutputStream;

public class TeeOutputStream extends OutputStream {

        /**
         * The fields are public and mutable, so reassigning either redirects all later writes.
         */
        public OutputStream first;
        public OutputStream second;

        public TeeOutputStream(OutputStream first, OutputStream second) {
            this.first = first;
            this.second = second;
        }
        @Override
        public void close() throws IOException {
            // If first.close() throws, second is not closed; writes and flush follow the same
            // order, so a failure on first leaves second untouched for that call.
            first.close();
            second.close();
        }
        @Override
        public void flush() throws IOException {
            first.flush();
            second.flush();
        }
        @Override
        public void write(byte [] b) throws IOException {
            first.write(b);
            second.write(b);
        }
        @Override
        public void write(byte [] b, int off, int len) throws IOException {
            first.write(b, off, len);
            second.write(b, off, len);
        }
        @Override
        public void write(int b) throws IOException {
            first.write(b);
            second.write(b);
        }
}
