package app.ui.attr;

/**
 * Lookups read values by position, so keep this order unchanged.
 */
public final class AttrIds {
    // Attribute resource ids of a styleable, in index order
    public static final int[] attrIds = {android.R.attr.minWidth, android.R.attr.minHeight, 2130968723, 2130968724, 2130968725, 2130968727, 2130968728,
            2130968729, 2130968870, 2130968871, 2130968873, 2130968874, 2130968876};
}
