/*
 * Assembles one instance of each processing helper, together with a class-wide XPath and timeout,
 * interval and strict-mode settings.
 */
package com.solraren.ccda_parser;

import com.solraren.ccda_parser.processing.NarrativeParser;
import com.solraren.ccda_parser.processing.DataOrganizer;
import com.solraren.ccda_parser.processing.CodeResolver;
import com.solraren.ccda_parser.processing.ValueExtractor;
import com.solraren.ccda_parser.processing.EntryParser;
import com.solraren.ccda_parser.processing.SectionParser;
import com.solraren.ccda_parser.processing.AttributeMapper;
import com.solraren.ccda_parser.processing.Validator;
import com.solraren.ccda_parser.processing.TemplateParser;
import com.solraren.ccda_parser.processing.TextNormalizer;

import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathFactory;

public class CcdaParser {

    /**
     * Static, so every CcdaParser shares the single XPath created when the class loads.
     */
    private static XPath xPath;

    static {
        xPath = XPathFactory.newInstance().newXPath();
    }

    /**
     * Each CcdaParser gets its own helpers; DataOrganizer and ValueExtractor build their own
     * EntryParser and CodeResolver, so those are not shared with these fields.
     */
    SectionParser sectionParser = new SectionParser();
    EntryParser entryParser = new EntryParser();
    TextNormalizer textNormalizer = new TextNormalizer();
    Validator validator = new Validator();
    TemplateParser templateParser = new TemplateParser();
    NarrativeParser narrativeParser = new NarrativeParser();
    DataOrganizer dataOrganizer = new DataOrganizer();
    AttributeMapper attributeMapper = new AttributeMapper();
    CodeResolver codeResolver = new CodeResolver();
    ValueExtractor valueExtractor = new ValueExtractor();
    /**
     * 300_000 ms is five minutes; the interval of 5_000 ms is five seconds.
     */
    long idleTimeoutMs = 300_000;
    long pollIntervalMs = 5_000;
    boolean strictMode = false;
}
