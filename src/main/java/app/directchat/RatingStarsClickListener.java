/*
 * Handles a tap on one star of a rating dialog. It splits the star views into the first starIndex
 * + 1, which become active, and the rest, which become inactive, using take and drop logic written
 * inline over the list. The last view of the whole row gets a separate five-star active image, and
 * the last inactive view gets a five-star inactive image. It then stores the count as the dialog's
 * rating, enables the rate button at full opacity, and sets the button's label according to
 * whether the rating is 5.
 */
package app.directchat;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

import app.module.RatingDialog;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import statussaver.statusdownloader.downloadstatus.savestatus.R;
import statussaver.statusdownloader.downloadstatus.savestatus.databinding.DlgRatingBinding;

public final class RatingStarsClickListener implements View.OnClickListener {

    /**
     * Zero-based position of the tapped star; the number of active stars is this value plus one.
     */
    public final int                                starIndex;
    /**
     * Star views in display order; this order decides which stars become active.
     */
    public final List<ImageView>                    starViewList;
    public final RatingDialog                       ratingDialog;
    public final DlgRatingBinding                   binding;
    public final FragmentActivity                   host;


    public RatingStarsClickListener(int starIndex, List<ImageView> starViewList, RatingDialog ratingDialog, DlgRatingBinding binding, FragmentActivity host) {

        this.starIndex      = starIndex;
        this.starViewList   = starViewList;
        this.ratingDialog   = ratingDialog;
        this.binding        = binding;
        this.host           = host;

    }

    @Override
    public final void onClick(View v) {

        List<ImageView> imageViewList = starViewList;

        // Each captured value is checked for null before use, and a null value throws.
        Intrinsics.checkNotNullParameter(imageViewList, "$starViewList");

        RatingDialog dialog = ratingDialog;

        Intrinsics.checkNotNullParameter(dialog, "this$0");

        DlgRatingBinding dialogBinding = binding;

        Intrinsics.checkNotNullParameter(dialogBinding, "$db");

        Context context = host;

        Intrinsics.checkNotNullParameter(context, "$context");

        /*  stars up to and including the clicked one become active, the rest inactive */
        int count = starIndex + 1;

        // Example: with five stars and starIndex 2, count is 3, so the first three views become
        // active, the last two become inactive, and the rating becomes 3.
        Iterable iterable = imageViewList;

        // Negative only when starIndex is below -1 or when starIndex + 1 overflows at Integer.MAX_VALUE.
        if (count < 0) {

            // Reached only when starIndex is below -1, or when starIndex + 1 overflows at
            // Integer.MAX_VALUE.
            String message = "Requested element count " + count + " is less than zero.";

            throw new IllegalArgumentException(message.toString());

        }

        // Starts as the shared empty list; it also serves as the active result when count is 0,
        // and the drop step replaces it otherwise.
        List inactiveStars = EmptyList.INSTANCE;

        List activeStars;

        take: {

            // Take step: builds activeStars from the first count items of the list.
            if (count != 0) {

                if (iterable instanceof Collection) {

                    // A count at or beyond the size takes the whole list, as when the fifth of
                    // five stars is tapped.
                    if (count >= ((Collection) iterable).size()) {

                        activeStars = CollectionsKt.toList(iterable);

                        break take;

                    }

                    // A single item is taken directly, either from list index 0 or from the
                    // iterator's first element.
                    if (count == 1) {

                        Object first;

                        if (iterable instanceof List) {

                            List source = (List) iterable;

                            if (source.isEmpty()) {

                                throw new NoSuchElementException("List is empty.");

                            }

                            first = source.get(0);

                        } else {

                            Iterator iterator = iterable.iterator();

                            if (!iterator.hasNext()) {

                                throw new NoSuchElementException("Collection is empty.");

                            }

                            first = iterator.next();

                        }

                        activeStars = CollectionsKt.listOf(first);

                        break take;

                    }

                }

                // General path: copies items until count of them are taken; it serves plain
                // iterables and collections where count lies between 2 and size minus 1.
                ArrayList taken = new ArrayList<>(count);

                int takenCount = 0;

                for (Object item : iterable) {

                    taken.add(item);

                    takenCount++;

                    if (takenCount == count) {

                        break;

                    }

                }

                // Reduces the result to an empty or single-element list when it holds 0 or 1
                // items.
                activeStars = CollectionsKt.optimizeReadOnlyList(taken);

            } else {

                activeStars = inactiveStars;

            }

        }

        // Same guard as before the take step; count has not changed since then, so this check
        // always passes here.
        if (count < 0) {

            String message = "Requested element count " + count + " is less than zero.";

            throw new IllegalArgumentException(message.toString());

        }

        drop: {

            // Drop step: inactiveStars becomes every item after the first count; a count of 0
            // leaves the whole list inactive.
            if (count == 0) {

                inactiveStars = CollectionsKt.toList(iterable);

            } else {

                ArrayList remaining;

                if (iterable instanceof Collection) {

                    Collection collection = (Collection) iterable;

                    // Example: five stars and a count of 3 leave remainingCount at 2, while a
                    // count of 5 or more leaves 0 or less, so inactiveStars stays the empty list.
                    int remainingCount = collection.size() - count;

                    if (remainingCount <= 0) {

                        break drop;

                    }

                    // One remaining item is the last element, read by its last index or found by
                    // walking the iterator to the end.
                    if (remainingCount == 1) {

                        Object last;

                        if (iterable instanceof List) {

                            List source = (List) iterable;

                            if (source.isEmpty()) {

                                throw new NoSuchElementException("List is empty.");

                            }

                            last = source.get(CollectionsKt.getLastIndex(source));

                        } else {

                            Iterator iterator = iterable.iterator();

                            if (!iterator.hasNext()) {

                                throw new NoSuchElementException("Collection is empty.");

                            }

                            last = iterator.next();

                            while (iterator.hasNext()) {

                                last = iterator.next();

                            }

                        }

                        inactiveStars = CollectionsKt.listOf(last);

                        break drop;

                    }

                    remaining = new ArrayList<>(remainingCount);

                    inactiveStars = remaining;

                    if (iterable instanceof List) {

                        // Random-access lists are read by position from count up to size minus 1;
                        // other lists continue from a list iterator placed at count.
                        if (iterable instanceof RandomAccess) {

                            int size = collection.size();

                            for (int position = count; position < size; position++) {

                                remaining.add(((List) iterable).get(position));

                            }

                            break drop;

                        }

                        Iterator iterator = ((List) iterable).listIterator(count);

                        while (iterator.hasNext()) {

                            remaining.add(iterator.next());

                        }

                        break drop;

                    }

                } else {

                    // An iterable that is not a collection has no known size, so this list grows
                    // as items are added.
                    remaining = new ArrayList<>();

                    inactiveStars = remaining;

                }

                // Fallback walk for collections that are not lists and for plain iterables: the
                // first count items are skipped and the rest are appended.
                int skipped = 0;

                for (Object item : iterable) {

                    if (skipped >= count) {

                        remaining.add(item);

                        continue;

                    }

                    skipped++;

                }

                inactiveStars = CollectionsKt.optimizeReadOnlyList(inactiveStars);

            }

        }

        // Active pass: only the view at the last index of the whole row gets the five-star active
        // image, so that image shows only when every star is active.
        int index = 0;

        for (Object item : activeStars) {

            int nextIndex = index + 1;

            // Guards against the index wrapping past Integer.MAX_VALUE.
            if (index < 0) {

                CollectionsKt.throwIndexOverflow();

                throw null;

            }

            ImageView view = (ImageView) item;

            if (index == CollectionsKt.getLastIndex(imageViewList)) {

                view.setImageResource(R.drawable.ic_rating_star_five_active);

            } else {

                view.setImageResource(R.drawable.ic_rating_star_active);

            }

            index = nextIndex;

        }

        // Inactive pass: the last inactive view, which is the last star of the row whenever any
        // star is inactive, gets the five-star inactive image.
        int inactiveIndex = 0;

        for (Object item : inactiveStars) {

            int nextIndex = inactiveIndex + 1;

            if (inactiveIndex < 0) {

                CollectionsKt.throwIndexOverflow();

                throw null;

            }

            ImageView imageView = (ImageView) item;

            if (inactiveIndex == CollectionsKt.getLastIndex(inactiveStars)) {

                imageView.setImageResource(R.drawable.ic_rating_star_five_inactive);

            } else {

                imageView.setImageResource(R.drawable.ic_rating_star_inactive);

            }

            inactiveIndex = nextIndex;

        }

        // The rating equals count, so a tap on star index 4 stores 5 and gives the button the
        // Google Play label; every other count gets the plain rate-us label.
        dialog.rating = count;
        Button rateUsBtn = dialogBinding.rateUsBtn;
        Intrinsics.checkNotNullExpressionValue(rateUsBtn, "rateUsBtn");
        // The button is enabled and its alpha set back to 1.0 on every tap, whatever the count.
        rateUsBtn.setEnabled(true);
        rateUsBtn.setAlpha(1.0F);
        if (dialog.rating == 5)  dialogBinding.rateUsBtn.setText(context.getString(R.string.rate_on_google_play));

        else                            {

            dialogBinding.rateUsBtn.setText(context.getString(R.string.rate_us));

        }

    }

}
