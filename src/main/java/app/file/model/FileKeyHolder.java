package app.file.model;

import java.io.File;

import common.CurrentAppCache;
import resource.Resource;

/**
 * Wraps one non-null file as a resource that always reports size 1 and has nothing to release on
 * recycle.
 */
public final class FileKeyHolder implements Resource {
    public final Object file;

    public FileKeyHolder(File file) {
        CurrentAppCache.checkNotNull(file);
        this.file = file;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public final Class<File> getResourceClass() {
        // The field is only ever assigned a File, so its runtime class is File or a subclass.
        return (Class<File>) file.getClass();
    }

    @Override
    public final void recycle() {
    }

    @Override
    public final Object get() {
        return file;
    }
}
