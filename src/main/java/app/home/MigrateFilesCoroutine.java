/*
 * Copies .mp4 and .jpg files from the top level of a source folder into an existing target folder,
 * then writes a data_migrated flag when every entry in $flags is true. Each copy gets a
 * FileCallback built with that file and the shared $flags list, and the check reads $flags right
 * after the copy loop. Any throwable is caught, turned into a failure result and logged, so the
 * coroutine returns Unit in every case.
 */
package app.home;

import android.content.Context;

import callbacks.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.io.FilesKt;

import statussaver.statusdownloader.downloadstatus.savestatus.utils.FileUtilsKt;

public final class MigrateFilesCoroutine extends o9.g_2 implements v9.p_2 {
    public Object L$0;
    public final Context $context;
    public final ArrayList $flags;
    public final String $sourcePath;
    public final String $targetPath;

    public MigrateFilesCoroutine(String str, String str2, ArrayList arrayList, Context context, m9.e_2 continuation) {
        super(2, continuation);
        this.$sourcePath = str;
        this.$targetPath = str2;
        this.$flags = arrayList;
        this.$context = context;
    }

    @Override
    public final m9.e_2 c(Object obj, m9.e_2 continuation) {
        MigrateFilesCoroutine migrateFilesCoroutine = new MigrateFilesCoroutine(this.$sourcePath, this.$targetPath, this.$flags, this.$context, continuation);
        migrateFilesCoroutine.L$0 = obj;
        return migrateFilesCoroutine;
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        return ((MigrateFilesCoroutine) c((fa.y_2) obj, (m9.e_2) obj2)).m(j9.j_2.a);
    }

    @Override
    public final Object m(Object obj) {
        Object result;
        j9.j_2 unit = j9.j_2.a;
        n9.a_2 coroutineSingletons = n9.a_2.COROUTINE_SUSPENDED;
        i2.f_2.C(obj);
        fa.y_2 coroutineScope = (fa.y_2) this.L$0;
        String str = this.$sourcePath;
        String str2 = this.$targetPath;
        try {
            File file = new File(str);
            File file2 = new File(str2);
            // Nothing is copied when the source is missing or has no entries, or when the target
            // does not exist; the target folder is never created here.
            if (file.exists()) {
                // listFiles returns null when the path is not a readable directory, and that case
                // is treated like an empty folder.
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length != 0) {
                    if (!file2.exists()) {
                        return unit;
                    }
                    // The folder is listed a second time, so entries added or removed between the
                    // two listings change which files are copied.
                    File[] listFiles2 = file.listFiles();
                    Context context = this.$context;
                    ArrayList arrayList = this.$flags;
                    if (listFiles2 != null) {
                        ArrayList mediaFiles = new ArrayList();
                        for (File candidate : listFiles2) {
                            // Extension matching is exact and case sensitive: a.jpg is taken,
                            // while b.JPG and c.jpeg are skipped. Entries whose names have no dot
                            // get an empty extension and are skipped too.
                            if (m6.a_2.b(FilesKt.getExtension(candidate), "mp4") || m6.a_2.b(FilesKt.getExtension(candidate), "jpg")) {
                                mediaFiles.add(candidate);
                            }
                        }
                        ArrayList copyResults = new ArrayList(k9.k_2.w(mediaFiles));
                        Iterator it = mediaFiles.iterator();
                        while (it.hasNext()) {
                            File file3 = (File) it.next();
                            cb.a_2 logger = cb.b_2.a;
                            file3.getPath();
                            Object[] args = new Object[0];
                            logger.getClass();
                            cb.a_2.c(args);
                            // The whole target folder is passed as the destination, not a file
                            // path inside it.
                            FileUtilsKt.copyFile(context, file3, file2, false, new FileCallback(file3, 6, arrayList));
                            copyResults.add(unit);
                        }
                    }
                    // If $flags is still empty at this point, for example when no file matched,
                    // data_migrated is not written.
                    if (!arrayList.isEmpty()) {
                        // Mark migration done only when every copy reported success.
                        Iterator it2 = arrayList.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                com.google.gson.internal.e_2.s(context).b("data_migrated", true);
                                break;
                            }
                            // The first false stops the scan without writing: [true, false, true]
                            // leaves the flag unset, while [true, true] sets it.
                            if (!((Boolean) it2.next()).booleanValue()) {
                                break;
                            }
                        }
                    }
                }
            }
            result = unit;
        } catch (Throwable th) {
            // Failures, including exceptions from a copy, are wrapped instead of rethrown, so the
            // caller never sees them.
            result = i2.f_2.d(th);
        }
        // Only a failure is logged; success and failure both end with Unit.
        Throwable exceptionOrNull = j9.g_2.a(result);
        if (exceptionOrNull != null) {
            cb.a_2 logger = cb.b_2.a;
            exceptionOrNull.toString();
            Object[] args = new Object[0];
            logger.getClass();
            cb.a_2.c(args);
        }
        return unit;
    }
}
