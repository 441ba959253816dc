/*
 * Has no members; CcdaParser and each ValueExtractor create separate instances of it.
 */
package com.solraren.ccda_parser.processing;

public class CodeResolver {
}
