/*
 * Asks a list of image header parsers, in order, for an image's orientation or type, and returns
 * the first answer that is not unknown. Each public method wraps its source (a file descriptor
 * rewinder, an input stream or a byte buffer) in a reader callback that runs one parser and then
 * restores the source to its start. It hands that callback to firstOrientation or firstType, which
 * do the looping. Every parser reads the same source in turn, so the restore step in each
 * callback's finally block is what lets the next parser see the header bytes from the beginning.
 */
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

public final class ImageHeaderParsers
{
    /**
     * Opens a fresh buffered stream over the rewound descriptor for each parser, so a parser that
     * stops partway cannot leave the next one mid-file. The stream is closed after each try, and a
     * failure to close is ignored. The descriptor is then rewound again so the caller gets it back
     * at its start. An IOException from a parser propagates and ends the whole search.
     */
    public static int getOrientation(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool) throws IOException {
        return firstOrientation(list, new OrientationReader() {
            @Override
            public int getOrientation(final ImageHeaderParser imageHeaderParser) throws IOException {
                InputStream stream = null;
                try {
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
                    rewinder.rewindAndGet();
                }
            }
        });
    }
    
    /**
     * A null stream returns unknown without consulting any parser. A stream that cannot mark is
     * wrapped in a pooled RecyclableBufferedInputStream. The mark is set once before the loop, and
     * each parser's reads are undone by reset in its finally block, so every parser starts at the
     * position where the mark was set.
     */
    public static int getOrientation(final List<ImageHeaderParser> list, final InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }
        InputStream markableStream = inputStream;
        if (!inputStream.markSupported()) {
            markableStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        final InputStream stream = markableStream;
        // This is the read limit for the mark. Once more than 5,242,880 bytes have been read past
        // this point, the following reset may fail with an IOException and end the search.
        markableStream.mark(5242880);
        return firstOrientation(list, new OrientationReader() {
            @Override
            public int getOrientation(final ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getOrientation(stream, arrayPool);
                }
                finally {
                    stream.reset();
                }
            }
        });
    }
    
    /**
     * The same buffer goes to every parser, rewound after each one, so the next parser or the
     * caller starts from its beginning.
     */
    public static int getOrientation(final List<ImageHeaderParser> list, final ByteBuffer buffer, final ArrayPool arrayPool) throws IOException {
        // A null buffer yields unknown without calling any parser.
        if (buffer == null) {
            return ImageHeaderParser.UNKNOWN_ORIENTATION;
        }
        return firstOrientation(list, new OrientationReader() {
            @Override
            public int getOrientation(final ImageHeaderParser imageHeaderParser) throws IOException {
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
     * Stops at the first parser whose answer is not UNKNOWN_ORIENTATION, so list order sets
     * priority and later parsers are never called. An empty list gives UNKNOWN_ORIENTATION.
     * Example: with parsers [A, B], A returns unknown, the source is restored, then B returns 6,
     * and 6 is returned.
     */
    private static int firstOrientation(final List<ImageHeaderParser> list, final OrientationReader reader) throws IOException {
        for (int i = 0, size = list.size(); i < size; ++i) {
            final int orientation = reader.getOrientation(list.get(i));
            if (orientation != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return orientation;
            }
        }
        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }
    
    /**
     * Type counterpart of the descriptor-based getOrientation, with the same per-parser open,
     * close and rewind steps. The parser's getType takes only the stream, so the array pool serves
     * just the buffered stream.
     */
    public static ImageHeaderParser.ImageType getType(final List<ImageHeaderParser> list, final ParcelFileDescriptorRewinder rewinder, final ArrayPool arrayPool) throws IOException {
        return firstType(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(final ImageHeaderParser imageHeaderParser) throws IOException {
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
    
    /**
     * Type counterpart of the stream-based getOrientation, with the same null check, wrapping,
     * mark limit and per-parser reset.
     */
    public static ImageHeaderParser.ImageType getType(final List<ImageHeaderParser> list, final InputStream inputStream, final ArrayPool arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        InputStream markableStream = inputStream;
        if (!inputStream.markSupported()) {
            markableStream = new RecyclableBufferedInputStream(inputStream, arrayPool);
        }
        final InputStream stream = markableStream;
        markableStream.mark(5242880);
        return firstType(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(final ImageHeaderParser imageHeaderParser) throws IOException {
                try {
                    return imageHeaderParser.getType(stream);
                }
                finally {
                    stream.reset();
                }
            }
        });
    }
    
    /**
     * Takes no array pool because the parser's buffer-based getType has no pool parameter. The
     * buffer is rewound after each parser, as in the orientation overload.
     */
    public static ImageHeaderParser.ImageType getType(final List<ImageHeaderParser> list, final ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        return firstType(list, new TypeReader() {
            @Override
            public ImageHeaderParser.ImageType getType(final ImageHeaderParser imageHeaderParser) throws IOException {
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
     * Same loop as firstOrientation, but UNKNOWN is the "not found" value instead of -1.
     */
    private static ImageHeaderParser.ImageType firstType(final List<ImageHeaderParser> list, final TypeReader reader) throws IOException {
        for (int i = 0, size = list.size(); i < size; ++i) {
            final ImageHeaderParser.ImageType type = reader.getType(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
    
    /**
     * Runs one parser against a source and restores that source before returning. firstOrientation
     * relies on this restore to reuse the source for the next parser.
     */
    private interface OrientationReader
    {
        int getOrientation(final ImageHeaderParser parser) throws IOException;
    }
    
    /**
     * Type-reading counterpart of OrientationReader, used by firstType.
     */
    private interface TypeReader
    {
        ImageHeaderParser.ImageType getType(final ImageHeaderParser parser) throws IOException;
    }
}
