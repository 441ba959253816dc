/*
 * Declares no members; CcdaParser stores one instance in a field.
 */
package com.solraren.ccda_parser.processing;

public class TemplateParser {
}
