/*
 * Supplies an app-wide object on request from the owner's Application. Kind 0 yields the analytics
 * manager, and any other kind yields the data repository. Both branches first check that the
 * Application is a StatusSaverApp and return null when it is not, so callers must handle a null
 * result.
 */
package app.home;

import android.app.Application;

import app.scan.AnalyticsManager;

import statussaver.statusdownloader.downloadstatus.savestatus.StatusSaverApp;

public final class ApplicationProviderLambda extends w9.j_2 implements v9.a_2 {
    public final int kind;
    public final ApplicationHolder owner;

    /**
     * kind only selects the branch in a(). Only 0 has its own branch; every other value gets the
     * data repository.
     */
    public ApplicationProviderLambda(ApplicationHolder applicationHolder, int kind) {
        super(0);
        this.kind = kind;
        this.owner = applicationHolder;
    }

    @Override
    public final Object a() {
        int kind = this.kind;
        Object obj = null;
        ApplicationHolder applicationHolder = this.owner;
        switch (kind) {
            case 0:
                Application application = applicationHolder.application;
                StatusSaverApp statusSaverApp = application instanceof StatusSaverApp ? (StatusSaverApp) application : null;
                if (statusSaverApp != null) {
                    obj = (AnalyticsManager) statusSaverApp.analyticsLazy.getValue();
                }
                return obj;
            default:
                Application application2 = applicationHolder.application;
                StatusSaverApp statusSaverApp2 = application2 instanceof StatusSaverApp ? (StatusSaverApp) application2 : null;
                if (statusSaverApp2 != null) {
                    obj = statusSaverApp2.getDataRepo();
                }
                return obj;
        }
    }
}
