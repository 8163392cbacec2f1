package app.bytes;

import java.io.Closeable;

/**
 * Supplies a stream of bytes.
 */
public interface Source extends Closeable {
  long read(Buffer sink, long byteCount);

  /**
   * Each source exposes its own timeout.
   */
  Timeout timeout();

  /**
   * Overrides close from Closeable without a checked exception.
   */
  @Override
  void close();
}
