/*
 * Abstract stub for the view delegate creator, constructed with a null descriptor.
 */
package ads.bridge;

public abstract class NativeCreatorStub extends RemoteStub implements NativeAdViewDelegateCreator {
    public static final int MARKER = 0;

    protected NativeCreatorStub() {
        super(null);
    }
}
