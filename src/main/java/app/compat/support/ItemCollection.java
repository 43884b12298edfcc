/*
 * Wraps a list of items together with a Context, and makes the wrapper iterable by handing out the
 * list's own iterator, so removals through that iterator change items.
 */
package app.compat.support;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class ItemCollection implements Iterable {

    public final ArrayList    items;

    public final Context      context;


    public ItemCollection(Context context) {

        items           = new ArrayList<>();
        this.context    = context;

    }


    @Override
    public final Iterator iterator() {

        return items.iterator();

    }

}
