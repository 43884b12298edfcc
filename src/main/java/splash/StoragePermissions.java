package splash;

/**
 * Legacy storage permissions; PermissionClickListener copies both when asking for access.
 */
public abstract class StoragePermissions {
    public static final String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
}
