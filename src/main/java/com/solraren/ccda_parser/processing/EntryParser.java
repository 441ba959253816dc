/*
 * Has no members; CcdaParser and each DataOrganizer construct their own instance.
 */
package com.solraren.ccda_parser.processing;

public class EntryParser {
}
