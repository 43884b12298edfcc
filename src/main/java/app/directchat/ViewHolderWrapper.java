/*
 * Serializable holder for one View, set as the country picker's selectedItem.
 */
package app.directchat;

import android.view.View;

import java.io.Serializable;

public final class ViewHolderWrapper implements Serializable {

    public final View view;

    public ViewHolderWrapper(View view) {
        this.view = view;
    }
}
