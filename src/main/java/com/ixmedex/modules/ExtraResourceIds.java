package com.ixmedex.modules;

/**
 * Both values exceed 2131887174, the largest value in ResourceIds.
 */
public final class ExtraResourceIds
{
    public static final int resourceIdA;
    public static final int resourceIdB;

    public ExtraResourceIds() { }

    // Resource ids as assigned by the build
    static
    {
        resourceIdA = 2131951626;
        resourceIdB = 2131952408;
    }
}
