/*
 * Has no state or behavior; CcdaParser holds one instance in a field.
 */
package com.solraren.ccda_parser.processing;

public class AttributeMapper {
}
