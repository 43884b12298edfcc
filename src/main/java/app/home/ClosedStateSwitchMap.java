/*
 * Builds a lookup table sized to the number of PanelState constants. Positions 0, 2, 1 and 3
 * receive case numbers 1, 2, 3 and 4, and any further positions stay 0.
 */
package app.home;

import state.PanelState;

public abstract class ClosedStateSwitchMap {
    public static final int[] $SwitchMap$state$PanelState;

    static {
        int[] mapping = new int[PanelState.values().length];
        try {
            PanelState value = PanelState.CLOSED;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PanelState value = PanelState.CLOSED;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PanelState value = PanelState.CLOSED;
            mapping[1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PanelState value = PanelState.CLOSED;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$state$PanelState = mapping;
    }
}
