package app.compat.support;

/**
 * Declares a pair of calls for adding and removing listeners that are told about
 * picture-in-picture mode changes.
 */
public interface PictureInPictureModeHost {

    void addOnPictureInPictureModeChangedListener(androidx.core.util.Consumer listener);

    void removeOnPictureInPictureModeChangedListener(androidx.core.util.Consumer listener);

}
