package com.ixmedex.modules;

/**
 * Drawable ids, assigned once in the static block.
 */
public final class DrawableRes {
  /**
   * Document type icons (IdConstants, DocumentsAdapter): text, PDF, Word and image documents.
   */
  public static final int firstDrawable;

  public static final int secondDrawable;

  public static final int thirdDrawable;

  public static final int fourthDrawable;

  static {
    firstDrawable = R.drawable.ic_doc_text;
    secondDrawable = R.drawable.ic_doc_pdf;
    thirdDrawable = R.drawable.ic_doc_word;
    fourthDrawable = R.drawable.ic_doc_image;
  }
}
