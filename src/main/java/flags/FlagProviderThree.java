package flags;

import com.google.android.gms.internal.measurement.c9_2;
import com.google.android.gms.internal.measurement.e9_2;
import com.google.android.gms.internal.measurement.f9_2;

import java.util.List;

public final class FlagProviderThree implements FlagSupplier {
  public static final FlagProviderThree instance = new FlagProviderThree();

  @Override
  public final Object getFlag() {
    // Reading this static field makes sure FlagRegistry is initialized before the flag holder is
    // loaded.
    List flags = FlagRegistry.flags;
    // Loads the flag holder and fails if it is missing before the flag is read.
    ((e9_2) (f9_2) c9_2.n.get()).getClass();
    // Unboxes and reboxes the value, so a null or non-Boolean flag throws right here.
    return ((Boolean) e9_2.a.a()).booleanValue();
  }
}
