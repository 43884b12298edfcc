/*
 * A FrameLayout that wraps a RecyclerView together with an empty-state headline, an optional
 * action group with a button, and a help text. It switches between the list and the empty state
 * according to the adapter's item count. setAdapter moves one shared data observer onto each new
 * adapter, and that observer calls updateEmptyState on changes, insertions and removals. The
 * listener and help flag are plain fields read only by updateEmptyState, so changing them takes
 * effect at the next refresh.
 */
package statussaver.statusdownloader.downloadstatus.savestatus.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import statussaver.statusdownloader.downloadstatus.savestatus.R;

public final class EmptyRecyclerView extends FrameLayout {
    public static final int INITIAL_STATE = 0;
    /**
     * Only these three callbacks are overridden; moves and in-place range changes keep the item
     * count, so they leave the state alone.
     */
    public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };
    public final AppCompatButton emptyButton;
    public final Group emptyGroup;
    public final TextView emptyHeadline;
    /**
     * Receives the clicked button view as its single argument.
     */
    public Function1 emptyListener;
    public final AppCompatTextView helpText;
    public boolean helpVisible;
    public final RecyclerView recyclerView;

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNull(context);
        // Inflated without attaching, so the root is added explicitly as this frame's child.
        View root = LayoutInflater.from(context).inflate(R.layout.v_empty_recycler_view, this, false);
        addView(root);
        // The id variable tracks the view being looked up, from the button through to the help
        // text, so the exception below names the first view that is missing.
        int id = R.id.empty_button;
        AppCompatButton button = root.findViewById(R.id.empty_button);
        if (button != null) {
            id = R.id.group_empty_views;
            Group group = root.findViewById(R.id.group_empty_views);
            if (group != null) {
                id = R.id.iv_info;
                AppCompatImageView imageView = root.findViewById(R.id.iv_info);
                if (imageView != null) {
                    id = R.id.recycler_view;
                    RecyclerView recyclerView = root.findViewById(R.id.recycler_view);
                    if (recyclerView != null) {
                        id = R.id.tv_empty_view_headline;
                        TextView empty = root.findViewById(R.id.tv_empty_view_headline);
                        if (empty != null) {
                            id = R.id.tv_help;
                            AppCompatTextView helpText = root.findViewById(R.id.tv_help);
                            if (helpText != null) {
                                ConstraintLayout layout = (ConstraintLayout) root;
                                this.emptyHeadline = empty;
                                this.helpText = helpText;
                                this.emptyGroup = group;
                                this.emptyButton = button;
                                this.recyclerView = recyclerView;
                                // Runs once during construction, before any adapter is set, so the
                                // headline starts visible and the list hidden.
                                updateEmptyState();
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void updateEmptyState() {
        TextView textView = this.emptyHeadline;
        if (textView != null) {
            RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
            // true while there is no adapter or it has no items
            boolean empty = true;
            // For example, an adapter with 3 items hides the headline and group and shows the
            // list. With 0 items the headline shows, the list hides, and the group shows only if a
            // listener is set.
            if (adapter != null && adapter.getItemCount() != 0) {
                empty = false;
            }
            textView.setVisibility(empty ? View.VISIBLE : View.GONE);
            this.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
            Group group = this.emptyGroup;
            if (group != null) {
                group.setVisibility(empty && this.emptyListener != null ? View.VISIBLE : View.GONE);
            }
            View button = this.emptyButton;
            if (button != null) {
                Function1 listener = this.emptyListener;
                // The click listener is rebuilt on every refresh, so assigning emptyListener alone
                // does not change the button until this runs again.
                button.setOnClickListener(listener == null ? null : v -> listener.invoke(v));
            }
            AppCompatTextView appCompatTextView = this.helpText;
            if (appCompatTextView != null) {
                appCompatTextView.setVisibility(!this.helpVisible ? View.GONE : View.VISIBLE);
            }
        }
    }

    public final RecyclerView.Adapter getAdapter() {
        return this.recyclerView.getAdapter();
    }

    public final RecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    public final void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is unregistered first so its notifications stop driving this view, and
        // so setting the same adapter twice does not register the observer twice, which
        // RecyclerView rejects with an exception.
        if (this.recyclerView.getAdapter() != null) {
            RecyclerView.Adapter adapter2 = this.recyclerView.getAdapter();
            Intrinsics.checkNotNull(adapter2);
            adapter2.unregisterAdapterDataObserver(this.adapterObserver);
        }
        this.recyclerView.setAdapter(adapter);
        // A null adapter just clears the list; either way the empty state follows the new adapter.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.adapterObserver);
        }
        updateEmptyState();
    }

    /**
     * Changes only the text; visibility is still decided by updateEmptyState.
     */
    public final void setEmptyText(int resId) {
        TextView textView = this.emptyHeadline;
        Intrinsics.checkNotNull(textView);
        textView.setText(resId);
    }

    public final void setEmptyText(String text) {
        TextView textView = this.emptyHeadline;
        Intrinsics.checkNotNull(textView);
        textView.setText(text);
    }

    /**
     * Stores the flag only; the help text changes at the next updateEmptyState, for example after
     * setAdapter or an adapter notification.
     */
    public final void setHelpVisibility(boolean visible) {
        this.helpVisible = visible;
    }
}
