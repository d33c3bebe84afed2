/*
 * Lets Glide treat an object already in memory as its own loaded data. buildLoadData wraps the
 * model in a fetcher that hands it straight back, keyed by the model itself. A single shared
 * loader and a single shared factory are exposed through unchecked generic casts, which work
 * because neither object holds any fields. The factory ignores the MultiModelLoaderFactory and
 * returns the shared loader.
 */
package app.loader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Loader that hands the model itself back as the loaded data.
 */
public class SelfModelLoader<Model> implements ModelLoader<Model, Model> {

    /**
     * One shared loader for all model types; getInstance casts it to the requested type.
     */
    private static final SelfModelLoader<?> instance = new SelfModelLoader<>();

    @SuppressWarnings("unchecked")
    @NonNull
    public static <T> SelfModelLoader<T> getInstance() {
        // The unchecked cast holds up because the loader has no state tied to Model.
        return (SelfModelLoader<T>) instance;
    }

    /**
     * Marked deprecated to steer callers to getInstance; calling it still creates a separate
     * loader.
     */
    @Deprecated
    public SelfModelLoader() {}

    @Override
    public boolean handles(@NonNull Model model) {
        // Accepts every model, so whether it is used depends only on the model and data types it
        // is registered under.
        return true;
    }

    @NonNull
    @Override
    public LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // ObjectKey compares through the model's equals and hashCode, so two equal models share
        // the same key.
        return new LoadData<>(new ObjectKey(model), new SelfDataFetcher<Model>(model));
    }

    private static class SelfDataFetcher<Model> implements DataFetcher<Model> {
        private final Model model;

        SelfDataFetcher(Model model) {
            this.model = model;
        }

        @NonNull
        @Override
        public Class<Model> getDataClass() {
            // Reports the model's runtime class, for example a subclass rather than the declared
            // type, via an unchecked cast.
            return (Class<Model>) model.getClass();
        }

        /**
         * Nothing was opened or allocated, so there is nothing to release.
         */
        @Override
        public void cleanup() {
            // Do nothing.
        }

        /**
         * Loading finishes inside loadData, so there is no ongoing work to cancel.
         */
        @Override
        public void cancel() {
            // Do nothing.
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL marks the data as not coming from a remote source.
            return DataSource.LOCAL;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Model> callback) {
            // Delivers the model synchronously on the calling thread; the failure callback is
            // never used because nothing can fail here.
            callback.onDataReady(model);
        }
    }

    /**
     * The default factory for directly loading model data.
     *
     * @param <Model> The type of the model.
     */
    public static class SelfModelLoaderFactory<Model> implements ModelLoaderFactory<Model, Model> {
        /**
         * Shared factory for all model types, handed out through getInstance with an unchecked
         * cast.
         */
        private static final SelfModelLoaderFactory<?> instance = new SelfModelLoaderFactory<>();

        /**
         * Returns a ModelLoaderFactory singleton instance for creating a SelfModelLoader.
         *
         * @param <T> The type of the model.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public static <T> SelfModelLoaderFactory<T> getInstance() {
            // The cast is harmless because the factory holds no per-type state.
            return (SelfModelLoaderFactory<T>) instance;
        }

        /**
         * Deprecated in favour of getInstance; each call still makes a new factory.
         */
        @Deprecated
        public SelfModelLoaderFactory() {}

        @NonNull
        @Override
        public ModelLoader<Model, Model> build(
                @NonNull MultiModelLoaderFactory unused) {
            // Every build returns the same shared loader, and teardown has nothing to release.
            return SelfModelLoader.getInstance();
        }

        @Override
        public void teardown() {}
    }
}
