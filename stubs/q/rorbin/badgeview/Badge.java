package q.rorbin.badgeview;

/**
 * Stand-in for the badge library's Badge: small working replacement written from its callers.
 * A number badge drawn over a target view.
 */
public interface Badge {

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge hide(boolean animate);

    /** Shows the number; 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);
}
