package com.ixmedex.modules.healthrec.datamodels;

/**
 * An id or templateId element. Its root and extension attributes are not read by the app, so
 * they are skipped when parsing.
 */
public class Id {
}
