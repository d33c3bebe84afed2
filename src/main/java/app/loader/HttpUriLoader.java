/*
 * Lets Glide load http and https Uris by turning each Uri into a GlideUrl and delegating to the
 * loader Glide already has registered for GlideUrl. The nested factory fetches that delegate from
 * the MultiModelLoaderFactory when Glide builds the loader. The actual fetch and its load data
 * therefore come from the GlideUrl path, and this class only adapts the model type.
 */
package app.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Hands http and https Uris over to the GlideUrl loader.
 */
public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * Compared exactly against Uri.getScheme(), so an uppercase scheme such as HTTP, or a Uri with
   * no scheme (null), is not handled.
   */
  private static final Set<String> SCHEMES = Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList("http", "https")));

  /**
   * Supplied by the factory below; this is the loader that actually fetches the data.
   */
  private final ModelLoader<GlideUrl, Data> glideUrlLoader;

  public HttpUriLoader(ModelLoader<GlideUrl, Data> glideUrlLoader) {
    this.glideUrlLoader = glideUrlLoader;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull
          Uri uri, int width, int height, @NonNull Options options) {
    // Uses the whole string form of the Uri, so query and fragment reach the delegate unchanged.
    GlideUrl glideUrl = new GlideUrl(uri.toString());
    return glideUrlLoader.buildLoadData(glideUrl, width, height, options);
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    // Only Uris that pass this check are sent to buildLoadData by Glide.
    return SCHEMES.contains(uri.getScheme());
  }

  /** Loads {@link InputStream}s from {@link Uri}s for http and https URLs. */
  public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> build(
            @NonNull MultiModelLoaderFactory multiFactory) {
      // Asks Glide for its GlideUrl-to-InputStream loader and wraps it, so whatever handles
      // GlideUrl also serves these Uris.
      return new HttpUriLoader<>(multiFactory.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public void teardown() {}
  }
}
