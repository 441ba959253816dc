/*
 * Two list-loading modes, REFRESH and LOAD_MORE, with no fields or behavior.
 */
package com.ixmedex.modules.utils;

public enum ListLoadType {
    REFRESH, LOAD_MORE
}
