/*
 * Carries no fields or methods; CcdaParser keeps one instance as a field.
 */
package com.solraren.ccda_parser.processing;

public class NarrativeParser {
}
