/*
 * Adds no behaviour to FileProvider; all file sharing comes from the base class.
 */
package com.ixmedex.imscare;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
