/*
 * Converts protobuf ByteString to byte arrays, first reading the backing array of a
 * LiteralByteString by reflection and otherwise copying with toByteArray.
 */
package com.pelvofen.common.utils

import com.google.protobuf.ByteString

object ByteStringUtils {
    /**
     * 将 ByteString 转换为 byte[]
     * 优先通过反射直接取 LiteralByteString 内部的 byte[]，失败时回退为 toByteArray()
     */
    @JvmStatic
    fun toByteArray(bs: ByteString): ByteArray {
        try {
            // getLiteralBytes throws for every other ByteString subclass, or if the field lookup
            // fails, so those inputs print a stack trace and fall through to the copying return
            // below.
            return getLiteralBytes(bs) ?: bs.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bs.toByteArray()
    }

    @JvmStatic
    @Throws(IllegalArgumentException::class, RuntimeException::class)
    fun getLiteralBytes(string: ByteString): ByteArray? {
        // 校验是否为 LiteralByteString
        val clazz: Class<*> = string.javaClass
        // Matches by substring of the runtime class name, so any class whose name contains
        // LiteralByteString passes.
        if (!clazz.name.contains("LiteralByteString")) {
            throw IllegalArgumentException("传入的 ByteString 不是 LiteralByteString")
        }

        // 反射获取内部字段 bytes
        val field = clazz.getDeclaredField("bytes")
        field.isAccessible = true

        // 直接拿内部 byte[]，不拷贝
        val result = field[string]
        if (result is ByteArray) {
            return result
        } else {
            throw RuntimeException("内部字段类型异常：期望 ByteArray")
        }
    }
}
