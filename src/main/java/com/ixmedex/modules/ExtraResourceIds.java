/*
 * Exposes three resource ids as static final ints that the static block sets once, two from
 * integer literals and one from R.style.
 */
package com.ixmedex.modules;

public final class ExtraResourceIds
{
    public static final int resourceIdA;
    public static final int resourceIdB;
    public static final int listItemTextAppearance;

    public ExtraResourceIds() { }

    // Resource ids as assigned by the build
    static
    {
        resourceIdA = 2131951626;
        resourceIdB = 2131952408;
        listItemTextAppearance = R.style.settings_list_item_text;
    }
}
