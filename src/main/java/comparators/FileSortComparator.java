package comparators;

import java.io.File;
import java.util.Comparator;

import statussaver.statusdownloader.downloadstatus.savestatus.utils.DocFileCustom;

/**
 * Newest first: kind 7 orders files, any other kind listed documents, by last modified time.
 */
public final class FileSortComparator implements Comparator<Object> {
    public final int kind;

    public FileSortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Kind 7 casts both arguments to File and any other kind casts them to DocFileCustom, so
        // an element of the other type throws ClassCastException.
        if (kind == 7) {
            // Comparing b before a gives descending times, newest first.
            return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
        }
        return Long.compare(((DocFileCustom) b).getLastModified(), ((DocFileCustom) a).getLastModified());
    }
}
