/*
 * Runs as a coroutine body that finds the status folders to watch, attaches a file observer to
 * each, and then starts them. Pages come from PageRegistry.pages and pass through two filters: the
 * folder must exist on disk, and the page must not be the gallery. Each surviving page adds an
 * observer to the service's shared observers list, and all of them report to
 * service.statusNotifier. When the auto-save preference is on, the statuses already in each page's
 * updated path are saved at once. Page paths and preferences are read through the context field,
 * while observers, the loader and saving go through the service field.
 */
package app.notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.FileObserver;
import android.preference.PreferenceManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import app.home.PageRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import logging.DebugLogger;

import status.StatusLoader;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;
import statussaver.statusdownloader.downloadstatus.savestatus.services.NotifyMediaService;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.home.PageInfoModel;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.DirectoryObserver;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.DirectoryObserverNew;
import statussaver.statusdownloader.downloadstatus.savestatus.utils.FileUtilsKt;

/* Registers an observer for every existing status folder and starts watching them. */
public final class DirectoryObserverStarter extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Receiver scope handed in by create; invokeSuspend reads it at the end to decide whether to
     * start the observers.
     */
    public Object scope;
    public final NotifyMediaService service;
    public final NotifyMediaService context;

    public DirectoryObserverStarter(NotifyMediaService notifyMediaService, NotifyMediaService context, Continuation continuation) {
        super(2, continuation);
        this.service = notifyMediaService;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DirectoryObserverStarter directoryObserverStarter = new DirectoryObserverStarter(this.service, this.context, continuation);
        directoryObserverStarter.scope = obj;
        return directoryObserverStarter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DirectoryObserverStarter) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Nothing here suspends; the body runs to completion in one call.
        ResultKt.throwOnFailure(obj);
        final CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ArrayList pages = PageRegistry.pages;
        final NotifyMediaService notifyMediaService = this.context;
        // The first pass only calls getPath and logs for each page; allPages ends up as a
        // same-order copy of the registry, sized to its element count.
        final ArrayList allPages = new ArrayList(CollectionsKt.collectionSizeOrDefault(pages, 10));
        for (Object page : pages) {
            final PageInfoModel tracedPage = (PageInfoModel) page;
            tracedPage.getPath(notifyMediaService);
            DebugLogger.log(new Object[0]);
            allPages.add(tracedPage);
        }
        ArrayList statusPages = new ArrayList();
        for (Object item : allPages) {
            PageInfoModel candidate = (PageInfoModel) item;
            String path = candidate.getPath(notifyMediaService);
            // A null path becomes the text "null" so that new File never gets null; the page then
            // passes only if a file of that name exists.
            if (path == null) {
                path = "null";
            }
            if (new File(path).exists() && !candidate.isGallery()) {
                statusPages.add(item);
            }
        }
        for (Object item : statusPages) {
            PageInfoModel statusPage = (PageInfoModel) item;
            String path = statusPage.getPath(notifyMediaService);
            DebugLogger.log(new Object[0]);
            // On Android 10 and later the observer is built from a File, and on older versions
            // from the path string; both watch every event type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                service.observers.add(new DirectoryObserverNew(new File(path), FileObserver.ALL_EVENTS, service.statusNotifier));
            } else {
                service.observers.add(new DirectoryObserver(path, FileObserver.ALL_EVENTS, service.statusNotifier));
            }
            Context appContext = notifyMediaService;
            SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            String autoSaveKey = appContext.getString(R.string.pref_auto_save_key);
            // The preference is read again for each page and defaults to off, so a missing setting
            // skips the immediate save.
            if (defaultSharedPreferences.getBoolean(autoSaveKey, false)) {
                String pathUpdated = statusPage.getPathUpdated(notifyMediaService);
                if (pathUpdated != null) {
                    try {
                        StatusLoader statusLoader = (StatusLoader) service.statusLoaderLazy.getValue();
                        if (statusLoader != null) {
                            for (Status status : (ArrayList<Status>) statusLoader.loadStatuses(pathUpdated)) {
                                FileUtilsKt.saveFile(service, status.getPath(), null, 6);
                            }
                        }
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                }
            }
        }
        // A service destroyed meanwhile has cancelled this scope, so none of its observers starts.
        if (!CoroutineScopeKt.isActive(coroutineScope)) {
            return Unit.INSTANCE;
        }
        // Walks the whole service list, so observers added to it before this run are started as
        // well.
        Iterator<FileObserver> iterator = ((ArrayList<FileObserver>) service.observers).iterator();
        while (iterator.hasNext()) {
            FileObserver next = iterator.next();
            next.startWatching();
        }
        return Unit.INSTANCE;
    }
}
