package statussaver.statusdownloader.downloadstatus.savestatus.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.i1_2;

import app.util.function.PageTitleCallback;

/**
 * Base ViewHolder that accepts bindData.
 * Don't forget to call super when you override bindData
 */
public abstract class BindableViewHolder extends i1_2 {

    /**
     * These values change only through bindData or the setters below. They stay null and zero
     * until the first bind.
     */
    private Object mObject;
    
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
    public void bindData(Object object, int position, int size, PageTitleCallback titleCallback) {
        // titleCallback is not stored here, so a subclass that needs it must keep its own
        // reference when it overrides bindData.
        mObject = object;
        mPosition = position;
        mSize = size;
    }

    public final Object getMObject() {
        return mObject;
    }

    public final int getMPosition() {
        return mPosition;
    }

    public final int getMSize() {
        return mSize;
    }

    public final void setMObject(Object object) {
        mObject = object;
    }

    public final void setMPosition(int position) {
        mPosition = position;
    }

    public final void setMSize(int size) {
        mSize = size;
    }
}
