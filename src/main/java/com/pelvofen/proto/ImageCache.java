package com.pelvofen.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ImageCache extends Object {
    private ImageCache(){}
    public static void registerAllExtensions(ExtensionRegistryLite registry)
    {
    }

    public static final class PXImageCache extends GeneratedMessageLite<PXImageCache, PXImageCache.Builder> implements PXImageCacheOrBuilder {
        private PXImageCache(){}
        public static void clearColorSpaceOf(PXImageCache cache)
        {
            cache.clearColorSpace();
        }

        public static void clearHeightOf(PXImageCache cache)
        {
            cache.clearHeight();
        }

        public static void clearPixelDataOf(PXImageCache cache)
        {
            cache.clearPixelData();
        }

        public static void clearWidthOf(PXImageCache cache)
        {
            cache.clearWidth();
        }

        public static void setColorSpaceOf(PXImageCache cache, ByteString value)
        {
            cache.setColorSpace(value);
        }

        public static void setHeightOf(PXImageCache cache, int value)
        {
            cache.setHeight(value);
        }

        public static void setPixelDataOf(PXImageCache cache, ByteString value)
        {
            cache.setPixelData(value);
        }

        private void clearColorSpace(){
            this.bitField0_ &= -9;
             this.colorSpace_ = PXImageCache.getDefaultInstance().getColorSpace();
        }

        private void clearHeight(){
            this.bitField0_ &= -3;
             this.height_ = 0;
        }

        private void clearPixelData(){
            this.bitField0_ &= -5;
             this.pixelData_ = PXImageCache.getDefaultInstance().getPixelData();
        }

        private void clearWidth(){
            this.bitField0_ &= -2;
             this.width_ = 0;
        }

        public static void setWidthOf(PXImageCache cache, int value)
        {
            cache.setWidth(value);
        }

        public static PXImageCache getDefaultInstance(){
            return PXImageCache.DEFAULT_INSTANCE;
        }

        public static PXImageCache defaultInstance(){
            return PXImageCache.DEFAULT_INSTANCE;
        }

        public static Parser<PXImageCache> parser(){
            return PXImageCache.DEFAULT_INSTANCE.getParserForType();
        }

        private void setColorSpace(ByteString value){
            if (value != null) {
                this.bitField0_ = (8 | this.bitField0_);
                this.colorSpace_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setHeight(int value){
            this.bitField0_ = (2 | this.bitField0_);
            this.height_ = value;
        }

        private void setPixelData(ByteString value){
            if (value != null) {
                this.bitField0_ = (4 | this.bitField0_);
                this.pixelData_ = value;
                return;
            }
            throw new NullPointerException();
        }

        private void setWidth(int value){
            this.bitField0_ = (1 | this.bitField0_);
            this.width_ = value;
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1){
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PXImageCache();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{"bitField0_", "width_", "height_", "pixelData_", "colorSpace_"};
                    return GeneratedMessageLite.newMessageInfo(PXImageCache.DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1004\u0000\u0002\u1004\u0001\u0003\u100A\u0002\u0004\u100A\u0003", objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return PXImageCache.DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<PXImageCache> parser = PXImageCache.PARSER;
                    if (parser == null) {
                        synchronized (PXImageCache.class) {
                            parser = PXImageCache.PARSER;
                            if (parser == null) {
                                parser = new DefaultInstanceBasedParser<PXImageCache>(PXImageCache.DEFAULT_INSTANCE);
                                PXImageCache.PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return Byte.valueOf(((byte)1));
                }
                default: {
                    throw null;
                }
            }
        }

        @Override
        public ByteString getColorSpace(){
            return this.colorSpace_;
        }

        @Override
        public int getHeight(){
            return this.height_;
        }

        @Override
        public ByteString getPixelData(){
            return this.pixelData_;
        }

        @Override
        public int getWidth(){
            return this.width_;
        }

        @Override
        public boolean hasColorSpace(){
            int mask = 8;
            if ((this.bitField0_ & mask) == mask) {
                return true;
            }

            return false;
        }

        @Override
        public boolean hasHeight(){
            int mask = 2;
            if ((this.bitField0_ & mask) == mask) {
                return true;
            }

            return false;
        }

        @Override
        public boolean hasPixelData(){
            int mask = 4;
            if ((this.bitField0_ & mask) == mask) {
                return true;
            }

            return false;
        }

        @Override
        public boolean hasWidth(){
            int mask = 1;
            if ((this.bitField0_ & mask) == mask) {
                return true;
            }

            return false;
        }

        public static final class Builder extends GeneratedMessageLite.Builder<PXImageCache, PXImageCache.Builder> implements PXImageCacheOrBuilder {
            private Builder(){
                super(PXImageCache.defaultInstance());
            }

            public PXImageCache.Builder clearColorSpace(){
                this.copyOnWrite();
                PXImageCache.clearColorSpaceOf(instance);
                return this;
            }

            public PXImageCache.Builder clearHeight(){
                this.copyOnWrite();
                PXImageCache.clearHeightOf(instance);
                return this;
            }

            public PXImageCache.Builder clearPixelData(){
                this.copyOnWrite();
                PXImageCache.clearPixelDataOf(instance);
                return this;
            }

            public PXImageCache.Builder clearWidth(){
                this.copyOnWrite();
                PXImageCache.clearWidthOf(instance);
                return this;
            }

            @Override
            public ByteString getColorSpace(){
                return this.instance.getColorSpace();
            }

            @Override
            public int getHeight(){
                return this.instance.getHeight();
            }

            @Override
            public ByteString getPixelData(){
                return this.instance.getPixelData();
            }

            @Override
            public int getWidth(){
                return this.instance.getWidth();
            }

            @Override
            public boolean hasColorSpace(){
                return this.instance.hasColorSpace();
            }

            @Override
            public boolean hasHeight(){
                return this.instance.hasHeight();
            }

            @Override
            public boolean hasPixelData(){
                return this.instance.hasPixelData();
            }

            @Override
            public boolean hasWidth(){
                return this.instance.hasWidth();
            }

            public PXImageCache.Builder setColorSpace(ByteString value){
                this.copyOnWrite();
                PXImageCache.setColorSpaceOf(this.instance, value);
                return this;
            }

            public PXImageCache.Builder setHeight(int value){
                this.copyOnWrite();
                PXImageCache.setHeightOf(this.instance, value);
                return this;
            }

            public PXImageCache.Builder setPixelData(ByteString value){
                this.copyOnWrite();
                PXImageCache.setPixelDataOf(this.instance, value);
                return this;
            }

            public PXImageCache.Builder setWidth(int value){
                this.copyOnWrite();
                PXImageCache.setWidthOf(this.instance, value);
                return this;
            }
        }


        private int bitField0_;
        private static final PXImageCache DEFAULT_INSTANCE = new PXImageCache();
        static {
            GeneratedMessageLite.registerDefaultInstance(PXImageCache.class, DEFAULT_INSTANCE);
        }
        public static final int COLOR_SPACE_FIELD_NUMBER = 4;
        public static final int HEIGHT_FIELD_NUMBER = 2;
        private static volatile Parser<PXImageCache> PARSER;
        public static final int PIXEL_DATA_FIELD_NUMBER = 3;
        public static final int WIDTH_FIELD_NUMBER = 1;
        private int height_;
        private int width_;
        private ByteString pixelData_ = ByteString.EMPTY;
        private ByteString colorSpace_ = ByteString.EMPTY;
        public static PXImageCache.Builder newBuilder(){
            return PXImageCache.DEFAULT_INSTANCE.createBuilder();
        }

        public static PXImageCache.Builder newBuilder(PXImageCache prototype){
            return PXImageCache.DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static PXImageCache parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(PXImageCache.DEFAULT_INSTANCE, input);
        }

        public static PXImageCache parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(PXImageCache.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PXImageCache parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return ((PXImageCache)GeneratedMessageLite.parseFrom(PXImageCache.DEFAULT_INSTANCE, data));
        }

        public static PXImageCache parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((PXImageCache)GeneratedMessageLite.parseFrom(PXImageCache.DEFAULT_INSTANCE, data, extensionRegistry));
        }

        public static PXImageCache parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return ((PXImageCache)GeneratedMessageLite.parseFrom(PXImageCache.DEFAULT_INSTANCE, data));
        }

        public static PXImageCache parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((PXImageCache)GeneratedMessageLite.parseFrom(PXImageCache.DEFAULT_INSTANCE, data, extensionRegistry));
        }

        public static PXImageCache parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return ((PXImageCache)GeneratedMessageLite.parseFrom(PXImageCache.DEFAULT_INSTANCE, data));
        }

        public static PXImageCache parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ((PXImageCache)GeneratedMessageLite.parseFrom(PXImageCache.DEFAULT_INSTANCE, data, extensionRegistry));
        }

        public static PXImageCache parseFrom(InputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(PXImageCache.DEFAULT_INSTANCE, input);
        }

        public static PXImageCache parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(PXImageCache.DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static PXImageCache parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageLite.parseFrom(PXImageCache.DEFAULT_INSTANCE, input);
        }

        public static PXImageCache parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageLite.parseFrom(PXImageCache.DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    public interface PXImageCacheOrBuilder extends MessageLiteOrBuilder {
        public abstract ByteString getColorSpace();

        public abstract int getHeight();

        public abstract ByteString getPixelData();

        public abstract int getWidth();

        public abstract boolean hasColorSpace();

        public abstract boolean hasHeight();

        public abstract boolean hasPixelData();

        public abstract boolean hasWidth();
    }

}
