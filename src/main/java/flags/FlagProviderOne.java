package flags;

import com.google.android.gms.internal.measurement.u8_2;
import com.google.android.gms.internal.measurement.v8_2;
import com.google.android.gms.internal.measurement.x8_2;

import java.util.List;

public final class FlagProviderOne implements FlagSupplier {
  public static final FlagProviderOne instance = new FlagProviderOne();

  @Override
  public final Object getFlag() {
    // Reading this static field makes sure FlagRegistry is initialized before the flag holder is
    // loaded.
    List flags = FlagRegistry.flags;
    // Loads the flag holder and fails if it is missing before the flag is read.
    ((x8_2) (u8_2) v8_2.n.get()).getClass();
    // Unboxes and reboxes the value, so a null or non-Boolean flag throws here.
    return ((Boolean) x8_2.c.a()).booleanValue();
  }
}
