/*
 * Glide decoder that hands a File model straight back as a FileResource, without reading or
 * resizing it, and claims every File it is offered.
 */
package app.fileloader;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

public class FileDecoder implements ResourceDecoder<File, File> {
    @Override
    public Resource<File> decode(File model, int width, int height, Options options) {
        // Width, height and options are ignored, so no pixels are decoded here.
        return new FileResource(model);
    }

    /**
     * Always true, so this decoder accepts every File.
     */
    @Override
    public boolean handles(File model, Options options) {
        return true;
    }
}
