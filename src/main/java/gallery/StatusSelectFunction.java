/*
 * Click handler for a status shown by one adapter. It collects the adapter's current Status
 * entries and passes them, together with the clicked status, to StatusFragment.onStatusClicked.
 * The kind field selects among nested branches that all run the same steps, so every kind behaves
 * alike. The fragment and adapter are fixed at construction, while the list is rebuilt on every
 * call and so reflects the adapter's items at click time.
 */
package gallery;

import java.util.ArrayList;

import statussaver.statusdownloader.downloadstatus.savestatus.model.Status;
import statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter.StatusAdapter;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class StatusSelectFunction extends Lambda implements Function1 {
    public final int kind;
    public final StatusFragment fragment;
    public final StatusAdapter adapter;

    /**
     * The adapter given here is the one whose items are scanned on every invocation.
     */
    public StatusSelectFunction(StatusFragment fragment, StatusAdapter statusAdapter, int kind) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
        this.adapter = statusAdapter;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = kotlin.Unit.INSTANCE;
        StatusAdapter statusAdapter = this.adapter;
        StatusFragment fragment = this.fragment;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // The cast comes before the null check, so an argument of another type fails with
                // a ClassCastException, and a null one fails at checkNotNullParameter.
                Status status = (Status) obj;
                switch (kind) {
                    case 0: {
                        Intrinsics.checkNotNullParameter(status, "it");
                        ArrayList items = statusAdapter.items;
                        ArrayList statuses = new ArrayList();
                        // Entries that are not Status instances are left out. Example: items [s1,
                        // x, s2], with x of another type and s2 clicked, give onStatusClicked the
                        // list [s1, s2] and s2.
                        for (Object item : items) {
                            if (item instanceof Status) {
                                statuses.add(item);
                            }
                        }
                        // The collected list is a new ArrayList, so changes made to it do not
                        // alter the adapter's items list.
                        StatusFragment.onStatusClicked(fragment, statuses, status);
                        return unit;
                    }
                    default: {
                        Intrinsics.checkNotNullParameter(status, "it");
                        ArrayList items = statusAdapter.items;
                        ArrayList statuses = new ArrayList();
                        for (Object item : items) {
                            if (item instanceof Status) {
                                statuses.add(item);
                            }
                        }
                        StatusFragment.onStatusClicked(fragment, statuses, status);
                        return unit;
                    }
                }
            }
            default: {
                Status status = (Status) obj;
                switch (kind) {
                    case 0: {
                        Intrinsics.checkNotNullParameter(status, "it");
                        ArrayList items = statusAdapter.items;
                        ArrayList statuses = new ArrayList();
                        for (Object item : items) {
                            if (item instanceof Status) {
                                statuses.add(item);
                            }
                        }
                        StatusFragment.onStatusClicked(fragment, statuses, status);
                        return unit;
                    }
                    default: {
                        Intrinsics.checkNotNullParameter(status, "it");
                        ArrayList items = statusAdapter.items;
                        ArrayList statuses = new ArrayList();
                        for (Object item : items) {
                            if (item instanceof Status) {
                                statuses.add(item);
                            }
                        }
                        StatusFragment.onStatusClicked(fragment, statuses, status);
                        return unit;
                    }
                }
            }
        }
    }
}
