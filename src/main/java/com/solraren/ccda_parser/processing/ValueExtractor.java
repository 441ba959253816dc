/*
 * Creates its own CodeResolver per instance, separate from CcdaParser's resolver field.
 */
package com.solraren.ccda_parser.processing;

public class ValueExtractor {
    CodeResolver codeResolver = new CodeResolver();
}
