/*
 * A mutable holder of four text fields, each starting empty rather than null.
 */
package com.ixmedex.modules.healthrec.viewmodels

class NoteFields {
    var title: String? = ""
    var subtitle: String? = ""
    var detail: String? = ""
    var note: String? = ""
}
