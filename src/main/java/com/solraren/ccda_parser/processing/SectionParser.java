/*
 * Has no state or behavior; each CcdaParser creates one instance of it.
 */
package com.solraren.ccda_parser.processing;

public class SectionParser {
}
