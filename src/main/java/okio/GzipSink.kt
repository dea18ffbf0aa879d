package okio

import java.io.IOException
import java.util.zip.CRC32
import java.util.zip.Deflater
import kotlin.DeprecationLevel

/**
 * A [sink][Sink] that gzips the data it receives and writes it to another sink.
 */
class GzipSink(sink: Sink) : Sink {
  /** The gzipped sink. This buffer is how we get bytes to the underlying sink.  */
  private val sink = RealBufferedSink(sink)

  /** Compresses the bytes written to this sink.  */
  @get:JvmName("deflater")
  val deflater = Deflater(okio.internal.l_2.b(), true)

  /** Writes the deflated bytes to [sink].  */
  private val deflaterSink = DeflaterSink(this.sink, deflater)

  /** True once this sink has been closed.  */
  private var closed: Boolean = false

  /** Checksum of the uncompressed input. */
  private val crc = CRC32()

  init {
    // Emit a 10 byte header.
    //     <-------10 bytes------>
    // +---+---+---+---+---+---+---+---+---+---+
    // |ID1|ID2|CM |FLG|     MTIME     |XFL|OS |
    // +---+---+---+---+---+---+---+---+---+---+
    //
    // * ID1: 0x1f.
    // * ID2: 0x8b.
    // * MTIME: none.              00 00 00 00
    // * XFL:   none.              00
    // * OS:    unknown.           00
    val buffer = this.sink.buffer
    // writeShort is big-endian, so this emits 0x1f then 0x8b.
    buffer.writeShort(0x1f8b)               // ID1 and ID2.
    // Method 8 is deflate, the only one gzip defines.
    buffer.writeByte(0x08)                  // Compression method.
    buffer.writeByte(0x00)                  // Flags.
    buffer.writeInt(0x00)                   // Modification time.
    buffer.writeByte(0x00)                  // Compression flags.
    buffer.writeByte(0x00)                  // Operating system. ("unknown")
  }

  @Throws(IOException::class)
  override fun write(source: Buffer, byteCount: Long) {
    require(byteCount >= 0) { "byteCount < 0: $byteCount" }
    if (byteCount == 0L) return
    // The CRC must be taken before deflaterSink.write, because that call consumes the bytes from
    // source.
    updateCrc(source, byteCount)
    deflaterSink.write(source, byteCount)
  }

  override fun timeout(): Timeout = sink.timeout()

  @Throws(IOException::class)
  override fun flush() {
    deflaterSink.flush()
  }

  @Throws(IOException::class)
  override fun close() {
    // A second close is a no-op, so the trailer is never written twice.
    if (closed) return

    // Emit the GZIP trailer. Try to close everything, reporting the first thrown exception if any.
    var exception = runCatching {
      // Finishes the deflate stream first, so all compressed bytes come before the CRC and length.
      deflaterSink.d()
      writeFooter()
    }.exceptionOrNull()

    // Each cleanup step runs even if an earlier one failed. Only the first exception is rethrown.
    runCatching { deflater.end() }.onFailure { if (exception == null) exception = it }
    runCatching { sink.close() }.onFailure { if (exception == null) exception = it }

    // Set even on failure, so retrying close does not repeat cleanup.
    closed = true

    if (exception != null) throw exception as Throwable
  }

  private fun updateCrc(buffer: Buffer, byteCount: Long) {
    var remaining = byteCount
    // Reads segments in place without consuming them. The source must hold at least byteCount
    // bytes.
    var s = buffer.head!!
    while (remaining > 0) {
      val toUpdate = minOf(remaining, s.limit - s.pos).toInt()
      crc.update(s.data, s.pos, toUpdate)
      remaining -= toUpdate.toLong()
      s = s.next!!
    }
  }

  private fun writeFooter() {
    // Little-endian, as the gzip trailer requires.
    sink.writeIntLe(crc.value.toInt()) // CRC of original data.
    // Keeps only the low 32 bits: 5 GiB (5368709120) is stored as 1073741824.
    sink.writeIntLe(deflater.getBytesRead().toInt()) // Length of original data.
  }

  @JvmName("-deprecated_deflater")
  @Deprecated(
    message = "moved to val",
    replaceWith = ReplaceWith(expression = "deflater"),
    level = DeprecationLevel.ERROR,
  )
  fun deflater(): Deflater = deflater
}
