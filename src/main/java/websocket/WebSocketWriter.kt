/*
 * Builds WebSocket frames in the sink's buffer. Close, ping and pong go through writeControlFrame
 * and are flushed at once. Data messages are staged in messageBuffer, deflated when that is
 * enabled and the message is large enough, then written with their header and emitted. In client
 * mode every frame gets a fresh random 4-byte mask, applied in place through the shared cursor.
 * Once writeClose has run, every later write throws IOException("closed"). close() only releases
 * the deflater.
 */
package websocket

import java.io.Closeable
import java.io.IOException
import java.util.Random
import okio.Buffer
import okio.BufferedSink
import okio.ByteString
import okhttp3.internal.ws.MessageDeflater
import okhttp3.internal.ws.WebSocketProtocol

/**
 * 主要用于写 WebSocket 数据帧
 */
internal class WebSocketWriter(
  private val isClient: Boolean,
  val sink: BufferedSink,
  val random: Random,
  private val perMessageDeflate: Boolean,
  val noContextTakeover: Boolean,
  val minimumDeflateSize: Long
) : Closeable {
  /** true 发送 close frame后*/
  var closed = false

  /** 为客户端模式则不为空,客户端写字节操作是需要掩码操作的,掩码数据都写到这个[maskKey]字节数组 */
  private val maskKey = if (isClient) ByteArray(4) else null

  /** 客户端模式下用于对缓冲区中的负载做掩码的游标 */
  private val maskCursor = if (isClient) Buffer.UnsafeCursor() else null

  /** WebSocket实际写入 [sink]*/
  private val sinkBuffer = sink.buffer

  /** 缓冲准备一个消息 */
  private val messageBuffer = Buffer()

  /**
   * Created on the first compressed message and reused after that. noContextTakeover decides
   * whether it carries state from one message to the next.
   */
  private var messageDeflater: MessageDeflater? = null

  override fun close() {
      messageDeflater?.close()
  }

  /** 发送一个 close frame，之后此 writer 被标记为已关闭 */
  @Throws(IOException::class)
  fun writeClose(code: Int, reason: ByteString?) {
    var payload = ByteString.EMPTY
    // With code 0 and a null reason the payload stays empty. Otherwise it is the code as 2 bytes
    // followed by the reason bytes.
    if (code != 0 || reason != null) {
      if (code != 0) {
        WebSocketProtocol.validateCloseCode(code)
      }
      val buffer = Buffer().apply {
        writeShort(code)
        reason?.let { write(it) }
      }
      payload = buffer.readByteString()//一次性读取全部
    }
    try {
      writeControlFrame(8, payload) // 8: close 帧
    } finally {
      // The writer is marked closed even if writing the frame throws.
      closed = true
    }
  }


  /**
   * 写一个控制帧（设置 FIN 位），负载不能超过 125 字节
   */
  @Throws(IOException::class)
  private fun writeControlFrame(opcode: Int, payload: ByteString) {
    if (closed) throw IOException("closed")
    val length = payload.size

    // The length has to fit the 7-bit field without an extended length.
    if (length > 125)
      throw IllegalArgumentException("Payload size must be less than or equal to 125")

    // 0x80 is the FIN bit, so a ping is written as 0x89.
    sinkBuffer.writeByte(0x80 or opcode)

    if (isClient) {
      // For a 5-byte client payload this byte is 0x85, the mask bit plus the length.
      sinkBuffer.writeByte(0x80 or length)
      random.nextBytes(maskKey!!)
      sinkBuffer.write(maskKey!!)

      if (length > 0) {
        val payloadStart = sinkBuffer.size
        sinkBuffer.write(payload)

        // The cursor seeks to payloadStart so that only the payload is masked, not the header or
        // the key.
        sinkBuffer.readAndWriteUnsafe(maskCursor!!)
        maskCursor.seek(payloadStart)
        WebSocketProtocol.toggleMask(maskCursor, maskKey)
        maskCursor.close()
      }
    } else {
      sinkBuffer.writeByte(length)
      sinkBuffer.write(payload)
    }
    sink.flush()
  }

  /** 写入一个消息的数据帧，数据足够大且启用时先压缩 */
  @Throws(IOException::class)
  fun writeMessageFrame(formatOpcode: Int, data: ByteString) {
    if (closed) throw IOException("closed")
    messageBuffer.write(data)

    var b0 = formatOpcode or 0x80
    // The size check uses the uncompressed size. 0x40 sets RSV1, which marks the frame as
    // compressed.
    if (perMessageDeflate && data.size >= minimumDeflateSize) {
      val messageDeflater = messageDeflater ?: MessageDeflater(noContextTakeover).apply { messageDeflater = this }
      messageDeflater.deflate(messageBuffer) // 现在 messageBuffer.size == length

      b0 = b0 or 0x40
    }

    val length = messageBuffer.size
    sinkBuffer.writeByte(b0)

    var b1 = 0
    if (isClient) b1 = b1 or 0x80
    // 长度不超过 125 直接写入；126 后跟 2 字节长度；127 后跟 8 字节长度
    when {
      // For example, 300 bytes are written as 126 plus 0x012C, and 70000 bytes as 127 plus an
      // 8-byte length.
      length <= 125L -> {
        b1 = b1 or length.toInt()
        sinkBuffer.writeByte(b1)
      }
      length <= 65535L -> {
        b1 = b1 or 126
        sinkBuffer.writeByte(b1)
        sinkBuffer.writeShort(length.toInt())
      }
      else -> {
        b1 = b1 or 127
        sinkBuffer.writeByte(b1)
        sinkBuffer.writeLong(length)
      }
    }
    if (isClient) {
      random.nextBytes(maskKey!!)
      sinkBuffer.write(maskKey)

      if (length > 0L) {
        messageBuffer.readAndWriteUnsafe(maskCursor!!)
        // Masking starts at offset 0 because messageBuffer holds only this message.
        maskCursor.seek(0L)
        WebSocketProtocol.toggleMask(maskCursor, maskKey)
        maskCursor.close()
      }
    }
    // Moves all the bytes out of messageBuffer, leaving it empty for the next message.
    sinkBuffer.write(messageBuffer, length)
    sink.emit()
  }

  @Throws(IOException::class)
  fun writePing(payload: ByteString) {
    writeControlFrame(9, payload) // 9: ping 帧
  }

  @Throws(IOException::class)
  fun writePong(payload: ByteString) {
    writeControlFrame(10, payload) // 10: pong 帧
  }
}
