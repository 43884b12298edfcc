package flags;

import com.google.android.gms.internal.measurement.ea_2;
import com.google.android.gms.internal.measurement.fa_2;
import com.google.android.gms.internal.measurement.ha_2;

import java.util.List;

public final class FlagProviderTwo implements FlagSupplier {
  public static final FlagProviderTwo instance = new FlagProviderTwo();

  @Override
  public final Object getFlag() {
    // Reading this static field makes sure FlagRegistry is initialized before the flag holder is
    // loaded.
    List flags = FlagRegistry.flags;
    // Loads the flag holder and fails if it is missing before the flag is read.
    ((ha_2) (ea_2) fa_2.n.get()).getClass();
    // Unboxes and reboxes the value, so a null or non-Boolean flag throws here.
    return ((Boolean) ha_2.b.a()).booleanValue();
  }
}
