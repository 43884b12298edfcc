package app.compat.support;

/**
 * Lets callers register and unregister listeners for picture-in-picture mode changes.
 */
public interface PictureInPictureModeHost {

    void addOnPictureInPictureModeChangedListener(callback.ChangeListener extra);

    void removeOnPictureInPictureModeChangedListener(callback.ChangeListener extra);

}
