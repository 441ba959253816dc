package com.ixmedex.modules;

/**
 * Ids of the bindable variables of this module's data-binding layouts (the generated BR class,
 * written out). The numbers are the indexes of DataBinderMapperImpl's BrIdNameLookup: 0 "_all",
 * then the bindable names in alphabetical order.
 */
public final class BindingVariables {
  public static final int all = 0;

  /** "dataModel": the authorization/referral request of a row. */
  public static final int authRefList = 1;

  /** "model": the appointment of the details dialog. */
  public static final int futureData = 2;

  /** "otherProcedure" */
  public static final int procedureD = 3;

  /** "primaryProcedure" */
  public static final int procedureA = 4;

  /** "procedureCount" */
  public static final int count = 5;

  /** "secondaryProcedure" */
  public static final int procedureB = 6;

  /** "tertiaryProcedure" */
  public static final int procedureC = 7;

  /** "visibility" */
  public static final int visibilityState = 8;

  private BindingVariables() {
  }
}
