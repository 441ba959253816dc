/*
 * Declares a public class with no fields, constructors or methods.
 */
package com.solraren.ccda_parser.processing;

public class Validator {
}
