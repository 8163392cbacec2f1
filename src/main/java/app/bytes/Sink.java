/*
 * Write side of a byte stream: it takes byteCount bytes from a Buffer, flushes, closes and exposes
 * a Timeout.
 */
package app.bytes;

import java.io.Closeable;
import java.io.Flushable;

/**
 * Receives a stream of bytes.
 */
public interface Sink extends Closeable, Flushable {
  void write(Buffer source, long byteCount);

  @Override
  void flush();

  Timeout timeout();

  @Override
  void close();
}
