/*
 * Builds its own EntryParser on construction, separate from the one CcdaParser holds.
 */
package com.solraren.ccda_parser.processing;

public class DataOrganizer {
    EntryParser entryParser = new EntryParser();
}
