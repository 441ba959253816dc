/*
 * Holds nothing and does nothing; CcdaParser creates one instance per parser.
 */
package com.solraren.ccda_parser.processing;

public class TextNormalizer {
}
