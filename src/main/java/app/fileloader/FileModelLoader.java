package app.fileloader;

import decoder.Decoder;
import decoder.LoadOptions;

import resource.DecodedResource;

import java.io.File;

public class FileModelLoader implements Decoder<File, File> {
    /**
     * Ignores width, height and options, and wraps the given File unchanged.
     */
    @Override
    public DecodedResource<File> decode(File model, int width, int height, LoadOptions options) {
        return new FileResource(model);
    }

    /**
     * Always true, so this loader accepts every File model.
     */
    @Override
    public boolean canDecode(File model, LoadOptions options) {
        return true;
    }
}
