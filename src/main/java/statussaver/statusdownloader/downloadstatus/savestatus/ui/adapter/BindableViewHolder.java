package statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

/**
 * Base ViewHolder that accepts bindData.
 * Don't forget to call super when you override bindData
 */
public abstract class BindableViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * These values change only through bindData or the setters below. They stay null and zero
     * until the first bind.
     */
    private T mObject;
    
    private int mPosition;
    
    private int mSize;

    public BindableViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Bind your viewholder with corresponding object
     *
     * @param object        related object to this instance
     * @param position      stored as mPosition
     * @param size          stored as mSize
     * @param titleCallback callback available to subclasses
     */
    public void bindData(T object, int position, int size, Function1 titleCallback) {
        // titleCallback is not stored here, so a subclass that needs it must keep its own
        // reference when it overrides bindData.
        mObject = object;
        mPosition = position;
        mSize = size;
    }

    public final T getMObject() {
        return mObject;
    }

    public final int getMPosition() {
        return mPosition;
    }

    public final int getMSize() {
        return mSize;
    }

    public final void setMObject(T object) {
        mObject = object;
    }

    public final void setMPosition(int position) {
        mPosition = position;
    }

    public final void setMSize(int size) {
        mSize = size;
    }
}
