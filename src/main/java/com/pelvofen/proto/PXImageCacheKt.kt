/*
 * A Kotlin DSL over ImageCache.PXImageCache.Builder for four fields: pixelData, width, height and
 * colorSpace. Each property accessor and each clear and has method forwards directly to the
 * wrapped builder, so all state lives in that builder. Instances come only from _create. _build
 * turns the builder into a message, and the top-level pXImageCache and copy functions call _build
 * after running the caller's block.
 */
package com.pelvofen.proto

import com.google.protobuf.kotlin.ProtoDslMarker

public object PXImageCacheKt {

    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    @ProtoDslMarker
    public class Dsl private constructor(
        private val _builder: ImageCache.PXImageCache.Builder,
    ) {
        public companion object {
            @kotlin.jvm.JvmSynthetic
            @kotlin.PublishedApi
            internal fun _create(builder: ImageCache.PXImageCache.Builder): Dsl = Dsl(builder)
        }

        @kotlin.jvm.JvmSynthetic
        @kotlin.PublishedApi
        internal fun _build(): ImageCache.PXImageCache = _builder.build()

        public var pixelData: com.google.protobuf.ByteString
            /**
             * JvmName fixes the accessor names that Java callers see as getPixelData and
             * setPixelData.
             */
            @JvmName("getPixelData")
            get() = _builder.getPixelData()
            @JvmName("setPixelData")
            set(value) {
                _builder.setPixelData(value)
            }
        /**
         * After clearing, the field reads as its default and hasPixelData returns false.
         */
        public fun clearPixelData() {
            _builder.clearPixelData()
        }
        /**
         * @return Whether the pixelData field is set.
         */
        public fun hasPixelData(): kotlin.Boolean {
            return _builder.hasPixelData()
        }

        /**
         * No range check here; any Int, negative included, is passed to the builder.
         */
        public var width: kotlin.Int
            @JvmName("getWidth")
            get() = _builder.getWidth()
            @JvmName("setWidth")
            set(value) {
                _builder.setWidth(value)
            }
        public fun clearWidth() {
            _builder.clearWidth()
        }
        /**
         * @return Whether the width field is set.
         */
        public fun hasWidth(): kotlin.Boolean {
            return _builder.hasWidth()
        }

        public var height: kotlin.Int
            @JvmName("getHeight")
            get() = _builder.getHeight()
            @JvmName("setHeight")
            set(value) {
                _builder.setHeight(value)
            }
        public fun clearHeight() {
            _builder.clearHeight()
        }
        /**
         * @return Whether the height field is set.
         */
        public fun hasHeight(): kotlin.Boolean {
            return _builder.hasHeight()
        }

        public var colorSpace: com.google.protobuf.ByteString
            @JvmName("getColorSpace")
            get() = _builder.getColorSpace()
            @JvmName("setColorSpace")
            set(value) {
                _builder.setColorSpace(value)
            }
        public fun clearColorSpace() {
            _builder.clearColorSpace()
        }
        /**
         * @return Whether the colorSpace field is set.
         */
        public fun hasColorSpace(): kotlin.Boolean {
            return _builder.hasColorSpace()
        }
    }
}
