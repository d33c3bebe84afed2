/*
 * Registers the app's model loaders and a file decoder with Glide's shared registry. Each is
 * prepended, so Glide tries it before its built-in components for the same model and data classes.
 * Within this chain a later prepend lands ahead of an earlier one. Among the Uri-to-InputStream
 * loaders, HttpUriLoader is therefore tried before UriLoader's stream factory.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.File;
import java.io.InputStream;

import app.fileloader.FileDecoder;

/**
 * Puts the app's loaders ahead of Glide's own: URL and local Uris (so URL strings too), file and
 * bitmap models. Call once when the app starts.
 */
public final class GlideLoaders {
    public static void register(Context context) {
        ContentResolver resolver = context.getContentResolver();
        Registry registry = Glide.get(context).getRegistry();
        // The three UriLoader factories share the context's content resolver to open a Uri as an
        // asset descriptor, a parcel descriptor or a stream.
        registry.prepend(Uri.class, AssetFileDescriptor.class, new UriLoader.AssetFileDescriptorFactory(resolver))
                .prepend(Uri.class, ParcelFileDescriptor.class, new UriLoader.ParcelFileDescriptorFactory(resolver))
                .prepend(Uri.class, InputStream.class, new UriLoader.InputStreamFactory(resolver))
                .prepend(Uri.class, InputStream.class, new HttpUriLoader.HttpUriLoaderFactory())
                .prepend(File.class, File.class, SelfModelLoader.SelfModelLoaderFactory.<File>getInstance())
                .prepend(Bitmap.class, Bitmap.class, SelfModelLoader.SelfModelLoaderFactory.<Bitmap>getInstance())
                .prepend(File.class, File.class, new FileDecoder());
    }
}
