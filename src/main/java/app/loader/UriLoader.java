/*
 * Loads local file, android.resource and content Uris for Glide, producing a stream, a
 * ParcelFileDescriptor or an AssetFileDescriptor depending on which nested factory is registered.
 * Each factory holds a ContentResolver, builds a UriLoader that points back to itself, and
 * supplies the matching Glide local-Uri fetcher whenever buildLoadData asks for one. The Uri
 * itself serves as the load key.
 */
package app.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Loader for local file, android.resource and content Uris, using the Uri itself as the key.
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {

  /**
   * Matched exactly against Uri.getScheme(); a Uri without a scheme yields null, which is not in
   * the set and so is not handled.
   */
  private static final Set<String> SCHEMES = Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList(ContentResolver.SCHEME_FILE,
                  ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT)));

  /**
   * Decides the data type produced; in practice it is the nested factory that built this loader.
   */
  private final UriFetcherFactory<Data> fetcherFactory;

  public UriLoader(UriFetcherFactory<Data> factory) {
    fetcherFactory = factory;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull
          Uri uri, int width, int height, @NonNull Options options) {
    // Only creates the fetcher here; nothing is read until Glide calls loadData on it. ObjectKey
    // uses Uri equality, so equal Uris share a key.
    return new LoadData<>(new ObjectKey(uri), fetcherFactory.buildFetcher(uri));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // Glide routes a Uri to buildLoadData only after this check returns true.
    return SCHEMES.contains(uri.getScheme());
  }

  /** Factory for loading {@link InputStream}s from Uris. */
  public static class InputStreamFactory implements ModelLoaderFactory<Uri, InputStream>,
          UriFetcherFactory<InputStream> {
    /**
     * Kept so that every fetcher built by this factory resolves Uris through the same resolver.
     */
    private final ContentResolver contentResolver;

    public InputStreamFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(
            @NonNull MultiModelLoaderFactory multiFactory) {
      // Passes itself as the fetcher factory, so the loader's fetchers use this factory's
      // ContentResolver.
      return new UriLoader<>(this);
    }

    /**
     * Holds nothing that needs closing, so teardown is empty; the same applies to the other two
     * factories.
     */
    @Override
    public void teardown() {}

    @Override
    public DataFetcher<InputStream> buildFetcher(Uri uri) {
      // Glide's stream fetcher opens the Uri through the ContentResolver when loading starts.
      return new StreamLocalUriFetcher(contentResolver, uri);
    }
  }

  /** Factory for loading {@link android.os.ParcelFileDescriptor}s from Uris. */
  public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri,
          ParcelFileDescriptor>, UriFetcherFactory<ParcelFileDescriptor> {
    /**
     * Resolver used by the file-descriptor fetchers this factory builds.
     */
    private final ContentResolver contentResolver;

    public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(
            @NonNull MultiModelLoaderFactory multiFactory) {
      // Same wiring as the stream factory, but this loader's fetchers return
      // ParcelFileDescriptors.
      return new UriLoader<>(this);
    }

    @Override
    public void teardown() {}

    @Override
    public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
      // Opens the Uri as a ParcelFileDescriptor through the ContentResolver once loading begins.
      return new FileDescriptorLocalUriFetcher(contentResolver, uri);
    }
  }

  /** Factory for loading {@link AssetFileDescriptor}s from Uris. */
  public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri,
          AssetFileDescriptor>, UriFetcherFactory<AssetFileDescriptor> {
    /**
     * Resolver shared by the asset-descriptor fetchers built here.
     */
    private final ContentResolver contentResolver;

    public AssetFileDescriptorFactory(ContentResolver contentResolver) {
      this.contentResolver = contentResolver;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(
            @NonNull MultiModelLoaderFactory multiFactory) {
      // Builds a loader whose fetchers yield AssetFileDescriptors.
      return new UriLoader<>(this);
    }

    @Override
    public void teardown() {}

    @Override
    public DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
      // Glide's fetcher opens an AssetFileDescriptor for the Uri through the resolver when loading
      // starts.
      return new AssetFileDescriptorLocalUriFetcher(contentResolver, uri);
    }
  }

  /** Interface for a factory that will build a DataFetcher for a Uri. */
  public interface UriFetcherFactory<Data> {
    /**
     * Called once per buildLoadData; each call should return a new fetcher bound to that Uri.
     */
    DataFetcher<Data> buildFetcher(Uri uri);
  }
}
