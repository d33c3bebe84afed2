package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * Helpers that ask each parser in list order for an image's orientation or type, and return the
 * first answer that is not the "unknown" value.
 */
public final class a_2
{
    public static int a(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool) throws IOException {
        return d(list, new g_2() {
            @Override
            public int a(final ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream stream = null;
                try {
                    // Each parser reads through a new stream over the descriptor, so one parser's
                    // reads do not shift where the next one starts.
                    stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return imageHeaderParser.getOrientation(stream, arrayPool);
                }
                finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        }
                        catch (IOException ex) {}
                    }
                    // This runs in finally, after the stream is closed, so it also runs when the
                    // parser throws.
                    rewinder.rewindAndGet();
                }
            }
        });
    }
    
    public static int b(final List<ImageHeaderParser> list, final InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        // A null stream yields -1 without calling any parser.
        if (inputStream == null) {
            return -1;
        }
        InputStream inputStream2 = inputStream;
        if (!inputStream.markSupported()) {
            inputStream2 = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        final InputStream inputStream3 = inputStream2;
        // 5242880 is 5 * 1024 * 1024 (5 MiB). If a parser reads past this limit before reset,
        // reset may fail.
        inputStream2.mark(5242880);
        return d(list, new g_2() {
            @Override
            public int a(final ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(inputStream3, arrayPool);
                }
                finally {
                    // Reset in finally puts the stream back at the mark even if the parser throws,
                    // so the next parser or the caller starts from there.
                    inputStream3.reset();
                }
            }
        });
    }
    
    /**
     * The same buffer goes to every parser, rewound after each one, so the next parser or the
     * caller starts from its beginning.
     */
    public static int c(final List<ImageHeaderParser> list, final ByteBuffer buffer, final ArrayPool arrayPool) throws IOException {
        if (buffer == null) {
            return -1;
        }
        return d(list, new g_2() {
            @Override
            public int a(final ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(buffer, arrayPool);
                }
                finally {
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }
    
    /**
     * Returns the first result other than -1. Returns -1 for an empty list or when no parser
     * knows. An IOException from any parser ends the loop.
     */
    private static int d(final List<ImageHeaderParser> list, final g_2 parserIntOperation) throws IOException {
        for (int i = 0, size = list.size(); i < size; ++i) {
            final int orientation = parserIntOperation.a(list.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }
    
    public static ImageHeaderParser.ImageType e(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool) throws IOException {
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(final ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream stream = null;
                try {
                    stream = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                    return imageHeaderParser.getType(stream);
                }
                finally {
                    if (stream != null) {
                        try {
                            stream.close();
                        }
                        catch (IOException ex) {}
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }
    
    public static ImageHeaderParser.ImageType f(final List<ImageHeaderParser> list, final InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream inputStream2 = inputStream;
        if (!inputStream.markSupported()) {
            inputStream2 = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        final InputStream inputStream3 = inputStream2;
        inputStream2.mark(5242880);
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(final ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(inputStream3);
                }
                finally {
                    inputStream3.reset();
                }
            }
        });
    }
    
    public static ImageHeaderParser.ImageType g(final List<ImageHeaderParser> list, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return h(list, new h_2() {
            @Override
            public ImageHeaderParser.ImageType a(final ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(buffer);
                }
                finally {
                    ByteBufferUtil.rewind(buffer);
                }
            }
        });
    }
    
    /**
     * Same loop as d, but UNKNOWN is the "not found" value instead of -1.
     */
    private static ImageHeaderParser.ImageType h(final List<ImageHeaderParser> list, final h_2 parserTypeOperation) throws IOException {
        for (int i = 0, size = list.size(); i < size; ++i) {
            final ImageHeaderParser.ImageType apply = parserTypeOperation.a(list.get(i));
            if (apply != ImageHeaderParser.ImageType.UNKNOWN) {
                return apply;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
    
    private interface g_2
    {
        int a(final ImageHeaderParser parser) throws IOException;
    }
    
    private interface h_2
    {
        ImageHeaderParser.ImageType a(final ImageHeaderParser parser) throws IOException;
    }
}
