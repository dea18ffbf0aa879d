/*
 * Holds one camera image, keyed by a hash and an integer handle, either as a byte array or as a
 * ByteBuffer, each with an optional ObjectInfo that supplies the filename. Callers can test
 * hasData, read name and call writeToFile with a path. Both variants skip writing when they hold
 * nothing, and they catch write failures instead of throwing.
 */
package com.pelvofen.camera.entity

import androidx.annotation.Keep
import app.log.logCamera
import java.io.File
import java.nio.ByteBuffer

/**
 * Keep marks the class so code shrinking leaves it in place.
 */
@Keep
sealed class CameraImageEntity {
    abstract val imageHash: String
    abstract val handle: Int
    abstract fun hasData(): Boolean
    abstract fun name(): String?
    abstract fun writeToFile(filePath: String)

    override fun toString(): String {
        return "handle : $handle  name : ${name()} hash : $imageHash"
    }
    data class ByteArrayImageEntity(
        override val imageHash: String,
        val info: com.ixribex.camerawirelesscontrol.ptpip.ObjectInfo?,
        override val handle: Int,
        val bytes: ByteArray?
    ) : CameraImageEntity() {

        /**
         * False for a null or zero-length array, matching the early return in writeToFile.
         */
        override fun hasData(): Boolean = bytes?.isNotEmpty() == true
        override fun name(): String? = info?.filename

        override fun toString(): String {
            return "handle : $handle  name : ${name()} hash : $imageHash  hasData ${hasData()}"
        }

        override fun writeToFile(filePath: String) {
            val bytes = bytes
            if (bytes == null || bytes.isEmpty()) {
                logCamera("bytes为null handle $handle")
                return
            }
            try {
                File(filePath).writeBytes(bytes)
            } catch (e: Exception) {
                e.printStackTrace()
                logCamera("Failed to write ByteArray to $filePath")
            }
        }
    }



    data class BufferImageEntity(
        override val imageHash: String,
        val info: com.ixribex.camerawirelesscontrol.ptpip.ObjectInfo?,
        override val handle: Int,
        val buffer: ByteBuffer?,
        val sizeHint: Int?
    ) : CameraImageEntity() {

        /**
         * True whenever a buffer is present, regardless of how many bytes it holds.
         */
        override fun hasData(): Boolean = buffer != null
        override fun name(): String? = info?.filename

        override fun toString(): String {
            return "handle : $handle  name : ${name()} hash : $imageHash  hasData ${hasData()}"
        }

        override fun writeToFile(filePath: String) {
            // With no buffer, this returns without opening the file. Each write reads its own
            // view of the buffer: the capture cache and the editor's import write the same shot.
            val buf = (buffer ?: return).duplicate()
            try {
                // Rewinding means the whole buffer is written regardless of earlier reads.
                buf.position(0)
                val bufferSize = 1024

                java.nio.channels.FileChannel.open(
                    java.nio.file.Paths.get(filePath),
                    java.nio.file.StandardOpenOption.CREATE,
                    java.nio.file.StandardOpenOption.WRITE,
                    java.nio.file.StandardOpenOption.TRUNCATE_EXISTING
                ).use { channel ->
                    // 按最多1024字节的分块写入文件
                    while (buf.hasRemaining()) {
                        val remaining = buf.remaining()
                        // Each chunk is at most 1024 bytes, so a 2500-byte buffer is written as
                        // 1024, 1024 and 452.
                        val chunkSize = bufferSize.coerceAtMost(remaining)
                        // The slice starts at buf's current position and has its own position, so
                        // writing it does not move buf.
                        val chunkBuffer = buf.slice().apply { limit(chunkSize) }
                        channel.write(chunkBuffer)
                        // buf is advanced by hand to step to the next chunk, and the loop ends
                        // once nothing remains.
                        buf.position(buf.position() + chunkSize)
                    }
                }
            } catch (e: Exception) {
                // Failures are printed and not rethrown, so the caller gets no result telling it
                // whether the file was written.
                e.printStackTrace()
            }
        }
    }

}
