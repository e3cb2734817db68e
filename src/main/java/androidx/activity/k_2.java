package androidx.activity;

/**
 * Assigned in a static block, so the field is not a compile-time constant and callers read it at
 * runtime.
 */
public final class k_2 {

    // Static final integer value representing the ID for view tree's OnBackPressed dispatcher owner
    public static final int view_tree_on_back_pressed_dispatcher_owner;

    static {
        // Assign static final integer value to view_tree_on_back_pressed_dispatcher_owner
        view_tree_on_back_pressed_dispatcher_owner = 2131231590;
    }
}
