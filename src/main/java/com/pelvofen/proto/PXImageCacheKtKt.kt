/*
 * pXImageCache builds a message from a fresh builder. copy edits a toBuilder copy of the receiver,
 * so the original message stays unchanged.
 */
package com.pelvofen.proto

@kotlin.jvm.JvmName("-initializepXImageCache")
public inline fun pXImageCache(block: PXImageCacheKt.Dsl.() -> kotlin.Unit): ImageCache.PXImageCache =
  PXImageCacheKt.Dsl._create(ImageCache.PXImageCache.newBuilder()).apply { block() }._build()
public inline fun ImageCache.PXImageCache.copy(block: PXImageCacheKt.Dsl.() -> kotlin.Unit): ImageCache.PXImageCache =
  PXImageCacheKt.Dsl._create(this.toBuilder()).apply { block() }._build()
